/*
 * Wraps a store list entry as a map cluster item, copying the store's latitude and longitude into
 * a fixed LatLng and carrying the display title and a rank that the renderer uses to choose the
 * marker colour.
 */
package life.myre.re.modules.store.map.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import life.myre.re.data.models.store.StoreListItemModel;

public class StoreMarkerItem implements ClusterItem {

    private final LatLng position;
    private StoreListItemModel store;
    private String title;
    /**
     * Stays -1 only until the constructor runs, since the one constructor always overwrites it.
     */
    private int rank = -1;
    /**
     * Snippet is never assigned in this class, so getSnippet always returns an empty string.
     */
    private String snippet = "";

    public StoreMarkerItem(StoreListItemModel store, String titleShown, int rank) {
        // Built once from the store's coordinates, so later changes to the store's position do not
        // move the marker.
        position = new LatLng(
                store.getPosition().getLat(),
                store.getPosition().getLng()
        );

        this.store = store;
        this.title = titleShown;
        this.rank = rank;

    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public StoreListItemModel getStore() {
        return store;
    }

    public int getRank() {
        return rank;
    }

}
