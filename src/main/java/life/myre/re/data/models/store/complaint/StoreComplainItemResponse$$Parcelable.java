/*
 * Writes a StoreComplainItemResponse to an Android Parcel and reads it back, handing each
 * complaint item to StoreComplainItemModel$$Parcelable with the same IdentityCollection. Because
 * the map is shared, an item instance that appears twice, or also occurs elsewhere in the same
 * stream, is written once and comes back as a single shared object. The record layout is key, item
 * count, the item records, resultException, success flag, resultCode, resultMessage, and read must
 * follow exactly that order.
 */
package life.myre.re.data.models.store.complaint;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreComplainItemResponse$$Parcelable
    implements Parcelable, ParcelWrapper<StoreComplainItemResponse>{
  private StoreComplainItemResponse storeComplainItemResponse;

  public static final Parcelable.Creator<StoreComplainItemResponse$$Parcelable> CREATOR = new Parcelable.Creator<StoreComplainItemResponse$$Parcelable>() {
    public StoreComplainItemResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreComplainItemResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StoreComplainItemResponse$$Parcelable[] newArray(int size) {
      return new StoreComplainItemResponse$$Parcelable[size];
    }
  };

  public StoreComplainItemResponse$$Parcelable(StoreComplainItemResponse storeComplainItemResponse) {
    this.storeComplainItemResponse = storeComplainItemResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeComplainItemResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreComplainItemResponse storeComplainItemResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means this instance was already written earlier in the same stream.
    int identityKey = identityMap.getKey(storeComplainItemResponse);
    if (identityKey != -1) {
      // already written: store only its key
      parcel.writeInt(identityKey);
    } else {
      // The key returned by put is written first so read can pair any later back-reference with
      // this instance.
      parcel.writeInt(identityMap.put(storeComplainItemResponse));
      if (storeComplainItemResponse.complainItems == null) {
        // Size -1 marks a null list; an empty list writes 0, and read keeps the two cases apart.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(storeComplainItemResponse.complainItems.size());
        for (StoreComplainItemModel storeComplainItemModel : storeComplainItemResponse.complainItems) {
          // Passing the same identityMap lets a repeated item record only its key instead of its
          // full fields.
          StoreComplainItemModel$$Parcelable.write(storeComplainItemModel, parcel, flags, identityMap);
        }
      }
      parcel.writeString(storeComplainItemResponse.resultException);
      // Written as 1 or 0, and only 1 reads back as true.
      parcel.writeInt(storeComplainItemResponse.success ? 1 : 0);
      parcel.writeString(storeComplainItemResponse.resultCode);
      parcel.writeString(storeComplainItemResponse.resultMessage);
    }
  }

  @Override
  public StoreComplainItemResponse getParcel() {
    return storeComplainItemResponse;
  }

  public static StoreComplainItemResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to a response whose record is still being read higher up the call
      // stack, so no complete object exists to return.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreComplainItemResponse) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    StoreComplainItemResponse storeComplainItemResponse = new StoreComplainItemResponse();
    // Registering the empty instance before the items are read keeps it reachable through the map
    // while the nested item reads run.
    identityMap.put(reservation, storeComplainItemResponse);
    List<StoreComplainItemModel> list;

    int size = parcel.readInt();
    // Example: a count of -1 gives a null list, 0 an empty list, and 3 makes the loop read three
    // item records.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<StoreComplainItemModel>(size);
      for (int i = 0; i < size; i++) {
        StoreComplainItemModel storeComplainItemModel;
        // Each call consumes one full item record, or only a key when that item was already read
        // earlier in the stream.
        storeComplainItemModel = StoreComplainItemModel$$Parcelable.read(parcel, identityMap);
        list.add(storeComplainItemModel);
      }
    }
    storeComplainItemResponse.complainItems = list;
    storeComplainItemResponse.resultException = parcel.readString();
    storeComplainItemResponse.success = parcel.readInt() == 1;
    storeComplainItemResponse.resultCode = parcel.readString();
    storeComplainItemResponse.resultMessage = parcel.readString();
    // Re-stores the finished instance under the key taken from the stream, so later
    // back-references return this object.
    identityMap.put(identity, storeComplainItemResponse);
    return storeComplainItemResponse;
  }
}
