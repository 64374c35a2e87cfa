/*
 * Carries a store's order history: a page of simple order entries, the store they belong to, a
 * list of section strings, and the inherited result fields. All four fields start as empty
 * non-null objects, so a fresh instance can be used without null checks. The setters, and parcel
 * decoding of a list written with size -1, can still leave orders or sections null.
 */
package life.myre.re.data.models.order;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class StoreOrderHistoryResponse extends CommonResponse {
    public PaginationModel page = new PaginationModel();
    public StoreModel store = new StoreModel();
    public List<OrderSimpleModel> orders = new ArrayList<>();
    public List<String> sections = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public StoreModel getStore() {
        return store;
    }

    public void setStore(StoreModel store) {
        this.store = store;
    }

    public List<OrderSimpleModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderSimpleModel> orders) {
        this.orders = orders;
    }

    public List<String> getSections() {
        return sections;
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }
}
