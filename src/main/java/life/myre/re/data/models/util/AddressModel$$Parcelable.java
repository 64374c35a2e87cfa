/*
 * Moves an AddressModel in and out of an Android Parcel for Parceler. writeToParcel and CREATOR
 * each open a fresh IdentityCollection and hand it to the static write or read. The first time an
 * address is seen, it is laid out as its identity int, then city, then region. A repeat of the
 * same instance within one pass is written as the identity alone and read back as the same object.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for AddressModel.
 */
public class AddressModel$$Parcelable implements Parcelable, ParcelWrapper<AddressModel>
{
    private AddressModel addressModel$$0;
    public static final Parcelable.Creator<AddressModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<AddressModel$$Parcelable>() {
            public AddressModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new AddressModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public AddressModel$$Parcelable[] newArray(final int size) {
                return new AddressModel$$Parcelable[size];
            }
        };
    }

    public AddressModel$$Parcelable(final AddressModel addressModel$$0) {
        this.addressModel$$0 = addressModel$$0;
    }

    /**
     * Returns the address already built from this parcel when the identity is known. An identity
     * that is reserved but not yet filled raises ParcelerRuntimeException.
     */
    public static AddressModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AddressModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final AddressModel addressModel = new AddressModel();
            // The real instance replaces the reservation in the map before its strings are read.
            identityMap.put(reservation, addressModel);
            addressModel.city = parcel.readString();
            addressModel.region = parcel.readString();
            identityMap.put(identity, addressModel);
            return addressModel;
        }
    }

    public static void write(final AddressModel addressModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(addressModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(addressModel));
            // city must be written before region, because read assigns the first string to city.
            // Both are strings, so a mismatch would swap them without any error.
            parcel.writeString(addressModel.city);
            parcel.writeString(addressModel.region);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public AddressModel getParcel() {
        return this.addressModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.addressModel$$0, parcel, flags, new IdentityCollection());
    }
}
