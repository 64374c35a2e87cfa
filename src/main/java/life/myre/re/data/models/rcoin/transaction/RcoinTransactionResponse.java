/*
 * A CommonResponse that carries a single transaction model and is marked @Parcel.
 */
package life.myre.re.data.models.rcoin.transaction;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionResponse extends CommonResponse {
    /**
     * Starts as a new empty model rather than null.
     */
    public RcoinTransactionModel transaction = new RcoinTransactionModel();

    public RcoinTransactionModel getTransaction() {
        return transaction;
    }

    public void setTransaction(RcoinTransactionModel transaction) {
        this.transaction = transaction;
    }
}
