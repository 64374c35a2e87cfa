/*
 * Turns an OrderStoreLightResponse into an Android Parcel and back, using the Parceler library's
 * IdentityCollection, and wraps it as a Parcelable. The static write and read methods handle
 * fields in one fixed order: the identity key, the store list, the page, then the four fields
 * inherited from the response base class. read must mirror write exactly, or every later field is
 * misread. Each top-level call starts a new IdentityCollection and passes it to the nested store
 * and page serializers, so an object met twice in one graph is stored once and restored as the
 * same instance.
 */
package life.myre.re.data.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderStoreLightResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OrderStoreLightResponse>
{


    /**
     * Android uses this Creator to rebuild the wrapper; createFromParcel starts decoding with an
     * empty IdentityCollection.
     */
    public static final Parcelable.Creator<OrderStoreLightResponse$$Parcelable> CREATOR = new Parcelable.Creator<OrderStoreLightResponse$$Parcelable>() {
        @Override
        public OrderStoreLightResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new OrderStoreLightResponse$$Parcelable(OrderStoreLightResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderStoreLightResponse$$Parcelable[] newArray(int size) {
            return new OrderStoreLightResponse$$Parcelable[size];
        }
    };
    /**
     * The wrapped response; getParcel hands back this same reference.
     */
    private OrderStoreLightResponse orderStoreLightResponse;

    public OrderStoreLightResponse$$Parcelable(OrderStoreLightResponse response) {
        orderStoreLightResponse = response;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        OrderStoreLightResponse$$Parcelable.write(orderStoreLightResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * The identityMap is shared with the nested store and page writers, so one map must serve the
     * whole object graph of a single parcel.
     */
    public static void write(OrderStoreLightResponse response, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the response and returns its new key; the key is written first so read
            // can tell a new instance from a repeated one.
            parcel.writeInt(identityMap.put(response));
            // A null list is marked with size -1 and an empty list with 0, so read can restore
            // null and empty as different values; for example, two stores write 2 followed by both
            // store records.
            if (response.stores == null) {
                parcel .writeInt(-1);
            } else {
                parcel.writeInt(response.stores.size());
                for (OrderStoreLightModel orderStoreLightModel : response.stores) {

                    OrderStoreLightModel$$Parcelable.write(orderStoreLightModel, parcel, flags, identityMap);
                }
            }
            PaginationModel$$Parcelable.write(response.page, parcel, flags, identityMap);
            parcel.writeString(response.resultException);
            // The boolean travels as an int: true becomes 1 and false becomes 0.
            parcel.writeInt(response.success ? 1 : 0);
            parcel.writeString(response.resultCode);
            parcel.writeString(response.resultMessage);
        }
    }

    @Override
    public OrderStoreLightResponse getParcel() {
        return orderStoreLightResponse;
    }

    /**
     * Consumes values in the order write produced them; when the leading identity is already
     * known, the earlier instance is returned and no further values are read for it.
     */
    public static OrderStoreLightResponse read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is known but only reserved makes decoding stop with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // registers the new instance under a fresh key before its fields are read
        int reservation = identityMap.reserve();
        OrderStoreLightResponse response = new OrderStoreLightResponse();
        identityMap.put(reservation, response);
        // A negative size, as written for a null list, yields null; 0 yields an empty list.
        int size = parcel.readInt();
        java.util.List<OrderStoreLightModel> stores;
        if (size < 0) {
            stores = null;
        } else {
            stores = new ArrayList<OrderStoreLightModel>(size);
            for (int i = 0; i < size; i++) {
                OrderStoreLightModel model = OrderStoreLightModel$$Parcelable.read(parcel, identityMap);
                stores .add(model);
            }
        }
        response.stores = stores;
        PaginationModel page = PaginationModel$$Parcelable.read(parcel, identityMap);
        response.page = page;
        String resultException = parcel.readString();
        response.resultException = resultException;
        // Only the value 1 reads back as true; any other int gives false.
        boolean success = parcel.readInt()==1;
        response.success = success;
        String resultCode = parcel.readString();
        response.resultCode = resultCode;
        String resultMessage = parcel.readString();
        response.resultMessage = resultMessage;
        // The finished response is also stored under the identity read from the parcel, so later
        // references to that key in the same parcel resolve to this object.
        identityMap.put(identity, response);

        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
