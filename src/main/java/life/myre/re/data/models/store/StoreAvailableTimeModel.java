/*
 * Holds a weekday number and its time sections as public fields, so the parcel wrapper can read
 * and assign them directly. The defaults are weekDay 1 and an empty, non-null list, though a
 * setter or parcel decoding can still store null.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.TimeSectionModel;

import org.parceler.Parcel;

@Parcel
public class StoreAvailableTimeModel {
        public int weekDay = 1;
        public List<TimeSectionModel> sections = new ArrayList<>();

        public int getWeekDay() {
                return weekDay;
        }

        public void setWeekDay(int weekDay) {
                this.weekDay = weekDay;
        }

        public List<TimeSectionModel> getSections() {
                return sections;
        }

        public void setSections(List<TimeSectionModel> sections) {
                this.sections = sections;
        }


}
