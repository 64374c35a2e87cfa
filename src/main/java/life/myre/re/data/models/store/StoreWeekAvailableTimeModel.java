/*
 * Opening times of one weekday as a day name and lines of text, both empty rather than null by
 * default.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Opening times of one weekday, as text.
 */
@Parcel
public class StoreWeekAvailableTimeModel {
    public String weekDayName = "";
    public List<String> descriptions = new ArrayList<>();

    public String getWeekDayName() {
        return weekDayName;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }
}
