/*
 * Holds one store's map placement: a type code, store and place ids, an address, a current and a
 * query position, a map range and zoom settings. Parceler reads and writes these fields directly
 * through the wrapper in this package, and other code uses the getters and setters.
 */
package life.myre.re.data.models.store;

import life.myre.re.data.models.util.AddressModel;
import life.myre.re.data.models.util.LocationSimpleModel;
import life.myre.re.data.models.util.MapRangeModel;

import org.parceler.Parcel;

/**
 * Parceler's read path calls the implicit no-argument constructor and then assigns each field, so
 * the class must keep one.
 */
@Parcel
public class StoreLocationInfoModel {

    public int type = 0;
    public String storeId = "";
    public String placeId = "";
    /**
     * This field is package-private, unlike the others, yet the wrapper in the same package still
     * reads and writes it directly. Code outside the package reaches it only through getMapRange
     * and setMapRange.
     */
    MapRangeModel mapRange = null;
    public AddressModel address = null;
    /**
     * The 15f default applies only to instances built in code; reading from a parcel overwrites it
     * with the stored float.
     */
    public float zoomLevel = 15f;
    public boolean staticZoomLevel = false;
    /**
     * Both positions start as null, so callers of the getters must allow for a missing position
     * unless one has been set or read in.
     */
    public LocationSimpleModel currentPosition = null;
    public LocationSimpleModel queryPosition = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public MapRangeModel getMapRange() {
        return mapRange;
    }

    public void setMapRange(MapRangeModel mapRange) {
        this.mapRange = mapRange;
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public boolean isStaticZoomLevel() {
        return staticZoomLevel;
    }

    public void setStaticZoomLevel(boolean staticZoomLevel) {
        this.staticZoomLevel = staticZoomLevel;
    }

    public LocationSimpleModel getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(LocationSimpleModel currentPosition) {
        this.currentPosition = currentPosition;
    }

    public LocationSimpleModel getQueryPosition() {
        return queryPosition;
    }

    public void setQueryPosition(LocationSimpleModel queryPosition) {
        this.queryPosition = queryPosition;
    }

}
