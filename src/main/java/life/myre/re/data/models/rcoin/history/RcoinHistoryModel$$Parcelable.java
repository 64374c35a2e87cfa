/*
 * Turns a RcoinHistoryModel into parcel data and back. It covers the model's own four fields and
 * the five inherited ones in one interleaved order: rcoinBefore, reason, rcoinAfter, formShortId,
 * dateCreated, rcoin, id, dateFormatted, type. A repeated instance within one parcel is written as
 * its key only and read back as the same object through a shared IdentityCollection.
 */
package life.myre.re.data.models.rcoin.history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinHistoryModel$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinHistoryModel> {
  private RcoinHistoryModel RcoinHistoryModel$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<RcoinHistoryModel$$Parcelable> CREATOR = new Parcelable.Creator<RcoinHistoryModel$$Parcelable>() {
    @Override
    public RcoinHistoryModel$$Parcelable createFromParcel(Parcel parcel) {
      // Every top-level unparcel begins with an empty IdentityCollection.
      return new RcoinHistoryModel$$Parcelable(RcoinHistoryModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RcoinHistoryModel$$Parcelable[] newArray(int size) {
      return new RcoinHistoryModel$$Parcelable[size];
    }
  };

  public RcoinHistoryModel$$Parcelable(RcoinHistoryModel model) {
    RcoinHistoryModel$$0 = model;
  }

  public static RcoinHistoryModel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the earlier object. A key still reserved means that object's read is
    // unfinished, so the read throws rather than loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RcoinHistoryModel) identityMap.get(identity);
    }
    // reserve a slot so that a reference back to this instance is detected while it is being read
    int reservation = identityMap.reserve();
    RcoinHistoryModel rcoinHistoryModel;
    rcoinHistoryModel = new RcoinHistoryModel();
    // Stored under its reservation before any field is read, so a cycle back to it is noticed.
    identityMap.put(reservation, rcoinHistoryModel);
    // Doubles and strings are interleaved here. Reordering any read without the same change in
    // write shifts every later value into the wrong field.
    rcoinHistoryModel.rcoinBefore = parcel.readDouble();
    rcoinHistoryModel.reason = parcel.readString();
    rcoinHistoryModel.rcoinAfter = parcel.readDouble();
    rcoinHistoryModel.formShortId = parcel.readString();
    // dateCreated is the only Serializable field and must be cast back to Date.
    rcoinHistoryModel.dateCreated = (Date) parcel.readSerializable();
    rcoinHistoryModel.rcoin = parcel.readDouble();
    rcoinHistoryModel.id = parcel.readString();
    rcoinHistoryModel.dateFormatted = parcel.readString();
    // type is the last value, read as an int to mirror writeInt.
    rcoinHistoryModel.type = parcel.readInt();
    identityMap.put(identity, rcoinHistoryModel);
    return rcoinHistoryModel;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(RcoinHistoryModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RcoinHistoryModel rcoinHistoryModel, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(rcoinHistoryModel);
    // -1 marks an instance not yet written. Any other value is an earlier key, and only that key
    // is emitted.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(rcoinHistoryModel));
      parcel.writeDouble(rcoinHistoryModel.rcoinBefore);
      parcel.writeString(rcoinHistoryModel.reason);
      parcel.writeDouble(rcoinHistoryModel.rcoinAfter);
      parcel.writeString(rcoinHistoryModel.formShortId);
      parcel.writeSerializable(rcoinHistoryModel.dateCreated);
      parcel.writeDouble(rcoinHistoryModel.rcoin);
      parcel.writeString(rcoinHistoryModel.id);
      parcel.writeString(rcoinHistoryModel.dateFormatted);
      parcel.writeInt(rcoinHistoryModel.type);
    }
  }

  @Override
  public RcoinHistoryModel getParcel() {
    return RcoinHistoryModel$$0;
  }
}
