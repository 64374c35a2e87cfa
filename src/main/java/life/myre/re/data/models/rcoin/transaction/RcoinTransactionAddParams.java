/*
 * Transaction parameters that add a formDataId to the payment, discount and security-token fields
 * of RcoinTransactionEditParams.
 */
package life.myre.re.data.models.rcoin.transaction;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionAddParams extends RcoinTransactionEditParams {

    public String formDataId = "";

    /**
     * The parcel reader uses this constructor and then assigns each field.
     */
    public RcoinTransactionAddParams() {
    }

    /**
     * Passes paymentAmount before discountAmount to the superclass, matching its parameter order.
     */
    public RcoinTransactionAddParams(boolean allowDiscount, double paymentAmount, double discountAmount, String securityToken, String formDataId) {
        super(allowDiscount, paymentAmount, discountAmount, securityToken);
        this.formDataId = formDataId;
    }

    public String getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(String formDataId) {
        this.formDataId = formDataId;
    }
}
