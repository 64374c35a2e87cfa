/*
 * Rectangle given by a north-east and a south-west corner, each a LocationSimpleModel.
 */
package life.myre.re.data.models.util;

import org.parceler.Parcel;

@Parcel
public class MapRangeModel {
    public LocationSimpleModel northEast;
    public LocationSimpleModel southWest;

    /**
     * Both corners start null, so code reading a default range must check them before use.
     */
    public MapRangeModel() {
        this.northEast=null;
        this.southWest=null;
    }

    public LocationSimpleModel getNorthEast() {
        return northEast;
    }

    public void setNorthEast(LocationSimpleModel northEast) {
        this.northEast = northEast;
    }

    public LocationSimpleModel getSouthWest() {
        return southWest;
    }

    public void setSouthWest(LocationSimpleModel southWest) {
        this.southWest = southWest;
    }
}
