/*
 * Lets a StoreModel travel through an Android Parcel, keyed by Parceler's IdentityCollection.
 * write emits an identity key and then the strings, ints and nested image, concession,
 * business-hour and tag models in a fixed order. After those comes the average-cost list as a
 * count followed by its elements. read consumes the same sequence, and every nested wrapper shares
 * the one identity map, so objects shared inside a store are restored as shared.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import life.myre.re.data.models.rcoin.RcoinConcessional$$Parcelable;
import life.myre.re.data.models.tag.TagBasicModel$$Parcelable;
import life.myre.re.data.models.util.ImageModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreModel$$Parcelable
    implements Parcelable, ParcelWrapper<StoreModel> {

  private StoreModel storeModel;
  /**
   * A fresh IdentityCollection per createFromParcel keeps one parcel's keys from matching objects
   * of another.
   */
  public static final Parcelable.Creator<StoreModel$$Parcelable> CREATOR = new Creator<StoreModel$$Parcelable>() {


    public StoreModel$$Parcelable createFromParcel(Parcel parcel) {
      return new StoreModel$$Parcelable(StoreModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StoreModel$$Parcelable[] newArray(int size) {
      return new StoreModel$$Parcelable[size];
    }
  }
  ;

  public StoreModel$$Parcelable(StoreModel storeModel) {
    this.storeModel = storeModel;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    StoreModel$$Parcelable.write(storeModel, parcel, flags, new IdentityCollection());
  }

  public static void write(StoreModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result other than -1 means the store was already written in this parcel, and only its key
    // goes out.
    int identityKey = identityMap.getKey(model);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      parcel.writeInt(identityMap.put(model));
      // read expects this exact field order, shortId through businessType and then the list.
      // Moving a write without moving its read would shift every later field.
      parcel.writeString(model.shortId);
      ImageModel$$Parcelable.write(model.image, parcel, flags, identityMap);
      RcoinConcessional$$Parcelable.write(model.rCoinConcessional, parcel, flags, identityMap);
      parcel.writeInt(model.badgeType);
      parcel.writeInt(model.orderRatingStatus);
      StoreBusinessHourModel$$Parcelable.write(model.businessHour, parcel, flags, identityMap);
      parcel.writeString(model.companyName);
      parcel.writeString(model.name);
      parcel.writeString(model.branchName);
      parcel.writeString(model.id);
      TagBasicModel$$Parcelable.write(model.businessType, parcel, flags, identityMap);
      // The list is framed by a count, with -1 standing for null. For example, two entries write 2
      // and then two StoreAvgCostModel records, and an empty list writes 0. read therefore returns
      // null for null and an empty list for an empty one.
      if (model.avgCostList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.avgCostList.size());
        for (StoreAvgCostModel avgCost : model.avgCostList) {
          StoreAvgCostModel$$Parcelable.write(avgCost, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override public StoreModel getParcel() {
    return storeModel;
  }

  public static StoreModel read(Parcel parcel, IdentityCollection identityMap) {
    int identityKey = parcel.readInt();
    if (identityMap.containsKey(identityKey)) {
      if (identityMap.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StoreModel) identityMap.get(identityKey);
    }
    // reserve a slot so references back to this instance are recognised while it is read
    int reservation = identityMap.reserve();
    StoreModel model = new StoreModel();
    identityMap.put(reservation, model);
    model.shortId = parcel.readString();
    model.image = ImageModel$$Parcelable.read(parcel, identityMap);
    model.rCoinConcessional = RcoinConcessional$$Parcelable.read(parcel, identityMap);
    model.badgeType = parcel.readInt();
    model.orderRatingStatus = parcel.readInt();
    model.businessHour = StoreBusinessHourModel$$Parcelable.read(parcel, identityMap);
    model.companyName = parcel.readString();
    model.name = parcel.readString();
    model.branchName = parcel.readString();
    model.id = parcel.readString();
    model.businessType = TagBasicModel$$Parcelable.read(parcel, identityMap);
    // A negative count yields null; otherwise exactly that many records are read in order.
    int size = parcel.readInt();
    ArrayList<StoreAvgCostModel> list;
    if (size < 0) {
      list = null;
    } else {
      // The list is always rebuilt as an ArrayList sized to the count, whatever List type was
      // written.
      list = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        list.add(StoreAvgCostModel$$Parcelable.read(parcel, identityMap));
      }
    }
    model.avgCostList = list;
    // Binds the stream's key to the finished store so later references in this parcel return it.
    identityMap.put(identityKey, model);
    return model;
  }

  @Override public int describeContents() {
    return 0;
  }
}
