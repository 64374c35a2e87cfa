/*
 * Writes the home-page content model into a Parcel and rebuilds it, passing each nested object to
 * its own wrapper's static write or read with the same IdentityCollection. The order on the wire
 * is reIntroduce, the explorationDefaultRegion list, rCoinPromoInfo, member, adSection, then the
 * banners list, and read mirrors it exactly; reordering either side corrupts every field after the
 * change. Each list is prefixed by its size, with -1 standing for null, so a null list and an
 * empty list come back as different values.
 */
package life.myre.re.data.models.cms.page;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.data.models.cms.component.CmsImageModel$$Parcelable;
import life.myre.re.data.models.store.StoreExplorationRegionModel;
import life.myre.re.data.models.store.StoreExplorationRegionModel$$Parcelable;
import life.myre.re.data.models.user.UserBasicModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PageHomeModel$$Parcelable implements Parcelable, ParcelWrapper<PageHomeModel> {
    private PageHomeModel pageHomeModel;

    public static final Creator<PageHomeModel$$Parcelable> CREATOR = new Creator<PageHomeModel$$Parcelable>() {
        @Override
        public PageHomeModel$$Parcelable createFromParcel(Parcel in) {
            return new PageHomeModel$$Parcelable(PageHomeModel$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public PageHomeModel$$Parcelable[] newArray(int size) {
            return new PageHomeModel$$Parcelable[size];
        }
    };

    public PageHomeModel$$Parcelable(PageHomeModel pageHomeModel$$0) {
        this.pageHomeModel = pageHomeModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.pageHomeModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Shares the caller's IdentityCollection with every nested write, so a CmsImageModel used both
     * as adSection and as a banner is written in full once and then as a back-reference.
     */
    public static void write(PageHomeModel pageHomeModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(pageHomeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(pageHomeModel));
        CmsImageModel$$Parcelable.write(pageHomeModel.reIntroduce, parcel, flags, identityCollection);
        // A null list is written as a size of -1; two regions write 2 followed by two region
        // records, and an empty list writes only 0.
        if (pageHomeModel.explorationDefaultRegion != null) {
            parcel.writeInt(pageHomeModel.explorationDefaultRegion.size());
            for (StoreExplorationRegionModel storeExplorationRegionModel : pageHomeModel.explorationDefaultRegion) {
                StoreExplorationRegionModel$$Parcelable.write(storeExplorationRegionModel, parcel, flags, identityCollection);
            }
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeString(pageHomeModel.rCoinPromoInfo);
        UserBasicModel$$Parcelable.write(pageHomeModel.member, parcel, flags, identityCollection);
        CmsImageModel$$Parcelable.write(pageHomeModel.adSection, parcel, flags, identityCollection);
        if (pageHomeModel.banners != null) {
            parcel.writeInt(pageHomeModel.banners.size());
            for (CmsImageModel cmsImageModel : pageHomeModel.banners) {
                CmsImageModel$$Parcelable.write(cmsImageModel, parcel, flags, identityCollection);
            }
            // Returning here skips the trailing -1, which is written only when banners is null.
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public PageHomeModel getParcel() {
        return this.pageHomeModel;
    }

    public static PageHomeModel read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList<StoreExplorationRegionModel> arrayList;
        ArrayList<CmsImageModel> arrayList2;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key points to a model still under construction, so the nesting loops back
            // on itself and reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PageHomeModel) identityCollection.get(identity);
        }
        int i;
        // The model is registered under a reserved key before any nested read, so nested reads
        // sharing this collection see it as under construction.
        int identity2 = identityCollection.reserve();
        PageHomeModel pageHomeModel = new PageHomeModel();
        identityCollection.put(identity2, pageHomeModel);
        pageHomeModel.reIntroduce = CmsImageModel$$Parcelable.read(parcel, identityCollection);
        int regionCount = parcel.readInt();
        // A negative count restores null, not an empty list, so a model whose
        // explorationDefaultRegion was null comes back null even though the field defaults to an
        // empty ArrayList.
        if (regionCount < 0) {
            arrayList = null;
        } else {
            arrayList = new ArrayList<>(regionCount);
            for (i = 0; i < regionCount; i++) {
                arrayList.add(StoreExplorationRegionModel$$Parcelable.read(parcel, identityCollection));
            }
        }
        pageHomeModel.explorationDefaultRegion = arrayList;
        pageHomeModel.rCoinPromoInfo = parcel.readString();
        pageHomeModel.member = UserBasicModel$$Parcelable.read(parcel, identityCollection);
        pageHomeModel.adSection = CmsImageModel$$Parcelable.read(parcel, identityCollection);
        // i is reused here and now holds the banner count read from the stream, with the same
        // -1-means-null rule as the region list.
        i = parcel.readInt();
        if (i < 0) {
            arrayList2 = null;
        } else {
            arrayList2 = new ArrayList<>(i);
            for (int i2 = 0; i2 < i; i2++) {
                arrayList2.add(CmsImageModel$$Parcelable.read(parcel, identityCollection));
            }
        }
        pageHomeModel.banners = arrayList2;
        // The finished model is stored under the stream's key only after every field is read, so
        // later back-references to it in the same parcel resolve to this object.
        identityCollection.put(identity, pageHomeModel);
        return pageHomeModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
