/*
 * Writes RcoinTransactionEditParams into an Android Parcel and reads it back. The layout is an
 * identity key, then securityToken, allowDiscount, discountAmount and paymentAmount. The static
 * write and read must keep that order. writeToParcel and CREATOR wrap them with a fresh
 * IdentityCollection per top-level object.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionEditParams$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionEditParams>
{
    private RcoinTransactionEditParams rcoinTransactionEditParams$$0;
    public static final Parcelable.Creator<RcoinTransactionEditParams$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionEditParams$$Parcelable>() {


        public RcoinTransactionEditParams$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new RcoinTransactionEditParams$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public RcoinTransactionEditParams$$Parcelable[] newArray(int size) {
            return new RcoinTransactionEditParams$$Parcelable[size] ;
        }

    } ;

    public RcoinTransactionEditParams$$Parcelable(RcoinTransactionEditParams rcoinTransactionEditParams$$4) {
        rcoinTransactionEditParams$$0 = rcoinTransactionEditParams$$4;
    }

    public void writeToParcel(Parcel parcel$$2, int flags$$1) {
        write(rcoinTransactionEditParams$$0, parcel$$2, flags$$1, new IdentityCollection());
    }

    /**
     * A -1 from getKey means this instance is new: it is added, its key written, then its fields.
     * A repeated instance is written as its key only.
     */
    public static void write(RcoinTransactionEditParams object$$4, Parcel parcel$$2, int flags$$1, IdentityCollection identity$$2) {
        int identityKey$$5 = identity$$2.getKey(object$$4);
        if (identityKey$$5 != -1) {
            parcel$$2 .writeInt(identityKey$$5);
        } else {
            identityKey$$5 = identity$$2.put(object$$4);
            parcel$$2 .writeInt(identityKey$$5);
            parcel$$2 .writeString(object$$4 .securityToken);
            parcel$$2 .writeInt(object$$4 .allowDiscount ? 1 : 0);
            // discountAmount precedes paymentAmount here, the reverse of the constructor's
            // argument order. For example, 5.0 then 100.0 read back as discount 5.0 and payment
            // 100.0 only if read keeps this order.
            parcel$$2 .writeDouble(object$$4 .discountAmount);
            parcel$$2 .writeDouble(object$$4 .paymentAmount);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RcoinTransactionEditParams getParcel() {
        return rcoinTransactionEditParams$$0;
    }

    /**
     * An already registered key returns the existing instance; a key that is still only reserved
     * points to an object under construction and throws.
     */
    public static RcoinTransactionEditParams read(Parcel parcel$$3, IdentityCollection identity$$3) {
        int key$$1 = parcel$$3 .readInt();
        if (identity$$3.containsKey(key$$1)) {
            if (identity$$3.isReserved(key$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinTransactionEditParams) identity$$3.get(key$$1);
        }
        // Registers the instance before its fields are read, then stores it under the parcel's key
        // once done.
        int reservation$$0 = identity$$3.reserve();
        RcoinTransactionEditParams rcoinTransactionEditParams$$2 = new RcoinTransactionEditParams();
        identity$$3.put(reservation$$0, rcoinTransactionEditParams$$2);
        rcoinTransactionEditParams$$2 .securityToken = parcel$$3 .readString();
        // Only an int of exactly 1 reads as true.
        rcoinTransactionEditParams$$2 .allowDiscount = (parcel$$3 .readInt()==1);
        rcoinTransactionEditParams$$2 .discountAmount = parcel$$3 .readDouble();
        rcoinTransactionEditParams$$2 .paymentAmount = parcel$$3 .readDouble();
        identity$$3 .put(key$$1, rcoinTransactionEditParams$$2);
        return rcoinTransactionEditParams$$2;
    }

}
