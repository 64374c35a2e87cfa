/*
 * Serializes a StoreOrderHistoryResponse to an Android Parcel and back through Parceler's
 * IdentityCollection, and wraps it as a Parcelable. write and read walk the same fixed field
 * order: identity, order list, page, store, section strings, then the four base-response fields.
 * Changing one side without the other shifts every later read. Each top-level call creates one
 * IdentityCollection and threads it into the nested order, page and store serializers, so shared
 * instances are written once and rebuilt as one object.
 */
package life.myre.re.data.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.store.StoreModel$$Parcelable;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreOrderHistoryResponse$$Parcelable implements Parcelable, ParcelWrapper<StoreOrderHistoryResponse> {
    /**
     * The wrapped response; getParcel returns this reference unchanged.
     */
    private StoreOrderHistoryResponse storeOrderHistoryResponse;

    /**
     * Android uses this Creator to rebuild the wrapper; each decode begins with a fresh
     * IdentityCollection.
     */
    public static final Creator<StoreOrderHistoryResponse$$Parcelable> CREATOR = new Creator<StoreOrderHistoryResponse$$Parcelable>() {
        @Override
        public StoreOrderHistoryResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new StoreOrderHistoryResponse$$Parcelable(StoreOrderHistoryResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public StoreOrderHistoryResponse$$Parcelable[] newArray(int size) {
            return new StoreOrderHistoryResponse$$Parcelable[size];
        }
    };

    public StoreOrderHistoryResponse$$Parcelable(StoreOrderHistoryResponse response) {
        this.storeOrderHistoryResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.storeOrderHistoryResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * The same identityMap must pass through every nested writer for one parcel, or repeated
     * objects are written in full again.
     */
    public static void write(StoreOrderHistoryResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the response and returns its new key, which is written before any
            // field.
            parcel.writeInt(identityMap.put(response));
            // A null order list writes -1; otherwise the size is written and then each order in
            // iteration order, so three orders write 3 followed by three order records.
            if (response.orders == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.orders.size());
                Iterator<OrderSimpleModel> orderIterator = response.orders.iterator();

                while (orderIterator.hasNext()) {
                    OrderSimpleModel model = orderIterator.next();
                    OrderSimpleModel$$Parcelable.write(model, parcel, flags, identityMap);
                }
            }

            PaginationModel$$Parcelable.write(response.page, parcel, flags, identityMap);
            // The store goes right after the page, the position where read expects it.
            StoreModel$$Parcelable.write(response.store, parcel, flags, identityMap);
            // Section strings are written directly with writeString and bypass the identity map,
            // so equal strings are stored each time; a null list again writes -1.
            if (response.sections == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.sections.size());
                Iterator<String> sectionIterator = response.sections.iterator();

                while (sectionIterator.hasNext()) {
                    String section = sectionIterator.next();
                    parcel.writeString(section);
                }
            }

            parcel.writeString(response.resultException);
            // The boolean is written as 1 for true and 0 for false.
            parcel.writeInt(response.success ? 1 : 0);
            parcel.writeString(response.resultCode);
            parcel.writeString(response.resultMessage);
        }
    }

    @Override
    public StoreOrderHistoryResponse getParcel() {
        return this.storeOrderHistoryResponse;
    }

    /**
     * Reads values in write's order; a known identity returns the earlier instance without
     * consuming any fields.
     */
    public static StoreOrderHistoryResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A known identity that is still only reserved makes decoding stop with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap.get(identity);
            }
        } else {
            // registers the new instance under a fresh key before its fields are read
            int reservation = identityMap.reserve();
            StoreOrderHistoryResponse response = new StoreOrderHistoryResponse();
            identityMap.put(reservation, response);
            // A negative size leaves the list null, and 0 gives an empty ArrayList.
            ArrayList<OrderSimpleModel> orders = null;
            int size = parcel.readInt();
            if (size < 0) {
                orders = null;
            } else {
                orders = new ArrayList<>(size);

                for (int i = 0; i < size; ++i) {
                    OrderSimpleModel model = OrderSimpleModel$$Parcelable.read(parcel, identityMap);
                    orders.add(model);
                }
            }

            response.orders = orders;
            PaginationModel page = PaginationModel$$Parcelable.read(parcel, identityMap);
            response.page = page;
            StoreModel store = StoreModel$$Parcelable.read(parcel, identityMap);
            response.store = store;
            List<String> sections = null;
            // size is reused here for the section count, which follows the store record.
            size = parcel.readInt();
            if (size < 0) {
                sections = null;
            } else {
                sections = new ArrayList<>(size);

                for (int i = 0; i < size; ++i) {
                    String section = parcel.readString();
                    sections.add(section);
                }
            }

            response.sections = sections;
            String resultException = parcel.readString();
            response.resultException = resultException;
            // Only 1 reads back as true; any other int gives false.
            boolean success = parcel.readInt() == 1;
            response.success = success;
            String resultCode = parcel.readString();
            response.resultCode = resultCode;
            String resultMessage = parcel.readString();
            response.resultMessage = resultMessage;
            // Also stores the finished response under the identity read from the parcel, so later
            // references in the same parcel resolve to it.
            identityMap.put(identity, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
