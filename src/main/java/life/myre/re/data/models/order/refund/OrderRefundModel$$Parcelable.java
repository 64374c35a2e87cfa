/*
 * Makes an OrderRefundModel transferable in an Android Parcel. The static write emits an identity
 * number followed by the refund status, message and refund date. read consumes them in that order,
 * reusing any instance already recorded under the number in the IdentityCollection. writeToParcel
 * and CREATOR each supply a fresh map for one top-level call.
 */
package life.myre.re.data.models.order.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderRefundModel.
 */
public class OrderRefundModel$$Parcelable implements Parcelable, ParcelWrapper<OrderRefundModel>
{
    private OrderRefundModel orderRefundModel$$0;
    public static final Parcelable.Creator<OrderRefundModel$$Parcelable> CREATOR;

    static {
        // Android calls createFromParcel to restore the wrapper, and it rebuilds the model with a
        // new identity map.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderRefundModel$$Parcelable>() {
            public OrderRefundModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderRefundModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderRefundModel$$Parcelable[] newArray(final int size) {
                return new OrderRefundModel$$Parcelable[size];
            }
        };
    }

    public OrderRefundModel$$Parcelable(final OrderRefundModel orderRefundModel$$0) {
        this.orderRefundModel$$0 = orderRefundModel$$0;
    }

    /**
     * Returns early with the recorded instance when the identity is known, since write sends no
     * fields after a repeated identity.
     */
    public static OrderRefundModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderRefundModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderRefundModel orderRefundModel = new OrderRefundModel();
            identityMap.put(reservation, orderRefundModel);
            // status, message and dateReFund must be read in the order write sends them; any
            // mismatch makes later reads take the wrong bytes.
            orderRefundModel.status = parcel.readInt();
            orderRefundModel.message = parcel.readString();
            // dateReFund has no default in the model and may be null; readSerializable returns
            // null for a null that writeSerializable wrote.
            orderRefundModel.dateReFund = (Date) parcel.readSerializable();
            identityMap.put(identity, orderRefundModel);
            return orderRefundModel;
        }
    }

    public static void write(final OrderRefundModel orderRefundModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderRefundModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderRefundModel));
            parcel.writeInt(orderRefundModel.status);
            parcel.writeString(orderRefundModel.message);
            parcel.writeSerializable(orderRefundModel.dateReFund);
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderRefundModel getParcel() {
        return this.orderRefundModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderRefundModel$$0, parcel, flags, new IdentityCollection());
    }
}
