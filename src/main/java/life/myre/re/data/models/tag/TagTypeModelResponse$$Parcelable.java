/*
 * Writes a TagTypeModelResponse to an Android Parcel and reads it back, handing each entry of its
 * stores list to TagTypeModel$$Parcelable with the shared IdentityCollection. An entry instance
 * repeated in the same stream is written once and restored as one object. The record is the key,
 * entry count, the entry records and the four status fields, and read consumes them in that order.
 */
package life.myre.re.data.models.tag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagTypeModelResponse$$Parcelable
    implements Parcelable, ParcelWrapper<TagTypeModelResponse>{
  private TagTypeModelResponse tagTypeModelResponse;

  public static final Parcelable.Creator<TagTypeModelResponse$$Parcelable> CREATOR = new Parcelable.Creator<TagTypeModelResponse$$Parcelable>() {
    public TagTypeModelResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new TagTypeModelResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public TagTypeModelResponse$$Parcelable[] newArray(int size) {
      return new TagTypeModelResponse$$Parcelable[size];
    }
  };

  public TagTypeModelResponse$$Parcelable(TagTypeModelResponse tagTypeModelResponse) {
    this.tagTypeModelResponse = tagTypeModelResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(tagTypeModelResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(TagTypeModelResponse tagTypeModelResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not yet been written into this stream.
    int identityKey = identityMap.getKey(tagTypeModelResponse);
    if (identityKey != -1) {
      // already written: store only its key
      parcel.writeInt(identityKey);
    } else {
      // put gives the instance its key, which is written first so read can resolve later
      // references to it.
      parcel.writeInt(identityMap.put(tagTypeModelResponse));
      if (tagTypeModelResponse.stores == null) {
        // A null list becomes size -1, separate from an empty list's 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(tagTypeModelResponse.stores.size());
        for (TagTypeModel tagTypeModel : tagTypeModelResponse.stores) {
          // The shared identityMap lets an entry that repeats be written as its key alone.
          TagTypeModel$$Parcelable.write(tagTypeModel, parcel, flags, identityMap);
        }
      }
      parcel.writeString(tagTypeModelResponse.resultException);
      parcel.writeInt(tagTypeModelResponse.success ? 1 : 0);
      parcel.writeString(tagTypeModelResponse.resultCode);
      parcel.writeString(tagTypeModelResponse.resultMessage);
    }
  }

  @Override
  public TagTypeModelResponse getParcel() {
    return tagTypeModelResponse;
  }

  public static TagTypeModelResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is still reserved belongs to a response whose record is still being read higher
      // up the call stack, so there is no complete object to hand back.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TagTypeModelResponse) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    TagTypeModelResponse tagTypeModelResponse = new TagTypeModelResponse();
    // Registering the instance first keeps it reachable through the map during the nested entry
    // reads.
    identityMap.put(reservation, tagTypeModelResponse);
    List<TagTypeModel> list;

    int size = parcel.readInt();
    // Example: size 3 reads three entry records; -1 restores stores as null.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<TagTypeModel>(size);
      for (int i = 0; i < size; i++) {
        TagTypeModel tagTypeModel;
        tagTypeModel = TagTypeModel$$Parcelable.read(parcel, identityMap);
        list.add(tagTypeModel);
      }
    }
    tagTypeModelResponse.stores = list;
    tagTypeModelResponse.resultException = parcel.readString();
    tagTypeModelResponse.success = parcel.readInt() == 1;
    tagTypeModelResponse.resultCode = parcel.readString();
    tagTypeModelResponse.resultMessage = parcel.readString();
    // The completed instance is saved under the stream's key for any later back-reference.
    identityMap.put(identity, tagTypeModelResponse);
    return tagTypeModelResponse;
  }
}
