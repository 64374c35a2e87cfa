/*
 * Flattens a StoreQuerySuggestionResponse into an Android Parcel and rebuilds it, wrapping the
 * instance so it can be passed wherever a Parcelable is expected. The CREATOR and writeToParcel
 * each start a fresh IdentityCollection and hand it to the static read and write. Those pass the
 * same map down into the option and pagination wrappers, so an object met twice in one graph is
 * written in full once and afterwards only by its integer key. write and read must walk the fields
 * in exactly the same order, because the parcel carries no field names.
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

public class StoreQuerySuggestionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<StoreQuerySuggestionResponse>
{

    private StoreQuerySuggestionResponse storeQuerySuggestionResponse;
    public final static Parcelable.Creator<StoreQuerySuggestionResponse$$Parcelable> CREATOR = new Creator<StoreQuerySuggestionResponse$$Parcelable>() {


        public StoreQuerySuggestionResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity map, so keys in one parcel are never
            // resolved against objects from another.
            return new StoreQuerySuggestionResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoreQuerySuggestionResponse$$Parcelable[] newArray(int size) {
            return new StoreQuerySuggestionResponse$$Parcelable[size] ;
        }

    }
    ;

    public StoreQuerySuggestionResponse$$Parcelable(StoreQuerySuggestionResponse storeQuerySuggestionResponse) {
        this.storeQuerySuggestionResponse = storeQuerySuggestionResponse;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storeQuerySuggestionResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first. An instance already in the map costs one int; otherwise the
     * new key from put is written, followed by the options, the page, then resultException,
     * success, resultCode and resultMessage.
     */
    public static void write(StoreQuerySuggestionResponse storeQuerySuggestionResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(storeQuerySuggestionResponse);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(storeQuerySuggestionResponse));
            if (storeQuerySuggestionResponse .options == null) {
                // -1 marks a null list so read can restore null instead of an empty list; an empty
                // list writes size 0 and no items.
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(storeQuerySuggestionResponse .options.size());
                Iterator iterator = storeQuerySuggestionResponse .options.iterator();
                while (iterator .hasNext()) {
                    StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel = ((StoreQuerySuggestionOptionModel) iterator .next());
                    StoreQuerySuggestionOptionModel$$Parcelable.write(storeQuerySuggestionOptionModel, parcel, flags, identityMap);
                }
            }
            PaginationModel$$Parcelable.write(storeQuerySuggestionResponse .page, parcel, flags, identityMap);
            parcel .writeString(storeQuerySuggestionResponse .resultException);
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel .writeInt(storeQuerySuggestionResponse .success ? 1 : 0);
            parcel .writeString(storeQuerySuggestionResponse .resultCode);
            parcel .writeString(storeQuerySuggestionResponse .resultMessage);
        }
    }

    public int describeContents() {
        return  0;
    }

    public StoreQuerySuggestionResponse getParcel() {
        return storeQuerySuggestionResponse;
    }

    /**
     * Mirrors write. A key already in the map returns the stored instance; an unseen key reserves
     * a slot and builds a new response, reading nested parts with the same map.
     */
    public static StoreQuerySuggestionResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still only reserved names an instance whose construction has not
            // finished, so read stops with ParcelerRuntimeException instead of returning it.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StoreQuerySuggestionResponse) identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            // The constructor fills in a default page and empty list, but both are replaced by the
            // values read below.
            StoreQuerySuggestionResponse storeQuerySuggestionResponse = new StoreQuerySuggestionResponse();
            identityMap .put(reservedIdentity, storeQuerySuggestionResponse);
            ArrayList<StoreQuerySuggestionOptionModel> list = null;
            int size = parcel .readInt();
            // Any negative size, including the -1 from write, restores a null list.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<StoreQuerySuggestionOptionModel>(size);
                for (int i = 0; (i <size); i ++) {
                    StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel;
                    storeQuerySuggestionOptionModel = StoreQuerySuggestionOptionModel$$Parcelable.read(parcel, identityMap);
                    list .add(storeQuerySuggestionOptionModel);
                }
            }
            storeQuerySuggestionResponse .options = list;
            PaginationModel page;
            page = PaginationModel$$Parcelable.read(parcel, identityMap);
            storeQuerySuggestionResponse .page = page;
            storeQuerySuggestionResponse .resultException = parcel .readString();
            // Only 1 reads as true; any other int gives false.
            storeQuerySuggestionResponse .success = (parcel .readInt()==1) ? true : false;
            storeQuerySuggestionResponse .resultCode = parcel .readString();
            storeQuerySuggestionResponse .resultMessage = parcel .readString();
            // Stores the finished instance under the key read from the parcel, so later references
            // to that key in the same parcel return this object.
            identityMap .put(identity, storeQuerySuggestionResponse);
            return storeQuerySuggestionResponse;
        }
    }

}
