/*
 * Makes an OrderRatingCommentModel transferable in an Android Parcel. Its static read and write
 * also serve OrderRatingModel's wrapper for each item of a comment list. Both work through an
 * IdentityCollection passed in by the caller. write emits an identity number and the comment text,
 * or the number alone for a comment already written with that map, and read resolves the number
 * back to one shared instance.
 */
package life.myre.re.data.models.order.rating;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderRatingCommentModel.
 */
public class OrderRatingCommentModel$$Parcelable implements Parcelable, ParcelWrapper<OrderRatingCommentModel>
{
    private OrderRatingCommentModel orderRatingCommentModel$$0;
    public static final Parcelable.Creator<OrderRatingCommentModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderRatingCommentModel$$Parcelable>() {
            public OrderRatingCommentModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderRatingCommentModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderRatingCommentModel$$Parcelable[] newArray(final int size) {
                return new OrderRatingCommentModel$$Parcelable[size];
            }
        };
    }

    public OrderRatingCommentModel$$Parcelable(final OrderRatingCommentModel orderRatingCommentModel$$0) {
        this.orderRatingCommentModel$$0 = orderRatingCommentModel$$0;
    }

    /**
     * Because read takes the caller's map, a comment already rebuilt earlier in the same parcel is
     * returned as that same object.
     */
    public static OrderRatingCommentModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderRatingCommentModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderRatingCommentModel orderRatingCommentModel = new OrderRatingCommentModel();
            identityMap.put(reservation, orderRatingCommentModel);
            // The comment string is the only field and is read right after the identity, just as
            // write sends it; a null comment stays null.
            orderRatingCommentModel.comment = parcel.readString();
            identityMap.put(identity, orderRatingCommentModel);
            return orderRatingCommentModel;
        }
    }

    /**
     * Called for each list item with the list owner's map, so the identity numbers here are shared
     * with everything else in that parcel.
     */
    public static void write(final OrderRatingCommentModel orderRatingCommentModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderRatingCommentModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderRatingCommentModel));
            parcel.writeString(orderRatingCommentModel.comment);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public OrderRatingCommentModel getParcel() {
        return this.orderRatingCommentModel$$0;
    }

    /**
     * A new map per call means a standalone comment is always written in full.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderRatingCommentModel$$0, parcel, flags, new IdentityCollection());
    }
}
