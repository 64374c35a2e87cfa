/*
 * Moves a TimeSectionModel through an Android Parcel as an identity number followed by its start
 * and end text. writeToParcel and the CREATOR each create a fresh IdentityCollection and go
 * through the static write and read, which other wrappers can also use with a shared collection.
 * Within one collection, an instance seen again is written as its number only and comes back as
 * the same object.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for TimeSectionModel.
 */
public class TimeSectionModel$$Parcelable implements Parcelable, ParcelWrapper<TimeSectionModel>
{
    /**
     * The model passed to the constructor, which getParcel returns.
     */
    private TimeSectionModel timeSectionModel$$0;
    public static final Parcelable.Creator<TimeSectionModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<TimeSectionModel$$Parcelable>() {
            public TimeSectionModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new TimeSectionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public TimeSectionModel$$Parcelable[] newArray(final int size) {
                return new TimeSectionModel$$Parcelable[size];
            }
        };
    }

    public TimeSectionModel$$Parcelable(final TimeSectionModel timeSectionModel$$0) {
        this.timeSectionModel$$0 = timeSectionModel$$0;
    }

    /**
     * The identity number comes first. A number already held returns that object, unless its entry
     * is still reserved, which throws. A new number reserves a slot, builds the model, reads both
     * strings and stores the model under the number.
     */
    public static TimeSectionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TimeSectionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final TimeSectionModel timeSectionModel = new TimeSectionModel();
            identityMap.put(reservation, timeSectionModel);
            // timeStart is read before timeEnd, matching write. Parcel strings keep null, so a
            // null field comes back null rather than empty.
            timeSectionModel.timeStart = parcel.readString();
            timeSectionModel.timeEnd = parcel.readString();
            identityMap.put(identity, timeSectionModel);
            return timeSectionModel;
        }
    }

    public static void write(final TimeSectionModel timeSectionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 marks an object new to this collection. Example: "09:00" to "18:00" writes the new
        // number, then "09:00", then "18:00".
        final int identity = identityMap.getKey(timeSectionModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(timeSectionModel));
            parcel.writeString(timeSectionModel.timeStart);
            parcel.writeString(timeSectionModel.timeEnd);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public TimeSectionModel getParcel() {
        return this.timeSectionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.timeSectionModel$$0, parcel, flags, new IdentityCollection());
    }
}
