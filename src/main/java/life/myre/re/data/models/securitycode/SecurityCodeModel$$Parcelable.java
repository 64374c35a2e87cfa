/*
 * Moves a SecurityCodeModel through an Android Parcel using Parceler identity numbers.
 * writeToParcel and createFromParcel each open a fresh IdentityCollection and call the static
 * write and read. Those write and read dateDue first, then token. The other response wrappers call
 * this class's write and read with their own collection, so a model shared between them is stored
 * once.
 */
package life.myre.re.data.models.securitycode;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SecurityCodeModel$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.securitycode.SecurityCodeModel>
{

    private life.myre.re.data.models.securitycode.SecurityCodeModel securityCodeModel$$2;

    public SecurityCodeModel$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeModel securityCodeModel$$2) {
        this.securityCodeModel$$2 = securityCodeModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Fresh IdentityCollection: identities begin anew for each top-level parcel.
        life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.write(securityCodeModel$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.securitycode.SecurityCodeModel securityCodeModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // An already-registered model is written only as its identity (getKey is not -1), and its
        // fields are skipped.
        int identity = parcelContext$$1 .getKey(securityCodeModel$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            identity = parcelContext$$1 .put(securityCodeModel$$1);
            parcel$$1 .writeInt(identity);
            // dateDue goes through Java serialization, and a null date is written and read back as
            // null. token follows as a string, which may also be null.
            parcel$$1 .writeSerializable(securityCodeModel$$1 .dateDue);
            parcel$$1 .writeString(securityCodeModel$$1 .token);
        }
    }

    @Override
    public life.myre.re.data.models.securitycode.SecurityCodeModel getParcel() {
        return securityCodeModel$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static life.myre.re.data.models.securitycode.SecurityCodeModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        // The first int is always an identity, whether for a new object or a back-reference.
        int identity = parcel$$2 .readInt();
        if (parcelContext$$2 .containsKey(identity)) {
            // A reserved identity marks an object still under construction, so the read fails with
            // ParcelerRuntimeException.
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.securitycode.SecurityCodeModel) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.securitycode.SecurityCodeModel securityCodeModel$$0;
        // The empty model is registered under a reserved slot before its fields are filled, so
        // nested references back to it find this instance.
        int identity$$2 = parcelContext$$2 .reserve();
        securityCodeModel$$0 = new life.myre.re.data.models.securitycode.SecurityCodeModel();
        parcelContext$$2 .put(identity$$2, securityCodeModel$$0);
        // The serialized value is cast to Date, so a parcel holding another type fails here with
        // ClassCastException.
        securityCodeModel$$0 .dateDue = (java.util.Date) parcel$$2 .readSerializable();
        securityCodeModel$$0 .token = parcel$$2 .readString();
        life.myre.re.data.models.securitycode.SecurityCodeModel securityCodeModel$$1 = securityCodeModel$$0;
        // Binding the parcel's identity to the finished model lets later back-references return
        // it.
        parcelContext$$2 .put(identity, securityCodeModel$$1);
        return securityCodeModel$$0;
    }

    /**
     * The static CREATOR that Android uses to rebuild the wrapper.
     */
    public final static android.os.Parcelable.Creator<SecurityCodeModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SecurityCodeModel$$Parcelable>() {


        @Override
        public SecurityCodeModel$$Parcelable[] newArray(int size) {
            return new SecurityCodeModel$$Parcelable[size] ;
        }

        @Override
        public SecurityCodeModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new SecurityCodeModel$$Parcelable(life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
