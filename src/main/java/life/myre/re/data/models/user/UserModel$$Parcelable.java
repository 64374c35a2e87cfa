/*
 * Moves a UserModel and its nested SecurityCodeStatusModel in and out of an Android Parcel for
 * Parceler. read and write pass their IdentityCollection on to
 * SecurityCodeStatusModel$$Parcelable, so the user and its security code share one identity space
 * within a pass. The first time a user is seen, it is laid out as an identity int, then id,
 * mobile, nickName, gender as an int, birth and postCode, followed by the security code record.
 */
package life.myre.re.data.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.securitycode.SecurityCodeStatusModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for UserModel.
 */
public class UserModel$$Parcelable implements Parcelable, ParcelWrapper<UserModel>
{
    private UserModel userModel$$0;
    public static final Parcelable.Creator<UserModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<UserModel$$Parcelable>() {
            public UserModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new UserModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public UserModel$$Parcelable[] newArray(final int size) {
                return new UserModel$$Parcelable[size];
            }
        };
    }

    public UserModel$$Parcelable(final UserModel userModel$$0) {
        this.userModel$$0 = userModel$$0;
    }

    /**
     * A known identity returns the user already built from this parcel. An identity that is still
     * only reserved ends reading with an exception.
     */
    public static UserModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final UserModel userModel = new UserModel();
            // The user is registered before its fields are read, so a nested record that points
            // back at it receives this same instance.
            identityMap.put(reservation, userModel);
            userModel.id = parcel.readString();
            userModel.mobile = parcel.readString();
            userModel.nickName = parcel.readString();
            userModel.gender = parcel.readInt();
            userModel.birth = parcel.readString();
            userModel.postCode = parcel.readString();
            // The security code record comes last in the layout, so it is read after postCode,
            // matching the final call in write.
            userModel.securityCode = SecurityCodeStatusModel$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, userModel);
            return userModel;
        }
    }

    public static void write(final UserModel userModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // -1 means this user has not yet been written in this pass. A repeat costs only the
        // identity int.
        final int identity = identityMap.getKey(userModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(userModel));
            parcel.writeString(userModel.id);
            parcel.writeString(userModel.mobile);
            parcel.writeString(userModel.nickName);
            // gender is the only int among the profile fields, and its place between nickName and
            // birth must be the same in read and write.
            parcel.writeInt(userModel.gender);
            parcel.writeString(userModel.birth);
            parcel.writeString(userModel.postCode);
            SecurityCodeStatusModel$$Parcelable.write(userModel.securityCode, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public UserModel getParcel() {
        return this.userModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.userModel$$0, parcel, flags, new IdentityCollection());
    }
}
