/*
 * Wraps one page of order summaries with its pagination state and a list of section strings, on
 * top of the status fields inherited from CommonResponse. All three fields start non-null. The
 * Parcel wrapper can still restore a list as null when null was written.
 */
package life.myre.re.data.models.order;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class OrderSimpleResponse extends CommonResponse{
    public PaginationModel page = new PaginationModel();
    /**
     * Starts as an empty ArrayList. When filled, its elements are OrderSimpleModel instances,
     * which OrderSimpleModel$$Parcelable writes one by one.
     */
    public List<OrderSimpleModel> orders = new ArrayList<>();
    public List<String> sections = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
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
