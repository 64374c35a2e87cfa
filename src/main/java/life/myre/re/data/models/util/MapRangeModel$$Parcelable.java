/*
 * Moves a MapRangeModel through an Android Parcel. write sends an integer identity and then the
 * two corners through LocationSimpleModel$$Parcelable, southWest first and northEast second. read
 * rebuilds them in that order. The identity map is passed on to the corner reads and writes, so
 * the range and both corners share one record of the instances met in the pass.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MapRangeModel$$Parcelable implements Parcelable, ParcelWrapper<MapRangeModel>
{
    private MapRangeModel mapRangeModel$$0;
    public static final Parcelable.Creator<MapRangeModel$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<MapRangeModel$$Parcelable>() {
            public MapRangeModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new MapRangeModel$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public MapRangeModel$$Parcelable[] newArray(final int size) {
                return new MapRangeModel$$Parcelable[size];
            }
        };
    }
    
    public MapRangeModel$$Parcelable(final MapRangeModel mapRangeModel$$0) {
        this.mapRangeModel$$0 = mapRangeModel$$0;
    }
    
    public static MapRangeModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity points back to a range whose corners are still being read, so
            // the method stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MapRangeModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final MapRangeModel mapRangeModel = new MapRangeModel();
            // Registered under the reservation before the corner reads, which receive the same
            // identityMap.
            identityMap.put(reservation, mapRangeModel);
            // southWest comes first even though the class declares northEast first; this order
            // must match write.
            mapRangeModel.southWest = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
            mapRangeModel.northEast = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, mapRangeModel);
            return mapRangeModel;
        }
    }
    
    public static void write(final MapRangeModel mapRangeModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(mapRangeModel);
        if (identity != -1) {
            // A known identity is written alone, and the corners are not repeated.
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(mapRangeModel));
            LocationSimpleModel$$Parcelable.write(mapRangeModel.southWest, parcel, flags, identityMap);
            LocationSimpleModel$$Parcelable.write(mapRangeModel.northEast, parcel, flags, identityMap);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public MapRangeModel getParcel() {
        return this.mapRangeModel$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.mapRangeModel$$0, parcel, flags, new IdentityCollection());
    }
}
