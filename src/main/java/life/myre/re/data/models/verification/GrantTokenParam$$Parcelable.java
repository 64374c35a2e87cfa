/*
 * Converts a GrantTokenParam to and from an Android Parcel: write emits an identity id followed by
 * the seven fields, and read consumes them in the same order. A per-pass IdentityCollection lets
 * an instance that appears twice be stored once and then referenced by its id. writeToParcel and
 * the CREATOR each create that collection fresh. The wrapper object only holds the instance for
 * getParcel and writeToParcel.
 */
package life.myre.re.data.models.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GrantTokenParam$$Parcelable
implements Parcelable, ParcelWrapper<GrantTokenParam> {
    public static final Parcelable.Creator<GrantTokenParam$$Parcelable> CREATOR = new Parcelable.Creator<GrantTokenParam$$Parcelable>(){

        public GrantTokenParam$$Parcelable createFromParcel(Parcel parcel) {
            return new GrantTokenParam$$Parcelable(GrantTokenParam$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GrantTokenParam$$Parcelable[] newArray(int size) {
            return new GrantTokenParam$$Parcelable[size];
        }
    };
    private GrantTokenParam grantTokenParam$$0;

    public GrantTokenParam$$Parcelable(GrantTokenParam grantTokenParam) {
        this.grantTokenParam$$0 = grantTokenParam;
    }

    /**
     * A leading id seen before returns the cached instance; otherwise a new one is built. Ints and
     * strings are read in exactly the order write emits them, three ints interleaved with four
     * strings, so reordering either side shifts every later field.
     */
    public static GrantTokenParam read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // Reserved means the object with this id has not finished reading, which signals a
            // reference loop, so it throws rather than return a partial instance.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GrantTokenParam)identityMap.get(id);
        }
        GrantTokenParam grantTokenParam = new GrantTokenParam();
        // The new object is held under a temporary reserved id while its fields are read, then
        // re-filed under the id read from the parcel.
        int reservedId = identityMap.reserve();
        identityMap.put(reservedId, grantTokenParam);
        grantTokenParam.clientType = parcel.readInt();
        grantTokenParam.os = parcel.readInt();
        grantTokenParam.osVersion = parcel.readString();
        grantTokenParam.clientName = parcel.readInt();
        grantTokenParam.id = parcel.readString();
        grantTokenParam.clientVersion = parcel.readString();
        grantTokenParam.reClientVersion = parcel.readString();
        identityMap.put(id, grantTokenParam);
        return grantTokenParam;
    }

    public static void write(GrantTokenParam grantTokenParam, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this pass has not written the object yet; an object already written is emitted
        // as just its id and nothing more.
        int key = identityMap.getKey(grantTokenParam);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(grantTokenParam));
        parcel.writeInt(grantTokenParam.clientType);
        parcel.writeInt(grantTokenParam.os);
        parcel.writeString(grantTokenParam.osVersion);
        parcel.writeInt(grantTokenParam.clientName);
        parcel.writeString(grantTokenParam.id);
        parcel.writeString(grantTokenParam.clientVersion);
        parcel.writeString(grantTokenParam.reClientVersion);
    }

    public int describeContents() {
        return 0;
    }

    public GrantTokenParam getParcel() {
        return this.grantTokenParam$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        GrantTokenParam$$Parcelable.write(this.grantTokenParam$$0, parcel, flags, new IdentityCollection());
    }

}
