/*
 * Lets a UserBasicModel travel through an Android Parcel by wrapping it in a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read methods. Those methods emit or consume an integer identity followed by the four fields
 * in one fixed order. An object already met in the same pass is sent as its identity alone, so
 * read returns the shared instance instead of a copy.
 */
package life.myre.re.data.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserBasicModel$$Parcelable implements Parcelable, ParcelWrapper<UserBasicModel>
{
    /**
     * The wrapped model; getParcel hands back this same reference and writeToParcel serializes it.
     */
    private UserBasicModel userBasicModel$$0;
    public static final Parcelable.Creator<UserBasicModel$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<UserBasicModel$$Parcelable>() {
            public UserBasicModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new UserBasicModel$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public UserBasicModel$$Parcelable[] newArray(final int size) {
                return new UserBasicModel$$Parcelable[size];
            }
        };
    }
    
    public UserBasicModel$$Parcelable(final UserBasicModel userBasicModel$$0) {
        this.userBasicModel$$0 = userBasicModel$$0;
    }
    
    public static UserBasicModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity still marked reserved belongs to an object whose fields are being read
            // further up the stack; returning it would expose a half-built object, so reading
            // stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserBasicModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final UserBasicModel userBasicModel = new UserBasicModel();
            // The instance is registered under the reservation before any field is read, and under
            // the stream identity only at the end.
            identityMap.put(reservation, userBasicModel);
            userBasicModel.nickName = parcel.readString();
            userBasicModel.rcoin = parcel.readDouble();
            userBasicModel.id = parcel.readString();
            // Any stored int other than 1 reads as false; write only produces 1 or 0.
            boolean hasSecurityCode = parcel.readInt() == 1;
            userBasicModel.hasSecurityCode = hasSecurityCode;
            identityMap.put(identity, userBasicModel);
            return userBasicModel;
        }
    }
    
    public static void write(final UserBasicModel userBasicModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(userBasicModel);
        // getKey returns -1 for an object not yet written in this pass; for a repeat only the
        // identity goes out, matching the early return in read.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(userBasicModel));
            // Field order here must stay identical to read: nickName, rcoin, id, hasSecurityCode.
            parcel.writeString(userBasicModel.nickName);
            parcel.writeDouble(userBasicModel.rcoin);
            parcel.writeString(userBasicModel.id);
            parcel.writeInt(userBasicModel.hasSecurityCode ? 1 : 0);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public UserBasicModel getParcel() {
        return this.userBasicModel$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.userBasicModel$$0, parcel, flags, new IdentityCollection());
    }
}
