/*
 * Holds the start and end of an average-cost range as two doubles that default to 0.
 */
package life.myre.re.data.models.store;

import org.parceler.Parcel;

/**
 * A range of average cost.
 */
@Parcel
public class StoreAvgCostModel {
    public double start = 0;
    public double end = 0;

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getEnd() {
        return end;
    }

    public void setEnd(double end) {
        this.end = end;
    }
}
