package life.myre.re.data.models.rcoin.history;

import org.parceler.Parcel;

/**
 * A kind of rcoin income and its share.
 */
@Parcel
public class RcoinHistoryTypeModel {
    public String name = "";
    /**
     * Stored as given; nothing here limits it to a range.
     */
    public double percentage = 0;

    public String getName() {
        return name;
    }

    public double getPercentage() {
        return percentage;
    }
}
