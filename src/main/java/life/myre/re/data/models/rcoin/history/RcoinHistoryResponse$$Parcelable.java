/*
 * Carries a RcoinHistoryResponse through an Android Parcel. The single nested history entry is
 * delegated to RcoinHistoryModel's wrapper, followed by the inherited result fields. One
 * IdentityCollection is shared across both levels, so each instance is written once and later
 * occurrences appear only as its integer key. Read must consume the values in the same order write
 * emits them.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinHistoryResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinHistoryResponse> {
  private RcoinHistoryResponse RcoinHistoryResponse$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RcoinHistoryResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinHistoryResponse$$Parcelable>() {
    @Override
    public RcoinHistoryResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level read keeps key numbers local to this parcel.
      return new RcoinHistoryResponse$$Parcelable(RcoinHistoryResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RcoinHistoryResponse$$Parcelable[] newArray(int size) {
      return new RcoinHistoryResponse$$Parcelable[size];
    }
  };

  public RcoinHistoryResponse$$Parcelable(RcoinHistoryResponse response) {
    RcoinHistoryResponse$$0 = response;
  }

  public static RcoinHistoryResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the shared instance. A key that is still reserved means a loop, and the
    // read stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RcoinHistoryResponse) identityMap.get(identity);
    }
    // reserve a slot so that a reference back to this instance is detected while it is being read
    int reservation = identityMap.reserve();
    RcoinHistoryResponse rcoinHistoryResponse;
    rcoinHistoryResponse = new RcoinHistoryResponse();
    // Placed under its reservation first, so a nested entry that refers back to this response is
    // caught.
    identityMap.put(reservation, rcoinHistoryResponse);
    // The nested entry is read with the same map, so its keys share one numbering with this
    // response.
    rcoinHistoryResponse.rcoinHistory = RcoinHistoryModel$$Parcelable.read(parcel, identityMap);
    rcoinHistoryResponse.resultException = parcel.readString();
    // Only 1 decodes as true, matching the 1 or 0 that write emits.
    rcoinHistoryResponse.success = parcel.readInt() == 1;
    rcoinHistoryResponse.resultCode = parcel.readString();
    rcoinHistoryResponse.resultMessage = parcel.readString();
    // Stored under the written key so back-references with this number resolve here.
    identityMap.put(identity, rcoinHistoryResponse);
    return rcoinHistoryResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(RcoinHistoryResponse$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RcoinHistoryResponse rcoinHistoryResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(rcoinHistoryResponse);
    // Already written in this parcel, so only its key goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(rcoinHistoryResponse));
      // The entry is written first, before the result fields, which is the order read expects.
      RcoinHistoryModel$$Parcelable.write(rcoinHistoryResponse.rcoinHistory, parcel, flags, identityMap);
      parcel.writeString(rcoinHistoryResponse.resultException);
      parcel.writeInt(rcoinHistoryResponse.success ? 1 : 0);
      parcel.writeString(rcoinHistoryResponse.resultCode);
      parcel.writeString(rcoinHistoryResponse.resultMessage);
    }
  }

  @Override
  public RcoinHistoryResponse getParcel() {
    return RcoinHistoryResponse$$0;
  }
}
