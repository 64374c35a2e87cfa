/*
 * Carries the result of a map store query: pagination, the markers to draw and the query
 * parameters, plus the status fields inherited from CommonResponse. Each field starts as an empty
 * object or list, so a fresh response has no null members until a parcel supplies one.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class StoreQueryMapResponse extends CommonResponse {
    public PaginationModel page = new PaginationModel();
    /**
     * Declared as ArrayList, which matches the type the parcel reader builds.
     */
    public ArrayList<StoreMarkerModel> markers = new ArrayList<>();
    public StoresQueryParams parameter = new StoresQueryParams();

    /**
     * The parcel wrapper creates the response through this constructor and then overwrites every
     * field, inherited ones included.
     */
    public StoreQueryMapResponse() {
    }

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public ArrayList<StoreMarkerModel> getMarkers() {
        return markers;
    }

    public void setMarkers(ArrayList<StoreMarkerModel> markers) {
        this.markers = markers;
    }

    public StoresQueryParams getParameter() {
        return parameter;
    }

    public void setParameter(StoresQueryParams parameter) {
        this.parameter = parameter;
    }
}
