/*
 * Moves a LocationModel in and out of an Android Parcel for Parceler. For an instance not yet seen
 * in this pass, the static write emits an identity int, then addr, city and region as strings,
 * followed by distance, lng and lat as doubles. read consumes them in the same order.
 * writeToParcel and CREATOR each begin with a fresh IdentityCollection, so shared instances are
 * tracked only within one pass.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for LocationModel.
 */
public class LocationModel$$Parcelable implements Parcelable, ParcelWrapper<LocationModel>
{
    private LocationModel locationModel$$0;
    public static final Parcelable.Creator<LocationModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<LocationModel$$Parcelable>() {
            public LocationModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new LocationModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public LocationModel$$Parcelable[] newArray(final int size) {
                return new LocationModel$$Parcelable[size];
            }
        };
    }

    public LocationModel$$Parcelable(final LocationModel locationModel$$0) {
        this.locationModel$$0 = locationModel$$0;
    }

    /**
     * A known identity returns the location built earlier from this parcel, and a reserved but
     * unfilled identity throws ParcelerRuntimeException. Otherwise a new location is built and
     * filled.
     */
    public static LocationModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LocationModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final LocationModel locationModel = new LocationModel();
            identityMap.put(reservation, locationModel);
            locationModel.addr = parcel.readString();
            locationModel.city = parcel.readString();
            locationModel.region = parcel.readString();
            // The three doubles are read back by position: distance, then lng, then lat. Swapping
            // lng and lat on either side would still decode, but the two values would be exchanged
            // without any error.
            locationModel.distance = parcel.readDouble();
            locationModel.lng = parcel.readDouble();
            locationModel.lat = parcel.readDouble();
            identityMap.put(identity, locationModel);
            return locationModel;
        }
    }

    public static void write(final LocationModel locationModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 from getKey marks a location not yet written in this pass. Otherwise only its
        // identity goes out.
        final int identity = identityMap.getKey(locationModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(locationModel));
            parcel.writeString(locationModel.addr);
            parcel.writeString(locationModel.city);
            parcel.writeString(locationModel.region);
            parcel.writeDouble(locationModel.distance);
            parcel.writeDouble(locationModel.lng);
            parcel.writeDouble(locationModel.lat);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public LocationModel getParcel() {
        return this.locationModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.locationModel$$0, parcel, flags, new IdentityCollection());
    }
}
