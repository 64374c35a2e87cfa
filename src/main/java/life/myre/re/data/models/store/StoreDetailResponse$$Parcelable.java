/*
 * Parcels a StoreDetailResponse: the nested StoreDetailModel plus the result fields it inherits
 * from CommonResponse (exception text, success flag, code and message). writeToParcel and CREATOR
 * each begin with an empty identity map and call the static write and read. Those encode an id
 * followed by the fields, or only the id for an instance already written. read must take the
 * values in the exact order write puts them.
 */
package life.myre.re.data.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreDetailResponse$$Parcelable implements Parcelable, ParcelWrapper<life.myre.re.data.models.store.StoreDetailResponse> {

	private StoreDetailResponse storeDetailResponse;

	public StoreDetailResponse$$Parcelable(StoreDetailResponse storeDetailResponse$$2) {
		storeDetailResponse = storeDetailResponse$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
		// The new identity map means shared instances are tracked only within this single parcel.
		write(storeDetailResponse, parcel$$2, flags, new IdentityCollection());
	}

	public static void write(StoreDetailResponse storeDetailResponse$$2, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap$$1) {
		int identity$$1 = identityMap$$1.getKey(storeDetailResponse$$2);
		if (identity$$1 != -1) {
			parcel$$3.writeInt(identity$$1);
		}
		else {
			// put assigns and returns the next id, which is written before the fields so read can
			// register the instance under the same number.
			parcel$$3.writeInt(identityMap$$1.put(storeDetailResponse$$2));
			// The store model is encoded through its own wrapper with the shared map, placing its
			// whole record here before the result fields.
			StoreDetailModel$$Parcelable.write(storeDetailResponse$$2.store, parcel$$3, flags$$1, identityMap$$1);
			parcel$$3.writeString(storeDetailResponse$$2.resultException);
			// success is stored as 1 or 0 and read back by comparing with 1.
			parcel$$3.writeInt(storeDetailResponse$$2.success ? 1 : 0);
			parcel$$3.writeString(storeDetailResponse$$2.resultCode);
			parcel$$3.writeString(storeDetailResponse$$2.resultMessage);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public StoreDetailResponse getParcel() {
		return storeDetailResponse;
	}

	public static final Creator<StoreDetailResponse$$Parcelable> CREATOR = new Creator<StoreDetailResponse$$Parcelable>() {
		@Override
		public StoreDetailResponse$$Parcelable createFromParcel(Parcel parcel$$4) {
			return new StoreDetailResponse$$Parcelable(read(parcel$$4, new IdentityCollection()));
		}
		@Override
		public StoreDetailResponse$$Parcelable[] newArray(int size) {
			return new StoreDetailResponse$$Parcelable[size];
		}
	};

	public static StoreDetailResponse read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
		int identity$$2 = parcel$$5.readInt();
		if (identityMap$$2.containsKey(identity$$2)) {
			if (identityMap$$2.isReserved(identity$$2)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (StoreDetailResponse) identityMap$$2.get(identity$$2);
		}
		// Reserve, construct, then put registers the instance before the nested store is read, so
		// a back-reference to it resolves. An id that is still merely reserved makes read throw.
		int key$$1 = identityMap$$2.reserve();
		StoreDetailResponse store$life$myre$re$data$models$store$StoreDetailResponse$$0 = new StoreDetailResponse();
		identityMap$$2.put(key$$1, store$life$myre$re$data$models$store$StoreDetailResponse$$0);
		store$life$myre$re$data$models$store$StoreDetailResponse$$0.store = StoreDetailModel$$Parcelable.read(parcel$$5, identityMap$$2);
		store$life$myre$re$data$models$store$StoreDetailResponse$$0.resultException = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreDetailResponse$$0.success = parcel$$5.readInt() == 1;
		store$life$myre$re$data$models$store$StoreDetailResponse$$0.resultCode = parcel$$5.readString();
		store$life$myre$re$data$models$store$StoreDetailResponse$$0.resultMessage = parcel$$5.readString();
		// The instance is keyed by the parcel's own id so later references to that id resolve to
		// it.
		identityMap$$2.put(identity$$2, store$life$myre$re$data$models$store$StoreDetailResponse$$0);
		return store$life$myre$re$data$models$store$StoreDetailResponse$$0;
	}
}
