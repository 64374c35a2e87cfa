/*
 * Converts an RcoinTransactionStatusResponse to and from an Android Parcel using the Parceler
 * library's identity tracking. The wrapper holds one response. writeToParcel and the CREATOR's
 * createFromParcel each start an empty IdentityCollection and hand off to the static write and
 * read. Those two must visit the fields in exactly the same order. The nested transaction and
 * order objects go through their own wrappers with the same collection, so an instance reached
 * twice is written once and restored as one shared object.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RcoinTransactionStatusResponse$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse>
{

    /**
     * The wrapped response: set by the constructor, written by writeToParcel and returned as it is
     * by getParcel.
     */
    private life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse rcoinTransactionStatusResponse$$2;

    public RcoinTransactionStatusResponse$$Parcelable(life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse rcoinTransactionStatusResponse$$2) {
        this.rcoinTransactionStatusResponse$$2 = rcoinTransactionStatusResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection for each call makes identity numbers restart with every
        // top-level parcel, matching the empty collection createFromParcel uses when reading.
        life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse$$Parcelable.write(rcoinTransactionStatusResponse$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse rcoinTransactionStatusResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // getKey yields -1 for an object not yet written with this collection. Otherwise only its
        // earlier identity int is emitted: the second visit of one instance writes that single int
        // and no fields.
        int identity = parcelContext$$1 .getKey(rcoinTransactionStatusResponse$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // The instance is registered before its fields are written, so a nested writer that
            // meets it again emits a back-reference instead of recursing.
            identity = parcelContext$$1 .put(rcoinTransactionStatusResponse$$1);
            parcel$$1 .writeInt(identity);
            // Field order is the wire format: transaction, order, resultException, success,
            // resultCode, resultMessage. read consumes them in this sequence, so reordering either
            // side shifts every later value.
            life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel$$Parcelable.write(rcoinTransactionStatusResponse$$1 .transaction, parcel$$1, flags, parcelContext$$1);
            life.myre.re.data.models.order.OrderIdModel$$Parcelable.write(rcoinTransactionStatusResponse$$1 .order, parcel$$1, flags, parcelContext$$1);
            parcel$$1 .writeString(rcoinTransactionStatusResponse$$1 .resultException);
            // A boolean travels as an int, 1 for true and 0 for false.
            parcel$$1 .writeInt(((int) (rcoinTransactionStatusResponse$$1 .success ? 1 : 0)));
            parcel$$1 .writeString(rcoinTransactionStatusResponse$$1 .resultCode);
            parcel$$1 .writeString(rcoinTransactionStatusResponse$$1 .resultMessage);
        }
    }

    @Override
    public life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse getParcel() {
        return rcoinTransactionStatusResponse$$2;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return  0;
    }

    public static life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        int identity = parcel$$2 .readInt();
        // A known identity means this object was already read from the same parcel, and the
        // earlier instance is returned. One still marked reserved cannot be resolved, so reading
        // stops with ParcelerRuntimeException.
        if (parcelContext$$2 .containsKey(identity)) {
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse rcoinTransactionStatusResponse$$0;
        // A slot is reserved and the empty instance is put into it before any field is read, so
        // nested readers that refer back to this object find it.
        int identity$$2 = parcelContext$$2 .reserve();
        rcoinTransactionStatusResponse$$0 = new life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse();
        parcelContext$$2 .put(identity$$2, rcoinTransactionStatusResponse$$0);
        rcoinTransactionStatusResponse$$0 .transaction = life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel$$Parcelable.read(parcel$$2, parcelContext$$2);
        rcoinTransactionStatusResponse$$0 .order = life.myre.re.data.models.order.OrderIdModel$$Parcelable.read(parcel$$2, parcelContext$$2);
        rcoinTransactionStatusResponse$$0 .resultException = parcel$$2 .readString();
        // Any int other than 1 reads as false.
        rcoinTransactionStatusResponse$$0 .success = (parcel$$2 .readInt() == 1);
        rcoinTransactionStatusResponse$$0 .resultCode = parcel$$2 .readString();
        rcoinTransactionStatusResponse$$0 .resultMessage = parcel$$2 .readString();
        life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse rcoinTransactionStatusResponse$$1 = rcoinTransactionStatusResponse$$0;
        // Storing the instance under the identity read from the parcel lets later back-references
        // in this parcel resolve to the same object.
        parcelContext$$2 .put(identity, rcoinTransactionStatusResponse$$1);
        return rcoinTransactionStatusResponse$$0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild the wrapper. Its
     * createFromParcel is the counterpart of writeToParcel.
     */
    public final static android.os.Parcelable.Creator<RcoinTransactionStatusResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<RcoinTransactionStatusResponse$$Parcelable>() {


        @Override
        public RcoinTransactionStatusResponse$$Parcelable[] newArray(int size) {
            return new RcoinTransactionStatusResponse$$Parcelable[size] ;
        }

        @Override
        public RcoinTransactionStatusResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new RcoinTransactionStatusResponse$$Parcelable(life.myre.re.data.models.rcoin.transaction.RcoinTransactionStatusResponse$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
