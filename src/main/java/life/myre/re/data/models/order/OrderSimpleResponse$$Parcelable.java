/*
 * Copies an OrderSimpleResponse to and from an Android Parcel. write emits an identity key, the
 * orders list as a count plus one OrderSimpleModel record each, the pagination object through its
 * wrapper, the sections list as a count plus strings, and finally the four status fields inherited
 * from CommonResponse. read consumes that same sequence in order. One IdentityCollection is shared
 * by every nested order and the page, so an order object that appears twice is written once and
 * rebuilt as one instance.
 */
package life.myre.re.data.models.order;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.PaginationModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSimpleResponse$$Parcelable
    implements Parcelable, ParcelWrapper<OrderSimpleResponse>
{
    private OrderSimpleResponse orderSimpleResponse$$0;

    public final static Creator<OrderSimpleResponse$$Parcelable> CREATOR = new Creator<OrderSimpleResponse$$Parcelable>() {


        @Override
        public OrderSimpleResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new OrderSimpleResponse$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public OrderSimpleResponse$$Parcelable[] newArray(int size) {
            return new OrderSimpleResponse$$Parcelable[size] ;
        }

    }
    ;

    public OrderSimpleResponse$$Parcelable(OrderSimpleResponse orderSimpleResponse$$2) {
        orderSimpleResponse$$0 = orderSimpleResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(orderSimpleResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeat visit writes only the existing key; a first visit writes a new key and then the
     * full body.
     */
    public static void write(OrderSimpleResponse orderSimpleResponse, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0 .getKey( orderSimpleResponse );
        if ( identity != -1 ) {
            parcel$$1 .writeInt( identity );
        } else {
            parcel$$1 .writeInt( identityMap$$0 .put( orderSimpleResponse ) );
            // The -1 count marks a null list, so null and empty (count 0) survive the round trip
            // as different values.
            if (orderSimpleResponse .orders == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSimpleResponse .orders.size());
                for (OrderSimpleModel orderSimpleModel$$4 : orderSimpleResponse .orders) {
                    OrderSimpleModel$$Parcelable.write(orderSimpleModel$$4, parcel$$1, flags, identityMap$$0);
                }
            }
            // The page is written between the two lists, and read must take it back at the same
            // point.
            PaginationModel$$Parcelable.write(orderSimpleResponse .page, parcel$$1, flags, identityMap$$0);
            if (orderSimpleResponse .sections == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(orderSimpleResponse .sections.size());
                // Sections are plain strings with no identity keys, so a repeated string is
                // written again in full each time.
                for (String string$$13 : orderSimpleResponse .sections) {
                    parcel$$1 .writeString(string$$13);
                }
            }
            // These four fields come from CommonResponse, since OrderSimpleResponse does not
            // declare them.
            parcel$$1 .writeString(orderSimpleResponse .resultException);
            parcel$$1 .writeInt(orderSimpleResponse .success ? 1 : 0);
            parcel$$1 .writeString(orderSimpleResponse .resultCode);
            parcel$$1 .writeString(orderSimpleResponse .resultMessage);
        }
    }

    @Override
    public OrderSimpleResponse getParcel() {
        return orderSimpleResponse$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Read order is orders, page, sections, then the four status fields, matching write field for
     * field.
     */
    public static OrderSimpleResponse read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2 .readInt();
        if ( identityMap$$1 .containsKey( identity$$0 ) ) {
            if ( identityMap$$1 .isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ((OrderSimpleResponse) identityMap$$1 .get( identity$$0 ));
        }
        OrderSimpleResponse orderSimpleResponse;
        int reservation$$0 = identityMap$$1 .reserve();
        orderSimpleResponse = new OrderSimpleResponse();
        identityMap$$1 .put( reservation$$0 , orderSimpleResponse);
        List<OrderSimpleModel> list$$5;
        // A negative count gives a null list. For example, a count of 2 reads two order records,
        // each of which may be a key referring back to an earlier one.
        int count$$18 = parcel$$2 .readInt();
        if (count$$18 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new ArrayList<OrderSimpleModel>(count$$18);
            for (int i$$10 = 0; i$$10 < count$$18; i$$10++) {
                OrderSimpleModel orderSimpleModel$$5;
                orderSimpleModel$$5 = (OrderSimpleModel$$Parcelable.read(parcel$$2, identityMap$$1)) ;
                list$$5 .add(orderSimpleModel$$5);
            }
        }
        orderSimpleResponse .orders = ( list$$5 );
        orderSimpleResponse .page = ( PaginationModel$$Parcelable.read(parcel$$2, identityMap$$1) );
        List<String> list$$6;
        // The sections list uses the same count scheme: -1 gives null and 0 gives an empty list.
        int count$$19 = parcel$$2 .readInt();
        if (count$$19 < 0) {
            list$$6 = null;
        } else {
            list$$6 = new ArrayList<String>(count$$19);
            for (int i$$11 = 0; i$$11 < count$$19; i$$11++) {
                String string$$14;
                // readString returns null for a null element written by writeString, so a null
                // section is kept as null.
                string$$14 = (parcel$$2 .readString());
                list$$6 .add(string$$14);
            }
        }
        orderSimpleResponse .sections = ( list$$6 );
        orderSimpleResponse .resultException = ( parcel$$2 .readString() );
        orderSimpleResponse .success = ( parcel$$2 .readInt() == 1 );
        orderSimpleResponse .resultCode = ( parcel$$2 .readString() );
        orderSimpleResponse .resultMessage = ( parcel$$2 .readString() );
        identityMap$$1 .put( identity$$0 , orderSimpleResponse);
        return orderSimpleResponse;
    }

}
