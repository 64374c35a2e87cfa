/*
 * Moves a StoreWeekAvailableTimeModel into and out of an Android Parcel. For an object not yet
 * written, write sends an identity number, the weekday name, and then the descriptions list as a
 * count followed by its strings; read rebuilds them in the same order. Objects are tracked in an
 * IdentityCollection for the length of one read or write, so one object written twice comes back
 * as a single instance.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreWeekAvailableTimeModel.
 */
public class StoreWeekAvailableTimeModel$$Parcelable implements Parcelable, ParcelWrapper<StoreWeekAvailableTimeModel>
{
    private StoreWeekAvailableTimeModel storeWeekAvailableTimeModel$$0;
    public static final Parcelable.Creator<StoreWeekAvailableTimeModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreWeekAvailableTimeModel$$Parcelable>() {
            public StoreWeekAvailableTimeModel$$Parcelable createFromParcel(final Parcel parcel) {
                // A fresh IdentityCollection is used for each parcel.
                return new StoreWeekAvailableTimeModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreWeekAvailableTimeModel$$Parcelable[] newArray(final int size) {
                return new StoreWeekAvailableTimeModel$$Parcelable[size];
            }
        };
    }

    public StoreWeekAvailableTimeModel$$Parcelable(final StoreWeekAvailableTimeModel storeWeekAvailableTimeModel$$0) {
        this.storeWeekAvailableTimeModel$$0 = storeWeekAvailableTimeModel$$0;
    }

    public static StoreWeekAvailableTimeModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // For an identity already seen, the instance rebuilt earlier is returned, unless it is
        // still only reserved.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreWeekAvailableTimeModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreWeekAvailableTimeModel storeWeekAvailableTimeModel = new StoreWeekAvailableTimeModel();
            identityMap.put(reservation, storeWeekAvailableTimeModel);
            storeWeekAvailableTimeModel.weekDayName = parcel.readString();
            // The count tells how many strings follow. For example, -1 gives null, 0 an empty
            // list, and 3 means three strings read in order.
            final int descriptionsSize = parcel.readInt();
            if (descriptionsSize < 0) {
                storeWeekAvailableTimeModel.descriptions = null;
            } else {
                storeWeekAvailableTimeModel.descriptions = new ArrayList<>(descriptionsSize);
                for (int i = 0; i < descriptionsSize; i++) {
                    storeWeekAvailableTimeModel.descriptions.add(parcel.readString());
                }
            }
            // From here on, a later reference to this identity returns this object.
            identityMap.put(identity, storeWeekAvailableTimeModel);
            return storeWeekAvailableTimeModel;
        }
    }

    public static void write(final StoreWeekAvailableTimeModel storeWeekAvailableTimeModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeWeekAvailableTimeModel);
        // Any value but -1 means the object is already in this parcel, so only its number is
        // written.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeWeekAvailableTimeModel));
            parcel.writeString(storeWeekAvailableTimeModel.weekDayName);
            // -1 marks null, which a size can never be, so read can tell null from an empty list.
            if (storeWeekAvailableTimeModel.descriptions == null) {
                parcel.writeInt(-1);
            } else {
                // Writing the size first lets read know how many strings to take.
                parcel.writeInt(storeWeekAvailableTimeModel.descriptions.size());
                for (String string : storeWeekAvailableTimeModel.descriptions) {
                    parcel.writeString(string);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreWeekAvailableTimeModel getParcel() {
        return this.storeWeekAvailableTimeModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // writeToParcel numbers objects afresh for each call.
        write(this.storeWeekAvailableTimeModel$$0, parcel, flags, new IdentityCollection());
    }
}
