/*
 * Writes RcoinTransactionAddParams into an Android Parcel and reads it back through the Parcelable
 * interface. write and read handle every field directly: formDataId first, then the four fields
 * declared by RcoinTransactionEditParams. The byte order here therefore differs from that class's
 * own wrapper. An IdentityCollection gives each instance a key, which is written ahead of its
 * fields.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionAddParams$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionAddParams>
{
    private RcoinTransactionAddParams rcoinTransactionAddParams$$0;
    /**
     * Required Android creator; each parcel is read with a fresh IdentityCollection.
     */
    public static final Parcelable.Creator<RcoinTransactionAddParams$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionAddParams$$Parcelable>() {


        public RcoinTransactionAddParams$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new RcoinTransactionAddParams$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public RcoinTransactionAddParams$$Parcelable[] newArray(int size) {
            return new RcoinTransactionAddParams$$Parcelable[size] ;
        }

    } ;

    public RcoinTransactionAddParams$$Parcelable(RcoinTransactionAddParams rcoinTransactionAddParams$$4) {
        rcoinTransactionAddParams$$0 = rcoinTransactionAddParams$$4;
    }

    public void writeToParcel(Parcel parcel$$2, int flags$$1) {
        write(rcoinTransactionAddParams$$0, parcel$$2, flags$$1, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet written; only then are its fields written after
     * its new key. A second visit to the same instance writes the key alone.
     */
    public static void write(RcoinTransactionAddParams object$$4, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$2) {
        int identityKey$$5 = identity$$2.getKey(object$$4);
        if (identityKey$$5 != -1) {
            parcel$$2 .writeInt(identityKey$$5);
        } else {
            identityKey$$5 = identity$$2.put(object$$4);
            parcel$$2 .writeInt(identityKey$$5);
            // This method does not call the RcoinTransactionEditParams wrapper. A field added to
            // that class is not carried here unless it is written here and read back in read.
            parcel$$2 .writeString(object$$4 .formDataId);
            parcel$$2 .writeString(object$$4 .securityToken);
            // true is stored as 1, false as 0.
            parcel$$2 .writeInt(object$$4 .allowDiscount ? 1 : 0);
            parcel$$2 .writeDouble(object$$4 .discountAmount);
            parcel$$2 .writeDouble(object$$4 .paymentAmount);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RcoinTransactionAddParams getParcel() {
        return rcoinTransactionAddParams$$0;
    }

    /**
     * Reads in exactly the order write used. A known key returns the existing instance; a key
     * still reserved means a reference to an unfinished object, so it throws.
     */
    public static RcoinTransactionAddParams read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$1 = parcel$$3 .readInt();
        if (identity$$3.containsKey(key$$1)) {
            if (identity$$3.isReserved(key$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinTransactionAddParams) identity$$3.get(key$$1);
        }
        // The new instance is registered before its fields are read and stored under the parcel's
        // key at the end.
        int reservation$$0 = identity$$3.reserve();
        RcoinTransactionAddParams rcoinTransactionAddParams$$2 = new RcoinTransactionAddParams();
        identity$$3.put(reservation$$0, rcoinTransactionAddParams$$2);
        rcoinTransactionAddParams$$2 .formDataId = parcel$$3 .readString();
        rcoinTransactionAddParams$$2 .securityToken = parcel$$3 .readString();
        rcoinTransactionAddParams$$2 .allowDiscount = (parcel$$3 .readInt()==1);
        rcoinTransactionAddParams$$2 .discountAmount = parcel$$3 .readDouble();
        rcoinTransactionAddParams$$2 .paymentAmount = parcel$$3 .readDouble();
        identity$$3 .put(key$$1, rcoinTransactionAddParams$$2);
        return rcoinTransactionAddParams$$2;
    }

}
