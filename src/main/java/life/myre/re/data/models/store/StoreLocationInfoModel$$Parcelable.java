/*
 * Lets a StoreLocationInfoModel travel through an Android Parcel, using Parceler's
 * IdentityCollection to track which instances are already written. write emits an identity key and
 * then every field in a fixed order, and read consumes them in exactly that order. Nested address,
 * position and map-range models are passed to their own wrappers along with the same identity map.
 * So an object reached twice within one parcel is written once and read back as one shared
 * instance.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.util.AddressModel$$Parcelable;
import life.myre.re.data.models.util.LocationSimpleModel$$Parcelable;
import life.myre.re.data.models.util.MapRangeModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreLocationInfoModel$$Parcelable
    implements Parcelable, ParcelWrapper<StoreLocationInfoModel> {

  private StoreLocationInfoModel storeLocationInfoModel;
  /**
   * Android calls this to rebuild the wrapper. Each createFromParcel starts a fresh
   * IdentityCollection, so identity keys from one parcel never resolve against objects from
   * another.
   */
  public static final Parcelable.Creator<StoreLocationInfoModel$$Parcelable> CREATOR = new Creator<StoreLocationInfoModel$$Parcelable>() {


    public StoreLocationInfoModel$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreLocationInfoModel$$Parcelable(StoreLocationInfoModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StoreLocationInfoModel$$Parcelable[] newArray(int size) {
      return new StoreLocationInfoModel$$Parcelable[size];
    }
  }
  ;

  public StoreLocationInfoModel$$Parcelable(StoreLocationInfoModel storeLocationInfoModel) {
    this.storeLocationInfoModel = storeLocationInfoModel;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    StoreLocationInfoModel$$Parcelable.write(storeLocationInfoModel, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreLocationInfoModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet seen in this parcel. That case writes a new key
    // followed by the full body; a repeat writes only the existing key, and read turns it back
    // into the cached object.
    int identityKey = identityMap.getKey(model);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identityMap.put(model));
      // This sequence must match read exactly: zoomLevel, address, currentPosition, placeId,
      // queryPosition, type, storeId, mapRange, staticZoomLevel. Reordering only one side would
      // make read take the bytes of one field for another.
      parcel.writeFloat(model.zoomLevel);
      AddressModel$$Parcelable.write(model.address, parcel, flags, identityMap);
      LocationSimpleModel$$Parcelable.write(model.currentPosition, parcel, flags, identityMap);
      parcel.writeString(model.placeId);
      LocationSimpleModel$$Parcelable.write(model.queryPosition, parcel, flags, identityMap);
      parcel.writeInt(model.type);
      parcel.writeString(model.storeId);
      MapRangeModel$$Parcelable.write(model.mapRange, parcel, flags, identityMap);
      // The boolean goes out as 1 or 0, and read restores it by comparing with 1.
      parcel.writeInt(model.staticZoomLevel ? 1 : 0);
    }
  }

  @Override public StoreLocationInfoModel getParcel() {
    return storeLocationInfoModel;
  }

  public static StoreLocationInfoModel read(Parcel parcel, IdentityCollection identityMap) {
    int identityKey = parcel.readInt();
    // A key that is still reserved belongs to an instance whose read has not finished, so
    // returning it would hand back a half-built object.
    if (identityMap.containsKey(identityKey)) {
      if (identityMap.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreLocationInfoModel) identityMap.get(identityKey);
    }
    // reserve a slot so references back to this instance are recognised while it is read
    int reservation = identityMap.reserve();
    StoreLocationInfoModel model = new StoreLocationInfoModel();
    // The empty model is registered before its children are read, so a nested reference back to it
    // finds the reservation instead of recursing.
    identityMap.put(reservation, model);
    model.zoomLevel = parcel.readFloat();
    model.address = AddressModel$$Parcelable.read(parcel, identityMap);
    model.currentPosition = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
    model.placeId = parcel.readString();
    model.queryPosition = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
    model.type = parcel.readInt();
    model.storeId = parcel.readString();
    model.mapRange = MapRangeModel$$Parcelable.read(parcel, identityMap);
    model.staticZoomLevel = parcel.readInt() == 1;
    // Files the finished model under the key taken from the stream, so later occurrences of that
    // key in this parcel resolve to this instance.
    identityMap.put(identityKey, model);
    return model;
  }

  @Override public int describeContents() {
    // 0 tells Android the parcel holds no special objects such as file descriptors.
    return 0;
  }
}
