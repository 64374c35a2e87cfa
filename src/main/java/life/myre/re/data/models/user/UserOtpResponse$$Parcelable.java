/*
 * Moves a UserOtpResponse through an Android Parcel. Its static write emits an identity, then
 * otpId, then the nested member through UserModel$$Parcelable with the same identity map, then the
 * four result fields that come from the response superclasses. read consumes them in exactly that
 * order. Because the layout starts with otpId, it is not interchangeable with the
 * UserResponse$$Parcelable layout, even though the class extends UserResponse.
 */
package life.myre.re.data.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserOtpResponse$$Parcelable implements Parcelable, ParcelWrapper<UserOtpResponse>
{
    private UserOtpResponse userOtpResponse$$0;
    public static final Parcelable.Creator<UserOtpResponse$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<UserOtpResponse$$Parcelable>() {
            public UserOtpResponse$$Parcelable createFromParcel(final Parcel parcel) {
                return new UserOtpResponse$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public UserOtpResponse$$Parcelable[] newArray(final int size) {
                return new UserOtpResponse$$Parcelable[size];
            }
        };
    }
    
    public UserOtpResponse$$Parcelable(final UserOtpResponse userOtpResponse$$0) {
        this.userOtpResponse$$0 = userOtpResponse$$0;
    }
    
    public static UserOtpResponse read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity refers back to a response still being built, for example a loop
            // through member, and cannot be returned whole.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserOtpResponse)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final UserOtpResponse userOtpResponse = new UserOtpResponse();
            // Registered under the reservation first, so the nested member read runs against an
            // identity map that already holds this instance; the stream identity is bound only
            // after all fields are in.
            identityMap.put(reservation, userOtpResponse);
            userOtpResponse.otpId = parcel.readString();
            // Passing the same identityMap lets a UserModel seen earlier in this read resolve to
            // the same object.
            userOtpResponse.member = UserModel$$Parcelable.read(parcel, identityMap);
            userOtpResponse.resultException = parcel.readString();
            // success travels as an int, 1 for true and 0 for false; any other value reads as
            // false.
            userOtpResponse.success = (parcel.readInt() == 1);
            userOtpResponse.resultCode = parcel.readString();
            userOtpResponse.resultMessage = parcel.readString();
            identityMap.put(identity, userOtpResponse);
            return userOtpResponse;
        }
    }
    
    public static void write(final UserOtpResponse userOtpResponse, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(userOtpResponse);
        // An identity already known in this pass is written alone, with no fields.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(userOtpResponse));
            parcel.writeString(userOtpResponse.otpId);
            UserModel$$Parcelable.write(userOtpResponse.member, parcel, flags, identityMap);
            parcel.writeString(userOtpResponse.resultException);
            parcel.writeInt(userOtpResponse.success ? 1 : 0);
            parcel.writeString(userOtpResponse.resultCode);
            parcel.writeString(userOtpResponse.resultMessage);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public UserOtpResponse getParcel() {
        return this.userOtpResponse$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.userOtpResponse$$0, parcel, flags, new IdentityCollection());
    }
}
