/*
 * Wraps an OtpUserResponse so it can travel in an Android Parcel, writing and reading its fields
 * in one fixed order through the static write and read methods. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection. That collection maps instances to integer ids, so an object
 * met twice in one pass is written once and afterwards only referenced by id. The nested member
 * goes through UserBasicModel$$Parcelable with the same identity map, so references shared across
 * both types survive a round trip.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.user.UserBasicModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OtpUserResponse$$Parcelable
implements Parcelable, ParcelWrapper<OtpUserResponse> {
    /**
     * Android uses this to rebuild the wrapper; each unparcel starts with an empty identity map,
     * so ids only have meaning within one parcel.
     */
    public static final Parcelable.Creator<OtpUserResponse$$Parcelable> CREATOR = new Parcelable.Creator<OtpUserResponse$$Parcelable>(){

        public OtpUserResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OtpUserResponse$$Parcelable(OtpUserResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public OtpUserResponse$$Parcelable[] newArray(int size) {
            return new OtpUserResponse$$Parcelable[size];
        }
    };
    private OtpUserResponse otpUserResponse$$0;

    public OtpUserResponse$$Parcelable(OtpUserResponse otpUserResponse) {
        this.otpUserResponse$$0 = otpUserResponse;
    }

    /**
     * Reads an id first: a known id returns the earlier instance, while an unknown one creates a
     * new object. The new object sits under a reserved slot while its fields are read, then is
     * filed under the read id. Field reads must match write's order exactly, or every later field
     * gets the wrong value.
     */
    public static OtpUserResponse read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id means this object is still being filled in further up the stack, so
            // returning it would hand back a half-built instance.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OtpUserResponse)identityMap.get(id);
        }
        OtpUserResponse otpUserResponse = new OtpUserResponse();
        int reservedId = identityMap.reserve();
        identityMap.put(reservedId, otpUserResponse);
        otpUserResponse.member = UserBasicModel$$Parcelable.read(parcel, identityMap);
        otpUserResponse.memberToken = parcel.readString();
        otpUserResponse.resultException = parcel.readString();
        // success travels as an int; any value other than 1 reads back as false.
        boolean success = parcel.readInt() == 1;
        otpUserResponse.success = success;
        otpUserResponse.resultCode = parcel.readString();
        otpUserResponse.resultMessage = parcel.readString();
        identityMap.put(id, otpUserResponse);
        return otpUserResponse;
    }

    public static void write(OtpUserResponse otpUserResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object this pass has not written yet; a known object is written
        // as its id alone, and read resolves it from the map.
        int key = identityMap.getKey(otpUserResponse);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(otpUserResponse));
        UserBasicModel$$Parcelable.write(otpUserResponse.member, parcel, flags, identityMap);
        parcel.writeString(otpUserResponse.memberToken);
        parcel.writeString(otpUserResponse.resultException);
        parcel.writeInt(otpUserResponse.success ? 1 : 0);
        parcel.writeString(otpUserResponse.resultCode);
        parcel.writeString(otpUserResponse.resultMessage);
    }

    public int describeContents() {
        return 0;
    }

    public OtpUserResponse getParcel() {
        return this.otpUserResponse$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        OtpUserResponse$$Parcelable.write(this.otpUserResponse$$0, parcel, flags, new IdentityCollection());
    }

}
