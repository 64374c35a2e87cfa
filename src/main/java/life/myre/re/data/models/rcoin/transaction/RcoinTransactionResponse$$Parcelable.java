/*
 * Writes RcoinTransactionResponse into an Android Parcel and reads it back. The layout is the
 * identity key, then the nested transaction through RcoinTransactionModel's own wrapper, then the
 * four inherited CommonResponse fields. read takes them in that order. The shared
 * IdentityCollection lets a transaction instance seen earlier in the same parcel be written as a
 * key.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionResponse>
{
    private RcoinTransactionResponse rcoinTransactionResponse$$0;
    /**
     * Android looks this field up by name; each parcel is read with a new IdentityCollection.
     */
    public static final Parcelable.Creator<RcoinTransactionResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionResponse$$Parcelable>() {


        public RcoinTransactionResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new RcoinTransactionResponse$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public RcoinTransactionResponse$$Parcelable[] newArray(int size) {
            return new RcoinTransactionResponse$$Parcelable[size] ;
        }

    } ;

    public RcoinTransactionResponse$$Parcelable(RcoinTransactionResponse rcoinTransactionResponse$$4) {
        rcoinTransactionResponse$$0 = rcoinTransactionResponse$$4;
    }

    public void writeToParcel(Parcel parcel$$6, int flags$$1) {
        write(rcoinTransactionResponse$$0, parcel$$6, flags$$1, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet in the collection; it is then added, and its key
     * and fields are written. A repeated instance writes its key only.
     */
    public static void write(RcoinTransactionResponse object$$4, Parcel parcel$$6, int flags$$1, IdentityCollection identity$$2) {
        int identityKey$$5 = identity$$2.getKey(object$$4);
        if (identityKey$$5 != -1) {
            parcel$$6 .writeInt(identityKey$$5);
        } else {
            identityKey$$5 = identity$$2.put(object$$4);
            parcel$$6 .writeInt(identityKey$$5);
            // The nested model uses this same identity collection, so it shares keys with the
            // outer object, and it must come before the status fields.
            RcoinTransactionModel$$Parcelable.write(object$$4 .transaction, parcel$$6 , flags$$1, identity$$2);
            parcel$$6 .writeString(object$$4 .resultException);
            parcel$$6 .writeInt(object$$4 .success ? 1 : 0);
            parcel$$6 .writeString(object$$4 .resultCode);
            parcel$$6 .writeString(object$$4 .resultMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RcoinTransactionResponse getParcel() {
        return rcoinTransactionResponse$$0;
    }

    /**
     * Follows write's order exactly. A known key returns the existing object; a reserved key
     * refers to an object still being built, so it throws.
     */
    public static RcoinTransactionResponse read(Parcel parcel$$7, IdentityCollection identity$$3) {
        int key$$1 = parcel$$7 .readInt();
        if (identity$$3.containsKey(key$$1)) {
            if (identity$$3.isReserved(key$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinTransactionResponse) identity$$3.get(key$$1);
        }
        // The instance is registered before the nested transaction is read, then stored under the
        // parcel's key when complete.
        int reservation$$0 = identity$$3.reserve();
        RcoinTransactionResponse rcoinTransactionResponse$$2 = new RcoinTransactionResponse();
        identity$$3.put(reservation$$0, rcoinTransactionResponse$$2);
        rcoinTransactionResponse$$2 .transaction = RcoinTransactionModel$$Parcelable.read(parcel$$7, identity$$3);
        rcoinTransactionResponse$$2 .resultException = parcel$$7 .readString();
        // Only exactly 1 reads as true.
        rcoinTransactionResponse$$2 .success = (parcel$$7 .readInt()==1);
        rcoinTransactionResponse$$2 .resultCode = parcel$$7 .readString();
        rcoinTransactionResponse$$2 .resultMessage = parcel$$7 .readString();
        identity$$3 .put(key$$1, rcoinTransactionResponse$$2);
        return rcoinTransactionResponse$$2;
    }

}
