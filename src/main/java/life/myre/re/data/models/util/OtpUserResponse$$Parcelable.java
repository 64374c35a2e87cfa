package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.user.UserBasicModel$$Parcelable;

import org.parceler.a_2;
import org.parceler.d;
import org.parceler.e;

public class OtpUserResponse$$Parcelable
implements Parcelable, d<OtpUserResponse> {
    public static final Parcelable.Creator<OtpUserResponse$$Parcelable> CREATOR = new Parcelable.Creator<OtpUserResponse$$Parcelable>(){

        public OtpUserResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new OtpUserResponse$$Parcelable(OtpUserResponse$$Parcelable.read(parcel, new a_2()));
        }

        public OtpUserResponse$$Parcelable[] newArray(int size) {
            return new OtpUserResponse$$Parcelable[size];
        }
    };
    private OtpUserResponse otpUserResponse$$0;

    public OtpUserResponse$$Parcelable(OtpUserResponse otpUserResponse) {
        this.otpUserResponse$$0 = otpUserResponse;
    }

    public static OtpUserResponse read(Parcel parcel, a_2 identityMap) {
        int id = parcel.readInt();
        if (identityMap.a(id)) {
            if (identityMap.b(id)) {
                throw new e("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OtpUserResponse)identityMap.c(id);
        }
        OtpUserResponse otpUserResponse = new OtpUserResponse();
        int reservedId = identityMap.a();
        identityMap.a(reservedId, otpUserResponse);
        otpUserResponse.member = UserBasicModel$$Parcelable.read(parcel, identityMap);
        otpUserResponse.memberToken = parcel.readString();
        otpUserResponse.resultException = parcel.readString();
        boolean success = parcel.readInt() == 1;
        otpUserResponse.success = success;
        otpUserResponse.resultCode = parcel.readString();
        otpUserResponse.resultMessage = parcel.readString();
        identityMap.a(id, otpUserResponse);
        return otpUserResponse;
    }

    public static void write(OtpUserResponse otpUserResponse, Parcel parcel, int flags, a_2 identityMap) {
        int key = identityMap.b(otpUserResponse);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.a(otpUserResponse));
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
        OtpUserResponse$$Parcelable.write(this.otpUserResponse$$0, parcel, flags, new a_2());
    }

}
