/*
 * Wraps a CmsImageModel so it can travel in an Android Parcel, writing an identity key, then the
 * image URL, then the action through the ActionModel wrapper. write and read share one
 * IdentityCollection per top-level call, so an instance met twice is written once and afterwards
 * only referenced by its integer key. read must consume values in exactly the order write emits
 * them, or every later field is misread.
 */
package life.myre.re.data.models.cms.component;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.util.ActionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CmsImageModel$$Parcelable implements Parcelable, ParcelWrapper<CmsImageModel> {
    private CmsImageModel cmsImageModel;

    /**
     * Android calls this to rebuild the wrapper; each parcel gets a fresh IdentityCollection, so
     * keys from one parcel never carry over to another.
     */
    public static final Creator<CmsImageModel$$Parcelable> CREATOR = new Creator<CmsImageModel$$Parcelable>() {
        @Override
        public CmsImageModel$$Parcelable createFromParcel(Parcel in) {
            return new CmsImageModel$$Parcelable(CmsImageModel$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public CmsImageModel$$Parcelable[] newArray(int size) {
            return new CmsImageModel$$Parcelable[size];
        }
    };

    public CmsImageModel$$Parcelable(CmsImageModel cmsImageModel$$0) {
        this.cmsImageModel = cmsImageModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.cmsImageModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Called directly by enclosing wrappers with their own shared collection, so an image
     * appearing twice in a page is written in full only once.
     */
    public static void write(CmsImageModel cmsImageModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(cmsImageModel);
        // A key other than -1 means this instance was already written in this pass; emitting only
        // the key lets read hand back the same object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(cmsImageModel));
        parcel.writeString(cmsImageModel.imageUrl);
        ActionModel$$Parcelable.write(cmsImageModel.action, parcel, flags, identityCollection);
    }

    @Override
    public CmsImageModel getParcel() {
        return this.cmsImageModel;
    }

    public static CmsImageModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key is an object still being built, so meeting it again means a reference
            // back into an unfinished instance, which cannot be resolved.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CmsImageModel) identityCollection.get(identity);
        } else {
            // The new object is registered under a reserved key before its fields are read, and
            // under the stream's key only once it is complete.
            int identity2 = identityCollection.reserve();
            CmsImageModel cmsImageModel = new CmsImageModel();
            identityCollection.put(identity2, cmsImageModel);
            cmsImageModel.imageUrl = parcel.readString();
            cmsImageModel.action = ActionModel$$Parcelable.read(parcel, identityCollection);
            identityCollection.put(identity, cmsImageModel);
            return cmsImageModel;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
