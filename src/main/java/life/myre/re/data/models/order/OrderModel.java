/*
 * Extends the order summary fields inherited from OrderSimpleModel with store identifiers, a short
 * form id, an amount, a discount list, and refund and rating details. Every field starts non-null:
 * empty strings, zero, an empty list and fresh nested objects. When the Parcel wrapper rebuilds an
 * order, it overwrites each field, so a list written as null comes back null instead of empty.
 */
package life.myre.re.data.models.order;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.order.discount.OrderDiscountModel;
import life.myre.re.data.models.order.rating.OrderRatingModel;
import life.myre.re.data.models.order.refund.OrderRefundModel;

import org.parceler.Parcel;

@Parcel
public class OrderModel extends OrderSimpleModel {
    //this is in addition to OrderSimpleModel

    public String reStoreId = "";
    public String reStoreShortId = "";
    public String formShortId = "";
    public double amount = 0;
    /**
     * Starts as an empty ArrayList so code can iterate without a null check. setDiscounts can
     * still store null.
     */
    public List<OrderDiscountModel> discounts = new ArrayList<>();
    /**
     * A new OrderRefundModel is created for every order, so no two orders share one refund object
     * by default.
     */
    public OrderRefundModel refund = new OrderRefundModel();
    public boolean isRating = false;
    /**
     * Each order gets its own OrderRatingModel by default, and OrderRatingModel$$Parcelable copies
     * it field by field.
     */
    public OrderRatingModel orderRatings = new OrderRatingModel();

    public String getReStoreId() {
        return reStoreId;
    }

    public void setReStoreId(String reStoreId) {
        this.reStoreId = reStoreId;
    }

    public String getReStoreShortId() {
        return reStoreShortId;
    }

    public void setReStoreShortId(String reStoreShortId) {
        this.reStoreShortId = reStoreShortId;
    }

    public String getFormShortId() {
        return formShortId;
    }

    public void setFormShortId(String formShortId) {
        this.formShortId = formShortId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<OrderDiscountModel> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<OrderDiscountModel> discounts) {
        this.discounts = discounts;
    }

    public OrderRefundModel getRefund() {
        return refund;
    }

    public void setRefund(OrderRefundModel refund) {
        this.refund = refund;
    }

    public boolean isRating() {
        return isRating;
    }

    /**
     * The field is named isRating, so this setter and the isRating() getter take and return it
     * under the shortened name rating.
     */
    public void setRating(boolean rating) {
        isRating = rating;
    }

    public OrderRatingModel getOrderRatings() {
        return orderRatings;
    }

    public void setOrderRatings(OrderRatingModel orderRatings) {
        this.orderRatings = orderRatings;
    }
}
