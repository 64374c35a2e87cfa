/*
 * Packs a TagExplorationsResponse into an Android Parcel and rebuilds it, delegating each tag to
 * TagExplorationModel$$Parcelable with the same IdentityCollection. Sharing the map means a tag
 * instance listed twice is written once and read back as one object. The record holds the key, tag
 * count, the tag records, resultException, success flag, resultCode and resultMessage, and read
 * must keep that order.
 */
package life.myre.re.data.models.tag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagExplorationsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<TagExplorationsResponse>{
  private TagExplorationsResponse tagExplorationsResponse;

  public static final Parcelable.Creator<TagExplorationsResponse$$Parcelable> CREATOR = new Parcelable.Creator<TagExplorationsResponse$$Parcelable>() {
    public TagExplorationsResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new TagExplorationsResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TagExplorationsResponse$$Parcelable[] newArray(int size) {
      return new TagExplorationsResponse$$Parcelable[size];
    }
  };

  public TagExplorationsResponse$$Parcelable(TagExplorationsResponse tagExplorationsResponse) {
    this.tagExplorationsResponse = tagExplorationsResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(tagExplorationsResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(TagExplorationsResponse tagExplorationsResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 unless this instance was already written into the current stream.
    int identityKey = identityMap.getKey(tagExplorationsResponse);
    if (identityKey != -1) {
      // already written: store only its key
      parcel.writeInt(identityKey);
    } else {
      // The key from put starts the record; read uses it to match later back-references.
      parcel.writeInt(identityMap.put(tagExplorationsResponse));
      if (tagExplorationsResponse.tags == null) {
        // -1 stands for a null tags list and 0 for an empty one, so read can tell the two apart.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(tagExplorationsResponse.tags.size());
        for (TagExplorationModel tagExplorationModel : tagExplorationsResponse.tags) {
          // Nested writes share identityMap, so a repeated tag costs only its key.
          TagExplorationModel$$Parcelable.write(tagExplorationModel, parcel, flags, identityMap);
        }
      }
      parcel.writeString(tagExplorationsResponse.resultException);
      // Stored as 1 for true and 0 for false; read accepts only 1 as true.
      parcel.writeInt(tagExplorationsResponse.success ? 1 : 0);
      parcel.writeString(tagExplorationsResponse.resultCode);
      parcel.writeString(tagExplorationsResponse.resultMessage);
    }
  }

  @Override
  public TagExplorationsResponse getParcel() {
    return tagExplorationsResponse;
  }

  public static TagExplorationsResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // Reaching a reserved key means this response's record is still being read higher up the
      // call stack and no finished object exists to return.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TagExplorationsResponse) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    TagExplorationsResponse tagExplorationsResponse = new TagExplorationsResponse();
    // The empty instance enters the map before the nested tag reads, which also use this map.
    identityMap.put(reservation, tagExplorationsResponse);
    List<TagExplorationModel> list;

    int size = parcel.readInt();
    // Example: size -1 gives tags null, 0 an empty list, and 2 makes the loop read two tag
    // records.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<TagExplorationModel>(size);
      for (int i = 0; i < size; i++) {
        TagExplorationModel tagExplorationModel;
        // Reads either a full tag record or just a key that points to a tag already built earlier
        // in the stream.
        tagExplorationModel = TagExplorationModel$$Parcelable.read(parcel, identityMap);
        list.add(tagExplorationModel);
      }
    }
    tagExplorationsResponse.tags = list;
    tagExplorationsResponse.resultException = parcel.readString();
    tagExplorationsResponse.success = parcel.readInt() == 1;
    tagExplorationsResponse.resultCode = parcel.readString();
    tagExplorationsResponse.resultMessage = parcel.readString();
    // The finished response is filed under the stream's key so later back-references return it.
    identityMap.put(identity, tagExplorationsResponse);
    return tagExplorationsResponse;
  }
}
