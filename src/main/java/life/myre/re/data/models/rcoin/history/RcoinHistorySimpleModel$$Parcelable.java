/*
 * Turns an RcoinHistorySimpleModel into Android Parcel data and back. write puts an identity
 * number on the parcel and then the model's five fields in a fixed order, and read takes them off
 * in that same order. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass
 * it to these static methods. The collection maps identity numbers to instances, so an object met
 * twice in one pass has its fields written only once and is read back as one shared instance.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for RcoinHistorySimpleModel.
 */
public class RcoinHistorySimpleModel$$Parcelable implements Parcelable, ParcelWrapper<RcoinHistorySimpleModel>
{
    /**
     * The model this wrapper carries; writeToParcel writes it and getParcel hands it back.
     */
    private RcoinHistorySimpleModel rcoinHistorySimpleModel$$0;
    public static final Parcelable.Creator<RcoinHistorySimpleModel$$Parcelable> CREATOR;

    static {
        // Android finds this public static field by name when it rebuilds the wrapper from a
        // parcel. Each rebuild starts its own IdentityCollection, so instance sharing holds only
        // within one parcel pass.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<RcoinHistorySimpleModel$$Parcelable>() {
            public RcoinHistorySimpleModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new RcoinHistorySimpleModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public RcoinHistorySimpleModel$$Parcelable[] newArray(final int size) {
                return new RcoinHistorySimpleModel$$Parcelable[size];
            }
        };
    }

    public RcoinHistorySimpleModel$$Parcelable(final RcoinHistorySimpleModel rcoinHistorySimpleModel$$0) {
        this.rcoinHistorySimpleModel$$0 = rcoinHistorySimpleModel$$0;
    }

    /**
     * Reads the identity number first. If it is known and finished, the cached instance is
     * returned. If it is known but still reserved, the object is still being read further up the
     * same pass, and this throws. If it is new, a model is built and held under a reserved key
     * while its fields are read, and then it is filed under the parcel's identity.
     */
    public static RcoinHistorySimpleModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinHistorySimpleModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final RcoinHistorySimpleModel rcoinHistorySimpleModel = new RcoinHistorySimpleModel();
            identityMap.put(reservation, rcoinHistorySimpleModel);
            // Fields must come off in exactly the order write puts them on: dateCreated, rcoin,
            // id, dateFormatted, type. Swapping two reads makes every later read take the wrong
            // bytes.
            rcoinHistorySimpleModel.dateCreated = (Date) parcel.readSerializable();
            rcoinHistorySimpleModel.rcoin = parcel.readDouble();
            rcoinHistorySimpleModel.id = parcel.readString();
            rcoinHistorySimpleModel.dateFormatted = parcel.readString();
            rcoinHistorySimpleModel.type = parcel.readInt();
            identityMap.put(identity, rcoinHistorySimpleModel);
            return rcoinHistorySimpleModel;
        }
    }

    /**
     * getKey gives -1 for an instance not yet seen in this pass. In that case put assigns a new
     * identity, and that identity is written before the fields. An instance seen before writes
     * only its identity. For example, one model placed twice in the same parcel writes its fields
     * once and reads back as a single object.
     */
    public static void write(final RcoinHistorySimpleModel rcoinHistorySimpleModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(rcoinHistorySimpleModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(rcoinHistorySimpleModel));
            parcel.writeSerializable(rcoinHistorySimpleModel.dateCreated);
            parcel.writeDouble(rcoinHistorySimpleModel.rcoin);
            parcel.writeString(rcoinHistorySimpleModel.id);
            parcel.writeString(rcoinHistorySimpleModel.dateFormatted);
            parcel.writeInt(rcoinHistorySimpleModel.type);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public RcoinHistorySimpleModel getParcel() {
        return this.rcoinHistorySimpleModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.rcoinHistorySimpleModel$$0, parcel, flags, new IdentityCollection());
    }
}
