/*
 * Puts a SecurityCodeSettingResponse into an Android Parcel and reads it back, with Parceler
 * identity tracking. The type declares no fields of its own, so write and read carry only the
 * identity int and the four inherited response fields: resultException, success, resultCode,
 * resultMessage. writeToParcel and the CREATOR's createFromParcel each start an empty
 * IdentityCollection. write and read must list those fields in the same order.
 */
package life.myre.re.data.models.securitycode;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SecurityCodeSettingResponse$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.securitycode.SecurityCodeSettingResponse>
{

    private life.myre.re.data.models.securitycode.SecurityCodeSettingResponse securityCodeSettingResponse$$2;

    public SecurityCodeSettingResponse$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeSettingResponse securityCodeSettingResponse$$2) {
        this.securityCodeSettingResponse$$2 = securityCodeSettingResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new collection per call keeps identity numbers local to this one parcel.
        life.myre.re.data.models.securitycode.SecurityCodeSettingResponse$$Parcelable.write(securityCodeSettingResponse$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.securitycode.SecurityCodeSettingResponse securityCodeSettingResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // getKey gives -1 when this response is not yet registered. Otherwise only the identity is
        // written, as a back-reference.
        int identity = parcelContext$$1 .getKey(securityCodeSettingResponse$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // The response is registered before its fields are written, so any later reference to
            // it in this parcel becomes a single int.
            identity = parcelContext$$1 .put(securityCodeSettingResponse$$1);
            parcel$$1 .writeInt(identity);
            // This order (resultException, success, resultCode, resultMessage) is what read
            // expects. Changing one side alone misaligns the rest.
            parcel$$1 .writeString(securityCodeSettingResponse$$1 .resultException);
            // Encodes success as 1 or 0.
            parcel$$1 .writeInt(((int) (securityCodeSettingResponse$$1 .success ? 1 : 0)));
            parcel$$1 .writeString(securityCodeSettingResponse$$1 .resultCode);
            parcel$$1 .writeString(securityCodeSettingResponse$$1 .resultMessage);
        }
    }

    @Override
    public life.myre.re.data.models.securitycode.SecurityCodeSettingResponse getParcel() {
        return securityCodeSettingResponse$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return  0;
    }

    public static life.myre.re.data.models.securitycode.SecurityCodeSettingResponse read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        int identity = parcel$$2 .readInt();
        // Seen identities return the earlier instance. Reserved ones cannot be resolved, and a
        // ParcelerRuntimeException stops the read.
        if (parcelContext$$2 .containsKey(identity)) {
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.securitycode.SecurityCodeSettingResponse) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.securitycode.SecurityCodeSettingResponse securityCodeSettingResponse$$0;
        // The new response is stored under a reserved slot before its fields are read, so
        // references back to it resolve to this object.
        int identity$$2 = parcelContext$$2 .reserve();
        securityCodeSettingResponse$$0 = new life.myre.re.data.models.securitycode.SecurityCodeSettingResponse();
        parcelContext$$2 .put(identity$$2, securityCodeSettingResponse$$0);
        securityCodeSettingResponse$$0 .resultException = parcel$$2 .readString();
        // Only 1 decodes to true.
        securityCodeSettingResponse$$0 .success = (parcel$$2 .readInt() == 1);
        securityCodeSettingResponse$$0 .resultCode = parcel$$2 .readString();
        securityCodeSettingResponse$$0 .resultMessage = parcel$$2 .readString();
        life.myre.re.data.models.securitycode.SecurityCodeSettingResponse securityCodeSettingResponse$$1 = securityCodeSettingResponse$$0;
        // The parcel identity is mapped to the built response for any later back-reference.
        parcelContext$$2 .put(identity, securityCodeSettingResponse$$1);
        return securityCodeSettingResponse$$0;
    }

    /**
     * Android locates this static field, named CREATOR, to turn a parcel back into the wrapper.
     */
    public final static android.os.Parcelable.Creator<SecurityCodeSettingResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SecurityCodeSettingResponse$$Parcelable>() {


        @Override
        public SecurityCodeSettingResponse$$Parcelable[] newArray(int size) {
            return new SecurityCodeSettingResponse$$Parcelable[size] ;
        }

        @Override
        public SecurityCodeSettingResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new SecurityCodeSettingResponse$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeSettingResponse$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
