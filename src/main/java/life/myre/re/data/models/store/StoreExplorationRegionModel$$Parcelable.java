/*
 * Moves a StoreExplorationRegionModel into and out of an Android Parcel. write sends an identity
 * number and, the first time the object is met, its name and then its location through
 * LocationSimpleModel$$Parcelable; read consumes them in that order. One IdentityCollection is
 * shared across a whole read or write, so repeated references stay a single instance.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.util.LocationSimpleModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreExplorationRegionModel.
 */
public class StoreExplorationRegionModel$$Parcelable implements Parcelable, ParcelWrapper<StoreExplorationRegionModel>
{
    private StoreExplorationRegionModel storeExplorationRegionModel$$0;
    public static final Parcelable.Creator<StoreExplorationRegionModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreExplorationRegionModel$$Parcelable>() {
            public StoreExplorationRegionModel$$Parcelable createFromParcel(final Parcel parcel) {
                // A fresh IdentityCollection per parcel limits identity matching to that parcel.
                return new StoreExplorationRegionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreExplorationRegionModel$$Parcelable[] newArray(final int size) {
                return new StoreExplorationRegionModel$$Parcelable[size];
            }
        };
    }

    public StoreExplorationRegionModel$$Parcelable(final StoreExplorationRegionModel storeExplorationRegionModel$$0) {
        this.storeExplorationRegionModel$$0 = storeExplorationRegionModel$$0;
    }

    public static StoreExplorationRegionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // A known identity means the object was already rebuilt earlier in this parcel, and that
        // same object is returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreExplorationRegionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreExplorationRegionModel storeExplorationRegionModel = new StoreExplorationRegionModel();
            // The instance sits in the reserved slot before the location is read, so nested reads
            // run while this object is still incomplete.
            identityMap.put(reservation, storeExplorationRegionModel);
            storeExplorationRegionModel.name = parcel.readString();
            // The location shares identityMap, so a location object written twice in one parcel
            // comes back as one instance.
            storeExplorationRegionModel.location = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, storeExplorationRegionModel);
            return storeExplorationRegionModel;
        }
    }

    public static void write(final StoreExplorationRegionModel storeExplorationRegionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeExplorationRegionModel);
        // -1 from getKey means the object is new to this write; otherwise only its number is sent.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeExplorationRegionModel));
            // Name comes before location here and in read; changing one order without the other
            // misreads the parcel.
            parcel.writeString(storeExplorationRegionModel.name);
            LocationSimpleModel$$Parcelable.write(storeExplorationRegionModel.location, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreExplorationRegionModel getParcel() {
        return this.storeExplorationRegionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.storeExplorationRegionModel$$0, parcel, flags, new IdentityCollection());
    }
}
