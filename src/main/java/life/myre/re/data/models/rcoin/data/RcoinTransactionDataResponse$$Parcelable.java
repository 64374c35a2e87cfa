/*
 * Carries a RcoinTransactionDataResponse through an Android Parcel. The nested coin state and
 * transaction model go through their own wrappers' read and write, which share this
 * IdentityCollection. The inherited result fields follow them. Because the map is shared, an
 * instance reached twice, whether from here or from inside a nested model, is written once and
 * read back as one shared object. Both sides keep the order rcoin, transactionData,
 * resultException, success, resultCode, resultMessage.
 */
package life.myre.re.data.models.rcoin.data;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.rcoin.RcoinStateModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinTransactionDataResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinTransactionDataResponse> {
  private RcoinTransactionDataResponse RcoinTransactionDataResponse$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RcoinTransactionDataResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinTransactionDataResponse$$Parcelable>() {
    @Override
    public RcoinTransactionDataResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level read keeps key numbers from one parcel out of
      // another.
      return new RcoinTransactionDataResponse$$Parcelable(RcoinTransactionDataResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RcoinTransactionDataResponse$$Parcelable[] newArray(int size) {
      return new RcoinTransactionDataResponse$$Parcelable[size];
    }
  };

  public RcoinTransactionDataResponse$$Parcelable(RcoinTransactionDataResponse response) {
    RcoinTransactionDataResponse$$0 = response;
  }

  public static RcoinTransactionDataResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated key returns the earlier instance. A key still only reserved means a cycle that
    // cannot be rebuilt, so the read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RcoinTransactionDataResponse) identityMap.get(identity);
    }
    // reserve a slot so that a reference back to this instance is detected while it is being read
    int reservation = identityMap.reserve();
    RcoinTransactionDataResponse rcoinTransactionDataResponse;
    rcoinTransactionDataResponse = new RcoinTransactionDataResponse();
    // The instance is stored under its reservation before the nested reads run. A nested object
    // that points back to this response is then caught as a loop instead of recursing without end.
    identityMap.put(reservation, rcoinTransactionDataResponse);
    rcoinTransactionDataResponse.rcoin = RcoinStateModel$$Parcelable.read(parcel, identityMap);
    rcoinTransactionDataResponse.transactionData = RcoinTransactionDataModel$$Parcelable.read(parcel, identityMap);
    rcoinTransactionDataResponse.resultException = parcel.readString();
    // success travels as an int: write emits 1 or 0, and read treats only 1 as true.
    rcoinTransactionDataResponse.success = parcel.readInt() == 1;
    rcoinTransactionDataResponse.resultCode = parcel.readString();
    rcoinTransactionDataResponse.resultMessage = parcel.readString();
    // Stored under the written key so later references with this number resolve to the same
    // response.
    identityMap.put(identity, rcoinTransactionDataResponse);
    return rcoinTransactionDataResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(RcoinTransactionDataResponse$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RcoinTransactionDataResponse rcoinTransactionDataResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(rcoinTransactionDataResponse);
    // An instance already written in this parcel is sent as its key alone, and read returns the
    // shared object for it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(rcoinTransactionDataResponse));
      // The nested writers receive the same identityMap and flags, which keeps one key numbering
      // across the whole tree.
      RcoinStateModel$$Parcelable.write(rcoinTransactionDataResponse.rcoin, parcel, flags, identityMap);
      RcoinTransactionDataModel$$Parcelable.write(rcoinTransactionDataResponse.transactionData, parcel, flags, identityMap);
      parcel.writeString(rcoinTransactionDataResponse.resultException);
      parcel.writeInt(rcoinTransactionDataResponse.success ? 1 : 0);
      parcel.writeString(rcoinTransactionDataResponse.resultCode);
      parcel.writeString(rcoinTransactionDataResponse.resultMessage);
    }
  }

  @Override
  public RcoinTransactionDataResponse getParcel() {
    return RcoinTransactionDataResponse$$0;
  }
}
