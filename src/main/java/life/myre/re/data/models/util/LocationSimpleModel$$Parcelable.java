/*
 * Moves a LocationSimpleModel through an Android Parcel as an identity number followed by its
 * longitude and latitude. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * then go through the static write and read, which other wrappers can also call with a collection
 * they share. Under one collection, an instance met a second time is written as its number alone
 * and is read back as the same object.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for LocationSimpleModel.
 */
public class LocationSimpleModel$$Parcelable implements Parcelable, ParcelWrapper<LocationSimpleModel>
{
    /**
     * The model given to the constructor, which getParcel hands back.
     */
    private LocationSimpleModel locationSimpleModel$$0;
    public static final Parcelable.Creator<LocationSimpleModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<LocationSimpleModel$$Parcelable>() {
            public LocationSimpleModel$$Parcelable createFromParcel(final Parcel parcel) {
                // Each top-level read starts a new identity collection, so numbers only match
                // within one parcel's content.
                return new LocationSimpleModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public LocationSimpleModel$$Parcelable[] newArray(final int size) {
                return new LocationSimpleModel$$Parcelable[size];
            }
        };
    }

    public LocationSimpleModel$$Parcelable(final LocationSimpleModel locationSimpleModel$$0) {
        this.locationSimpleModel$$0 = locationSimpleModel$$0;
    }

    /**
     * Reads the identity number first. A number already in the collection returns the object built
     * for it, unless that entry is still only reserved, which throws. Otherwise a fresh model is
     * reserved, filled and stored under the number.
     */
    public static LocationSimpleModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LocationSimpleModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final LocationSimpleModel locationSimpleModel = new LocationSimpleModel();
            identityMap.put(reservation, locationSimpleModel);
            // The fields are read back in the order write put them, longitude before latitude;
            // changing the order on one side only would swap the two values.
            locationSimpleModel.lng = parcel.readDouble();
            locationSimpleModel.lat = parcel.readDouble();
            identityMap.put(identity, locationSimpleModel);
            return locationSimpleModel;
        }
    }

    public static void write(final LocationSimpleModel locationSimpleModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in this collection. Example: a first write of lat
        // 1.5, lng 2.5 puts the new number, then 2.5, then 1.5.
        final int identity = identityMap.getKey(locationSimpleModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(locationSimpleModel));
            parcel.writeDouble(locationSimpleModel.lng);
            parcel.writeDouble(locationSimpleModel.lat);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public LocationSimpleModel getParcel() {
        return this.locationSimpleModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.locationSimpleModel$$0, parcel, flags, new IdentityCollection());
    }
}
