/*
 * Serializes a SecurityCodeCheckResponse to an Android Parcel and restores it through Parceler's
 * identity scheme. The wrapper keeps one response. writeToParcel and the CREATOR's
 * createFromParcel each start a new IdentityCollection and call the static write or read. The
 * nested security object is handled by SecurityCodeModel's wrapper sharing that collection, so an
 * instance met twice is stored once. The inherited result fields follow, and both directions must
 * keep one field order.
 */
package life.myre.re.data.models.securitycode;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SecurityCodeCheckResponse$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.securitycode.SecurityCodeCheckResponse>
{

    private life.myre.re.data.models.securitycode.SecurityCodeCheckResponse securityCodeCheckResponse$$2;

    public SecurityCodeCheckResponse$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeCheckResponse securityCodeCheckResponse$$2) {
        this.securityCodeCheckResponse$$2 = securityCodeCheckResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write keeps identity numbers local to this
        // parcel, as createFromParcel does on the reading side.
        life.myre.re.data.models.securitycode.SecurityCodeCheckResponse$$Parcelable.write(securityCodeCheckResponse$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.securitycode.SecurityCodeCheckResponse securityCodeCheckResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // getKey returns -1 for an unseen object. A seen one is written only as its identity int,
        // with no fields after it.
        int identity = parcelContext$$1 .getKey(securityCodeCheckResponse$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // put assigns the identity before the fields go out, so cycles back to this response
            // become back-references.
            identity = parcelContext$$1 .put(securityCodeCheckResponse$$1);
            parcel$$1 .writeInt(identity);
            // Wire order: security, resultException, success, resultCode, resultMessage. read
            // consumes the same order, and a mismatch misreads every following value.
            life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.write(securityCodeCheckResponse$$1 .security, parcel$$1, flags, parcelContext$$1);
            parcel$$1 .writeString(securityCodeCheckResponse$$1 .resultException);
            // true is written as 1, false as 0.
            parcel$$1 .writeInt(((int) (securityCodeCheckResponse$$1 .success ? 1 : 0)));
            parcel$$1 .writeString(securityCodeCheckResponse$$1 .resultCode);
            parcel$$1 .writeString(securityCodeCheckResponse$$1 .resultMessage);
        }
    }

    @Override
    public life.myre.re.data.models.securitycode.SecurityCodeCheckResponse getParcel() {
        return securityCodeCheckResponse$$2;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are inside the parcel.
        return  0;
    }

    public static life.myre.re.data.models.securitycode.SecurityCodeCheckResponse read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        int identity = parcel$$2 .readInt();
        // A present identity returns the instance already built for it. A reserved one cannot be
        // resolved, so a ParcelerRuntimeException is thrown.
        if (parcelContext$$2 .containsKey(identity)) {
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.securitycode.SecurityCodeCheckResponse) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.securitycode.SecurityCodeCheckResponse securityCodeCheckResponse$$0;
        // Reserving a slot and storing the new empty instance before reading fields lets nested
        // references back to it resolve to this object.
        int identity$$2 = parcelContext$$2 .reserve();
        securityCodeCheckResponse$$0 = new life.myre.re.data.models.securitycode.SecurityCodeCheckResponse();
        parcelContext$$2 .put(identity$$2, securityCodeCheckResponse$$0);
        securityCodeCheckResponse$$0 .security = life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.read(parcel$$2, parcelContext$$2);
        securityCodeCheckResponse$$0 .resultException = parcel$$2 .readString();
        // Values other than 1 are read as false.
        securityCodeCheckResponse$$0 .success = (parcel$$2 .readInt() == 1);
        securityCodeCheckResponse$$0 .resultCode = parcel$$2 .readString();
        securityCodeCheckResponse$$0 .resultMessage = parcel$$2 .readString();
        life.myre.re.data.models.securitycode.SecurityCodeCheckResponse securityCodeCheckResponse$$1 = securityCodeCheckResponse$$0;
        // The identity taken from the parcel is bound to the finished instance so later references
        // in this parcel reuse it.
        parcelContext$$2 .put(identity, securityCodeCheckResponse$$1);
        return securityCodeCheckResponse$$0;
    }

    /**
     * Android reads the static CREATOR field to reconstruct the wrapper from a parcel.
     */
    public final static android.os.Parcelable.Creator<SecurityCodeCheckResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SecurityCodeCheckResponse$$Parcelable>() {


        @Override
        public SecurityCodeCheckResponse$$Parcelable[] newArray(int size) {
            return new SecurityCodeCheckResponse$$Parcelable[size] ;
        }

        @Override
        public SecurityCodeCheckResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new SecurityCodeCheckResponse$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeCheckResponse$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
