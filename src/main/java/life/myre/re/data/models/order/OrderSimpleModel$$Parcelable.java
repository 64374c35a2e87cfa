/*
 * Makes an OrderSimpleModel transferable in an Android Parcel by wrapping it as a Parcelable. Each
 * top-level write or read opens a fresh IdentityCollection. The static write emits an identity
 * number followed by six fields. read takes the number back and either returns an instance already
 * rebuilt under it or creates one and fills its fields in the same sequence. A wrapper only holds
 * the model it was given, and getParcel returns that model as is.
 */
package life.myre.re.data.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderSimpleModel.
 */
public class OrderSimpleModel$$Parcelable implements Parcelable, ParcelWrapper<OrderSimpleModel>
{
    private OrderSimpleModel orderSimpleModel$$0;
    public static final Parcelable.Creator<OrderSimpleModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderSimpleModel$$Parcelable>() {
            public OrderSimpleModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderSimpleModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderSimpleModel$$Parcelable[] newArray(final int size) {
                return new OrderSimpleModel$$Parcelable[size];
            }
        };
    }

    public OrderSimpleModel$$Parcelable(final OrderSimpleModel orderSimpleModel$$0) {
        this.orderSimpleModel$$0 = orderSimpleModel$$0;
    }

    /**
     * If the identity is already in the map, the stored object is returned without reading any
     * fields, because write sent only the number for it.
     */
    public static OrderSimpleModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderSimpleModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderSimpleModel orderSimpleModel = new OrderSimpleModel();
            identityMap.put(reservation, orderSimpleModel);
            // The order here is dateCreated, storeName, id, dateFormatted, paymentAmount, status,
            // exactly as write emits them; swapping two lines, or adding a field on only one side,
            // shifts every later read.
            orderSimpleModel.dateCreated = (Date) parcel.readSerializable();
            orderSimpleModel.storeName = parcel.readString();
            orderSimpleModel.id = parcel.readString();
            orderSimpleModel.dateFormatted = parcel.readString();
            orderSimpleModel.paymentAmount = parcel.readDouble();
            orderSimpleModel.status = parcel.readInt();
            identityMap.put(identity, orderSimpleModel);
            return orderSimpleModel;
        }
    }

    public static void write(final OrderSimpleModel orderSimpleModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderSimpleModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderSimpleModel));
            // writeSerializable stores the Date as a serialized object, which read undoes with
            // readSerializable and a cast back to Date.
            parcel.writeSerializable(orderSimpleModel.dateCreated);
            parcel.writeString(orderSimpleModel.storeName);
            parcel.writeString(orderSimpleModel.id);
            parcel.writeString(orderSimpleModel.dateFormatted);
            parcel.writeDouble(orderSimpleModel.paymentAmount);
            parcel.writeInt(orderSimpleModel.status);
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderSimpleModel getParcel() {
        return this.orderSimpleModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderSimpleModel$$0, parcel, flags, new IdentityCollection());
    }
}
