/*
 * Flattens a StoresQueryParams into an Android Parcel and rebuilds it, so the query can be passed
 * as a Parcelable. writeToParcel and the CREATOR each open a new IdentityCollection, which the
 * static write and read pass into the nested location, time section and average cost wrappers. A
 * parameter object met twice in one graph is written once and later referenced by key. Tag ids are
 * written inline as strings, and the date goes through Java serialization.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import life.myre.re.data.models.util.DateTimeSectionModel;
import life.myre.re.data.models.util.DateTimeSectionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoresQueryParams$$Parcelable
    implements Parcelable, ParcelWrapper<StoresQueryParams>
{

    private StoresQueryParams storesQueryParams;
    public final static Parcelable.Creator<StoresQueryParams$$Parcelable> CREATOR = new Creator<StoresQueryParams$$Parcelable>() {


        public StoresQueryParams$$Parcelable createFromParcel(Parcel parcel) {
            return new StoresQueryParams$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public StoresQueryParams$$Parcelable[] newArray(int size) {
            return new StoresQueryParams$$Parcelable[size] ;
        }

    }
    ;

    public StoresQueryParams$$Parcelable(StoresQueryParams storesQueryParams) {
        this.storesQueryParams = storesQueryParams;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storesQueryParams, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key, then for a new instance locationInfo, tagIds, availableDate,
     * keyword, availableDateTime, avgCost and tagConditionType; read consumes the values in this
     * exact order.
     */
    public static void write(StoresQueryParams storesQueryParams, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(storesQueryParams);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(storesQueryParams));
            StoreLocationInfoModel$$Parcelable.write(storesQueryParams .locationInfo, parcel, flags, identityMap);
            if (storesQueryParams .tagIds == null) {
                // -1 keeps a null tag list distinct from an empty one, which writes size 0.
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(storesQueryParams .tagIds.size());
                Iterator iterator = storesQueryParams .tagIds.iterator();
                while (iterator .hasNext()) {
                    String tagId = ((String) iterator .next());
                    parcel .writeString(tagId);
                }
            }
            // The date travels as a Serializable and is cast back to Date by read.
            parcel .writeSerializable(storesQueryParams .availableDate);
            parcel .writeString(storesQueryParams .keyword);
            DateTimeSectionModel$$Parcelable.write(storesQueryParams .availableDateTime, parcel, flags, identityMap);
            StoreAvgCostModel$$Parcelable.write(storesQueryParams .avgCost, parcel, flags, identityMap);
            parcel .writeInt(storesQueryParams .tagConditionType);
        }
    }

    public int describeContents() {
        return  0;
    }

    public StoresQueryParams getParcel() {
        return storesQueryParams;
    }

    /**
     * Mirrors write. A known key returns the instance already rebuilt from this parcel; otherwise
     * a slot is reserved and a new parameter object is filled field by field.
     */
    public static StoresQueryParams read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // Seeing a key that is only reserved means the parcel points back to an object still
            // being built, so read fails with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StoresQueryParams) identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            // The constructor's defaults are replaced by the values read below.
            StoresQueryParams storesQueryParams = new StoresQueryParams();
            identityMap .put(reservedIdentity, storesQueryParams);
            StoreLocationInfoModel locationInfo;
            locationInfo = StoreLocationInfoModel$$Parcelable.read(parcel, identityMap);
            storesQueryParams .locationInfo = locationInfo;
            String tagId;
            List<String> list = null;
            int size = parcel .readInt();
            // A negative size, such as the -1 for a null list, restores null.
            if (size < 0) {
                list = null;
            } else {
                // Unlike setTagIds, this path stores a plain resizable ArrayList.
                list = new ArrayList<String>(size);
                for (int i = 0; (i <size); i ++) {
                    tagId = parcel .readString();
                    list .add(tagId);
                }
            }
            storesQueryParams .tagIds = list;
            Date date;
            date = ((Date) parcel .readSerializable());
            storesQueryParams .availableDate = date;
            String keyword;
            keyword = parcel .readString();
            storesQueryParams .keyword = keyword;
            DateTimeSectionModel availableDateTime;
            availableDateTime = DateTimeSectionModel$$Parcelable.read(parcel, identityMap);
            storesQueryParams .availableDateTime = availableDateTime;
            StoreAvgCostModel avgCost;
            avgCost = StoreAvgCostModel$$Parcelable.read(parcel, identityMap);
            storesQueryParams .avgCost = avgCost;
            int tagConditionType;
            tagConditionType = parcel .readInt();
            storesQueryParams .tagConditionType = tagConditionType;
            // Stores the rebuilt object under the key read from the parcel so later references to
            // it resolve to this instance.
            identityMap .put(identity, storesQueryParams);
            return storesQueryParams;
        }
    }

}
