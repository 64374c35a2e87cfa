/*
 * Moves an ApplicationVersionResponse through an Android Parcel for Parceler. writeToParcel and
 * the CREATOR hand off to the static write and read, each with a fresh IdentityCollection. write
 * emits an id, then the nested VersionModel through its own wrapper, then the four inherited
 * result fields. read consumes values in that same order. Passing the one cache into the nested
 * call keeps ids consistent, so a repeated object becomes a back-reference instead of a second
 * copy.
 */
package life.myre.re.data.models.application;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.app.VersionModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApplicationVersionResponse$$Parcelable implements Parcelable, ParcelWrapper<ApplicationVersionResponse> {
    private ApplicationVersionResponse applicationVersionResponse;
    /**
     * Each read starts from an empty cache, so ids from one parcel never match objects from
     * another.
     */
    public static final Parcelable.Creator<ApplicationVersionResponse$$Parcelable> CREATOR = new Parcelable.Creator<ApplicationVersionResponse$$Parcelable>() {

        @Override
        public ApplicationVersionResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ApplicationVersionResponse$$Parcelable(ApplicationVersionResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ApplicationVersionResponse$$Parcelable[] newArray(int size) {
            return new ApplicationVersionResponse$$Parcelable[size];
        }

    }
    
    ;

    public ApplicationVersionResponse$$Parcelable(ApplicationVersionResponse response) {
        applicationVersionResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(applicationVersionResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(ApplicationVersionResponse response, Parcel parcel, int flags, IdentityCollection identityCache) {
        int id = identityCache.getKey(response);
        if (id != -1) {
            // Already written: only a back-reference to the earlier instance
            parcel.writeInt(id);
        } else {
            {
                int assignedId = identityCache.put(response);
                parcel.writeInt(assignedId);
                // The version is written inline through its own wrapper with the shared cache. Its
                // bytes come before the result fields and may be only a back-reference id.
                VersionModel$$Parcelable.write(response.version, parcel, flags, identityCache);
                // These four fields are inherited, since ApplicationVersionResponse declares only
                // version.
                parcel.writeString(response.resultException);
                parcel.writeInt(response.success ? 1 : 0);
                parcel.writeString(response.resultCode);
                parcel.writeString(response.resultMessage);
            }
        }
    }

    @Override
    public ApplicationVersionResponse getParcel() {
        return applicationVersionResponse;
    }

    /**
     * Returns the finished cached instance for a known id. Otherwise it builds a new response from
     * the values that follow.
     */
    public static ApplicationVersionResponse read(Parcel parcel, IdentityCollection identityCache) {
        int id = parcel.readInt();
        if (identityCache.containsKey(id)) {
            // A reserved slot means the instance is still being built
            if (identityCache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ApplicationVersionResponse) identityCache.get(id);
            }
        } else {
            int reservedId = identityCache.reserve();
            ApplicationVersionResponse response;
            response = new ApplicationVersionResponse();
            identityCache.put(reservedId, response);
            // Must be read first after the id to match write, because the version's bytes sit
            // before the result fields.
            response.version = VersionModel$$Parcelable.read(parcel, identityCache);
            response.resultException = parcel.readString();
            response.success = parcel.readInt() == 1;
            response.resultCode = parcel.readString();
            response.resultMessage = parcel.readString();
            // Registers the response under the stream's id, so later back-references to it resolve
            // to this instance.
            identityCache.put(id, response);
            return response;
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
