/*
 * Moves a LocationBasicModel through an Android Parcel. write sends an integer identity, then
 * geoHash, lng and lat, where lng and lat come from the LocationSimpleModel superclass. read takes
 * the same three values in the same order. Repeat references within one writeToParcel or
 * createFromParcel pass become a bare identity and are rebuilt as one shared instance.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationBasicModel$$Parcelable implements Parcelable, ParcelWrapper<LocationBasicModel>
{
    private LocationBasicModel locationBasicModel$$0;
    public static final Parcelable.Creator<LocationBasicModel$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<LocationBasicModel$$Parcelable>() {
            public LocationBasicModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new LocationBasicModel$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public LocationBasicModel$$Parcelable[] newArray(final int size) {
                return new LocationBasicModel$$Parcelable[size];
            }
        };
    }
    
    public LocationBasicModel$$Parcelable(final LocationBasicModel locationBasicModel$$0) {
        this.locationBasicModel$$0 = locationBasicModel$$0;
    }
    
    public static LocationBasicModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // A reserved identity marks a location whose read has not finished; it cannot be handed
        // out, so reading aborts.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LocationBasicModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final LocationBasicModel locationBasicModel = new LocationBasicModel();
            // Stored under the reservation first; with only flat fields to read, the stream
            // identity follows right after.
            identityMap.put(reservation, locationBasicModel);
            locationBasicModel.geoHash = parcel.readString();
            // Longitude is read before latitude, matching write; swapping either side would
            // silently exchange the coordinates.
            locationBasicModel.lng = parcel.readDouble();
            locationBasicModel.lat = parcel.readDouble();
            identityMap.put(identity, locationBasicModel);
            return locationBasicModel;
        }
    }
    
    public static void write(final LocationBasicModel locationBasicModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(locationBasicModel);
        // Anything other than -1 means the object was already written in this pass, so only the
        // identity is sent.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(locationBasicModel));
            parcel.writeString(locationBasicModel.geoHash);
            parcel.writeDouble(locationBasicModel.lng);
            parcel.writeDouble(locationBasicModel.lat);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public LocationBasicModel getParcel() {
        return this.locationBasicModel$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.locationBasicModel$$0, parcel, flags, new IdentityCollection());
    }
}
