/*
 * Turns an RcoinHistoryTypeModel, a name and a percentage, into Parcel data and back. write puts
 * an identity number and then the two fields, and read takes them back in that order.
 * writeToParcel and the CREATOR each begin a new IdentityCollection, so repeated instances are
 * spotted only within one pass.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for RcoinHistoryTypeModel.
 */
public class RcoinHistoryTypeModel$$Parcelable implements Parcelable, ParcelWrapper<RcoinHistoryTypeModel>
{
    private RcoinHistoryTypeModel rcoinHistoryTypeModel$$0;
    public static final Parcelable.Creator<RcoinHistoryTypeModel$$Parcelable> CREATOR;

    static {
        // Android looks up this static field to rebuild the wrapper. A fresh IdentityCollection
        // per parcel keeps identities from different parcels apart.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<RcoinHistoryTypeModel$$Parcelable>() {
            public RcoinHistoryTypeModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new RcoinHistoryTypeModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public RcoinHistoryTypeModel$$Parcelable[] newArray(final int size) {
                return new RcoinHistoryTypeModel$$Parcelable[size];
            }
        };
    }

    public RcoinHistoryTypeModel$$Parcelable(final RcoinHistoryTypeModel rcoinHistoryTypeModel$$0) {
        this.rcoinHistoryTypeModel$$0 = rcoinHistoryTypeModel$$0;
    }

    /**
     * A known, finished identity returns the cached instance. A known identity still in
     * reservation throws, because that object is only partly read. A new identity builds a model,
     * parks it under a reserved key, reads name then percentage, and files it under the parcel's
     * identity.
     */
    public static RcoinHistoryTypeModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinHistoryTypeModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final RcoinHistoryTypeModel rcoinHistoryTypeModel = new RcoinHistoryTypeModel();
            identityMap.put(reservation, rcoinHistoryTypeModel);
            // Must match write's order exactly: the string first, then the double. Reversing them
            // would read the double's bytes as a string.
            rcoinHistoryTypeModel.name = parcel.readString();
            rcoinHistoryTypeModel.percentage = parcel.readDouble();
            identityMap.put(identity, rcoinHistoryTypeModel);
            return rcoinHistoryTypeModel;
        }
    }

    /**
     * An unseen instance (getKey returns -1) gets a new identity from put, which is written ahead
     * of name and percentage. A repeat instance writes only its identity number.
     */
    public static void write(final RcoinHistoryTypeModel rcoinHistoryTypeModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(rcoinHistoryTypeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(rcoinHistoryTypeModel));
            parcel.writeString(rcoinHistoryTypeModel.name);
            parcel.writeDouble(rcoinHistoryTypeModel.percentage);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public RcoinHistoryTypeModel getParcel() {
        return this.rcoinHistoryTypeModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.rcoinHistoryTypeModel$$0, parcel, flags, new IdentityCollection());
    }
}
