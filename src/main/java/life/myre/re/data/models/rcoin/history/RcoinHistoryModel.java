/*
 * Extends the simple history entry with two double amounts and two strings, which default to zero
 * and empty, plus their getters and setters.
 */
package life.myre.re.data.models.rcoin.history;

import org.parceler.Parcel;

@Parcel
public class RcoinHistoryModel extends RcoinHistorySimpleModel {
    /**
     * Primitive doubles default to 0, so an entry missing these values reads as zero rather than
     * null.
     */
    public double rcoinBefore = 0;
    public double rcoinAfter = 0;

    public String reason = "";
    public String formShortId = "";

    public double getRcoinBefore() {
        return rcoinBefore;
    }

    public void setRcoinBefore(double rcoinBefore) {
        this.rcoinBefore = rcoinBefore;
    }

    public double getRcoinAfter() {
        return rcoinAfter;
    }

    public void setRcoinAfter(double rcoinAfter) {
        this.rcoinAfter = rcoinAfter;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFormShortId() {
        return formShortId;
    }

    public void setFormShortId(String formShortId) {
        this.formShortId = formShortId;
    }
}
