package life.myre.re.data.models.verification;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.d;
import org.parceler.e;

public class GrantTokenParam$$Parcelable
implements Parcelable, d<GrantTokenParam> {
    public static final Parcelable.Creator<GrantTokenParam$$Parcelable> CREATOR = new Parcelable.Creator<GrantTokenParam$$Parcelable>(){

        public GrantTokenParam$$Parcelable createFromParcel(Parcel parcel) {
            return new GrantTokenParam$$Parcelable(GrantTokenParam$$Parcelable.read(parcel, new a_2()));
        }

        public GrantTokenParam$$Parcelable[] newArray(int size) {
            return new GrantTokenParam$$Parcelable[size];
        }
    };
    private GrantTokenParam grantTokenParam$$0;

    public GrantTokenParam$$Parcelable(GrantTokenParam grantTokenParam) {
        this.grantTokenParam$$0 = grantTokenParam;
    }

    public static GrantTokenParam read(Parcel parcel, a_2 identityMap) {
        int id = parcel.readInt();
        if (identityMap.a(id)) {
            if (identityMap.b(id)) {
                throw new e("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GrantTokenParam)identityMap.c(id);
        }
        GrantTokenParam grantTokenParam = new GrantTokenParam();
        int reservedId = identityMap.a();
        identityMap.a(reservedId, grantTokenParam);
        grantTokenParam.clientType = parcel.readInt();
        grantTokenParam.os = parcel.readInt();
        grantTokenParam.osVersion = parcel.readString();
        grantTokenParam.clientName = parcel.readInt();
        grantTokenParam.id = parcel.readString();
        grantTokenParam.clientVersion = parcel.readString();
        grantTokenParam.reClientVersion = parcel.readString();
        identityMap.a(id, grantTokenParam);
        return grantTokenParam;
    }

    public static void write(GrantTokenParam grantTokenParam, Parcel parcel, int flags, a_2 identityMap) {
        int key = identityMap.b(grantTokenParam);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.a(grantTokenParam));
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
        GrantTokenParam$$Parcelable.write(this.grantTokenParam$$0, parcel, flags, new a_2());
    }

}
