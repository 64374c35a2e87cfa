/*
 * Moves a StoreExplorationParams into and out of an Android Parcel. For an object not yet written,
 * write sends an identity number, then the condition type, the keyword list, the tag id list and
 * the location through LocationSimpleModel$$Parcelable. read consumes the same values in the same
 * order, so the two methods must change together. One IdentityCollection runs through each read or
 * write, so an object that appears twice is sent once and comes back as a single shared instance.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.util.LocationSimpleModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreExplorationParams.
 */
public class StoreExplorationParams$$Parcelable implements Parcelable, ParcelWrapper<StoreExplorationParams>
{
    private StoreExplorationParams storeExplorationParams$$0;
    public static final Parcelable.Creator<StoreExplorationParams$$Parcelable> CREATOR;

    static {
        // Each parcel read starts a fresh IdentityCollection, so identities are matched only
        // within that one parcel.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreExplorationParams$$Parcelable>() {
            public StoreExplorationParams$$Parcelable createFromParcel(final Parcel parcel) {
                return new StoreExplorationParams$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreExplorationParams$$Parcelable[] newArray(final int size) {
                return new StoreExplorationParams$$Parcelable[size];
            }
        };
    }

    public StoreExplorationParams$$Parcelable(final StoreExplorationParams storeExplorationParams$$0) {
        this.storeExplorationParams$$0 = storeExplorationParams$$0;
    }

    public static StoreExplorationParams read(final Parcel parcel, final IdentityCollection identityMap) {
        // The first int is always the identity number that write put down for this object, in both
        // of its branches.
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is only reserved belongs to an object whose read has not finished, so
            // meeting it again is a loop that stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreExplorationParams)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreExplorationParams storeExplorationParams = new StoreExplorationParams();
            // The new instance fills the reserved slot before any field is read, so the slot holds
            // this object while nested objects such as the location are read.
            identityMap.put(reservation, storeExplorationParams);
            storeExplorationParams.conditionType = parcel.readInt();
            // A negative count stands for a null list. For example, -1 reads back as null, 0 as an
            // empty list, and 2 is followed by exactly two strings.
            final int keywordsSize = parcel.readInt();
            if (keywordsSize < 0) {
                storeExplorationParams.keywords = null;
            } else {
                storeExplorationParams.keywords = new ArrayList<>(keywordsSize);
                for (int i = 0; i < keywordsSize; i++) {
                    storeExplorationParams.keywords.add(parcel.readString());
                }
            }
            final int tagIdsSize = parcel.readInt();
            if (tagIdsSize < 0) {
                storeExplorationParams.tagIds = null;
            } else {
                storeExplorationParams.tagIds = new ArrayList<>(tagIdsSize);
                for (int i = 0; i < tagIdsSize; i++) {
                    storeExplorationParams.tagIds.add(parcel.readString());
                }
            }
            storeExplorationParams.location = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
            // Registering under the identity taken from the parcel lets later references with that
            // number return this object.
            identityMap.put(identity, storeExplorationParams);
            return storeExplorationParams;
        }
    }

    public static void write(final StoreExplorationParams storeExplorationParams, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in the map. Any other value means it was already
        // written, so only its number is sent.
        final int identity = identityMap.getKey(storeExplorationParams);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put gives the object a new number and returns it, and that number is written before
            // the fields so read sees it first.
            parcel.writeInt(identityMap.put(storeExplorationParams));
            parcel.writeInt(storeExplorationParams.conditionType);
            if (storeExplorationParams.keywords == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeExplorationParams.keywords.size());
                for (String string : storeExplorationParams.keywords) {
                    parcel.writeString(string);
                }
            }
            if (storeExplorationParams.tagIds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeExplorationParams.tagIds.size());
                for (String string : storeExplorationParams.tagIds) {
                    parcel.writeString(string);
                }
            }
            LocationSimpleModel$$Parcelable.write(storeExplorationParams.location, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreExplorationParams getParcel() {
        return this.storeExplorationParams$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // A new IdentityCollection per call means shared objects are detected only inside this one
        // write.
        write(this.storeExplorationParams$$0, parcel, flags, new IdentityCollection());
    }
}
