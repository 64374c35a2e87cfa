/*
 * Response body for a store list query: the page of matching stores, the pagination state and the
 * query parameters, on top of the inherited result fields.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class StoresQueryListResponse extends CommonResponse {
    public PaginationModel page;
    public ArrayList<StoreListItemModel> stores;
    public StoresQueryParams parameter;
    /**
     * Every field starts non-null, so callers can read page, stores and parameter of a fresh
     * instance without null checks; unparceling replaces all three, and may set the list to null
     * when null was written.
     */
    public StoresQueryListResponse(){
        page = new PaginationModel();
        stores = new ArrayList<>();
        parameter = new StoresQueryParams();
    }
    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public ArrayList<StoreListItemModel> getStores() {
        return stores;
    }

    public void setStores(ArrayList<StoreListItemModel> stores) {
        this.stores = stores;
    }

    public StoresQueryParams getParameter() {
        return parameter;
    }

    public void setParameter(StoresQueryParams parameter) {
        this.parameter = parameter;
    }
}
