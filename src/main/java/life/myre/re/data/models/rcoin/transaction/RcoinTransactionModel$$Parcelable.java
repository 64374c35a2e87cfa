/*
 * Turns an RcoinTransactionModel into Parcel data and back. write emits an identity number, two
 * strings, two ints, the boolean as an int, three doubles and then the bonus list. read consumes
 * them in the same order. A null list is marked by size -1, and each list element carries its own
 * null flag. writeToParcel and the CREATOR each start a fresh IdentityCollection, so an instance
 * repeated within one pass is written once and read back shared.
 */
package life.myre.re.data.models.rcoin.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for RcoinTransactionModel.
 */
public class RcoinTransactionModel$$Parcelable implements Parcelable, ParcelWrapper<RcoinTransactionModel>
{
    private RcoinTransactionModel rcoinTransactionModel$$0;
    public static final Parcelable.Creator<RcoinTransactionModel$$Parcelable> CREATOR;

    static {
        // Android needs this static CREATOR to rebuild the wrapper. createFromParcel delegates to
        // read with a new IdentityCollection.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<RcoinTransactionModel$$Parcelable>() {
            public RcoinTransactionModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new RcoinTransactionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public RcoinTransactionModel$$Parcelable[] newArray(final int size) {
                return new RcoinTransactionModel$$Parcelable[size];
            }
        };
    }

    public RcoinTransactionModel$$Parcelable(final RcoinTransactionModel rcoinTransactionModel$$0) {
        this.rcoinTransactionModel$$0 = rcoinTransactionModel$$0;
    }

    /**
     * Reads the identity first. A finished, known identity returns the cached model, and a
     * reserved one throws because it is still being read. Otherwise a new model sits under a
     * reservation while every field is read, and is then filed under its identity.
     */
    public static RcoinTransactionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinTransactionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final RcoinTransactionModel rcoinTransactionModel = new RcoinTransactionModel();
            identityMap.put(reservation, rcoinTransactionModel);
            rcoinTransactionModel.formId = parcel.readString();
            rcoinTransactionModel.formDataId = parcel.readString();
            rcoinTransactionModel.sno = parcel.readInt();
            rcoinTransactionModel.status = parcel.readInt();
            // write stores true as 1 and false as 0. Here only 1 gives true, so any other int
            // reads as false.
            rcoinTransactionModel.allowDiscount = parcel.readInt() == 1;
            rcoinTransactionModel.paymentAmount = parcel.readDouble();
            rcoinTransactionModel.discountAmount = parcel.readDouble();
            rcoinTransactionModel.rcoinBonus = parcel.readDouble();
            // A negative size means write saw a null list, so null is restored. A size of 0
            // restores an empty list, not null.
            final int rcoinBonusRndSize = parcel.readInt();
            if (rcoinBonusRndSize < 0) {
                rcoinTransactionModel.rcoinBonusRnd = null;
            } else {
                rcoinTransactionModel.rcoinBonusRnd = new ArrayList<>(rcoinBonusRndSize);
                for (int i = 0; i < rcoinBonusRndSize; i++) {
                    // Each element is a flag int, then the value only when the flag is not
                    // negative. For example, [2.5, null] is written as 2, 1, 2.5, -1. Reading
                    // gives size 2, flag 1 then 2.5, and flag -1 then null.
                    rcoinTransactionModel.rcoinBonusRnd.add(parcel.readInt() < 0 ? null : parcel.readDouble());
                }
            }
            identityMap.put(identity, rcoinTransactionModel);
            return rcoinTransactionModel;
        }
    }

    /**
     * getKey returns -1 for an instance not yet written in this pass. Then put assigns its
     * identity, and all fields follow. A repeat writes only the identity.
     */
    public static void write(final RcoinTransactionModel rcoinTransactionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(rcoinTransactionModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(rcoinTransactionModel));
            parcel.writeString(rcoinTransactionModel.formId);
            parcel.writeString(rcoinTransactionModel.formDataId);
            parcel.writeInt(rcoinTransactionModel.sno);
            parcel.writeInt(rcoinTransactionModel.status);
            // A boolean goes out as an int, and read turns it back by comparing with 1.
            parcel.writeInt(rcoinTransactionModel.allowDiscount ? 1 : 0);
            parcel.writeDouble(rcoinTransactionModel.paymentAmount);
            parcel.writeDouble(rcoinTransactionModel.discountAmount);
            parcel.writeDouble(rcoinTransactionModel.rcoinBonus);
            // -1 stands for a null list. Any real list writes its size first, even when the size
            // is 0.
            if (rcoinTransactionModel.rcoinBonusRnd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(rcoinTransactionModel.rcoinBonusRnd.size());
                // A null element writes flag -1 and no double. A present one writes flag 1 and
                // then the value, so read knows whether to read a double.
                for (Double bonus : rcoinTransactionModel.rcoinBonusRnd) {
                    if (bonus == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeDouble(bonus);
                    }
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public RcoinTransactionModel getParcel() {
        return this.rcoinTransactionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.rcoinTransactionModel$$0, parcel, flags, new IdentityCollection());
    }
}
