/*
 * Moves a StoreQuerySuggestionOptionModel into and out of an Android Parcel. For an object not yet
 * written, write sends an identity number, its city, its payload through
 * StoresQueryParams$$Parcelable, then text, region and type. read takes them back in exactly that
 * order, which differs from the model's field order. One IdentityCollection runs through the whole
 * call, so the nested payload shares identity numbers with the suggestion that holds it.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreQuerySuggestionOptionModel.
 */
public class StoreQuerySuggestionOptionModel$$Parcelable implements Parcelable, ParcelWrapper<StoreQuerySuggestionOptionModel>
{
    private StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel$$0;
    public static final Parcelable.Creator<StoreQuerySuggestionOptionModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreQuerySuggestionOptionModel$$Parcelable>() {
            public StoreQuerySuggestionOptionModel$$Parcelable createFromParcel(final Parcel parcel) {
                // Each parcel is read with a new IdentityCollection.
                return new StoreQuerySuggestionOptionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreQuerySuggestionOptionModel$$Parcelable[] newArray(final int size) {
                return new StoreQuerySuggestionOptionModel$$Parcelable[size];
            }
        };
    }

    public StoreQuerySuggestionOptionModel$$Parcelable(final StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel$$0) {
        this.storeQuerySuggestionOptionModel$$0 = storeQuerySuggestionOptionModel$$0;
    }

    public static StoreQuerySuggestionOptionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object whose read has not finished, so meeting it again
            // is a loop that stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreQuerySuggestionOptionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel = new StoreQuerySuggestionOptionModel();
            identityMap.put(reservation, storeQuerySuggestionOptionModel);
            storeQuerySuggestionOptionModel.city = parcel.readString();
            // The payload is read with the same identityMap, so a query params object already met
            // in this parcel is returned rather than rebuilt.
            storeQuerySuggestionOptionModel.payload = StoresQueryParams$$Parcelable.read(parcel, identityMap);
            storeQuerySuggestionOptionModel.text = parcel.readString();
            storeQuerySuggestionOptionModel.region = parcel.readString();
            // type is read last because write sends it last.
            storeQuerySuggestionOptionModel.type = parcel.readInt();
            identityMap.put(identity, storeQuerySuggestionOptionModel);
            return storeQuerySuggestionOptionModel;
        }
    }

    public static void write(final StoreQuerySuggestionOptionModel storeQuerySuggestionOptionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeQuerySuggestionOptionModel);
        // An object already in the map is sent as its number alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeQuerySuggestionOptionModel));
            parcel.writeString(storeQuerySuggestionOptionModel.city);
            // The payload must sit between city and text to match read.
            StoresQueryParams$$Parcelable.write(storeQuerySuggestionOptionModel.payload, parcel, flags, identityMap);
            parcel.writeString(storeQuerySuggestionOptionModel.text);
            parcel.writeString(storeQuerySuggestionOptionModel.region);
            parcel.writeInt(storeQuerySuggestionOptionModel.type);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public StoreQuerySuggestionOptionModel getParcel() {
        return this.storeQuerySuggestionOptionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // Starting a new IdentityCollection here makes each writeToParcel call number its objects
        // from scratch.
        write(this.storeQuerySuggestionOptionModel$$0, parcel, flags, new IdentityCollection());
    }
}
