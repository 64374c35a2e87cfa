/*
 * Makes a RcoinConcessional transferable in an Android Parcel through a Parcelable wrapper. Its
 * static write sends only an identity number taken from the IdentityCollection. read uses that
 * number to return an instance already rebuilt, or to create a new one. No fields travel, so a
 * rebuilt instance holds whatever its no-argument constructor sets.
 */
package life.myre.re.data.models.rcoin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for RcoinConcessional.
 */
public class RcoinConcessional$$Parcelable implements Parcelable, ParcelWrapper<RcoinConcessional>
{
    private RcoinConcessional rcoinConcessional$$0;
    public static final Parcelable.Creator<RcoinConcessional$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<RcoinConcessional$$Parcelable>() {
            public RcoinConcessional$$Parcelable createFromParcel(final Parcel parcel) {
                return new RcoinConcessional$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public RcoinConcessional$$Parcelable[] newArray(final int size) {
                return new RcoinConcessional$$Parcelable[size];
            }
        };
    }

    public RcoinConcessional$$Parcelable(final RcoinConcessional rcoinConcessional$$0) {
        this.rcoinConcessional$$0 = rcoinConcessional$$0;
    }

    /**
     * Consumes exactly one int from the parcel in every case, matching write.
     */
    public static RcoinConcessional read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RcoinConcessional)identityMap.get(identity);
        }
        else {
            // The new instance is recorded under a reserved slot and then under the identity read
            // above, so later reads of the same number return it.
            final int reservation = identityMap.reserve();
            final RcoinConcessional rcoinConcessional = new RcoinConcessional();
            identityMap.put(reservation, rcoinConcessional);
            identityMap.put(identity, rcoinConcessional);
            return rcoinConcessional;
        }
    }

    public static void write(final RcoinConcessional rcoinConcessional, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(rcoinConcessional);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // Only the identity number is written, so the parcel carries one int per new instance
            // and nothing else.
            parcel.writeInt(identityMap.put(rcoinConcessional));
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public RcoinConcessional getParcel() {
        return this.rcoinConcessional$$0;
    }

    /**
     * Uses a new map for each call, so each top-level write emits a fresh identity.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.rcoinConcessional$$0, parcel, flags, new IdentityCollection());
    }
}
