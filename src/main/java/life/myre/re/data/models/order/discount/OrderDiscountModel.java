package life.myre.re.data.models.order.discount;

import org.parceler.Parcel;

/**
 * A discount given on an order.
 */
@Parcel
public class OrderDiscountModel {
    /**
     * Defaults to zero until a value is assigned.
     */
    public double amount = 0;

    public double getAmount() {
        return amount;
    }
}
