/*
 * Writes a SearchHistoryModel into an Android Parcel and reads it back with Parceler's
 * IdentityCollection, which gives each instance an integer id so that an object met again is
 * written as its id alone. CREATOR starts each read with a fresh collection, and writeToParcel
 * does the same for each write. The static write and read methods take a shared collection so the
 * nested StoresQueryParams payload can use it too. Fields must be read in exactly the order they
 * are written.
 */
package life.myre.re.modules.searchMarker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import life.myre.re.data.models.store.StoresQueryParams$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchHistoryModel$$Parcelable implements Parcelable, ParcelWrapper<SearchHistoryModel> {

    /**
     * Used by Android to rebuild the wrapper from a parcel; the new IdentityCollection means ids
     * only have meaning within one parcel.
     */
    public static final Creator<SearchHistoryModel$$Parcelable> CREATOR = new Creator<SearchHistoryModel$$Parcelable>() {
        @Override
        public SearchHistoryModel$$Parcelable createFromParcel(android.os.Parcel parcel1) {
            return new SearchHistoryModel$$Parcelable(SearchHistoryModel$$Parcelable.read(parcel1, new IdentityCollection()));
        }

        @Override
        public SearchHistoryModel$$Parcelable[] newArray(int i) {
            return new SearchHistoryModel$$Parcelable[i];
        }
    };
    private SearchHistoryModel searchHistoryModel;

    public SearchHistoryModel$$Parcelable(SearchHistoryModel searchHistoryModel) {
        this.searchHistoryModel = searchHistoryModel;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int i) {
        SearchHistoryModel$$Parcelable.write(this.searchHistoryModel, parcel, i, new IdentityCollection());
    }

    public static void write(SearchHistoryModel searchHistoryModel, android.os.Parcel parcel, int i, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet in the collection; any other value means it was
        // already written to this parcel, so only its id goes out and the fields are skipped.
        int i2 = identityCollection.getKey(searchHistoryModel);
        if (i2 != -1) {
            parcel.writeInt(i2);
            return;
        }
        parcel.writeInt(identityCollection.put(searchHistoryModel));
        // The order date, city, payload, text, region, type is the exact order read expects;
        // changing one side alone would misread every later field.
        parcel.writeSerializable(searchHistoryModel.dateSearch);
        parcel.writeString(searchHistoryModel.city);
        StoresQueryParams$$Parcelable.write(searchHistoryModel.payload, parcel, i, identityCollection);
        parcel.writeString(searchHistoryModel.text);
        parcel.writeString(searchHistoryModel.region);
        parcel.writeInt(searchHistoryModel.type);
    }

    public SearchHistoryModel getParcel() {
        return this.searchHistoryModel;
    }

    public static SearchHistoryModel read(android.os.Parcel parcel, IdentityCollection identityCollection) {
        int i = parcel.readInt();
        if (identityCollection.containsKey(i)) {
            // A reserved id means the stream points back to an instance whose fields are still
            // being read; this code stops rather than return a half-built object.
            if (identityCollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchHistoryModel) identityCollection.get(i);
        }
        // The new object is registered under a reservation before its fields are read, so a nested
        // payload that refers back to it can find it; it is stored again under the id from the
        // parcel at the end.
        int reservation = identityCollection.reserve();
        SearchHistoryModel searchHistoryModel = new SearchHistoryModel();
        identityCollection.put(reservation, searchHistoryModel);
        searchHistoryModel.dateSearch = (Date) parcel.readSerializable();
        searchHistoryModel.city = parcel.readString();
        searchHistoryModel.payload = StoresQueryParams$$Parcelable.read(parcel, identityCollection);
        searchHistoryModel.text = parcel.readString();
        searchHistoryModel.region = parcel.readString();
        searchHistoryModel.type = parcel.readInt();
        identityCollection.put(i, searchHistoryModel);
        return searchHistoryModel;
    }
}
