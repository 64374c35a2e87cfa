/*
 * Carries a VersionModel through an Android Parcel: write flattens it and read rebuilds it, with
 * an IdentityCollection tracking every instance seen in one pass. The first time an instance is
 * written it gets a new id followed by its four fields; writing the same instance again in that
 * pass writes only the id, and read returns the instance already built for that id. read and write
 * must keep the same field order (suggestUpdate, currentVersion, title, content), or the strings
 * land in the wrong fields.
 */
package life.myre.re.data.models.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for VersionModel.
 */
public class VersionModel$$Parcelable implements Parcelable, ParcelWrapper<VersionModel>
{
    /**
     * The wrapped model as given to the constructor; getParcel returns it and writeToParcel writes
     * it.
     */
    private VersionModel versionModel$$0;
    public static final Parcelable.Creator<VersionModel$$Parcelable> CREATOR;

    static {
        // Each parcel read starts a fresh IdentityCollection, so ids are matched only within that
        // one read.
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<VersionModel$$Parcelable>() {
            public VersionModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new VersionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public VersionModel$$Parcelable[] newArray(final int size) {
                return new VersionModel$$Parcelable[size];
            }
        };
    }

    public VersionModel$$Parcelable(final VersionModel versionModel$$0) {
        this.versionModel$$0 = versionModel$$0;
    }

    public static VersionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        // An id seen before returns its finished instance; an id that is only reserved means that
        // instance is still being built further up this read, and reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VersionModel)identityMap.get(identity);
        }
        else {
            // The new instance is held in a reserved slot before its fields are read, then stored
            // under the parcel's id once complete.
            final int reservation = identityMap.reserve();
            final VersionModel versionModel = new VersionModel();
            identityMap.put(reservation, versionModel);
            // The boolean travels as an int: only 1 reads as true, and any other value gives
            // false.
            versionModel.suggestUpdate = parcel.readInt() == 1;
            versionModel.currentVersion = parcel.readString();
            versionModel.title = parcel.readString();
            versionModel.content = parcel.readString();
            identityMap.put(identity, versionModel);
            return versionModel;
        }
    }

    public static void write(final VersionModel versionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        // A -1 from getKey marks an instance not yet written in this pass.
        final int identity = identityMap.getKey(versionModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put assigns the id written ahead of the fields, which read later uses to recognise
            // this instance.
            parcel.writeInt(identityMap.put(versionModel));
            parcel.writeInt(versionModel.suggestUpdate ? 1 : 0);
            parcel.writeString(versionModel.currentVersion);
            parcel.writeString(versionModel.title);
            parcel.writeString(versionModel.content);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public VersionModel getParcel() {
        return this.versionModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        // A fresh IdentityCollection per write, matching the fresh one createFromParcel uses on
        // the way back.
        write(this.versionModel$$0, parcel, flags, new IdentityCollection());
    }
}
