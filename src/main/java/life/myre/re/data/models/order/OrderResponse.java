package life.myre.re.data.models.order;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply carrying one order.
 */
@Parcel
public class OrderResponse extends CommonResponse {
    /**
     * Starts as an empty OrderModel, so order is non-null until reassigned.
     */
    public OrderModel order = new OrderModel();

    public OrderModel getOrder() {
        return order;
    }
}
