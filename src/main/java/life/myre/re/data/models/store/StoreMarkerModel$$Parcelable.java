/*
 * Lets a StoreMarkerModel travel through an Android Parcel. write emits an identity key and, the
 * first time an instance is seen, the position, the linked store item, the title and the marker
 * type. read mirrors that order and restores repeats from the shared IdentityCollection. Because
 * the nested wrappers receive the same map, a store item referenced by several markers in one
 * parcel is written once and comes back as one object.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.util.LocationSimpleModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreMarkerModel$$Parcelable
    implements Parcelable, ParcelWrapper<StoreMarkerModel> {

  private StoreMarkerModel storeMarkerModel;
  /**
   * Each parcel read by Android gets its own fresh IdentityCollection, so keys never carry over
   * between parcels.
   */
  public static final Parcelable.Creator<StoreMarkerModel$$Parcelable> CREATOR = new Creator<StoreMarkerModel$$Parcelable>() {


    public StoreMarkerModel$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreMarkerModel$$Parcelable(StoreMarkerModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StoreMarkerModel$$Parcelable[] newArray(int size) {
      return new StoreMarkerModel$$Parcelable[size];
    }
  }
  ;

  public StoreMarkerModel$$Parcelable(StoreMarkerModel storeMarkerModel) {
    this.storeMarkerModel = storeMarkerModel;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    StoreMarkerModel$$Parcelable.write(storeMarkerModel, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreMarkerModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this marker is new to the parcel, so its body follows its key; any other value
    // means only the key is written.
    int identityKey = identityMap.getKey(model);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identityMap.put(model));
      LocationSimpleModel$$Parcelable.write(model.position, parcel, flags, identityMap);
      // The store item is written through the same identity map. If two markers point to the same
      // StoreListItemModel, the second writes just that item's key.
      StoreListItemModel$$Parcelable.write(model.store, parcel, flags, identityMap);
      parcel.writeString(model.title);
      parcel.writeInt(model.markerType);
    }
  }

  @Override public StoreMarkerModel getParcel() {
    return storeMarkerModel;
  }

  public static StoreMarkerModel read(Parcel parcel, IdentityCollection identityMap) {
    int identityKey = parcel.readInt();
    if (identityMap.containsKey(identityKey)) {
      // The key is known but only reserved, so the marker it names is still being built and cannot
      // be returned whole.
      if (identityMap.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreMarkerModel) identityMap.get(identityKey);
    }
    // reserve a slot so references back to this instance are recognised while it is read
    int reservation = identityMap.reserve();
    StoreMarkerModel model = new StoreMarkerModel();
    // Registering the empty marker before reading position and store lets a nested back-reference
    // find it rather than start a second copy.
    identityMap.put(reservation, model);
    model.position = LocationSimpleModel$$Parcelable.read(parcel, identityMap);
    model.store = StoreListItemModel$$Parcelable.read(parcel, identityMap);
    model.title = parcel.readString();
    model.markerType = parcel.readInt();
    // Maps the stream's key to the finished marker for any later reference in this parcel.
    identityMap.put(identityKey, model);
    return model;
  }

  @Override public int describeContents() {
    return 0;
  }
}
