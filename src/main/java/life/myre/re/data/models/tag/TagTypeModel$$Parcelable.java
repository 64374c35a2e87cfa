/*
 * Moves a TagTypeModel in and out of an Android Parcel for Parceler. Each top-level writeToParcel
 * or createFromParcel starts its own IdentityCollection and passes it to the static write or read.
 * The first time a model is seen, it is laid out as its identity int followed by the id, name,
 * tagName and type strings. A model seen again in the same pass is written as the identity alone.
 */
package life.myre.re.data.models.tag;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for TagTypeModel.
 */
public class TagTypeModel$$Parcelable implements Parcelable, ParcelWrapper<TagTypeModel>
{
    private TagTypeModel tagTypeModel$$0;
    public static final Parcelable.Creator<TagTypeModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<TagTypeModel$$Parcelable>() {
            public TagTypeModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new TagTypeModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public TagTypeModel$$Parcelable[] newArray(final int size) {
                return new TagTypeModel$$Parcelable[size];
            }
        };
    }

    public TagTypeModel$$Parcelable(final TagTypeModel tagTypeModel$$0) {
        this.tagTypeModel$$0 = tagTypeModel$$0;
    }

    /**
     * The int read first is either a reference to a model already built from this parcel, which is
     * returned as is, or a new identity whose four strings follow.
     */
    public static TagTypeModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagTypeModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final TagTypeModel tagTypeModel = new TagTypeModel();
            // The model is registered under its reservation before its strings are read, so the
            // instance is in the map while it is being filled.
            identityMap.put(reservation, tagTypeModel);
            tagTypeModel.id = parcel.readString();
            tagTypeModel.name = parcel.readString();
            tagTypeModel.tagName = parcel.readString();
            tagTypeModel.type = parcel.readString();
            identityMap.put(identity, tagTypeModel);
            return tagTypeModel;
        }
    }

    public static void write(final TagTypeModel tagTypeModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(tagTypeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(tagTypeModel));
            // These four writes must stay in the same order as the four reads. All are strings, so
            // a swap would not fail; each value would silently land in the wrong field.
            parcel.writeString(tagTypeModel.id);
            parcel.writeString(tagTypeModel.name);
            parcel.writeString(tagTypeModel.tagName);
            parcel.writeString(tagTypeModel.type);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public TagTypeModel getParcel() {
        return this.tagTypeModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.tagTypeModel$$0, parcel, flags, new IdentityCollection());
    }
}
