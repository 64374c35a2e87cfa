package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * A place: coordinates, address, city, region and the distance in metres (-1 when unknown).
 */
@Parcel
public class LocationModel extends LocationSimpleModel {
    /**
     * Text fields default to empty strings, so a new model holds no null text until one is set.
     */
    public String addr = "";
    public String city = "";
    public String region = "";
    public double distance = -1;

    public String getAddr() {
        return addr;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public double getDistance() {
        return distance;
    }
}
