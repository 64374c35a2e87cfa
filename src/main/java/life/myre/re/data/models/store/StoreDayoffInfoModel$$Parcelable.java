/*
 * Turns a StoreDayoffInfoModel, a field name and a list of strings, into Parcel data and back.
 * write puts an identity number, the string, and then the list as a size followed by its entries.
 * read consumes them in the same order. writeToParcel and the CREATOR each start a new
 * IdentityCollection, and that collection keeps repeated instances shared within one pass.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreDayoffInfoModel.
 */
public class StoreDayoffInfoModel$$Parcelable implements Parcelable, ParcelWrapper<StoreDayoffInfoModel>
{
    private StoreDayoffInfoModel storeDayoffInfoModel$$0;
    public static final Parcelable.Creator<StoreDayoffInfoModel$$Parcelable> CREATOR;

    static {
        // Android requires this static CREATOR to rebuild the wrapper. createFromParcel calls read
        // with a fresh IdentityCollection.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreDayoffInfoModel$$Parcelable>() {
            public StoreDayoffInfoModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new StoreDayoffInfoModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreDayoffInfoModel$$Parcelable[] newArray(final int size) {
                return new StoreDayoffInfoModel$$Parcelable[size];
            }
        };
    }

    public StoreDayoffInfoModel$$Parcelable(final StoreDayoffInfoModel storeDayoffInfoModel$$0) {
        this.storeDayoffInfoModel$$0 = storeDayoffInfoModel$$0;
    }

    /**
     * A known, finished identity returns the cached instance, and a reserved one throws. A new
     * identity builds a model under a reservation, reads field and then the values list, and files
     * it under the identity.
     */
    public static StoreDayoffInfoModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreDayoffInfoModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreDayoffInfoModel storeDayoffInfoModel = new StoreDayoffInfoModel();
            identityMap.put(reservation, storeDayoffInfoModel);
            storeDayoffInfoModel.field = parcel.readString();
            // A negative size restores null, and 0 restores an empty list. Any other size reads
            // that many strings.
            final int valuesSize = parcel.readInt();
            if (valuesSize < 0) {
                storeDayoffInfoModel.values = null;
            } else {
                storeDayoffInfoModel.values = new ArrayList<>(valuesSize);
                for (int i = 0; i < valuesSize; i++) {
                    storeDayoffInfoModel.values.add(parcel.readString());
                }
            }
            identityMap.put(identity, storeDayoffInfoModel);
            return storeDayoffInfoModel;
        }
    }

    /**
     * An unseen instance gets a new identity from put, and its field and values follow. A repeat
     * writes only the identity.
     */
    public static void write(final StoreDayoffInfoModel storeDayoffInfoModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeDayoffInfoModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeDayoffInfoModel));
            parcel.writeString(storeDayoffInfoModel.field);
            // For example, a list of two strings writes 2 and then both strings. An empty list
            // writes just 0, and a null list writes -1.
            if (storeDayoffInfoModel.values == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeDayoffInfoModel.values.size());
                for (String string : storeDayoffInfoModel.values) {
                    parcel.writeString(string);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreDayoffInfoModel getParcel() {
        return this.storeDayoffInfoModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.storeDayoffInfoModel$$0, parcel, flags, new IdentityCollection());
    }
}
