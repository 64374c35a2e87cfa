/*
 * Converts a StoreAvailableTimeModel, a weekday number plus its list of time sections, to and from
 * an Android Parcel for the Parceler library. The wrapper holds one model. writeToParcel and
 * CREATOR each start a new identity map and pass it to the static write and read. Other wrappers
 * call those two methods directly with their own shared map when this model is nested inside them.
 * Each object is encoded as an int id followed by its fields, or as the id alone if that instance
 * was already written, and read must consume the fields in exactly the order write emits them.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.TimeSectionModel;
import life.myre.re.data.models.util.TimeSectionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreAvailableTimeModel$$Parcelable implements Parcelable, ParcelWrapper<life.myre.re.data.models.store.StoreAvailableTimeModel> {

	private StoreAvailableTimeModel storeAvailableTimeModel;

	public StoreAvailableTimeModel$$Parcelable(StoreAvailableTimeModel storeAvailableTimeModel$$2) {
		storeAvailableTimeModel = storeAvailableTimeModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// Each top-level write starts a fresh IdentityCollection. Objects are only shared by reference
		// inside a single parcel.
		write(storeAvailableTimeModel, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(StoreAvailableTimeModel storeAvailableTimeModel$$2, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
		// getKey yields -1 for an instance not yet written with this map. Any other value means
		// the object's fields are already in the parcel, so only its id is written as a
		// back-reference.
		int identity$$1 = identityMap$$1.getKey(storeAvailableTimeModel$$2);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		}
		else {
			parcel$$3.writeInt(identityMap$$1.put(storeAvailableTimeModel$$2));
			parcel$$3.writeInt(storeAvailableTimeModel$$2.weekDay);
			// A null list is written as size -1 and an empty one as size 0, so read can restore
			// null and empty lists distinctly. For a weekDay of 3 with two sections, the ints are:
			// id, 3, 2, then each section's own record.
			if (storeAvailableTimeModel$$2.sections == null) {
				parcel$$3.writeInt(-1);
			}
			else {
				parcel$$3.writeInt(storeAvailableTimeModel$$2.sections.size());
				for (Object sections$$1 : storeAvailableTimeModel$$2.sections) {
					// Sections share the same identity map, so a section instance listed twice is
					// written in full once and then only as its id.
					TimeSectionModel$$Parcelable.write((TimeSectionModel) sections$$1, parcel$$3, flags$$1, identityMap$$1);
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public StoreAvailableTimeModel getParcel() {
		return storeAvailableTimeModel;
	}

	public static final Creator<StoreAvailableTimeModel$$Parcelable> CREATOR = new Creator<StoreAvailableTimeModel$$Parcelable>() {
		@Override
		public StoreAvailableTimeModel$$Parcelable createFromParcel(Parcel parcel$$4) {
			// Reading also starts a fresh IdentityCollection, matching the fresh map used in
			// writeToParcel.
			return new StoreAvailableTimeModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public StoreAvailableTimeModel$$Parcelable[] newArray(int size) {
			return new StoreAvailableTimeModel$$Parcelable[size];
		}
	};

	public static StoreAvailableTimeModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (identityMap$$2.containsKey(identity$$2)) {
			if (identityMap$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (StoreAvailableTimeModel) identityMap$$2.get(identity$$2);
		}
		// The reserve-then-put pair registers the new instance before its nested sections are
		// read, so a reference back to it resolves to this object. Hitting an id that is only
		// reserved at lookup time means a loop the reader cannot satisfy, and read throws.
		int key$$1 = identityMap$$2.reserve();
		StoreAvailableTimeModel store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0 = new StoreAvailableTimeModel();
		identityMap$$2.put(key$$1, store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0);
		store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0.weekDay = parcel$$5.readInt();
		int list$$3;
		list$$3 = parcel$$5.readInt();
		List list$$2;
		// A negative size means the writer had a null list. The empty list from the model's field
		// initializer is then replaced by null.
		if (list$$3 < 0) {
			list$$2 = null;
		}
		else {
			list$$2 = new ArrayList(list$$3);
			int i$$2 = 0;
			while (i$$2 < list$$3) {
				Object object$$2 = null;
				object$$2 = TimeSectionModel$$Parcelable.read(parcel$$5, identityMap$$2);
				list$$2.add(object$$2);
				i$$2++;
			}
		}
		store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0.sections = list$$2;
		// The finished instance is stored under the id read from the parcel, so later records that
		// carry only that id get this same object.
		identityMap$$2.put(identity$$2, store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0);
		return store$life$myre$re$data$models$store$StoreAvailableTimeModel$$0;
	}
}
