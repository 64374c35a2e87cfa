/*
 * Describes an order as shown in a list: its id, store name, creation date, a display string for
 * that date, the amount paid and a status code, all with non-null defaults.
 */
package life.myre.re.data.models.order;

import java.util.Date;

import org.parceler.Parcel;

/**
 * An order as listed: store, date, amount paid and status.
 */
@Parcel
public class OrderSimpleModel {
    public String id = "";
    public String storeName = "";
    /**
     * Defaults to the moment the object is built.
     */
    public Date dateCreated = new Date();
    public String dateFormatted = "";
    public double paymentAmount = 0;
    public int status = 0;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public int getStatus() {
        return status;
    }
}
