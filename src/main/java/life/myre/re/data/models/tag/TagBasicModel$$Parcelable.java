/*
 * Moves a TagBasicModel in and out of an Android Parcel for Parceler. writeToParcel and CREATOR
 * each start with a fresh IdentityCollection and pass it to the static write or read, which track
 * every model under an integer identity. The first time a model is seen, it is laid out as that
 * identity followed by its name. A model already written in the same pass is written as the
 * identity alone.
 */
package life.myre.re.data.models.tag;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for TagBasicModel.
 */
public class TagBasicModel$$Parcelable implements Parcelable, ParcelWrapper<TagBasicModel>
{
    private TagBasicModel tagBasicModel$$0;
    public static final Parcelable.Creator<TagBasicModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<TagBasicModel$$Parcelable>() {
            public TagBasicModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new TagBasicModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public TagBasicModel$$Parcelable[] newArray(final int size) {
                return new TagBasicModel$$Parcelable[size];
            }
        };
    }

    public TagBasicModel$$Parcelable(final TagBasicModel tagBasicModel$$0) {
        this.tagBasicModel$$0 = tagBasicModel$$0;
    }

    public static TagBasicModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // A known identity means this model was already read from the same parcel, so the stored
        // instance is returned. An identity that is still only reserved marks an unfinished
        // instance, and reading ends with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagBasicModel)identityMap.get(identity);
        }
        else {
            // The new model takes the reserved slot before its name is read, so the map already
            // holds the instance while it is being filled.
            final int reservation = identityMap.reserve();
            final TagBasicModel tagBasicModel = new TagBasicModel();
            identityMap.put(reservation, tagBasicModel);
            tagBasicModel.name = parcel.readString();
            identityMap.put(identity, tagBasicModel);
            return tagBasicModel;
        }
    }

    public static void write(final TagBasicModel tagBasicModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(tagBasicModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put both records the model and returns the identity it writes, so a later write of
            // the same instance takes the getKey branch instead.
            parcel.writeInt(identityMap.put(tagBasicModel));
            parcel.writeString(tagBasicModel.name);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public TagBasicModel getParcel() {
        return this.tagBasicModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.tagBasicModel$$0, parcel, flags, new IdentityCollection());
    }
}
