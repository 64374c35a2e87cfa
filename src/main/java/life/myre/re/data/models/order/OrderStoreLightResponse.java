/*
 * Holds a page of light store entries plus the result fields inherited from the common response
 * base. Both fields start non-null, but the setters accept null, and the Parcelable wrapper
 * encodes a null store list as size -1.
 */
package life.myre.re.data.models.order;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class OrderStoreLightResponse extends CommonResponse {
    public PaginationModel page = new PaginationModel();
    public List<OrderStoreLightModel> stores = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public List<OrderStoreLightModel> getStores() {
        return stores;
    }

    public void setStores(List<OrderStoreLightModel> stores) {
        this.stores = stores;
    }
}
