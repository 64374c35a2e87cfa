/*
 * Packs a StoreLikeSyncResponse into an Android Parcel and rebuilds it with the Parceler runtime's
 * IdentityCollection, so an instance met twice in one stream is written once and afterwards
 * referenced only by its key. writeToParcel and CREATOR each start a fresh identity map. The
 * static write and read take the caller's map, so an enclosing wrapper can share one map across
 * nested objects. read must consume values in exactly the order write emits them: key, list size,
 * each id string, resultException, success flag, resultCode, resultMessage.
 */
package life.myre.re.data.models.store.collection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreLikeSyncResponse$$Parcelable
    implements Parcelable, ParcelWrapper<StoreLikeSyncResponse>{
  private StoreLikeSyncResponse storeLikeSyncResponse;

  public static final Parcelable.Creator<StoreLikeSyncResponse$$Parcelable> CREATOR = new Parcelable.Creator<StoreLikeSyncResponse$$Parcelable>() {
    public StoreLikeSyncResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreLikeSyncResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StoreLikeSyncResponse$$Parcelable[] newArray(int size) {
      return new StoreLikeSyncResponse$$Parcelable[size];
    }
  };

  public StoreLikeSyncResponse$$Parcelable(StoreLikeSyncResponse storeLikeSyncResponse) {
    this.storeLikeSyncResponse = storeLikeSyncResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeLikeSyncResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreLikeSyncResponse storeLikeSyncResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this exact instance has not yet been registered in the current map.
    int identityKey = identityMap.getKey(storeLikeSyncResponse);
    if (identityKey != -1) {
      // already written: store only its key
      parcel.writeInt(identityKey);
    } else {
      // put registers the instance and returns its new key, which leads the record so read can
      // resolve later back-references to the same object.
      parcel.writeInt(identityMap.put(storeLikeSyncResponse));
      if (storeLikeSyncResponse.failStoreIds == null) {
        // A null list is encoded as size -1, kept apart from an empty list's 0, so read restores
        // null rather than an empty list.
        parcel.writeInt(-1);
      } else {
        // Example: with failStoreIds ["a","b"] the record continues with 2, "a", "b", and then the
        // four inherited status fields.
        parcel.writeInt(storeLikeSyncResponse.failStoreIds.size());
        for (String failStoreId : storeLikeSyncResponse.failStoreIds) {
          parcel.writeString(failStoreId);
        }
      }
      parcel.writeString(storeLikeSyncResponse.resultException);
      // The boolean goes out as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(storeLikeSyncResponse.success ? 1 : 0);
      parcel.writeString(storeLikeSyncResponse.resultCode);
      parcel.writeString(storeLikeSyncResponse.resultMessage);
    }
  }

  @Override
  public StoreLikeSyncResponse getParcel() {
    return storeLikeSyncResponse;
  }

  public static StoreLikeSyncResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is known but still only reserved belongs to an instance whose record is still
      // being read further up the call stack, so there is no finished object to return.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreLikeSyncResponse) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    StoreLikeSyncResponse storeLikeSyncResponse = new StoreLikeSyncResponse();
    // The new instance is placed under the reservation before its fields are read, so the map
    // holds it while the rest of the record is consumed.
    identityMap.put(reservation, storeLikeSyncResponse);
    List<String> list;

    int size = parcel.readInt();
    // A negative size can only be the -1 null marker written by write.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<String>(size);
      for (int i = 0; i < size; i++) {
        String failStoreId;
        failStoreId = parcel.readString();
        list.add(failStoreId);
      }
    }
    storeLikeSyncResponse.failStoreIds = list;
    storeLikeSyncResponse.resultException = parcel.readString();
    storeLikeSyncResponse.success = parcel.readInt() == 1;
    storeLikeSyncResponse.resultCode = parcel.readString();
    storeLikeSyncResponse.resultMessage = parcel.readString();
    // Stores the finished instance under the key read from the stream, so later records that carry
    // only this key resolve to this same object.
    identityMap.put(identity, storeLikeSyncResponse);
    return storeLikeSyncResponse;
  }
}
