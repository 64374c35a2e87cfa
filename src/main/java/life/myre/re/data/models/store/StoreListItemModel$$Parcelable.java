/*
 * Moves a StoreListItemModel through an Android Parcel. The model is a store entry with
 * identifiers, names, flags, a distance, badge and rating codes, and several nested models. The
 * nested image, position, business type and average cost are each encoded by their own wrapper
 * with the shared identity map, inline at their slot in the field sequence. Primitives and strings
 * use matching Parcel calls, with booleans as 1 or 0. read mirrors write field by field, so the
 * two sequences must be edited together.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.tag.TagBasicModel$$Parcelable;
import life.myre.re.data.models.util.ImageModel$$Parcelable;
import life.myre.re.data.models.util.LocationBasicModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreListItemModel$$Parcelable implements Parcelable, ParcelWrapper<life.myre.re.data.models.store.StoreListItemModel> {

	private StoreListItemModel storeListItemModel;

	public StoreListItemModel$$Parcelable(StoreListItemModel storeListItemModel$$2) {
		storeListItemModel = storeListItemModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// A fresh IdentityCollection per write, so items parceled separately never share instances.
		write(storeListItemModel, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(StoreListItemModel storeListItemModel$$2, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
		// A result of -1 means this instance has no id yet in the map. Otherwise only that id is
		// written and the record is skipped; for example, an item reached twice through one shared
		// map has its fields written once.
		int identity$$1 = identityMap$$1.getKey(storeListItemModel$$2);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		}
		else {
			parcel$$3.writeInt(identityMap$$1.put(storeListItemModel$$2));
			// The sequence starts with shortId and image, not id. read follows this same order,
			// which differs from the field declaration order in the model.
			parcel$$3.writeString(storeListItemModel$$2.shortId);
			ImageModel$$Parcelable.write(storeListItemModel$$2.image, parcel$$3, flags$$1, identityMap$$1);
			parcel$$3.writeInt(storeListItemModel$$2.isTodayAvailable ? 1 : 0);
			// distance uses writeDouble so the full double is kept. Reading a different type in
			// this slot would misalign every later field.
			parcel$$3.writeDouble(storeListItemModel$$2.distance);
			parcel$$3.writeString(storeListItemModel$$2.companyName);
			parcel$$3.writeString(storeListItemModel$$2.branchName);
			parcel$$3.writeInt(storeListItemModel$$2.isNowAvailable ? 1 : 0);
			// badgeType and orderRatingStatus are raw ints with no range check here, and they are
			// restored exactly as written.
			parcel$$3.writeInt(storeListItemModel$$2.badgeType);
			parcel$$3.writeInt(storeListItemModel$$2.orderRatingStatus);
			parcel$$3.writeInt(storeListItemModel$$2.isTop ? 1 : 0);
			parcel$$3.writeString(storeListItemModel$$2.name);
			parcel$$3.writeString(storeListItemModel$$2.id);
			// position, businessType and avgCost each nest a complete record, or only an id if
			// that instance was already written with this map.
			LocationBasicModel$$Parcelable.write(storeListItemModel$$2.position, parcel$$3, flags$$1, identityMap$$1);
			TagBasicModel$$Parcelable.write(storeListItemModel$$2.businessType, parcel$$3, flags$$1, identityMap$$1);
			parcel$$3.writeInt(storeListItemModel$$2.isAd ? 1 : 0);
			StoreAvgCostModel$$Parcelable.write(storeListItemModel$$2.avgCost, parcel$$3, flags$$1, identityMap$$1);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public StoreListItemModel getParcel() {
		return storeListItemModel;
	}

	public static final Creator<StoreListItemModel$$Parcelable> CREATOR = new Creator<StoreListItemModel$$Parcelable>() {
		@Override
		public StoreListItemModel$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new StoreListItemModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public StoreListItemModel$$Parcelable[] newArray(int size) {
			return new StoreListItemModel$$Parcelable[size];
		}
	};

	public static StoreListItemModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (identityMap$$2.containsKey(identity$$2)) {
			if (identityMap$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (StoreListItemModel) identityMap$$2.get(identity$$2);
		}
		// Reserving a key and putting the new instance there before nested models are read lets a
		// nested reference back to this item resolve. Hitting an id that is only reserved throws.
		int key$$1 = identityMap$$2.reserve();
		StoreListItemModel store$life$myre$re$data$models$store$StoreListItemModel$$0 = new StoreListItemModel();
		identityMap$$2.put(key$$1, store$life$myre$re$data$models$store$StoreListItemModel$$0);
		store$life$myre$re$data$models$store$StoreListItemModel$$0.shortId = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.image = ImageModel$$Parcelable.read(parcel$$5, identityMap$$2);
		// For each boolean slot, only 1 decodes as true.
		store$life$myre$re$data$models$store$StoreListItemModel$$0.isTodayAvailable = parcel$$5.readInt() == 1;
		store$life$myre$re$data$models$store$StoreListItemModel$$0.distance = parcel$$5.readDouble();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.companyName = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.branchName = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.isNowAvailable = parcel$$5.readInt() == 1;
		store$life$myre$re$data$models$store$StoreListItemModel$$0.badgeType = parcel$$5.readInt();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.orderRatingStatus = parcel$$5.readInt();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.isTop = parcel$$5.readInt() == 1;
		store$life$myre$re$data$models$store$StoreListItemModel$$0.name = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.id = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreListItemModel$$0.position = LocationBasicModel$$Parcelable.read(parcel$$5, identityMap$$2);
		store$life$myre$re$data$models$store$StoreListItemModel$$0.businessType = TagBasicModel$$Parcelable.read(parcel$$5, identityMap$$2);
		store$life$myre$re$data$models$store$StoreListItemModel$$0.isAd = parcel$$5.readInt() == 1;
		store$life$myre$re$data$models$store$StoreListItemModel$$0.avgCost = StoreAvgCostModel$$Parcelable.read(parcel$$5, identityMap$$2);
		// Storing the item under the parcel's id lets later records that carry just this id get
		// this same instance.
		identityMap$$2.put(identity$$2, store$life$myre$re$data$models$store$StoreListItemModel$$0);
		return store$life$myre$re$data$models$store$StoreListItemModel$$0;
	}
}
