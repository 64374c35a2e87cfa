package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * A span between two times of day, as text.
 */
@Parcel
public class TimeSectionModel {
    /**
     * Kept as text; no time format is parsed or checked here.
     */
    public String timeStart = "";
    public String timeEnd = "";

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
