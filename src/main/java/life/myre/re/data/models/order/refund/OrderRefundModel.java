/*
 * Holds an order's refund state as a status code, a message and a refund date; the date has no
 * default and starts null.
 */
package life.myre.re.data.models.order.refund;

import java.util.Date;

import org.parceler.Parcel;

/**
 * The refund state of an order.
 */
@Parcel
public class OrderRefundModel {
    public int status = 0;
    public String message = "";
    public Date dateReFund;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Date getDateReFund() {
        return dateReFund;
    }
}
