/*
 * Makes an OrderStoreLightModel transferable in an Android Parcel. write and read share one
 * IdentityCollection for each top-level call. write tags the store with an identity number and
 * sends its id and name after it. read maps that number back to a single instance, so when the
 * same map is reused, a store met twice is rebuilt only once.
 */
package life.myre.re.data.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderStoreLightModel.
 */
public class OrderStoreLightModel$$Parcelable implements Parcelable, ParcelWrapper<OrderStoreLightModel>
{
    private OrderStoreLightModel orderStoreLightModel$$0;
    public static final Parcelable.Creator<OrderStoreLightModel$$Parcelable> CREATOR;

    static {
        // CREATOR is how Android rebuilds the wrapper from a Parcel; the field must be public,
        // static and named exactly CREATOR.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderStoreLightModel$$Parcelable>() {
            public OrderStoreLightModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderStoreLightModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderStoreLightModel$$Parcelable[] newArray(final int size) {
                return new OrderStoreLightModel$$Parcelable[size];
            }
        };
    }

    public OrderStoreLightModel$$Parcelable(final OrderStoreLightModel orderStoreLightModel$$0) {
        this.orderStoreLightModel$$0 = orderStoreLightModel$$0;
    }

    public static OrderStoreLightModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderStoreLightModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderStoreLightModel orderStoreLightModel = new OrderStoreLightModel();
            identityMap.put(reservation, orderStoreLightModel);
            // id is read before name to mirror write; each comes back null if it was null when
            // written.
            orderStoreLightModel.id = parcel.readString();
            orderStoreLightModel.name = parcel.readString();
            identityMap.put(identity, orderStoreLightModel);
            return orderStoreLightModel;
        }
    }

    public static void write(final OrderStoreLightModel orderStoreLightModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // getKey gives -1 for a store not yet written with this map; any other value means only
        // that identity number needs to go out.
        final int identity = identityMap.getKey(orderStoreLightModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderStoreLightModel));
            parcel.writeString(orderStoreLightModel.id);
            parcel.writeString(orderStoreLightModel.name);
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderStoreLightModel getParcel() {
        return this.orderStoreLightModel$$0;
    }

    /**
     * Each call writes with a new map, so two separate writes both repeat the store's full fields.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderStoreLightModel$$0, parcel, flags, new IdentityCollection());
    }
}
