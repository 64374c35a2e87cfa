/*
 * Moves a DateTimeSectionModel in and out of an Android Parcel for Parceler. Unlike plain string
 * fields, the two dates travel through Java serialization with writeSerializable and
 * readSerializable and are then cast back to Date. The first time an instance is seen, it is laid
 * out as an identity int followed by dateStart and then dateEnd. A fresh IdentityCollection for
 * each writeToParcel or createFromParcel call decides which instances count as already seen.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for DateTimeSectionModel.
 */
public class DateTimeSectionModel$$Parcelable implements Parcelable, ParcelWrapper<DateTimeSectionModel>
{
    private DateTimeSectionModel dateTimeSectionModel$$0;
    public static final Parcelable.Creator<DateTimeSectionModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<DateTimeSectionModel$$Parcelable>() {
            public DateTimeSectionModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new DateTimeSectionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public DateTimeSectionModel$$Parcelable[] newArray(final int size) {
                return new DateTimeSectionModel$$Parcelable[size];
            }
        };
    }

    public DateTimeSectionModel$$Parcelable(final DateTimeSectionModel dateTimeSectionModel$$0) {
        this.dateTimeSectionModel$$0 = dateTimeSectionModel$$0;
    }

    /**
     * A known identity returns the section built earlier from this parcel. An identity that is
     * still only reserved means an unfinished instance and raises an exception.
     */
    public static DateTimeSectionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DateTimeSectionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final DateTimeSectionModel dateTimeSectionModel = new DateTimeSectionModel();
            identityMap.put(reservation, dateTimeSectionModel);
            // readSerializable returns null where null was written, so a section without a start
            // date reads back with dateStart null. The cast throws ClassCastException if the
            // record holds anything other than a Date.
            dateTimeSectionModel.dateStart = (Date) parcel.readSerializable();
            dateTimeSectionModel.dateEnd = (Date) parcel.readSerializable();
            identityMap.put(identity, dateTimeSectionModel);
            return dateTimeSectionModel;
        }
    }

    public static void write(final DateTimeSectionModel dateTimeSectionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(dateTimeSectionModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(dateTimeSectionModel));
            // dateStart goes first and dateEnd second. Both are Date values, so reversing one side
            // would swap start and end without any error.
            parcel.writeSerializable(dateTimeSectionModel.dateStart);
            parcel.writeSerializable(dateTimeSectionModel.dateEnd);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public DateTimeSectionModel getParcel() {
        return this.dateTimeSectionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.dateTimeSectionModel$$0, parcel, flags, new IdentityCollection());
    }
}
