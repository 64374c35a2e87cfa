/*
 * Adds one page of stores and its pagination data to the fields of CommonResponse. Both start as
 * empty objects, not null, and the setters replace them with the given references.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

/**
 * Reply carrying one page of stores.
 */
@Parcel
public class StoreExplorationResponse extends CommonResponse {
    public PaginationModel page = new PaginationModel();
    public List<StoreModel> stores = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public List<StoreModel> getStores() {
        return stores;
    }

    public void setStores(List<StoreModel> stores) {
        this.stores = stores;
    }
}
