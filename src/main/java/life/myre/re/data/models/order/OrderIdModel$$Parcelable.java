/*
 * Makes an OrderIdModel transferable in an Android Parcel. writeToParcel and CREATOR each open a
 * fresh IdentityCollection and pass it to the static write and read methods, which tag every
 * instance with an identity number. write sends that number and then the order id. read takes the
 * number back and either reuses the instance already rebuilt under it or builds a new one from the
 * fields that follow.
 */
package life.myre.re.data.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderIdModel.
 */
public class OrderIdModel$$Parcelable implements Parcelable, ParcelWrapper<OrderIdModel>
{
    private OrderIdModel orderIdModel$$0;
    public static final Parcelable.Creator<OrderIdModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderIdModel$$Parcelable>() {
            public OrderIdModel$$Parcelable createFromParcel(final Parcel parcel) {
                // Each top-level unparcel starts its own identity map, so separate Parcels never
                // share instances.
                return new OrderIdModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderIdModel$$Parcelable[] newArray(final int size) {
                return new OrderIdModel$$Parcelable[size];
            }
        };
    }

    public OrderIdModel$$Parcelable(final OrderIdModel orderIdModel$$0) {
        this.orderIdModel$$0 = orderIdModel$$0;
    }

    public static OrderIdModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity belongs to an instance that is still being built, so meeting it
            // again is a loop that read cannot finish.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderIdModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderIdModel orderIdModel = new OrderIdModel();
            identityMap.put(reservation, orderIdModel);
            // Reads must follow the order of writes in write; a null order id comes back as null.
            orderIdModel.orderId = parcel.readString();
            identityMap.put(identity, orderIdModel);
            return orderIdModel;
        }
    }

    public static void write(final OrderIdModel orderIdModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderIdModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderIdModel));
            parcel.writeString(orderIdModel.orderId);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public OrderIdModel getParcel() {
        return this.orderIdModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderIdModel$$0, parcel, flags, new IdentityCollection());
    }
}
