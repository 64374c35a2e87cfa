/*
 * Makes an OrderDiscountModel transferable in an Android Parcel through a Parcelable wrapper. The
 * static write sends an identity number and then the discount amount as a double. read takes the
 * number back and uses the shared IdentityCollection to either hand back an instance already
 * rebuilt or create one and read the amount. writeToParcel and CREATOR each start these calls with
 * a fresh map.
 */
package life.myre.re.data.models.order.discount;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderDiscountModel.
 */
public class OrderDiscountModel$$Parcelable implements Parcelable, ParcelWrapper<OrderDiscountModel>
{
    private OrderDiscountModel orderDiscountModel$$0;
    public static final Parcelable.Creator<OrderDiscountModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderDiscountModel$$Parcelable>() {
            public OrderDiscountModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderDiscountModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderDiscountModel$$Parcelable[] newArray(final int size) {
                return new OrderDiscountModel$$Parcelable[size];
            }
        };
    }

    public OrderDiscountModel$$Parcelable(final OrderDiscountModel orderDiscountModel$$0) {
        // Keeps the given model by reference; getParcel returns that same object.
        this.orderDiscountModel$$0 = orderDiscountModel$$0;
    }

    public static OrderDiscountModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Thrown when the identity belongs to an instance whose building has started but
                // not finished, which points to a reference loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderDiscountModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderDiscountModel orderDiscountModel = new OrderDiscountModel();
            identityMap.put(reservation, orderDiscountModel);
            // The amount is read as a double, so it must stay written with writeDouble; a discount
            // of 12.5 written here reads back as exactly 12.5.
            orderDiscountModel.amount = parcel.readDouble();
            identityMap.put(identity, orderDiscountModel);
            return orderDiscountModel;
        }
    }

    public static void write(final OrderDiscountModel orderDiscountModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderDiscountModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put records the discount and returns its new identity number, which goes first so
            // that read can register the instance under it.
            parcel.writeInt(identityMap.put(orderDiscountModel));
            parcel.writeDouble(orderDiscountModel.amount);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public OrderDiscountModel getParcel() {
        return this.orderDiscountModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderDiscountModel$$0, parcel, flags, new IdentityCollection());
    }
}
