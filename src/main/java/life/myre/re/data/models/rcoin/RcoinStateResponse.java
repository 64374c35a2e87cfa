/*
 * A response carrying one rcoin state model, created non-null, plus the inherited result fields;
 * setRcoin can replace the model with any value, including null.
 */
package life.myre.re.data.models.rcoin;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class RcoinStateResponse extends CommonResponse {

    public RcoinStateModel rcoin = new RcoinStateModel();

    public RcoinStateModel getRcoin() {
        return rcoin;
    }

    public void setRcoin(RcoinStateModel rcoin) {
        this.rcoin = rcoin;
    }
}
