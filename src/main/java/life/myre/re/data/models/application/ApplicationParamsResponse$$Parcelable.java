/*
 * Moves an ApplicationParamsResponse through an Android Parcel for Parceler. The wrapper's
 * writeToParcel and CREATOR call the static write and read, each with a fresh IdentityCollection.
 * write emits an id, then the parameter list as a count followed by each element through
 * ApplicationParam$$Parcelable, then the four inherited result fields. read consumes values in
 * that same sequence. Because the nested calls share one cache, a parameter object that appears
 * twice in the list is written once and comes back as one shared instance.
 */
package life.myre.re.data.models.application;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApplicationParamsResponse$$Parcelable implements Parcelable, ParcelWrapper<ApplicationParamsResponse> {
    private ApplicationParamsResponse applicationParamsResponse;
    /**
     * Each createFromParcel begins with a fresh cache, so ids are resolved only against objects
     * from the same read.
     */
    public static final Parcelable.Creator<ApplicationParamsResponse$$Parcelable> CREATOR = new Parcelable.Creator<ApplicationParamsResponse$$Parcelable>() {

        @Override
        public ApplicationParamsResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ApplicationParamsResponse$$Parcelable(ApplicationParamsResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ApplicationParamsResponse$$Parcelable[] newArray(int size) {
            return new ApplicationParamsResponse$$Parcelable[size];
        }

    }
    
    ;

    public ApplicationParamsResponse$$Parcelable(ApplicationParamsResponse response) {
        applicationParamsResponse = response;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(applicationParamsResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(ApplicationParamsResponse response, Parcel parcel, int flags, IdentityCollection identityCache) {
        int id = identityCache.getKey(response);
        if (id != -1) {
            // Already written: only a back-reference to the earlier instance
            parcel.writeInt(id);
        } else {
            {
                int assignedId = identityCache.put(response);
                parcel.writeInt(assignedId);
                // A null list is written as a count of -1, which read turns back into null. An
                // empty list writes 0 and comes back as an empty ArrayList.
                if (response.parameters == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(response.parameters.size());
                    for (ApplicationParam param : response.parameters) {
                        // Each element writes its own id or back-reference from the shared cache,
                        // so element ids sit between element fields in the stream.
                        ApplicationParam$$Parcelable.write(param, parcel, flags, identityCache);
                    }
                }
                // These four fields are not declared in ApplicationParamsResponse; they are
                // inherited and accessed directly.
                parcel.writeString(response.resultException);
                parcel.writeInt(response.success ? 1 : 0);
                parcel.writeString(response.resultCode);
                parcel.writeString(response.resultMessage);
            }
        }
    }

    @Override
    public ApplicationParamsResponse getParcel() {
        return applicationParamsResponse;
    }

    /**
     * Returns the cached instance when the id is already known and finished. Otherwise it builds a
     * new response and reads the fields in write's order.
     */
    public static ApplicationParamsResponse read(Parcel parcel, IdentityCollection identityCache) {
        int id = parcel.readInt();
        if (identityCache.containsKey(id)) {
            // A reserved slot means the instance is still being built
            if (identityCache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ApplicationParamsResponse) identityCache.get(id);
            }
        } else {
            int reservedId = identityCache.reserve();
            ApplicationParamsResponse response;
            response = new ApplicationParamsResponse();
            identityCache.put(reservedId, response);
            int size = parcel.readInt();
            ArrayList<ApplicationParam> list;
            // Any negative count yields null, so a response written with a null list comes back
            // with parameters null, not the default empty list.
            if (size < 0) {
                list = null;
            } else {
                // The stored count sets the initial capacity; for example, a count of 3 reads
                // three ApplicationParam entries in their stored order.
                list = new ArrayList<ApplicationParam>(size);
                for (int i = 0; i < size; i++) {
                    list.add(ApplicationParam$$Parcelable.read(parcel, identityCache));
                }
            }
            response.parameters = list;
            response.resultException = parcel.readString();
            response.success = parcel.readInt() == 1;
            response.resultCode = parcel.readString();
            response.resultMessage = parcel.readString();
            identityCache.put(id, response);
            return response;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
