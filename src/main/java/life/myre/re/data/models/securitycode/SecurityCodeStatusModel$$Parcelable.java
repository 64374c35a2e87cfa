/*
 * Stores a SecurityCodeStatusModel's three boolean flags in an Android Parcel and restores them,
 * with Parceler identity numbers. writeToParcel and the CREATOR's createFromParcel each open an
 * empty IdentityCollection before calling the static write or read. The flags go out in the order
 * notifySetting, enableVerification, setting, each as an int. read must take them in that same
 * order.
 */
package life.myre.re.data.models.securitycode;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SecurityCodeStatusModel$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.securitycode.SecurityCodeStatusModel>
{

    private life.myre.re.data.models.securitycode.SecurityCodeStatusModel securityCodeStatusModel$$2;

    public SecurityCodeStatusModel$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeStatusModel securityCodeStatusModel$$2) {
        this.securityCodeStatusModel$$2 = securityCodeStatusModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Identity numbering restarts with this fresh collection for each top-level parcel.
        life.myre.re.data.models.securitycode.SecurityCodeStatusModel$$Parcelable.write(securityCodeStatusModel$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.securitycode.SecurityCodeStatusModel securityCodeStatusModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // -1 means this model is new to the collection. Any other key is written by itself, and no
        // flags follow.
        int identity = parcelContext$$1 .getKey(securityCodeStatusModel$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // The model is registered before its flags are written so later references to it
            // become identity-only.
            identity = parcelContext$$1 .put(securityCodeStatusModel$$1);
            parcel$$1 .writeInt(identity);
            // The wire order is notifySetting, enableVerification, setting, which differs from the
            // field declaration order. Swapping two lines here without swapping them in read would
            // silently exchange the flags.
            parcel$$1 .writeInt(((int) (securityCodeStatusModel$$1 .notifySetting ? 1 : 0)));
            parcel$$1 .writeInt(((int) (securityCodeStatusModel$$1 .enableVerification ? 1 : 0)));
            parcel$$1 .writeInt(((int) (securityCodeStatusModel$$1 .setting ? 1 : 0)));
        }
    }

    @Override
    public life.myre.re.data.models.securitycode.SecurityCodeStatusModel getParcel() {
        return securityCodeStatusModel$$2;
    }

    @Override
    public int describeContents() {
        // Zero indicates the parcel holds no file descriptors.
        return  0;
    }

    public static life.myre.re.data.models.securitycode.SecurityCodeStatusModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        int identity = parcel$$2 .readInt();
        // A known identity returns the model read earlier. A still-reserved one triggers
        // ParcelerRuntimeException.
        if (parcelContext$$2 .containsKey(identity)) {
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.securitycode.SecurityCodeStatusModel) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.securitycode.SecurityCodeStatusModel securityCodeStatusModel$$0;
        // The blank model is stored under a reserved slot before its flags are read, so
        // self-references resolve to it.
        int identity$$2 = parcelContext$$2 .reserve();
        securityCodeStatusModel$$0 = new life.myre.re.data.models.securitycode.SecurityCodeStatusModel();
        parcelContext$$2 .put(identity$$2, securityCodeStatusModel$$0);
        // Each flag is true only when its int is exactly 1.
        securityCodeStatusModel$$0 .notifySetting = (parcel$$2 .readInt() == 1);
        securityCodeStatusModel$$0 .enableVerification = (parcel$$2 .readInt() == 1);
        securityCodeStatusModel$$0 .setting = (parcel$$2 .readInt() == 1);
        life.myre.re.data.models.securitycode.SecurityCodeStatusModel securityCodeStatusModel$$1 = securityCodeStatusModel$$0;
        // Maps the identity from the parcel to the finished model for back-references later in
        // this read.
        parcelContext$$2 .put(identity, securityCodeStatusModel$$1);
        return securityCodeStatusModel$$0;
    }

    /**
     * Static CREATOR that Android uses to rebuild the wrapper.
     */
    public final static android.os.Parcelable.Creator<SecurityCodeStatusModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SecurityCodeStatusModel$$Parcelable>() {


        @Override
        public SecurityCodeStatusModel$$Parcelable[] newArray(int size) {
            return new SecurityCodeStatusModel$$Parcelable[size] ;
        }

        @Override
        public SecurityCodeStatusModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new SecurityCodeStatusModel$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeStatusModel$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
