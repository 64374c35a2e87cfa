/*
 * Turns a StoreAvgCostModel, a start and an end double, into Parcel data and back. write puts an
 * identity number and then both doubles, and read takes them off in the same order. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection. StoreDetailModel's wrapper instead calls
 * these static methods with its own collection, so ranges nested there share one identity space.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreAvgCostModel.
 */
public class StoreAvgCostModel$$Parcelable implements Parcelable, ParcelWrapper<StoreAvgCostModel>
{
    private StoreAvgCostModel storeAvgCostModel$$0;
    public static final Parcelable.Creator<StoreAvgCostModel$$Parcelable> CREATOR;

    static {
        // Android reads this static field to rebuild the wrapper, and each call begins a new
        // IdentityCollection.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreAvgCostModel$$Parcelable>() {
            public StoreAvgCostModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new StoreAvgCostModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreAvgCostModel$$Parcelable[] newArray(final int size) {
                return new StoreAvgCostModel$$Parcelable[size];
            }
        };
    }

    public StoreAvgCostModel$$Parcelable(final StoreAvgCostModel storeAvgCostModel$$0) {
        this.storeAvgCostModel$$0 = storeAvgCostModel$$0;
    }

    /**
     * A known, finished identity returns the cached range, and a reserved one throws because it is
     * only partly read. A new identity builds a model, holds it under a reservation while start
     * and end are read, and then files it under the identity.
     */
    public static StoreAvgCostModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreAvgCostModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreAvgCostModel storeAvgCostModel = new StoreAvgCostModel();
            identityMap.put(reservation, storeAvgCostModel);
            // start must be read before end to match write. Swapping them would swap the range's
            // bounds without any error.
            storeAvgCostModel.start = parcel.readDouble();
            storeAvgCostModel.end = parcel.readDouble();
            identityMap.put(identity, storeAvgCostModel);
            return storeAvgCostModel;
        }
    }

    /**
     * An unseen instance (getKey returns -1) gets a fresh identity, which is written before start
     * and end. A repeat writes just its identity.
     */
    public static void write(final StoreAvgCostModel storeAvgCostModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeAvgCostModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeAvgCostModel));
            parcel.writeDouble(storeAvgCostModel.start);
            parcel.writeDouble(storeAvgCostModel.end);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreAvgCostModel getParcel() {
        return this.storeAvgCostModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.storeAvgCostModel$$0, parcel, flags, new IdentityCollection());
    }
}
