/*
 * Writes RcoinTransactionListResponse into an Android Parcel and rebuilds it. After the identity
 * key come the transaction list, the pagination object and the four inherited CommonResponse
 * fields, in an order read must repeat. List items and page go through their own wrappers' write
 * and read with the same IdentityCollection. An object shared between them is therefore written
 * once and afterwards by key.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionListResponse>
{
    private RcoinTransactionListResponse rcoinTransactionListResponse$$0;
    /**
     * Android requires this field's name; each parcel is read with its own new IdentityCollection.
     */
    public static final Parcelable.Creator<RcoinTransactionListResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionListResponse$$Parcelable>() {


        public RcoinTransactionListResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new RcoinTransactionListResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public RcoinTransactionListResponse$$Parcelable[] newArray(int size) {
            return new RcoinTransactionListResponse$$Parcelable[size] ;
        }

    } ;

    public RcoinTransactionListResponse$$Parcelable(RcoinTransactionListResponse rcoinTransactionListResponse$$4) {
        rcoinTransactionListResponse$$0 = rcoinTransactionListResponse$$4;
    }

    public void writeToParcel(Parcel parcel$$4, int flags$$1) {
        write(rcoinTransactionListResponse$$0, parcel$$4, flags$$1, new IdentityCollection());
    }

    /**
     * getKey gives -1 for an unseen instance, which is then added and written as key plus fields;
     * a seen one is written as its key alone.
     */
    public static void write(RcoinTransactionListResponse object$$4, Parcel parcel$$4, int flags$$1, IdentityCollection identity$$2) {
        int identityKey$$5 = identity$$2.getKey(object$$4);
        if (identityKey$$5 != -1) {
            parcel$$4 .writeInt(identityKey$$5);
        } else {
            identityKey$$5 = identity$$2.put(object$$4);
            parcel$$4 .writeInt(identityKey$$5);
            List<RcoinTransactionModel> list$$5 = object$$4 .transactionList;
            // -1 stands for a null list; otherwise the count precedes the items, e.g. three
            // transactions write 3 followed by three entries.
            if (list$$5 == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(list$$5 .size());
                for (RcoinTransactionModel element$$5 : list$$5) {
                    RcoinTransactionModel$$Parcelable.write(element$$5, parcel$$4 , flags$$1, identity$$2);
                }
            }
            PaginationModel$$Parcelable.write(object$$4 .page, parcel$$4 , flags$$1, identity$$2);
            parcel$$4 .writeString(object$$4 .resultException);
            parcel$$4 .writeInt(object$$4 .success ? 1 : 0);
            parcel$$4 .writeString(object$$4 .resultCode);
            parcel$$4 .writeString(object$$4 .resultMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RcoinTransactionListResponse getParcel() {
        return rcoinTransactionListResponse$$0;
    }

    /**
     * Reads the layout write produced. A registered key returns the earlier instance; a reserved
     * key means the object refers to one still being built, so it throws.
     */
    public static RcoinTransactionListResponse read(Parcel parcel$$5, IdentityCollection identity$$3) {
        int key$$1 = parcel$$5 .readInt();
        if (identity$$3.containsKey(key$$1)) {
            if (identity$$3.isReserved(key$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinTransactionListResponse) identity$$3.get(key$$1);
        }
        // Registered before its fields are read and stored under the parcel's key once complete.
        int reservation$$0 = identity$$3.reserve();
        RcoinTransactionListResponse rcoinTransactionListResponse$$2 = new RcoinTransactionListResponse();
        identity$$3.put(reservation$$0, rcoinTransactionListResponse$$2);
        int size$$2 = parcel$$5 .readInt();
        List<RcoinTransactionModel> list$$2;
        // A negative count sets transactionList to null, replacing the empty list the constructor
        // made; a count of 0 gives an empty list.
        if (size$$2 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<RcoinTransactionModel>(size$$2);
            for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                list$$2 .add(RcoinTransactionModel$$Parcelable.read(parcel$$5, identity$$3));
            }
        }
        rcoinTransactionListResponse$$2 .transactionList = list$$2;
        rcoinTransactionListResponse$$2 .page = PaginationModel$$Parcelable.read(parcel$$5, identity$$3);
        rcoinTransactionListResponse$$2 .resultException = parcel$$5 .readString();
        // Only a stored 1 reads as true.
        rcoinTransactionListResponse$$2 .success = (parcel$$5 .readInt()==1);
        rcoinTransactionListResponse$$2 .resultCode = parcel$$5 .readString();
        rcoinTransactionListResponse$$2 .resultMessage = parcel$$5 .readString();
        identity$$3 .put(key$$1, rcoinTransactionListResponse$$2);
        return rcoinTransactionListResponse$$2;
    }

}
