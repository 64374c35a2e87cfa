/*
 * Describes one map marker: a title, a position, a type code and the store list item it points to.
 * Position and store start as empty objects, so a marker built in code never holds null for them.
 * A marker read from a parcel takes whatever the parcel stored instead.
 */
package life.myre.re.data.models.store;

import life.myre.re.data.models.util.LocationSimpleModel;

import org.parceler.Parcel;

@Parcel
public class StoreMarkerModel {
    public String title = "";
    public LocationSimpleModel position= new LocationSimpleModel();
    public int markerType=0;
    public StoreListItemModel store = new StoreListItemModel();

    /**
     * The parcel wrapper calls this constructor and then assigns every field, so the field
     * defaults are replaced on read.
     */
    public StoreMarkerModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LocationSimpleModel getPosition() {
        return position;
    }

    public void setPosition(LocationSimpleModel position) {
        this.position = position;
    }

    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public StoreListItemModel getStore() {
        return store;
    }

    public void setStore(StoreListItemModel store) {
        this.store = store;
    }
}
