/*
 * A region name and its position, both starting as non-null empty values and marked @Parcel for
 * passing between Android components.
 */
package life.myre.re.data.models.store;

import life.myre.re.data.models.util.LocationSimpleModel;

import org.parceler.Parcel;

/**
 * A named region and its position.
 */
@Parcel
public class StoreExplorationRegionModel {
    public String name = "";
    public LocationSimpleModel location = new LocationSimpleModel();

    public String getName() {
        return name;
    }

    public LocationSimpleModel getLocation() {
        return location;
    }
}
