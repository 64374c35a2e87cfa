/*
 * Moves a RcoinHistoriesResponse through an Android Parcel in a fixed order: a list of history
 * entries, a pagination model, a list of section strings, then the inherited result fields. Each
 * list is written as a count followed by its items, with -1 standing for a null list. History
 * entries and the page go through their own wrappers with the shared IdentityCollection. An entry
 * that appears twice is therefore written once and rebuilt as one shared instance.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinHistoriesResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinHistoriesResponse> {
  private RcoinHistoriesResponse RcoinHistoriesResponse$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RcoinHistoriesResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinHistoriesResponse$$Parcelable>() {
    @Override
    public RcoinHistoriesResponse$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per top-level read means keys match only within this parcel.
      return new RcoinHistoriesResponse$$Parcelable(RcoinHistoriesResponse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RcoinHistoriesResponse$$Parcelable[] newArray(int size) {
      return new RcoinHistoriesResponse$$Parcelable[size];
    }
  };

  public RcoinHistoriesResponse$$Parcelable(RcoinHistoriesResponse response) {
    RcoinHistoriesResponse$$0 = response;
  }

  public static RcoinHistoriesResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A repeated key returns the earlier instance. A still-reserved key signals a loop, and the
    // read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RcoinHistoriesResponse) identityMap.get(identity);
    }
    // reserve a slot so that a reference back to this instance is detected while it is being read
    int reservation = identityMap.reserve();
    RcoinHistoriesResponse rcoinHistoriesResponse;
    rcoinHistoriesResponse = new RcoinHistoriesResponse();
    // The response is placed under its reservation before the entries are read, so an entry
    // pointing back here is detected as a loop.
    identityMap.put(reservation, rcoinHistoriesResponse);
    int historyCount = parcel.readInt();
    List<RcoinHistorySimpleModel> historyList;
    // Any negative count becomes null, while zero gives an empty list, so a null list and an empty
    // list stay distinct after the round trip.
    if (historyCount < 0) {
      historyList = null;
    } else {
      // The list capacity is preset to the count, and each item is read through the entry wrapper
      // in the order it was written.
      historyList = new ArrayList<RcoinHistorySimpleModel>(historyCount);
      for (int i = 0; i < historyCount; i++) {
        historyList.add(RcoinHistorySimpleModel$$Parcelable.read(parcel, identityMap));
      }
    }
    rcoinHistoriesResponse.rcoinHistories = historyList;
    // The page sits between the two lists, so it is read only after exactly historyCount entries.
    rcoinHistoriesResponse.page = PaginationModel$$Parcelable.read(parcel, identityMap);
    int sectionCount = parcel.readInt();
    List<String> sectionList;
    if (sectionCount < 0) {
      sectionList = null;
    } else {
      sectionList = new ArrayList<String>(sectionCount);
      for (int i = 0; i < sectionCount; i++) {
        // For example, sections ["A","B"] arrive as 2, "A", "B" and rebuild the same two-element
        // list.
        sectionList.add(parcel.readString());
      }
    }
    rcoinHistoriesResponse.sections = sectionList;
    rcoinHistoriesResponse.resultException = parcel.readString();
    // Only an int of 1 reads as true, which matches write's 1 or 0 encoding.
    rcoinHistoriesResponse.success = parcel.readInt() == 1;
    rcoinHistoriesResponse.resultCode = parcel.readString();
    rcoinHistoriesResponse.resultMessage = parcel.readString();
    // Registered under the written key so later back-references resolve to this response.
    identityMap.put(identity, rcoinHistoriesResponse);
    return rcoinHistoriesResponse;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(RcoinHistoriesResponse$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RcoinHistoriesResponse rcoinHistoriesResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(rcoinHistoriesResponse);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(rcoinHistoriesResponse));
      // Writing -1 makes the reader set null instead of an empty list.
      if (rcoinHistoriesResponse.rcoinHistories == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(rcoinHistoriesResponse.rcoinHistories.size());
        // Every entry shares identityMap, so if the same object sits in the list twice, its second
        // occurrence writes only its key.
        for (RcoinHistorySimpleModel rcoinHistorySimpleModel : rcoinHistoriesResponse.rcoinHistories) {
          RcoinHistorySimpleModel$$Parcelable.write(rcoinHistorySimpleModel, parcel, flags, identityMap);
        }
      }
      PaginationModel$$Parcelable.write(rcoinHistoriesResponse.page, parcel, flags, identityMap);
      if (rcoinHistoriesResponse.sections == null) {
        parcel.writeInt(-1);
      } else {
        // The count goes first, then each string, matching the read loop.
        parcel.writeInt(rcoinHistoriesResponse.sections.size());
        for (String string : rcoinHistoriesResponse.sections) {
          parcel.writeString(string);
        }
      }
      parcel.writeString(rcoinHistoriesResponse.resultException);
      parcel.writeInt(rcoinHistoriesResponse.success ? 1 : 0);
      parcel.writeString(rcoinHistoriesResponse.resultCode);
      parcel.writeString(rcoinHistoriesResponse.resultMessage);
    }
  }

  @Override
  public RcoinHistoriesResponse getParcel() {
    return RcoinHistoriesResponse$$0;
  }
}
