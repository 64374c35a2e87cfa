/*
 * Holds one user's participation state for an event: whether they joined and when, whether this
 * was confirmed, a coin amount with its history id, and two flags for sharing and a lottery form.
 * Every field is public and has a non-null default. Gson and the Parcel wrapper can fill it
 * directly, and the getters and setters offer the same access.
 */
package life.myre.re.data.models.events;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class EventsParticipator {
    public boolean participated = false;
    /**
     * Defaults to the moment of construction, not null. When read rebuilds an instance from a
     * parcel, it overwrites this with the stored date.
     */
    public Date dateParticipated = new Date();
    public boolean confirmed = false;
    /**
     * Kept as a double, and written and read with writeDouble and readDouble, so fractional
     * amounts round-trip unchanged.
     */
    public double rcoin = 0;
    /**
     * Starts empty rather than null, so callers reading a default instance get "".
     */
    public String rcoinHistoryId = "";
    public boolean shared = false;
    public boolean filledLotteryForm = false;

    public boolean isParticipated() {
        return participated;
    }

    public void setParticipated(boolean participated) {
        this.participated = participated;
    }

    public Date getDateParticipated() {
        return dateParticipated;
    }

    public void setDateParticipated(Date dateParticipated) {
        this.dateParticipated = dateParticipated;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public double getRcoin() {
        return rcoin;
    }

    public void setRcoin(double rcoin) {
        this.rcoin = rcoin;
    }

    public String getRcoinHistoryId() {
        return rcoinHistoryId;
    }

    public void setRcoinHistoryId(String rcoinHistoryId) {
        this.rcoinHistoryId = rcoinHistoryId;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isFilledLotteryForm() {
        return filledLotteryForm;
    }

    public void setFilledLotteryForm(boolean filledLotteryForm) {
        this.filledLotteryForm = filledLotteryForm;
    }
}
