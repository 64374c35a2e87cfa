/*
 * Turns a StoreDayOffModel, which has no fields, into Parcel data and back. The only data on the
 * parcel is an identity number, so each instance takes exactly one int. read and write still go
 * through the IdentityCollection, so one instance referenced twice in a pass comes back as a
 * single object.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreDayOffModel.
 */
public class StoreDayOffModel$$Parcelable implements Parcelable, ParcelWrapper<StoreDayOffModel>
{
    private StoreDayOffModel storeDayOffModel$$0;
    public static final Parcelable.Creator<StoreDayOffModel$$Parcelable> CREATOR;

    static {
        // Android looks up this static field to rebuild the wrapper. Each rebuild starts a new
        // IdentityCollection.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreDayOffModel$$Parcelable>() {
            public StoreDayOffModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new StoreDayOffModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreDayOffModel$$Parcelable[] newArray(final int size) {
                return new StoreDayOffModel$$Parcelable[size];
            }
        };
    }

    public StoreDayOffModel$$Parcelable(final StoreDayOffModel storeDayOffModel$$0) {
        this.storeDayOffModel$$0 = storeDayOffModel$$0;
    }

    /**
     * A known, finished identity returns the cached instance, and a reserved one throws. Otherwise
     * a new empty instance is reserved and then filed under the identity. No other bytes are read,
     * which matches write.
     */
    public static StoreDayOffModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreDayOffModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreDayOffModel storeDayOffModel = new StoreDayOffModel();
            identityMap.put(reservation, storeDayOffModel);
            identityMap.put(identity, storeDayOffModel);
            return storeDayOffModel;
        }
    }

    /**
     * For example, writing one fresh instance puts a single int: the identity from put. Writing
     * the same instance again in that pass puts the same identity number again, and nothing else.
     */
    public static void write(final StoreDayOffModel storeDayOffModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeDayOffModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeDayOffModel));
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreDayOffModel getParcel() {
        return this.storeDayOffModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.storeDayOffModel$$0, parcel, flags, new IdentityCollection());
    }
}
