/*
 * Turns an RcoinIncomeHistoriesResponse into Android Parcel data and back, so the response can be
 * passed wherever a Parcelable is expected. The static write and read lay the fields out in one
 * fixed order. They pass nested models, pagination and list items to those types' own write and
 * read, all sharing one IdentityCollection. That collection gives each object an integer key, so
 * an instance met again is written as its key alone. writeToParcel and CREATOR each start a fresh
 * collection for one top-level object.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinIncomeHistoriesResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinIncomeHistoriesResponse>
{
    private RcoinIncomeHistoriesResponse rcoinIncomeHistoriesResponse$$0;
    /**
     * Android looks up this field by the name CREATOR to rebuild the wrapper; each
     * createFromParcel reads with a new IdentityCollection.
     */
    public static final Parcelable.Creator<RcoinIncomeHistoriesResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinIncomeHistoriesResponse$$Parcelable>() {


        public RcoinIncomeHistoriesResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new RcoinIncomeHistoriesResponse$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        public RcoinIncomeHistoriesResponse$$Parcelable[] newArray(int size) {
            return new RcoinIncomeHistoriesResponse$$Parcelable[size] ;
        }

    } ;

    public RcoinIncomeHistoriesResponse$$Parcelable(RcoinIncomeHistoriesResponse rcoinIncomeHistoriesResponse$$4) {
        rcoinIncomeHistoriesResponse$$0 = rcoinIncomeHistoriesResponse$$4;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(rcoinIncomeHistoriesResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The identity key always comes first. getKey returns -1 for an object not yet in this
     * collection; the object is then added and its new key written before its fields. A repeated
     * instance writes only its key, so shared references and cycles are not recursed into.
     */
    public static void write(RcoinIncomeHistoriesResponse object$$4, Parcel parcel$$0, int flags, IdentityCollection identity$$0) {
        int identityKey$$5 = identity$$0.getKey(object$$4);
        if (identityKey$$5 != -1) {
            parcel$$0 .writeInt(identityKey$$5);
        } else {
            identityKey$$5 = identity$$0.put(object$$4);
            parcel$$0 .writeInt(identityKey$$5);
            List<RcoinHistoryTypeModel> list$$5 = object$$4 .historyTypes;
            // Each list is a size then its elements, with -1 standing for null. An empty list
            // writes 0, and a two-item list writes 2 and then two elements, so null and empty stay
            // distinct on reading.
            if (list$$5 == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(list$$5 .size());
                for (RcoinHistoryTypeModel element$$5 : list$$5) {
                    RcoinHistoryTypeModel$$Parcelable.write(element$$5, parcel$$0 , flags, identity$$0);
                }
            }
            List<RcoinHistorySimpleModel> list$$6 = object$$4 .rcoinHistories;
            if (list$$6 == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(list$$6 .size());
                for (RcoinHistorySimpleModel element$$6 : list$$6) {
                    RcoinHistorySimpleModel$$Parcelable.write(element$$6, parcel$$0 , flags, identity$$0);
                }
            }
            // page sits between the two model lists and sections; read must take it from the same
            // position.
            PaginationModel$$Parcelable.write(object$$4 .page, parcel$$0 , flags, identity$$0);
            List<String> list$$7 = object$$4 .sections;
            if (list$$7 == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(list$$7 .size());
                for (String element$$7 : list$$7) {
                    parcel$$0 .writeString(element$$7);
                }
            }
            parcel$$0 .writeString(object$$4 .resultException);
            parcel$$0 .writeInt(object$$4 .success ? 1 : 0);
            parcel$$0 .writeString(object$$4 .resultCode);
            parcel$$0 .writeString(object$$4 .resultMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public RcoinIncomeHistoriesResponse getParcel() {
        return rcoinIncomeHistoriesResponse$$0;
    }

    /**
     * Consumes exactly what write produced, in the same order. A key already known yields the
     * existing instance. A key that is only reserved means an object refers back to one still
     * being built, which cannot be resolved here, so it throws.
     */
    public static RcoinIncomeHistoriesResponse read(Parcel parcel$$1, IdentityCollection identity$$1) {
        int key$$1 = parcel$$1 .readInt();
        if (identity$$1.containsKey(key$$1)) {
            if (identity$$1.isReserved(key$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinIncomeHistoriesResponse) identity$$1.get(key$$1);
        }
        // The empty instance is registered before any field is read, then stored under the
        // parcel's key once filled, so later occurrences of that key resolve to this same object.
        int reservation$$0 = identity$$1.reserve();
        RcoinIncomeHistoriesResponse rcoinIncomeHistoriesResponse$$2 = new RcoinIncomeHistoriesResponse();
        identity$$1.put(reservation$$0, rcoinIncomeHistoriesResponse$$2);
        int size$$1 = parcel$$1 .readInt();
        List<RcoinHistoryTypeModel> list$$2;
        // A negative size restores null, not the field's default empty list, so a response sent
        // with a null list comes back with null.
        if (size$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<RcoinHistoryTypeModel>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                list$$2 .add(RcoinHistoryTypeModel$$Parcelable.read(parcel$$1, identity$$1));
            }
        }
        rcoinIncomeHistoriesResponse$$2 .historyTypes = list$$2;
        size$$1 = parcel$$1 .readInt();
        List<RcoinHistorySimpleModel> list$$3;
        if (size$$1 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<RcoinHistorySimpleModel>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                list$$3 .add(RcoinHistorySimpleModel$$Parcelable.read(parcel$$1, identity$$1));
            }
        }
        rcoinIncomeHistoriesResponse$$2 .rcoinHistories = list$$3;
        rcoinIncomeHistoriesResponse$$2 .page = PaginationModel$$Parcelable.read(parcel$$1, identity$$1);
        size$$1 = parcel$$1 .readInt();
        List<String> list$$4;
        if (size$$1 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<String>(size$$1);
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                list$$4 .add(parcel$$1 .readString());
            }
        }
        rcoinIncomeHistoriesResponse$$2 .sections = list$$4;
        rcoinIncomeHistoriesResponse$$2 .resultException = parcel$$1 .readString();
        // Booleans travel as ints; only exactly 1 reads as true, and any other value reads as
        // false.
        rcoinIncomeHistoriesResponse$$2 .success = (parcel$$1 .readInt()==1);
        rcoinIncomeHistoriesResponse$$2 .resultCode = parcel$$1 .readString();
        rcoinIncomeHistoriesResponse$$2 .resultMessage = parcel$$1 .readString();
        identity$$1 .put(key$$1, rcoinIncomeHistoriesResponse$$2);
        return rcoinIncomeHistoriesResponse$$2;
    }

}
