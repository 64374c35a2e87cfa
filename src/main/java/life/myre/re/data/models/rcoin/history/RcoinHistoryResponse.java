/*
 * Response that wraps a single history entry beside the inherited result fields. The entry starts
 * as an empty model, so the getter returns non-null until a setter replaces it.
 */
package life.myre.re.data.models.rcoin.history;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class RcoinHistoryResponse extends CommonResponse {
    public RcoinHistoryModel rcoinHistory = new RcoinHistoryModel();

    public RcoinHistoryModel getRcoinHistory() {
        return rcoinHistory;
    }

    public void setRcoinHistory(RcoinHistoryModel rcoinHistory) {
        this.rcoinHistory = rcoinHistory;
    }
}
