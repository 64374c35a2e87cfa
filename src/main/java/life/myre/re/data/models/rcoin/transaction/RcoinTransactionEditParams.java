/*
 * Holds the payment amount, discount amount, discount flag and security token for an rcoin
 * transaction, with getters and setters, and is marked @Parcel for parcel transport.
 */
package life.myre.re.data.models.rcoin.transaction;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionEditParams {
    /**
     * The defaults are no discount, zero amounts and an empty token, which is what the no-argument
     * constructor leaves in place.
     */
    public boolean allowDiscount = false;
    public double paymentAmount = 0;
    public double discountAmount = 0;
    public String securityToken = "";

    public RcoinTransactionEditParams() {
    }

    /**
     * paymentAmount comes before discountAmount, and both are doubles, so swapped arguments still
     * compile.
     */
    public RcoinTransactionEditParams(boolean allowDiscount, double paymentAmount, double discountAmount, String securityToken) {
        this.allowDiscount = allowDiscount;
        this.paymentAmount = paymentAmount;
        this.discountAmount = discountAmount;
        this.securityToken = securityToken;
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

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
