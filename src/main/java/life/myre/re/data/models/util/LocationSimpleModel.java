/*
 * A latitude and longitude pair, 0 and 0 unless set.
 */
package life.myre.re.data.models.util;

import org.parceler.Parcel;

/**
 * A plain latitude and longitude.
 */
@Parcel
public class LocationSimpleModel {
    public double lat = 0;
    public double lng = 0;

    /**
     * The Parcel wrapper's read builds instances through this no-argument constructor.
     */
    public LocationSimpleModel() {
    }

    public LocationSimpleModel(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
