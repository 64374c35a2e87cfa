/*
 * Response payload holding a transaction and an order alongside the inherited result fields. Both
 * start as new instances, so the getters return non-null objects until a setter or the parcel read
 * replaces them.
 */
package life.myre.re.data.models.rcoin.transaction;

import life.myre.re.data.models.order.OrderIdModel;
import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class RcoinTransactionStatusResponse extends CommonResponse {

    public RcoinTransactionModel transaction = new RcoinTransactionModel();
    public OrderIdModel order = new OrderIdModel();

    public RcoinTransactionModel getTransaction() {
        return transaction;
    }

    public void setTransaction(RcoinTransactionModel transaction) {
        this.transaction = transaction;
    }

    public OrderIdModel getOrder() {
        return order;
    }

    public void setOrder(OrderIdModel order) {
        this.order = order;
    }
}
