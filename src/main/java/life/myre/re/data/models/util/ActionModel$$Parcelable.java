/*
 * Carries an ActionModel through an Android Parcel. write emits an integer identity followed by
 * eleven values in a fixed order that differs from the field declaration order. It delegates the
 * two nested parameter objects to their own wrappers with the shared identity map, and read must
 * consume exactly the same sequence. An object already written in the same pass is sent as its
 * identity only, and read returns the instance it built earlier.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import life.myre.re.data.models.store.StoreExplorationParams$$Parcelable;
import life.myre.re.data.models.store.StoresQueryParams$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActionModel$$Parcelable implements Parcelable, ParcelWrapper<ActionModel>
{
    private ActionModel actionModel$$0;
    public static final Parcelable.Creator<ActionModel$$Parcelable> CREATOR;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<ActionModel$$Parcelable>() {
            public ActionModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new ActionModel$$Parcelable(read(parcel, new IdentityCollection()));
            }
            
            public ActionModel$$Parcelable[] newArray(final int size) {
                return new ActionModel$$Parcelable[size];
            }
        };
    }
    
    public ActionModel$$Parcelable(final ActionModel actionModel$$0) {
        this.actionModel$$0 = actionModel$$0;
    }
    
    public static ActionModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A still-reserved identity means a reference back to an action whose read is
            // unfinished, so the method refuses to continue.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActionModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final ActionModel actionModel = new ActionModel();
            // Registered under the reservation before the nested params are read, and under the
            // stream identity only after the last field.
            identityMap.put(reservation, actionModel);
            // The ActionModel constructor already made empty strings and fresh params objects;
            // every one of them is replaced by parcel data here.
            actionModel.formId = parcel.readString();
            actionModel.actionType = parcel.readInt();
            actionModel.rcoinHistoryId = parcel.readString();
            actionModel.orderId = parcel.readString();
            // storeExplore and storeQuery are read with the same identityMap, so an instance
            // repeated elsewhere in this pass comes back as one object.
            actionModel.storeExplore = StoreExplorationParams$$Parcelable.read(parcel, identityMap);
            actionModel.pageTitle = parcel.readString();
            actionModel.trackId = parcel.readString();
            actionModel.fbShareUrl = parcel.readString();
            actionModel.storeQuery = StoresQueryParams$$Parcelable.read(parcel, identityMap);
            actionModel.storeId = parcel.readString();
            actionModel.url = parcel.readString();
            identityMap.put(identity, actionModel);
            return actionModel;
        }
    }
    
    public static void write(final ActionModel actionModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(actionModel);
        // -1 from getKey marks an action not yet written in this pass.
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(actionModel));
            // Wire order is formId, actionType, rcoinHistoryId, orderId, storeExplore, pageTitle,
            // trackId, fbShareUrl, storeQuery, storeId, url; read follows the same list.
            parcel.writeString(actionModel.formId);
            parcel.writeInt(actionModel.actionType);
            parcel.writeString(actionModel.rcoinHistoryId);
            parcel.writeString(actionModel.orderId);
            StoreExplorationParams$$Parcelable.write(actionModel.storeExplore, parcel, flags, identityMap);
            parcel.writeString(actionModel.pageTitle);
            parcel.writeString(actionModel.trackId);
            parcel.writeString(actionModel.fbShareUrl);
            StoresQueryParams$$Parcelable.write(actionModel.storeQuery, parcel, flags, identityMap);
            parcel.writeString(actionModel.storeId);
            parcel.writeString(actionModel.url);
        }
    }
    
    public int describeContents() {
        return 0;
    }
    
    @Override
    public ActionModel getParcel() {
        return this.actionModel$$0;
    }
    
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.actionModel$$0, parcel, flags, new IdentityCollection());
    }
}
