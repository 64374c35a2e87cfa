/*
 * Flattens a StoreBusinessHourModel into an Android Parcel and rebuilds it. The model carries
 * day-off data, open and closed flags, a memo, special dates and two lists of opening times.
 * Nested models are delegated to their own wrappers' static write and read with the same identity
 * map, so an instance that appears more than once within one parcel is written once and restored
 * as one shared object. The record is an int id followed by the fields in a fixed order that read
 * mirrors one for one, so adding or reordering a field means changing both methods together.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreBusinessHourModel$$Parcelable implements Parcelable, ParcelWrapper<life.myre.re.data.models.store.StoreBusinessHourModel> {

	private StoreBusinessHourModel storeBusinessHourModel;

	public StoreBusinessHourModel$$Parcelable(StoreBusinessHourModel storeBusinessHourModel$$2) {
		storeBusinessHourModel = storeBusinessHourModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$5, int flags) {
		// A new IdentityCollection per top-level write scopes reference sharing to this one parcel.
		write(storeBusinessHourModel, parcel$$5, flags, new IdentityCollection());
	}

	public static void write(StoreBusinessHourModel storeBusinessHourModel$$2, Parcel parcel$$6, int flags$$1, IdentityCollection identityMap$$1) {
		// A known instance is written only as its id. The rest of the record follows only for its
		// first occurrence.
		int identity$$0 = identityMap$$1.getKey(storeBusinessHourModel$$2);
		if (identity$$0 != -1) {
			parcel$$6.writeInt(identity$$0);
		}
		else {
			parcel$$6.writeInt(identityMap$$1.put(storeBusinessHourModel$$2));
			// dayOff is written even though the field is marked deprecated, because read expects
			// its record in this exact position.
			StoreDayOffModel$$Parcelable.write(storeBusinessHourModel$$2.dayOff, parcel$$6, flags$$1, identityMap$$1);
			// Lists use a size prefix, with -1 for null. Each StoreDayoffInfoModel then writes its
			// own id-led record, or just its id if it was already written.
			if (storeBusinessHourModel$$2.dayOffInfoList == null) {
				parcel$$6.writeInt(-1);
			}
			else {
				parcel$$6.writeInt(storeBusinessHourModel$$2.dayOffInfoList.size());
				for (Object dayOffInfoList$$1 : storeBusinessHourModel$$2.dayOffInfoList) {
					StoreDayoffInfoModel$$Parcelable.write((StoreDayoffInfoModel) dayOffInfoList$$1, parcel$$6, flags$$1, identityMap$$1);
				}
			}
			// Booleans go out as 1 or 0, and read treats only 1 as true.
			parcel$$6.writeInt(storeBusinessHourModel$$2.nowAvailable ? 1 : 0);
			// Parcel.writeString keeps null distinct from "", so memo is restored exactly as
			// written.
			parcel$$6.writeString(storeBusinessHourModel$$2.memo);
			parcel$$6.writeInt(storeBusinessHourModel$$2.noDayoff ? 1 : 0);
			if (storeBusinessHourModel$$2.specialAvailableDate == null) {
				parcel$$6.writeInt(-1);
			}
			else {
				parcel$$6.writeInt(storeBusinessHourModel$$2.specialAvailableDate.size());
				// Each date string follows the count in sequence; for example, a two-element list
				// writes 2 followed by both strings.
				for (String string$$1 : storeBusinessHourModel$$2.specialAvailableDate) {
					parcel$$6.writeString(string$$1);
				}
			}
			parcel$$6.writeInt(storeBusinessHourModel$$2.todayAvailable ? 1 : 0);
			// fullWeekAvailableTimes and then availableTimes come last, and read consumes them in
			// this same order.
			if (storeBusinessHourModel$$2.fullWeekAvailableTimes == null) {
				parcel$$6.writeInt(-1);
			}
			else {
				parcel$$6.writeInt(storeBusinessHourModel$$2.fullWeekAvailableTimes.size());
				for (Object fullWeekAvailableTimes$$1 : storeBusinessHourModel$$2.fullWeekAvailableTimes) {
					StoreWeekAvailableTimeModel$$Parcelable.write((StoreWeekAvailableTimeModel) fullWeekAvailableTimes$$1, parcel$$6, flags$$1, identityMap$$1);
				}
			}
			if (storeBusinessHourModel$$2.availableTimes == null) {
				parcel$$6.writeInt(-1);
			}
			else {
				parcel$$6.writeInt(storeBusinessHourModel$$2.availableTimes.size());
				for (Object availableTimes$$1 : storeBusinessHourModel$$2.availableTimes) {
					StoreAvailableTimeModel$$Parcelable.write((StoreAvailableTimeModel) availableTimes$$1, parcel$$6, flags$$1, identityMap$$1);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public StoreBusinessHourModel getParcel() {
		return storeBusinessHourModel;
	}

	public static final Creator<StoreBusinessHourModel$$Parcelable> CREATOR = new Creator<StoreBusinessHourModel$$Parcelable>() {
		@Override
		public StoreBusinessHourModel$$Parcelable createFromParcel(Parcel parcel$$7) {
			// Decoding uses its own fresh identity map, so the ids read here refer only to records
			// inside this parcel.
			return new StoreBusinessHourModel$$Parcelable(read(parcel$$7, new IdentityCollection()));
		}
		@Override
		public StoreBusinessHourModel$$Parcelable[] newArray(int size) {
			return new StoreBusinessHourModel$$Parcelable[size];
		}
	};

	/**
	 * Reverses write step by step: id, dayOff, the day-off list, nowAvailable, memo, noDayoff,
	 * special dates, todayAvailable, full-week times, then available times.
	 */
	public static StoreBusinessHourModel read(Parcel parcel$$8, IdentityCollection identityMap$$2) {
		int identity$$0 = parcel$$8.readInt();
		if (identityMap$$2.containsKey(identity$$0)) {
			if (identityMap$$2.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (StoreBusinessHourModel) identityMap$$2.get(identity$$0);
		}
		// Registering the new instance under the reserved key before nested records are read lets
		// a reference back to it resolve. An id that is still only reserved at lookup time makes
		// read throw instead.
		int key$$1 = identityMap$$2.reserve();
		StoreBusinessHourModel store$life$myre$re$data$models$store$StoreBusinessHourModel$$0 = new StoreBusinessHourModel();
		identityMap$$2.put(key$$1, store$life$myre$re$data$models$store$StoreBusinessHourModel$$0);
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.dayOff = StoreDayOffModel$$Parcelable.read(parcel$$8, identityMap$$2);
		int list$$11;
		list$$11 = parcel$$8.readInt();
		List list$$10;
		// A size of -1 becomes null, replacing the empty list set by the model's field
		// initializer. A size of 0 yields an empty ArrayList.
		if (list$$11 < 0) {
			list$$10 = null;
		}
		else {
			list$$10 = new ArrayList(list$$11);
			int i$$12 = 0;
			while (i$$12 < list$$11) {
				Object object$$10 = null;
				object$$10 = StoreDayoffInfoModel$$Parcelable.read(parcel$$8, identityMap$$2);
				list$$10.add(object$$10);
				i$$12++;
			}
		}
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.dayOffInfoList = list$$10;
		// Any int other than 1 decodes as false.
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.nowAvailable = parcel$$8.readInt() == 1;
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.memo = parcel$$8.readString();
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.noDayoff = parcel$$8.readInt() == 1;
		int list$$14;
		list$$14 = parcel$$8.readInt();
		List list$$13;
		if (list$$14 < 0) {
			list$$13 = null;
		}
		else {
			list$$13 = new ArrayList(list$$14);
			int i$$15 = 0;
			while (i$$15 < list$$14) {
				String string$$11 = null;
				string$$11 = parcel$$8.readString();
				list$$13.add(string$$11);
				i$$15++;
			}
		}
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.specialAvailableDate = list$$13;
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.todayAvailable = parcel$$8.readInt() == 1;
		int list$$17;
		list$$17 = parcel$$8.readInt();
		List list$$16;
		if (list$$17 < 0) {
			list$$16 = null;
		}
		else {
			list$$16 = new ArrayList(list$$17);
			int i$$18 = 0;
			while (i$$18 < list$$17) {
				Object object$$11 = null;
				object$$11 = StoreWeekAvailableTimeModel$$Parcelable.read(parcel$$8, identityMap$$2);
				list$$16.add(object$$11);
				i$$18++;
			}
		}
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.fullWeekAvailableTimes = list$$16;
		int list$$2;
		list$$2 = parcel$$8.readInt();
		List list$$1;
		if (list$$2 < 0) {
			list$$1 = null;
		}
		else {
			list$$1 = new ArrayList(list$$2);
			int i$$2 = 0;
			while (i$$2 < list$$2) {
				Object object$$2 = null;
				object$$2 = StoreAvailableTimeModel$$Parcelable.read(parcel$$8, identityMap$$2);
				list$$1.add(object$$2);
				i$$2++;
			}
		}
		store$life$myre$re$data$models$store$StoreBusinessHourModel$$0.availableTimes = list$$1;
		// The finished instance is stored under the id read from the parcel, so later
		// back-references carrying that id return this same object.
		identityMap$$2.put(identity$$0, store$life$myre$re$data$models$store$StoreBusinessHourModel$$0);
		return store$life$myre$re$data$models$store$StoreBusinessHourModel$$0;
	}
}
