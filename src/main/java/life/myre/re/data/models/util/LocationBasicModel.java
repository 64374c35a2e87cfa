/*
 * Location model that adds a geohash string, empty by default, to the coordinates of
 * LocationSimpleModel.
 */
package life.myre.re.data.models.util;

import org.parceler.Parcel;

@Parcel
public class LocationBasicModel extends LocationSimpleModel{
    public String geoHash;

    public LocationBasicModel() {
        this.geoHash="";
    }


    public String getGeoHash() {
        return geoHash;
    }

    public void setGeoHash(String geoHash) {
        this.geoHash = geoHash;
    }

}
