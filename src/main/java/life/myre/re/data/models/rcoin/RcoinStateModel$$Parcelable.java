/*
 * Writes the three rcoin amounts of an RcoinStateModel into an Android Parcel as doubles and reads
 * them back, wrapping the model as a Parcelable. On the wire the order is unavailable, available,
 * then disabled, which differs from the field order in the model class; read relies on that exact
 * order. An IdentityCollection created per top-level call lets a model shared by several parents
 * be written once and restored as one instance.
 */
package life.myre.re.data.models.rcoin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinStateModel$$Parcelable
        implements Parcelable, ParcelWrapper<RcoinStateModel>
{


    public static final Parcelable.Creator<RcoinStateModel$$Parcelable> CREATOR = new Parcelable.Creator<RcoinStateModel$$Parcelable>() {
        @Override
        public RcoinStateModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new RcoinStateModel$$Parcelable(RcoinStateModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RcoinStateModel$$Parcelable[] newArray(int size) {
            return new RcoinStateModel$$Parcelable[size];
        }
    };
    private RcoinStateModel rcoinStateModel;

    public RcoinStateModel$$Parcelable(RcoinStateModel model) {
        rcoinStateModel = model;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        RcoinStateModel$$Parcelable.write(rcoinStateModel, parcel, flags, new IdentityCollection());
    }

    /**
     * The identityMap may come from a parent serializer; sharing it makes a model already in this
     * parcel cost only its key.
     */
    public static void write(RcoinStateModel model, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(model));
            // This order must match read exactly: all three values are doubles, so swapping two
            // calls would silently swap the amounts instead of failing.
            parcel.writeDouble(model.rcoinUnAvailable);
            parcel.writeDouble(model.rcoinAvailable);
            parcel.writeDouble(model.rcoinDisable);
        }
    }

    @Override
    public RcoinStateModel getParcel() {
        return rcoinStateModel;
    }

    /**
     * Reads the key first; a known, fully built identity returns the earlier instance and consumes
     * no doubles.
     */
    public static RcoinStateModel read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A known identity that is still only reserved makes decoding stop with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // registers the new instance under a fresh key before its fields are read
        int reservation = identityMap.reserve();
        RcoinStateModel model = new RcoinStateModel();
        identityMap.put(reservation, model);
        double rcoinUnAvailable = parcel.readDouble();
        model.rcoinUnAvailable = rcoinUnAvailable;
        double rcoinAvailable = parcel.readDouble();
        model.rcoinAvailable = rcoinAvailable;
        double rcoinDisable = parcel.readDouble();
        model.rcoinDisable = rcoinDisable;
        // Also registers the model under the identity read from the parcel, so later references to
        // that key resolve to it.
        identityMap.put(identity, model);

        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
