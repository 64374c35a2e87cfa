/*
 * Holds one rcoin history entry: an id, an rcoin amount, a creation Date, a display string for the
 * date, and an int type. Its Parcel wrapper reads and writes the public fields directly.
 */
package life.myre.re.data.models.rcoin.history;

import java.util.Date;

import org.parceler.Parcel;

/**
 * An rcoin history entry as listed.
 */
@Parcel
public class RcoinHistorySimpleModel {
    public String id = "";
    public double rcoin = 0;
    /**
     * Defaults to the moment the object is built. The wrapper's read overwrites it with the
     * parceled date.
     */
    public Date dateCreated = new Date();
    public String dateFormatted = "";
    public int type = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getRcoin() {
        return rcoin;
    }

    public void setRcoin(double rcoin) {
        this.rcoin = rcoin;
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

    public int getType() {
        return type;
    }
}
