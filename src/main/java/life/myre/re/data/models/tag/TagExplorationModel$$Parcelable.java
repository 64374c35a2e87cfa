/*
 * Moves a TagExplorationModel tree in and out of an Android Parcel for Parceler. read and write
 * recurse into the tags list through this same class and pass one IdentityCollection down the
 * whole tree. As a result, an instance met twice is stored once and afterwards written as its
 * identity alone. The first time a node is seen, it is laid out as an identity int, then id, name,
 * subName, a tag count and each child node in turn.
 */
package life.myre.re.data.models.tag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for TagExplorationModel.
 */
public class TagExplorationModel$$Parcelable implements Parcelable, ParcelWrapper<TagExplorationModel>
{
    private TagExplorationModel tagExplorationModel$$0;
    public static final Parcelable.Creator<TagExplorationModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<TagExplorationModel$$Parcelable>() {
            public TagExplorationModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new TagExplorationModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public TagExplorationModel$$Parcelable[] newArray(final int size) {
                return new TagExplorationModel$$Parcelable[size];
            }
        };
    }

    public TagExplorationModel$$Parcelable(final TagExplorationModel tagExplorationModel$$0) {
        this.tagExplorationModel$$0 = tagExplorationModel$$0;
    }

    /**
     * Returns the stored node when this identity was already read earlier in the same parcel. An
     * identity that is still only reserved means a node whose building never finished, and reading
     * ends with an exception.
     */
    public static TagExplorationModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TagExplorationModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final TagExplorationModel tagExplorationModel = new TagExplorationModel();
            // The node is registered before its children are read, so a child that refers back to
            // this node resolves to it instead of recursing without end.
            identityMap.put(reservation, tagExplorationModel);
            tagExplorationModel.id = parcel.readString();
            tagExplorationModel.name = parcel.readString();
            tagExplorationModel.subName = parcel.readString();
            // A count of -1 marks a null list, so null stays null, while 0 gives an empty
            // ArrayList. For example, a node with two children reads 2, followed by two child
            // records or identity references.
            final int tagsSize = parcel.readInt();
            if (tagsSize < 0) {
                tagExplorationModel.tags = null;
            } else {
                tagExplorationModel.tags = new ArrayList<>(tagsSize);
                for (int i = 0; i < tagsSize; i++) {
                    tagExplorationModel.tags.add(TagExplorationModel$$Parcelable.read(parcel, identityMap));
                }
            }
            identityMap.put(identity, tagExplorationModel);
            return tagExplorationModel;
        }
    }

    public static void write(final TagExplorationModel tagExplorationModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 from getKey means the node has not yet been written in this parcel.
        final int identity = identityMap.getKey(tagExplorationModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(tagExplorationModel));
            parcel.writeString(tagExplorationModel.id);
            parcel.writeString(tagExplorationModel.name);
            parcel.writeString(tagExplorationModel.subName);
            // This -1 pairs with the tagsSize < 0 test in read. Changing one side without the
            // other breaks decoding of every field that follows.
            if (tagExplorationModel.tags == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(tagExplorationModel.tags.size());
                for (TagExplorationModel tag : tagExplorationModel.tags) {
                    TagExplorationModel$$Parcelable.write(tag, parcel, flags, identityMap);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public TagExplorationModel getParcel() {
        return this.tagExplorationModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.tagExplorationModel$$0, parcel, flags, new IdentityCollection());
    }
}
