/*
 * Serializes an RcoinStateResponse, which nests one RcoinStateModel, into an Android Parcel and
 * back so it can travel as a Parcelable. write emits the identity key, then the nested model
 * through its own serializer with the same IdentityCollection, then the four base-response fields;
 * read consumes them in that order. Because the map is reused, a model already written in this
 * parcel is stored again only as its key.
 */
package life.myre.re.data.models.rcoin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RcoinStateResponse$$Parcelable
    implements Parcelable, ParcelWrapper<RcoinStateResponse>
{


    /**
     * Android uses this Creator to rebuild the wrapper; decoding starts with an empty
     * IdentityCollection.
     */
    public static final Parcelable.Creator<RcoinStateResponse$$Parcelable> CREATOR = new Parcelable.Creator<RcoinStateResponse$$Parcelable>() {
        @Override
        public RcoinStateResponse$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new RcoinStateResponse$$Parcelable(RcoinStateResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RcoinStateResponse$$Parcelable[] newArray(int size) {
            return new RcoinStateResponse$$Parcelable[size];
        }
    };
    private RcoinStateResponse rcoinStateResponse;

    public RcoinStateResponse$$Parcelable(RcoinStateResponse response) {
        rcoinStateResponse = response;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        RcoinStateResponse$$Parcelable.write(rcoinStateResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * The identityMap is passed on to the nested model writer, so one map covers the whole
     * response.
     */
    public static void write(RcoinStateResponse response, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(response));
            // The nested model comes before the base fields, the same position read expects it.
            RcoinStateModel$$Parcelable.write(response.rcoin, parcel, flags, identityMap);
            parcel.writeString(response.resultException);
            // The boolean is written as 1 for true and 0 for false.
            parcel.writeInt(response.success ? 1 : 0);
            parcel.writeString(response.resultCode);
            parcel.writeString(response.resultMessage);
        }
    }

    @Override
    public RcoinStateResponse getParcel() {
        return rcoinStateResponse;
    }

    /**
     * A known identity returns the earlier instance without reading its fields.
     */
    public static RcoinStateResponse read(android.os.Parcel parcel, IdentityCollection identityMap) {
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
        RcoinStateResponse response = new RcoinStateResponse();
        identityMap.put(reservation, response);
        RcoinStateModel rcoin = RcoinStateModel$$Parcelable.read(parcel, identityMap);
        response.rcoin = rcoin;
        String resultException = parcel.readString();
        response.resultException = resultException;
        // Only 1 reads back as true; any other int gives false.
        boolean success = parcel.readInt()==1;
        response.success = success;
        String resultCode = parcel.readString();
        response.resultCode = resultCode;
        String resultMessage = parcel.readString();
        response.resultMessage = resultMessage;
        // Also stores the finished response under the parcel's identity, so later references to
        // that key resolve to it.
        identityMap.put(identity, response);

        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
