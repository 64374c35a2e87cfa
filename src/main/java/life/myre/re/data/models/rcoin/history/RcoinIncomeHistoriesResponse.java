/*
 * Adds a list of history types to RcoinHistoriesResponse and is marked @Parcel for parcel
 * transport.
 */
package life.myre.re.data.models.rcoin.history;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RcoinIncomeHistoriesResponse extends RcoinHistoriesResponse {
    /**
     * Starts as an empty list, but the parcel reader can set it to null.
     */
    public List<RcoinHistoryTypeModel> historyTypes = new ArrayList<>();

    public List<RcoinHistoryTypeModel> getHistoryTypes() {
        return historyTypes;
    }

    public void setHistoryTypes(List<RcoinHistoryTypeModel> historyTypes) {
        this.historyTypes = historyTypes;
    }
}
