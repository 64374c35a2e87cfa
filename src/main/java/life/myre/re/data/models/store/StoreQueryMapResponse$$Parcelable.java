/*
 * Lets a StoreQueryMapResponse travel through an Android Parcel. write emits an identity key, then
 * the query parameters, the pagination, the marker list as a count plus elements, and finally the
 * status fields declared in CommonResponse. read consumes the same order. One IdentityCollection
 * runs through all nested wrappers, so markers that share a store item stay shared after the round
 * trip.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreQueryMapResponse$$Parcelable
    implements Parcelable, ParcelWrapper<StoreQueryMapResponse> {

  private StoreQueryMapResponse storeQueryMapResponse;
  /**
   * Every createFromParcel starts a new IdentityCollection, scoping keys to that single parcel.
   */
  public static final Parcelable.Creator<StoreQueryMapResponse$$Parcelable> CREATOR = new Creator<StoreQueryMapResponse$$Parcelable>() {


    public StoreQueryMapResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreQueryMapResponse$$Parcelable(StoreQueryMapResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StoreQueryMapResponse$$Parcelable[] newArray(int size) {
      return new StoreQueryMapResponse$$Parcelable[size];
    }
  }
  ;

  public StoreQueryMapResponse$$Parcelable(StoreQueryMapResponse storeQueryMapResponse) {
    this.storeQueryMapResponse = storeQueryMapResponse;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    StoreQueryMapResponse$$Parcelable.write(storeQueryMapResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreQueryMapResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks a response not yet written in this parcel; anything else is an earlier key and is
    // written alone.
    int identityKey = identityMap.getKey(response);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identityMap.put(response));
      // Own fields go first and the inherited status fields last, and read expects exactly this
      // order.
      StoresQueryParams$$Parcelable.write(response.parameter, parcel, flags, identityMap);
      PaginationModel$$Parcelable.write(response.page, parcel, flags, identityMap);
      // -1 encodes a null marker list; otherwise the count precedes the markers. For example,
      // three markers write 3 and then three marker records, each of which may write only a key
      // for a store already seen.
      if (response.markers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(response.markers.size());
        for (StoreMarkerModel marker : response.markers) {
          StoreMarkerModel$$Parcelable.write(marker, parcel, flags, identityMap);
        }
      }
      parcel.writeString(response.resultException);
      // success is written as 1 or 0 and restored by comparing with 1.
      parcel.writeInt(response.success ? 1 : 0);
      parcel.writeString(response.resultCode);
      parcel.writeString(response.resultMessage);
    }
  }

  @Override public StoreQueryMapResponse getParcel() {
    return storeQueryMapResponse;
  }

  public static StoreQueryMapResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identityKey = parcel.readInt();
    if (identityMap.containsKey(identityKey)) {
      if (identityMap.isReserved(identityKey)) {
        // A reserved key means the response is still under construction, so a loop back to it
        // cannot be completed.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreQueryMapResponse) identityMap.get(identityKey);
    }
    // reserve a slot so references back to this instance are recognised while it is read
    int reservation = identityMap.reserve();
    StoreQueryMapResponse response = new StoreQueryMapResponse();
    // Registering the empty response first lets nested markers or parameters that refer back to it
    // resolve to the reservation.
    identityMap.put(reservation, response);
    response.parameter = StoresQueryParams$$Parcelable.read(parcel, identityMap);
    response.page = PaginationModel$$Parcelable.read(parcel, identityMap);
    int size = parcel.readInt();
    ArrayList<StoreMarkerModel> list;
    // A negative count restores null, and zero restores an empty ArrayList, keeping the two cases
    // apart.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        list.add(StoreMarkerModel$$Parcelable.read(parcel, identityMap));
      }
    }
    response.markers = list;
    response.resultException = parcel.readString();
    response.success = parcel.readInt() == 1;
    response.resultCode = parcel.readString();
    response.resultMessage = parcel.readString();
    // Maps the key read from the stream to the finished response for later references in the same
    // parcel.
    identityMap.put(identityKey, response);
    return response;
  }

  @Override public int describeContents() {
    return 0;
  }
}
