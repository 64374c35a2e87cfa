/*
 * Copies an OrderModel to and from an Android Parcel. write emits an identity key and then every
 * field, including those inherited from OrderSimpleModel. The discount list goes out as a count
 * followed by one record per element. The rating and refund objects are delegated to their own
 * wrappers, and all of them share one IdentityCollection. read takes the same sequence back in the
 * same order. An object reached twice in one pass, such as one discount listed twice, is written
 * in full once and as its key afterwards, and it reads back as one shared instance.
 */
package life.myre.re.data.models.order;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.order.discount.OrderDiscountModel;
import life.myre.re.data.models.order.discount.OrderDiscountModel$$Parcelable;
import life.myre.re.data.models.order.rating.OrderRatingModel$$Parcelable;
import life.myre.re.data.models.order.refund.OrderRefundModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderModel$$Parcelable
    implements Parcelable, ParcelWrapper<OrderModel>
{
    private OrderModel orderModel$$0;

    public final static Creator<OrderModel$$Parcelable> CREATOR = new Creator<OrderModel$$Parcelable>() {


        @Override
        public OrderModel$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new OrderModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public OrderModel$$Parcelable[] newArray(int size) {
            return new OrderModel$$Parcelable[size] ;
        }

    }
    ;

    public OrderModel$$Parcelable(OrderModel orderModel$$2) {
        orderModel$$0 = orderModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(orderModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The first visit writes a new key plus all fields; a repeat visit writes only the existing
     * key.
     */
    public static void write(OrderModel orderModel, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0 .getKey( orderModel );
        if ( identity != -1 ) {
            parcel$$1 .writeInt( identity );
        } else {
            parcel$$1 .writeInt( identityMap$$0 .put( orderModel ) );
            parcel$$1 .writeString(orderModel .reStoreId);
            parcel$$1 .writeDouble(orderModel .amount);
            // A null list is written as count -1, so read can tell null apart from an empty list,
            // which is written as 0.
            if (orderModel .discounts == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderModel .discounts.size());
                // Each discount goes through its wrapper with the shared map. With discounts [d,
                // d], the parcel holds count 2, d's key and fields, then d's key alone.
                for (OrderDiscountModel orderDiscountModel$$4 : orderModel .discounts) {
                    OrderDiscountModel$$Parcelable.write(orderDiscountModel$$4, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1 .writeInt(orderModel .isRating ? 1 : 0);
            // Rating and refund objects are written inline through their own wrappers at this
            // point. read must call the matching wrappers at the same position.
            OrderRatingModel$$Parcelable.write(orderModel .orderRatings, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeString(orderModel .formShortId);
            parcel$$1 .writeString(orderModel .reStoreShortId);
            OrderRefundModel$$Parcelable.write(orderModel .refund, parcel$$1, flags, identityMap$$0);
            // From here on, the fields dateCreated, storeName, id, dateFormatted, paymentAmount
            // and status are not declared in OrderModel, so they are inherited from
            // OrderSimpleModel.
            parcel$$1 .writeSerializable(orderModel .dateCreated);
            parcel$$1 .writeString(orderModel .storeName);
            parcel$$1 .writeString(orderModel .id);
            parcel$$1 .writeString(orderModel .dateFormatted);
            parcel$$1 .writeDouble(orderModel .paymentAmount);
            parcel$$1 .writeInt(orderModel .status);
        }
    }

    @Override
    public OrderModel getParcel() {
        return orderModel$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Reads fields in exactly the order write emitted them; any mismatch shifts every later value.
     */
    public static OrderModel read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2 .readInt();
        if ( identityMap$$1 .containsKey( identity$$0 ) ) {
            if ( identityMap$$1 .isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ((OrderModel) identityMap$$1 .get( identity$$0 ));
        }
        OrderModel orderModel;
        int reservation$$0 = identityMap$$1 .reserve();
        orderModel = new OrderModel();
        identityMap$$1 .put( reservation$$0 , orderModel);
        orderModel .reStoreId = ( parcel$$2 .readString() );
        orderModel .amount = ( parcel$$2 .readDouble() );
        List<OrderDiscountModel> list$$4;
        // Any negative count rebuilds the list as null. A count of 0 gives an empty ArrayList, and
        // 3 reads three discount records.
        int count$$17 = parcel$$2 .readInt();
        if (count$$17 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new ArrayList<OrderDiscountModel>(count$$17);
            for (int i$$9 = 0; i$$9 < count$$17; i$$9++) {
                OrderDiscountModel orderDiscountModel$$5;
                // A discount key already rebuilt in this pass returns the same instance, so
                // duplicates in the list stay shared objects.
                orderDiscountModel$$5 = (OrderDiscountModel$$Parcelable.read(parcel$$2, identityMap$$1)) ;
                list$$4 .add(orderDiscountModel$$5);
            }
        }
        orderModel .discounts = ( list$$4 );
        orderModel .isRating = ( parcel$$2 .readInt() == 1 );
        orderModel .orderRatings = ( OrderRatingModel$$Parcelable.read(parcel$$2, identityMap$$1) );
        orderModel .formShortId = ( parcel$$2 .readString() );
        orderModel .reStoreShortId = ( parcel$$2 .readString() );
        orderModel .refund = ( OrderRefundModel$$Parcelable.read(parcel$$2, identityMap$$1) );
        // The cast pairs with writeSerializable above; the date travels as a serialized
        // java.util.Date.
        orderModel .dateCreated = ( (java.util.Date)parcel$$2 .readSerializable() );
        orderModel .storeName = ( parcel$$2 .readString() );
        orderModel .id = ( parcel$$2 .readString() );
        orderModel .dateFormatted = ( parcel$$2 .readString() );
        orderModel .paymentAmount = ( parcel$$2 .readDouble() );
        orderModel .status = ( parcel$$2 .readInt() );
        identityMap$$1 .put( identity$$0 , orderModel);
        return orderModel;
    }

}
