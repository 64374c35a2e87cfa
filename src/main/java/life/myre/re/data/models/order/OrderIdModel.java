package life.myre.re.data.models.order;

import org.parceler.Parcel;

/**
 * The id of an order.
 */
@Parcel
public class OrderIdModel {
    /**
     * Defaults to an empty string, so getOrderId() returns non-null until reassigned.
     */
    public String orderId = "";

    public String getOrderId() {
        return orderId;
    }
}
