/*
 * Moves a StoreComplainItemModel into and out of an Android Parcel as an identity number followed,
 * the first time the object appears, by its id and name. read checks the identity against an
 * IdentityCollection before building anything, so an object already rebuilt in the same parcel is
 * returned instead of a copy.
 */
package life.myre.re.data.models.store.complaint;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreComplainItemModel.
 */
public class StoreComplainItemModel$$Parcelable implements Parcelable, ParcelWrapper<StoreComplainItemModel>
{
    private StoreComplainItemModel storeComplainItemModel$$0;
    public static final Parcelable.Creator<StoreComplainItemModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreComplainItemModel$$Parcelable>() {
            public StoreComplainItemModel$$Parcelable createFromParcel(final Parcel parcel) {
                // Each parcel is read with a new IdentityCollection.
                return new StoreComplainItemModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreComplainItemModel$$Parcelable[] newArray(final int size) {
                return new StoreComplainItemModel$$Parcelable[size];
            }
        };
    }

    public StoreComplainItemModel$$Parcelable(final StoreComplainItemModel storeComplainItemModel$$0) {
        this.storeComplainItemModel$$0 = storeComplainItemModel$$0;
    }

    public static StoreComplainItemModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Thrown when an identity is met again while its object is still only reserved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreComplainItemModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreComplainItemModel storeComplainItemModel = new StoreComplainItemModel();
            // The instance fills its reserved slot before its fields are read.
            identityMap.put(reservation, storeComplainItemModel);
            storeComplainItemModel.id = parcel.readString();
            // id is read before name, the order in which write sends them.
            storeComplainItemModel.name = parcel.readString();
            identityMap.put(identity, storeComplainItemModel);
            return storeComplainItemModel;
        }
    }

    public static void write(final StoreComplainItemModel storeComplainItemModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeComplainItemModel);
        // getKey returns -1 for an object not yet written; otherwise only its number goes out.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put gives the object a new number and returns it, and that number comes before the
            // fields.
            parcel.writeInt(identityMap.put(storeComplainItemModel));
            parcel.writeString(storeComplainItemModel.id);
            parcel.writeString(storeComplainItemModel.name);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreComplainItemModel getParcel() {
        return this.storeComplainItemModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // A new IdentityCollection per call limits the numbering to this one write.
        write(this.storeComplainItemModel$$0, parcel, flags, new IdentityCollection());
    }
}
