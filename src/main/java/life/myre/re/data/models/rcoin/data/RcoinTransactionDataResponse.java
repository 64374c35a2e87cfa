/*
 * Response payload that combines the inherited result fields with a transaction record and a coin
 * state. Both are created up front, so the getters return non-null objects until a setter replaces
 * them.
 */
package life.myre.re.data.models.rcoin.data;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.rcoin.RcoinStateModel;
import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionDataResponse extends CommonResponse {
    /**
     * Gson fills this field from the JSON key "transaction" rather than from the field name.
     */
    @SerializedName("transaction")
    public RcoinTransactionDataModel transactionData = new RcoinTransactionDataModel();
    public RcoinStateModel rcoin = new RcoinStateModel();

    public RcoinTransactionDataModel getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(RcoinTransactionDataModel transactionData) {
        this.transactionData = transactionData;
    }

    public RcoinStateModel getRcoin() {
        return rcoin;
    }

    public void setRcoin(RcoinStateModel rcoin) {
        this.rcoin = rcoin;
    }
}
