/*
 * A span from dateStart to dateEnd. Both start null and have setters, but only dateStart has a
 * getter.
 */
package life.myre.re.data.models.util;

import java.util.Date;

import org.parceler.Parcel;

/**
 * A span between two dates.
 */
@Parcel
public class DateTimeSectionModel {
    public Date dateStart;
    public Date dateEnd;

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }
}
