/*
 * Moves an ApplicationParam through an Android Parcel: write flattens it and read rebuilds it,
 * while an IdentityCollection records every instance met in one pass. An instance written for the
 * first time gets a new id followed by key, content and version; writing it again in the same pass
 * writes only the id, and read hands back the instance already made for that id. Both methods must
 * keep the same field order and types, with version as a long, or the values are read into the
 * wrong fields.
 */
package life.myre.re.data.models.application;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for ApplicationParam.
 */
public class ApplicationParam$$Parcelable implements Parcelable, ParcelWrapper<ApplicationParam>
{
    /**
     * The wrapped parameter object; getParcel returns it and writeToParcel serialises it.
     */
    private ApplicationParam applicationParam$$0;
    public static final Parcelable.Creator<ApplicationParam$$Parcelable> CREATOR;

    static {
        // createFromParcel gives each read its own IdentityCollection, so repeated ids are
        // resolved only within that parcel.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<ApplicationParam$$Parcelable>() {
            public ApplicationParam$$Parcelable createFromParcel(final Parcel parcel) {
                return new ApplicationParam$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public ApplicationParam$$Parcelable[] newArray(final int size) {
                return new ApplicationParam$$Parcelable[size];
            }
        };
    }

    public ApplicationParam$$Parcelable(final ApplicationParam applicationParam$$0) {
        this.applicationParam$$0 = applicationParam$$0;
    }

    public static ApplicationParam read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // A known id returns its instance; a reserved but unfinished id means the object refers
        // back to itself while being built, and reading ends with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ApplicationParam)identityMap.get(identity);
        }
        else {
            // The instance is registered under a reserved slot before any field is read, then
            // under the parcel's id once all three fields are set.
            final int reservation = identityMap.reserve();
            final ApplicationParam applicationParam = new ApplicationParam();
            identityMap.put(reservation, applicationParam);
            applicationParam.key = parcel.readString();
            applicationParam.content = parcel.readString();
            // version is read as a long, matching writeLong in write; reading it as an int would
            // shift the stream.
            applicationParam.version = parcel.readLong();
            identityMap.put(identity, applicationParam);
            return applicationParam;
        }
    }

    public static void write(final ApplicationParam applicationParam, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not been written yet in this pass.
        final int identity = identityMap.getKey(applicationParam);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // The id from put comes first in the parcel, so read can tell a new instance from one
            // it has already built.
            parcel.writeInt(identityMap.put(applicationParam));
            parcel.writeString(applicationParam.key);
            parcel.writeString(applicationParam.content);
            parcel.writeLong(applicationParam.version);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public ApplicationParam getParcel() {
        return this.applicationParam$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // Each call writes with a new IdentityCollection, so ids restart for every parcel written.
        write(this.applicationParam$$0, parcel, flags, new IdentityCollection());
    }
}
