/*
 * Makes an OrderRatingModel, with its list of comments, transferable in an Android Parcel. write
 * sends the rating's identity number, its rating value and then the comment list, handing each
 * comment to OrderRatingCommentModel's wrapper with the same IdentityCollection. read follows the
 * same path back. Sharing that one map means an object that appears more than once is written in
 * full the first time and as a bare identity number after that.
 */
package life.myre.re.data.models.order.rating;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for OrderRatingModel.
 */
public class OrderRatingModel$$Parcelable implements Parcelable, ParcelWrapper<OrderRatingModel>
{
    private OrderRatingModel orderRatingModel$$0;
    public static final Parcelable.Creator<OrderRatingModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<OrderRatingModel$$Parcelable>() {
            public OrderRatingModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new OrderRatingModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public OrderRatingModel$$Parcelable[] newArray(final int size) {
                return new OrderRatingModel$$Parcelable[size];
            }
        };
    }

    public OrderRatingModel$$Parcelable(final OrderRatingModel orderRatingModel$$0) {
        this.orderRatingModel$$0 = orderRatingModel$$0;
    }

    public static OrderRatingModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderRatingModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final OrderRatingModel orderRatingModel = new OrderRatingModel();
            identityMap.put(reservation, orderRatingModel);
            orderRatingModel.ratingValue = parcel.readInt();
            // A negative size stands for a null list, matching the -1 that write sends; 0 gives an
            // empty list, so null and empty survive as distinct values.
            final int commentsSize = parcel.readInt();
            if (commentsSize < 0) {
                orderRatingModel.comments = null;
            } else {
                orderRatingModel.comments = new ArrayList<>(commentsSize);
                for (int i = 0; i < commentsSize; i++) {
                    // Comments are read with this rating's map; if a list holds one comment object
                    // twice, write sends its text once and then just its number, and both slots
                    // here end up holding the same instance.
                    orderRatingModel.comments.add(OrderRatingCommentModel$$Parcelable.read(parcel, identityMap));
                }
            }
            identityMap.put(identity, orderRatingModel);
            return orderRatingModel;
        }
    }

    public static void write(final OrderRatingModel orderRatingModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(orderRatingModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            parcel.writeInt(identityMap.put(orderRatingModel));
            parcel.writeInt(orderRatingModel.ratingValue);
            // For a list of 2 comments this writes the rating value, then 2, then one
            // identity-and-text entry per distinct comment.
            if (orderRatingModel.comments == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(orderRatingModel.comments.size());
                for (OrderRatingCommentModel orderRatingCommentModel : orderRatingModel.comments) {
                    OrderRatingCommentModel$$Parcelable.write(orderRatingCommentModel, parcel, flags, identityMap);
                }
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public OrderRatingModel getParcel() {
        return this.orderRatingModel$$0;
    }

    /**
     * The fresh map created here is the one every nested comment write also uses.
     */
    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.orderRatingModel$$0, parcel, flags, new IdentityCollection());
    }
}
