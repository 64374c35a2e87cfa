/*
 * Parcels a PageHomeResponse, writing its content through the PageHomeModel wrapper and then the
 * fields inherited from CommonResponse: resultException, success, resultCode and resultMessage.
 * One IdentityCollection is created for each writeToParcel or createFromParcel call and passed
 * through every nested write and read, so objects shared within the response keep a single
 * identity. read must take values in the same order write emits them.
 */
package life.myre.re.data.models.cms.page;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PageHomeResponse$$Parcelable implements Parcelable, ParcelWrapper<PageHomeResponse> {
    private PageHomeResponse pageHomeResponse;

    public static final Creator<PageHomeResponse$$Parcelable> CREATOR = new Creator<PageHomeResponse$$Parcelable>() {
        @Override
        public PageHomeResponse$$Parcelable createFromParcel(Parcel in) {
            return new PageHomeResponse$$Parcelable(PageHomeResponse$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public PageHomeResponse$$Parcelable[] newArray(int size) {
            return new PageHomeResponse$$Parcelable[size];
        }
    };

    public PageHomeResponse$$Parcelable(PageHomeResponse pageHomeResponse$$0) {
        this.pageHomeResponse = pageHomeResponse$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.pageHomeResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(PageHomeResponse pageHomeResponse, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(pageHomeResponse);
        // A known key means this response was already written in this pass, so only its key is
        // written and read resolves it to the existing object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(pageHomeResponse));
        PageHomeModel$$Parcelable.write(pageHomeResponse.content, parcel, flags, identityCollection);
        parcel.writeString(pageHomeResponse.resultException);
        // The boolean travels as an int, 1 for true and 0 for false; read treats only 1 as true,
        // so any other value becomes false.
        parcel.writeInt(pageHomeResponse.success ? 1 : 0);
        parcel.writeString(pageHomeResponse.resultCode);
        parcel.writeString(pageHomeResponse.resultMessage);
    }

    @Override
    public PageHomeResponse getParcel() {
        return this.pageHomeResponse;
    }

    public static PageHomeResponse read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means the response is still being built, so a nested reference back
            // to it cannot be resolved and reading stops.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PageHomeResponse) identityCollection.get(identity);
        }
        int identity2 = identityCollection.reserve();
        PageHomeResponse pageHomeResponse = new PageHomeResponse();
        identityCollection.put(identity2, pageHomeResponse);
        // Content comes first because write emitted it before the CommonResponse fields; moving
        // either read or write alone would shift every field after it.
        pageHomeResponse.content = PageHomeModel$$Parcelable.read(parcel, identityCollection);
        pageHomeResponse.resultException = parcel.readString();
        pageHomeResponse.success = parcel.readInt() == 1;
        pageHomeResponse.resultCode = parcel.readString();
        pageHomeResponse.resultMessage = parcel.readString();
        // Stored under the stream's key only once every field is filled, so back-references always
        // get a complete object.
        identityCollection.put(identity, pageHomeResponse);
        return pageHomeResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
