/*
 * Flattens a StoresQueryListResponse into an Android Parcel and rebuilds it, wrapping the instance
 * so it can be passed as a Parcelable. The CREATOR and writeToParcel each open a new
 * IdentityCollection, and the static write and read thread that one map through the store item,
 * query parameter and pagination wrappers. An instance seen again in the same graph is written as
 * just its key and read back as the same object. The field order in write is the format, so read
 * must consume the values in that same order.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoresQueryListResponse$$Parcelable
    implements Parcelable, ParcelWrapper<StoresQueryListResponse>
{

    private StoresQueryListResponse storesQueryListResponse;
    public final static Parcelable.Creator<StoresQueryListResponse$$Parcelable> CREATOR = new Creator<StoresQueryListResponse$$Parcelable>() {


        public StoresQueryListResponse$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per top-level unparcel keeps keys from different parcels apart.
            return new StoresQueryListResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoresQueryListResponse$$Parcelable[] newArray(int size) {
            return new StoresQueryListResponse$$Parcelable[size] ;
        }

    }
    ;

    public StoresQueryListResponse$$Parcelable(StoresQueryListResponse storesQueryListResponse) {
        this.storesQueryListResponse = storesQueryListResponse;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storesQueryListResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * Starts with the identity key: a repeated instance writes only that key. A new one writes the
     * key from put, then stores, parameter, page and the inherited result fields in fixed order.
     */
    public static void write(StoresQueryListResponse storesQueryListResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(storesQueryListResponse);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(storesQueryListResponse));
            if (storesQueryListResponse .stores == null) {
                // Size -1 stands for a null stores list so read can tell it from an empty one,
                // which writes size 0.
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(storesQueryListResponse .stores.size());
                Iterator iterator = storesQueryListResponse .stores.iterator();
                while (iterator .hasNext()) {
                    StoreListItemModel storeListItemModel = ((StoreListItemModel) iterator .next());
                    StoreListItemModel$$Parcelable.write(storeListItemModel, parcel, flags, identityMap);
                }
            }
            // The query parameters are nested with the same identity map, so parameters shared
            // elsewhere in the graph are written once.
            StoresQueryParams$$Parcelable.write(storesQueryListResponse .parameter, parcel, flags, identityMap);
            PaginationModel$$Parcelable.write(storesQueryListResponse .page, parcel, flags, identityMap);
            parcel .writeString(storesQueryListResponse .resultException);
            // Encoded as 1 for true and 0 for false.
            parcel .writeInt(storesQueryListResponse .success ? 1 : 0);
            parcel .writeString(storesQueryListResponse .resultCode);
            parcel .writeString(storesQueryListResponse .resultMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public StoresQueryListResponse getParcel() {
        return storesQueryListResponse;
    }

    /**
     * Reverse of write. A known key returns the instance already built from this parcel; an
     * unknown key reserves a slot, builds a new response and fills it from the stream.
     */
    public static StoresQueryListResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A still-reserved key means the parcel refers back to an instance still under
            // construction, which this path rejects with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StoresQueryListResponse) identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            // The default page, list and parameters from the constructor are all overwritten by
            // the values read next.
            StoresQueryListResponse storesQueryListResponse = new StoresQueryListResponse();
            identityMap .put(reservedIdentity, storesQueryListResponse);
            ArrayList<StoreListItemModel> list = null;
            int size = parcel .readInt();
            // A negative size gives null; for example the -1 written for a null list.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<StoreListItemModel>(size);
                for (int i = 0; (i <size); i ++) {
                    StoreListItemModel storeListItemModel;
                    storeListItemModel = StoreListItemModel$$Parcelable.read(parcel, identityMap);
                    list .add(storeListItemModel);
                }
            }
            storesQueryListResponse .stores = list;
            StoresQueryParams storesQueryParams;
            storesQueryParams = StoresQueryParams$$Parcelable.read(parcel, identityMap);
            storesQueryListResponse .parameter = storesQueryParams;
            PaginationModel page;
            page = PaginationModel$$Parcelable.read(parcel, identityMap);
            storesQueryListResponse .page = page;
            storesQueryListResponse .resultException = parcel .readString();
            // Any value other than 1 becomes false.
            storesQueryListResponse .success = (parcel .readInt()==1) ? true : false;
            storesQueryListResponse .resultCode = parcel .readString();
            storesQueryListResponse .resultMessage = parcel .readString();
            // Registers the rebuilt response under the key from the parcel so later references to
            // it resolve to this instance.
            identityMap .put(identity, storesQueryListResponse);
            return storesQueryListResponse;
        }
    }

}
