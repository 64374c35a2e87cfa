/*
 * Holds one rcoin transaction form: its ids, serial number, status, whether a discount is allowed,
 * the payment, discount and bonus amounts, and a list of bonus values. Its Parcel wrapper reads
 * and writes the public fields directly.
 */
package life.myre.re.data.models.rcoin.transaction;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * An rcoin transaction form and its state.
 */
@Parcel
public class RcoinTransactionModel {
    public String formId = "";
    public String formDataId = "";
    public int sno = 0;
    public int status = 0;
    public boolean allowDiscount = false;
    public double paymentAmount = 0;
    public double discountAmount = 0;
    public double rcoinBonus = 0;
    /**
     * Starts empty, not null. The wrapper can still set it to null, and can fill it with null
     * elements, when the parcel says so.
     */
    public List<Double> rcoinBonusRnd = new ArrayList<>();

    public String getFormId() {
        return formId;
    }

    public String getFormDataId() {
        return formDataId;
    }

    public int getSno() {
        return sno;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAllowDiscount() {
        return allowDiscount;
    }

    public void setAllowDiscount(boolean allowDiscount) {
        this.allowDiscount = allowDiscount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getRcoinBonus() {
        return rcoinBonus;
    }

    /**
     * Returns the model's own list, not a copy, so changes made by a caller show up in this model.
     */
    public List<Double> getRcoinBonusRnd() {
        return rcoinBonusRnd;
    }
}
