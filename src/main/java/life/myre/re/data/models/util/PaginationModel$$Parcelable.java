/*
 * Moves a PaginationModel through an Android Parcel as an identity number followed by four ints.
 * writeToParcel and the CREATOR each make a fresh IdentityCollection and then call the static
 * write and read, which other wrappers can also call with a collection they share. Under one
 * collection, a repeated instance travels as its number alone and is read back as the same object.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for PaginationModel.
 */
public class PaginationModel$$Parcelable implements Parcelable, ParcelWrapper<PaginationModel>
{
    /**
     * The model given to the constructor and returned by getParcel.
     */
    private PaginationModel paginationModel$$0;
    public static final Parcelable.Creator<PaginationModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<PaginationModel$$Parcelable>() {
            public PaginationModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new PaginationModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public PaginationModel$$Parcelable[] newArray(final int size) {
                return new PaginationModel$$Parcelable[size];
            }
        };
    }

    public PaginationModel$$Parcelable(final PaginationModel paginationModel$$0) {
        this.paginationModel$$0 = paginationModel$$0;
    }

    /**
     * Takes the identity number first. A known number returns its earlier object, but an entry
     * that is still only reserved throws. An unknown number gets a reserved slot, a new model and
     * its four ints, and is then stored under the number.
     */
    public static PaginationModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PaginationModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final PaginationModel paginationModel = new PaginationModel();
            identityMap.put(reservation, paginationModel);
            // The ints are read in the same order write uses: index, size, pageAmount, dataAmount.
            paginationModel.index = parcel.readInt();
            paginationModel.size = parcel.readInt();
            paginationModel.pageAmount = parcel.readInt();
            paginationModel.dataAmount = parcel.readInt();
            identityMap.put(identity, paginationModel);
            return paginationModel;
        }
    }

    public static void write(final PaginationModel paginationModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 means this collection has not seen the object yet. Example: index 2, size 10,
        // pageAmount 5, dataAmount 47 writes the new number, then 2, 10, 5, 47.
        final int identity = identityMap.getKey(paginationModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(paginationModel));
            parcel.writeInt(paginationModel.index);
            parcel.writeInt(paginationModel.size);
            parcel.writeInt(paginationModel.pageAmount);
            parcel.writeInt(paginationModel.dataAmount);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public PaginationModel getParcel() {
        return this.paginationModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // A new collection per call, so numbering restarts for every parcel written.
        write(this.paginationModel$$0, parcel, flags, new IdentityCollection());
    }
}
