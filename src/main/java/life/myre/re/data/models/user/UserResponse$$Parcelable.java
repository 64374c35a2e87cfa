/*
 * Moves a UserResponse through an Android Parcel. write emits an integer identity, then member
 * through UserModel$$Parcelable, then resultException, success as 1 or 0, resultCode and
 * resultMessage. read takes them back in that same order, so any change to one side must be
 * mirrored in the other. Each top-level writeToParcel or createFromParcel starts a new
 * IdentityCollection, so repeated objects are only shared within a single pass.
 */
package life.myre.re.data.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserResponse$$Parcelable implements Parcelable, ParcelWrapper<UserResponse>
{
    private UserResponse userResponse$$0;
    public static final Parcelable.Creator<UserResponse$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<UserResponse$$Parcelable>() {
            public UserResponse$$Parcelable createFromParcel(final Parcel parcel) {
                return new UserResponse$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public UserResponse$$Parcelable[] newArray(final int size) {
                return new UserResponse$$Parcelable[size];
            }
        };
    }
    
    public UserResponse$$Parcelable(final UserResponse userResponse$$0) {
        this.userResponse$$0 = userResponse$$0;
    }
    
    public static UserResponse read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means the stream points back to a response whose read has not
            // finished and cannot be rebuilt, so the method throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserResponse)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final UserResponse userResponse = new UserResponse();
            // The empty response is registered before member is read, so the nested read works on
            // the same identity map; the stream identity is attached at the end.
            identityMap.put(reservation, userResponse);
            userResponse.member = UserModel$$Parcelable.read(parcel, identityMap);
            userResponse.resultException = parcel.readString();
            // Only 1 maps to true.
            userResponse.success = (parcel.readInt() == 1);
            userResponse.resultCode = parcel.readString();
            userResponse.resultMessage = parcel.readString();
            identityMap.put(identity, userResponse);
            return userResponse;
        }
    }
    
    public static void write(final UserResponse userResponse, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(userResponse);
        // identity is -1 only for an object not yet written in this pass; otherwise just that
        // number is written, and the reader returns the instance it already built.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(userResponse));
            UserModel$$Parcelable.write(userResponse.member, parcel, flags, identityMap);
            parcel.writeString(userResponse.resultException);
            parcel.writeInt(userResponse.success ? 1 : 0);
            parcel.writeString(userResponse.resultCode);
            parcel.writeString(userResponse.resultMessage);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public UserResponse getParcel() {
        return this.userResponse$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.userResponse$$0, parcel, flags, new IdentityCollection());
    }
}
