/*
 * Turns a StoreDetailModel into Parcel data and back. write puts an identity number, then each
 * field in a fixed order: nested models go through their own wrappers' static write, and lists go
 * as a size (or -1 for null) followed by their items. read mirrors that order step by step. One
 * IdentityCollection is passed through every nested call, so an object reachable from two fields
 * is written once and comes back as one shared instance. writeToParcel and the CREATOR each start
 * that collection fresh.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.rcoin.RcoinConcessional$$Parcelable;
import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.tag.TagBasicModel$$Parcelable;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.data.models.util.ImageModel$$Parcelable;
import life.myre.re.data.models.util.LocationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for StoreDetailModel.
 */
public class StoreDetailModel$$Parcelable implements Parcelable, ParcelWrapper<StoreDetailModel>
{
    /**
     * The store this wrapper carries. getParcel returns it, and writeToParcel writes it.
     */
    private StoreDetailModel storeDetailModel$$0;
    public static final Parcelable.Creator<StoreDetailModel$$Parcelable> CREATOR;

    static {
        // Android finds this static field to rebuild the wrapper. createFromParcel starts one
        // IdentityCollection for the whole nested read.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<StoreDetailModel$$Parcelable>() {
            public StoreDetailModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new StoreDetailModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public StoreDetailModel$$Parcelable[] newArray(final int size) {
                return new StoreDetailModel$$Parcelable[size];
            }
        };
    }

    public StoreDetailModel$$Parcelable(final StoreDetailModel storeDetailModel$$0) {
        this.storeDetailModel$$0 = storeDetailModel$$0;
    }

    /**
     * A known, finished identity returns the cached store, and a reserved one throws because that
     * store is still being read higher up. A new identity builds a store under a reservation,
     * reads every field and nested model in write's order, and then files it under its identity.
     */
    public static StoreDetailModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StoreDetailModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final StoreDetailModel storeDetailModel = new StoreDetailModel();
            identityMap.put(reservation, storeDetailModel);
            // Nested reads receive the same identityMap, so identities written anywhere in this
            // parcel resolve to the same instances here.
            storeDetailModel.location = LocationModel$$Parcelable.read(parcel, identityMap);
            // Negative means a null list and 0 means an empty one. Each phone is one string.
            final int phonesSize = parcel.readInt();
            if (phonesSize < 0) {
                storeDetailModel.phones = null;
            } else {
                storeDetailModel.phones = new ArrayList<>(phonesSize);
                for (int i = 0; i < phonesSize; i++) {
                    storeDetailModel.phones.add(parcel.readString());
                }
            }
            final int imagesSize = parcel.readInt();
            if (imagesSize < 0) {
                storeDetailModel.images = null;
            } else {
                storeDetailModel.images = new ArrayList<>(imagesSize);
                for (int i = 0; i < imagesSize; i++) {
                    // Each image is read through ImageModel's wrapper with the shared map. An
                    // image repeated in the list arrives as the same object each time.
                    storeDetailModel.images.add(ImageModel$$Parcelable.read(parcel, identityMap));
                }
            }
            final int tagsSize = parcel.readInt();
            if (tagsSize < 0) {
                storeDetailModel.tags = null;
            } else {
                storeDetailModel.tags = new ArrayList<>(tagsSize);
                for (int i = 0; i < tagsSize; i++) {
                    storeDetailModel.tags.add(TagBasicModel$$Parcelable.read(parcel, identityMap));
                }
            }
            // These four strings must stay in write's order. A swap would put, say, the Instagram
            // value into facebookLink without any error.
            storeDetailModel.facebookLink = parcel.readString();
            storeDetailModel.instagramLink = parcel.readString();
            storeDetailModel.googleKeyword = parcel.readString();
            storeDetailModel.shortId = parcel.readString();
            // images is read before image, so if write found this image already in the list, only
            // its identity is here, and it resolves to that same list instance.
            storeDetailModel.image = ImageModel$$Parcelable.read(parcel, identityMap);
            // RcoinConcessional has no fields, so this consumes only its identity number.
            storeDetailModel.rCoinConcessional = RcoinConcessional$$Parcelable.read(parcel, identityMap);
            storeDetailModel.badgeType = parcel.readInt();
            storeDetailModel.orderRatingStatus = parcel.readInt();
            // Read through StoreBusinessHourModel's wrapper in this package. It must stay between
            // orderRatingStatus and companyName to match write.
            storeDetailModel.businessHour = StoreBusinessHourModel$$Parcelable.read(parcel, identityMap);
            storeDetailModel.companyName = parcel.readString();
            storeDetailModel.name = parcel.readString();
            storeDetailModel.branchName = parcel.readString();
            storeDetailModel.id = parcel.readString();
            storeDetailModel.businessType = TagBasicModel$$Parcelable.read(parcel, identityMap);
            // The last field. Each range goes through StoreAvgCostModel's wrapper with the shared
            // map, and a negative size restores null.
            final int avgCostListSize = parcel.readInt();
            if (avgCostListSize < 0) {
                storeDetailModel.avgCostList = null;
            } else {
                storeDetailModel.avgCostList = new ArrayList<>(avgCostListSize);
                for (int i = 0; i < avgCostListSize; i++) {
                    storeDetailModel.avgCostList.add(StoreAvgCostModel$$Parcelable.read(parcel, identityMap));
                }
            }
            // The store is filed under its identity only after every nested read has finished.
            identityMap.put(identity, storeDetailModel);
            return storeDetailModel;
        }
    }

    /**
     * getKey returns -1 for a store not yet seen in this pass. put then assigns its identity,
     * which is written first, and the fields follow. A repeat store writes only its identity.
     */
    public static void write(final StoreDetailModel storeDetailModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(storeDetailModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(storeDetailModel));
            // Every nested write shares identityMap, so an object seen earlier in this parcel,
            // such as an image or tag used twice, is written as just its identity.
            LocationModel$$Parcelable.write(storeDetailModel.location, parcel, flags, identityMap);
            // -1 marks a null list. Otherwise the size goes first, and then one string per phone.
            if (storeDetailModel.phones == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeDetailModel.phones.size());
                for (String string : storeDetailModel.phones) {
                    parcel.writeString(string);
                }
            }
            if (storeDetailModel.images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeDetailModel.images.size());
                for (ImageModel imageModel : storeDetailModel.images) {
                    ImageModel$$Parcelable.write(imageModel, parcel, flags, identityMap);
                }
            }
            if (storeDetailModel.tags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeDetailModel.tags.size());
                for (TagBasicModel tagBasicModel : storeDetailModel.tags) {
                    TagBasicModel$$Parcelable.write(tagBasicModel, parcel, flags, identityMap);
                }
            }
            parcel.writeString(storeDetailModel.facebookLink);
            parcel.writeString(storeDetailModel.instagramLink);
            parcel.writeString(storeDetailModel.googleKeyword);
            parcel.writeString(storeDetailModel.shortId);
            // Written after the images list. If this image is also in that list, only its identity
            // number goes out here.
            ImageModel$$Parcelable.write(storeDetailModel.image, parcel, flags, identityMap);
            RcoinConcessional$$Parcelable.write(storeDetailModel.rCoinConcessional, parcel, flags, identityMap);
            parcel.writeInt(storeDetailModel.badgeType);
            parcel.writeInt(storeDetailModel.orderRatingStatus);
            StoreBusinessHourModel$$Parcelable.write(storeDetailModel.businessHour, parcel, flags, identityMap);
            parcel.writeString(storeDetailModel.companyName);
            parcel.writeString(storeDetailModel.name);
            parcel.writeString(storeDetailModel.branchName);
            parcel.writeString(storeDetailModel.id);
            // businessType uses the same TagBasicModel wrapper as tags. A tag instance shared with
            // the tags list therefore writes only its identity here.
            TagBasicModel$$Parcelable.write(storeDetailModel.businessType, parcel, flags, identityMap);
            // For example, two ranges write 2 and then each range's identity and doubles. A null
            // list writes -1, and read turns that back into null.
            if (storeDetailModel.avgCostList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(storeDetailModel.avgCostList.size());
                for (StoreAvgCostModel storeAvgCostModel : storeDetailModel.avgCostList) {
                    StoreAvgCostModel$$Parcelable.write(storeAvgCostModel, parcel, flags, identityMap);
                }
            }
        }
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public StoreDetailModel getParcel() {
        return this.storeDetailModel$$0;
    }

    /**
     * Starts a fresh IdentityCollection, so sharing is kept only among objects written in this one
     * call.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.storeDetailModel$$0, parcel, flags, new IdentityCollection());
    }
}
