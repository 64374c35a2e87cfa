/*
 * Converts a VarsModel to and from an Android Parcel through the Parceler library's ParcelWrapper
 * contract. An instance holds one model: writeToParcel and the CREATOR hand off to the static
 * write and read, and each of those calls starts with a fresh IdentityCollection. write and read
 * share that cache to emit and resolve back-references, so an object met twice in one pass is
 * written once and rebuilt as one instance. The parcel carries no field names, so the field order
 * in write must match read exactly.
 */
package life.myre.re.data.models.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VarsModel$$Parcelable implements Parcelable, ParcelWrapper<VarsModel> {
    /**
     * The wrapped model. The constructor sets it once, and getParcel returns it unchanged.
     */
    private VarsModel varsModel;
    /**
     * Android calls this to rebuild the wrapper. Each read starts with an empty identity cache, so
     * ids never resolve across separate reads.
     */
    public static final Parcelable.Creator<VarsModel$$Parcelable> CREATOR = new Parcelable.Creator<VarsModel$$Parcelable>() {

        @Override
        public VarsModel$$Parcelable createFromParcel(Parcel parcel) {
            return new VarsModel$$Parcelable(VarsModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public VarsModel$$Parcelable[] newArray(int size) {
            return new VarsModel$$Parcelable[size];
        }

    }
    
    ;

    public VarsModel$$Parcelable(VarsModel model) {
        varsModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(varsModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an int id first. If the cache already holds this model, only its existing id is
     * written; otherwise a new id is assigned and all fourteen fields follow.
     */
    public static void write(VarsModel model, Parcel parcel, int flags, IdentityCollection identityCache) {
        int id = identityCache.getKey(model);
        if (id != -1) {
            // Already written: only a back-reference to the earlier instance
            parcel.writeInt(id);
        } else {
            {
                // The model is registered before its fields are written, so any later reference to
                // it in the same pass becomes a bare id.
                int assignedId = identityCache.put(model);
                parcel.writeInt(assignedId);
                // This sequence is the wire format, and read consumes values in exactly this
                // order. Adding or moving a field needs the same change in both methods.
                parcel.writeString(model.metaStr2);
                parcel.writeSerializable(model.metaDate1);
                parcel.writeSerializable(model.metaDate2);
                parcel.writeString(model.metaStr1);
                parcel.writeInt(model.metaInt1);
                parcel.writeString(model.description);
                parcel.writeInt(model.metaInt2);
                // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
                parcel.writeInt(model.metaBoolean2 ? 1 : 0);
                parcel.writeInt(model.metaBoolean1 ? 1 : 0);
                parcel.writeString(model.name);
                parcel.writeFloat(model.metaFloat1);
                parcel.writeFloat(model.metaFloat2);
                parcel.writeLong(model.id);
                parcel.writeString(model.key);
            }
        }
    }

    @Override
    public VarsModel getParcel() {
        return varsModel;
    }

    /**
     * Mirrors write. The leading id decides whether to return a cached instance or build a new
     * model from the values that follow.
     */
    public static VarsModel read(Parcel parcel, IdentityCollection identityCache) {
        int id = parcel.readInt();
        if (identityCache.containsKey(id)) {
            // A reserved slot means the instance is still being built
            if (identityCache.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (VarsModel) identityCache.get(id);
            }
        } else {
            // The slot is claimed and filled before any field is read, so the model is already in
            // the cache while its fields are read.
            int reservedId = identityCache.reserve();
            VarsModel model;
            model = new VarsModel();
            identityCache.put(reservedId, model);
            model.metaStr2 = parcel.readString();
            model.metaDate1 = ((Date) parcel.readSerializable());
            model.metaDate2 = ((Date) parcel.readSerializable());
            model.metaStr1 = parcel.readString();
            model.metaInt1 = parcel.readInt();
            model.description = parcel.readString();
            model.metaInt2 = parcel.readInt();
            model.metaBoolean2 = parcel.readInt() == 1;
            model.metaBoolean1 = parcel.readInt() == 1;
            model.name = parcel.readString();
            model.metaFloat1 = parcel.readFloat();
            model.metaFloat2 = parcel.readFloat();
            model.id = parcel.readLong();
            model.key = parcel.readString();
            // Registers the model under the id taken from the stream, so a later bare id for the
            // same object resolves to this same instance.
            identityCache.put(id, model);
            return model;
        }
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
