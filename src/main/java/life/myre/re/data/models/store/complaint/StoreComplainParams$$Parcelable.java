/*
 * Writes a StoreComplainParams, its item id and content, to an Android Parcel and reads it back
 * with the Parceler runtime's IdentityCollection. An instance already written in the same stream
 * is recorded only as its key. read takes the key, then the two strings, in the same order write
 * emits them.
 */
package life.myre.re.data.models.store.complaint;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreComplainParams$$Parcelable
    implements Parcelable, ParcelWrapper<StoreComplainParams>{
  private StoreComplainParams storeComplainParams;

  public static final Parcelable.Creator<StoreComplainParams$$Parcelable> CREATOR = new Parcelable.Creator<StoreComplainParams$$Parcelable>() {
    public StoreComplainParams$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreComplainParams$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StoreComplainParams$$Parcelable[] newArray(int size) {
      return new StoreComplainParams$$Parcelable[size];
    }
  };

  public StoreComplainParams$$Parcelable(StoreComplainParams storeComplainParams) {
    this.storeComplainParams = storeComplainParams;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storeComplainParams, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreComplainParams storeComplainParams, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written yet in the current stream.
    int identityKey = identityMap.getKey(storeComplainParams);
    if (identityKey != -1) {
      // already written: store only its key
      parcel.writeInt(identityKey);
    } else {
      // put assigns the instance a key and returns it; that key leads the record so read can
      // resolve later references to it.
      parcel.writeInt(identityMap.put(storeComplainParams));
      // Parcel.writeString accepts null and readString returns it as null, so a field set to null
      // survives the round trip.
      parcel.writeString(storeComplainParams.complainItemId);
      parcel.writeString(storeComplainParams.content);
    }
  }

  @Override
  public StoreComplainParams getParcel() {
    return storeComplainParams;
  }

  public static StoreComplainParams read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A known key that is still only reserved points to an instance that has no finished object
      // yet, so reading cannot continue.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreComplainParams) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    StoreComplainParams storeComplainParams = new StoreComplainParams();
    // The instance is registered before its fields are read, matching the pattern the other
    // wrappers use for nested records.
    identityMap.put(reservation, storeComplainParams);
    storeComplainParams.complainItemId = parcel.readString();
    storeComplainParams.content = parcel.readString();
    // Stores the finished object under the key from the stream so repeated references yield this
    // same instance.
    identityMap.put(identity, storeComplainParams);
    return storeComplainParams;
  }
}
