/*
 * Writes a FingerPrintResponse into an Android Parcel and rebuilds it, using Parceler identity
 * numbers so one instance appears once per parcel. The nested security object is delegated to
 * SecurityCodeModel's wrapper with the same IdentityCollection, followed by the four inherited
 * response fields. writeToParcel and createFromParcel each begin with an empty collection. write
 * and read must keep the same field sequence.
 */
package life.myre.re.data.models.securitycode;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FingerPrintResponse$$Parcelable
    implements Parcelable, ParcelWrapper<life.myre.re.data.models.securitycode.FingerPrintResponse>
{

    private life.myre.re.data.models.securitycode.FingerPrintResponse fingerPrintResponse$$2;

    public FingerPrintResponse$$Parcelable(life.myre.re.data.models.securitycode.FingerPrintResponse fingerPrintResponse$$2) {
        this.fingerPrintResponse$$2 = fingerPrintResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write gets its own IdentityCollection, so identities are numbered from
        // scratch per parcel.
        life.myre.re.data.models.securitycode.FingerPrintResponse$$Parcelable.write(fingerPrintResponse$$2, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(life.myre.re.data.models.securitycode.FingerPrintResponse fingerPrintResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection parcelContext$$1) {
        // -1 means this response has not been written with this collection yet. Any other key is
        // written alone as a back-reference.
        int identity = parcelContext$$1 .getKey(fingerPrintResponse$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // Registering before writing the fields lets a repeated reference to this object be
            // emitted as its identity only.
            identity = parcelContext$$1 .put(fingerPrintResponse$$1);
            parcel$$1 .writeInt(identity);
            // Sequence on the wire: security, resultException, success, resultCode, resultMessage.
            // read must mirror it exactly.
            life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.write(fingerPrintResponse$$1 .security, parcel$$1, flags, parcelContext$$1);
            parcel$$1 .writeString(fingerPrintResponse$$1 .resultException);
            // success is stored as 1 or 0.
            parcel$$1 .writeInt(((int) (fingerPrintResponse$$1 .success ? 1 : 0)));
            parcel$$1 .writeString(fingerPrintResponse$$1 .resultCode);
            parcel$$1 .writeString(fingerPrintResponse$$1 .resultMessage);
        }
    }

    @Override
    public life.myre.re.data.models.securitycode.FingerPrintResponse getParcel() {
        return fingerPrintResponse$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static life.myre.re.data.models.securitycode.FingerPrintResponse read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection parcelContext$$2) {
        int identity = parcel$$2 .readInt();
        if (parcelContext$$2 .containsKey(identity)) {
            // An identity that is already present returns the object read earlier. If it is only
            // reserved, the object cannot be resolved and a ParcelerRuntimeException ends the
            // read.
            if (parcelContext$$2 .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((life.myre.re.data.models.securitycode.FingerPrintResponse) parcelContext$$2 .get(identity));
            }
        }
        life.myre.re.data.models.securitycode.FingerPrintResponse fingerPrintResponse$$0;
        // The empty response is created and put under a reserved slot before its fields are read,
        // so nested reads that point back here get this instance.
        int identity$$2 = parcelContext$$2 .reserve();
        fingerPrintResponse$$0 = new life.myre.re.data.models.securitycode.FingerPrintResponse();
        parcelContext$$2 .put(identity$$2, fingerPrintResponse$$0);
        fingerPrintResponse$$0 .security = life.myre.re.data.models.securitycode.SecurityCodeModel$$Parcelable.read(parcel$$2, parcelContext$$2);
        fingerPrintResponse$$0 .resultException = parcel$$2 .readString();
        // Only an int equal to 1 becomes true.
        fingerPrintResponse$$0 .success = (parcel$$2 .readInt() == 1);
        fingerPrintResponse$$0 .resultCode = parcel$$2 .readString();
        fingerPrintResponse$$0 .resultMessage = parcel$$2 .readString();
        life.myre.re.data.models.securitycode.FingerPrintResponse fingerPrintResponse$$1 = fingerPrintResponse$$0;
        // The parcel's own identity is mapped to the finished object for later back-references in
        // the same read.
        parcelContext$$2 .put(identity, fingerPrintResponse$$1);
        return fingerPrintResponse$$0;
    }

    /**
     * Static creator that Android requires under the name CREATOR; createFromParcel pairs with
     * writeToParcel above.
     */
    public final static android.os.Parcelable.Creator<FingerPrintResponse$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FingerPrintResponse$$Parcelable>() {


        @Override
        public FingerPrintResponse$$Parcelable[] newArray(int size) {
            return new FingerPrintResponse$$Parcelable[size] ;
        }

        @Override
        public FingerPrintResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new FingerPrintResponse$$Parcelable(life.myre.re.data.models.securitycode.FingerPrintResponse$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
        }

    }
    ;

}
