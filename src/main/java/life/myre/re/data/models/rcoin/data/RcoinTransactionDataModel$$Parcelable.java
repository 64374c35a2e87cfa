/*
 * Wraps a RcoinTransactionDataModel so it can travel in an Android Parcel, flattening its three
 * fields into a plain sequence and rebuilding them. write records each object under an integer key
 * in an IdentityCollection and emits only that key when the same instance is met again. read
 * mirrors this and returns the already built instance when a key repeats. The field order in write
 * and read must stay identical, because the parcel carries values with no names.
 */
package life.myre.re.data.models.rcoin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionDataModel$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionDataModel> {
  /**
   * The wrapped model, set by the constructor and handed back unchanged by getParcel.
   */
  private RcoinTransactionDataModel RcoinTransactionDataModel$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RcoinTransactionDataModel$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionDataModel$$Parcelable>() {
    @Override
    public RcoinTransactionDataModel$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts a fresh IdentityCollection, so shared references are
      // matched only within one parcel.
      return new RcoinTransactionDataModel$$Parcelable(RcoinTransactionDataModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RcoinTransactionDataModel$$Parcelable[] newArray(int size) {
      return new RcoinTransactionDataModel$$Parcelable[size];
    }
  };

  public RcoinTransactionDataModel$$Parcelable(RcoinTransactionDataModel model) {
    RcoinTransactionDataModel$$0 = model;
  }

  public static RcoinTransactionDataModel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this instance was already read earlier in the same parcel. A key that is
    // still only reserved belongs to an object whose read has not finished, so returning it would
    // close a loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RcoinTransactionDataModel) identityMap.get(identity);
    }
    // reserve a slot so that a reference back to this instance is detected while it is being read
    int reservation = identityMap.reserve();
    RcoinTransactionDataModel rcoinTransactionDataModel;
    rcoinTransactionDataModel = new RcoinTransactionDataModel();
    identityMap.put(reservation, rcoinTransactionDataModel);
    // Reads follow write's order exactly: date, then dataId, then storeName. Swapping the two
    // string reads would silently exchange their values.
    rcoinTransactionDataModel.dateCreated = (Date) parcel.readSerializable();
    rcoinTransactionDataModel.dataId = parcel.readString();
    rcoinTransactionDataModel.storeName = parcel.readString();
    // Registering under the key that was written lets later back-references carrying this number
    // resolve to this object.
    identityMap.put(identity, rcoinTransactionDataModel);
    return rcoinTransactionDataModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(RcoinTransactionDataModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RcoinTransactionDataModel rcoinTransactionDataModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(rcoinTransactionDataModel);
    // getKey gives -1 for an instance not yet written. Otherwise only its earlier key is emitted,
    // so the same model referenced twice costs a single int the second time.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(rcoinTransactionDataModel));
      parcel.writeSerializable(rcoinTransactionDataModel.dateCreated);
      parcel.writeString(rcoinTransactionDataModel.dataId);
      parcel.writeString(rcoinTransactionDataModel.storeName);
    }
  }

  @Override
  public RcoinTransactionDataModel getParcel() {
    return RcoinTransactionDataModel$$0;
  }
}
