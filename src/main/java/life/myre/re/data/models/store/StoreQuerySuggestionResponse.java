/*
 * Response body for a store query suggestion request: a page of pagination data plus a list of
 * suggestion options, on top of the shared response fields it inherits.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class StoreQuerySuggestionResponse extends CommonResponse {
    public PaginationModel page;
    public ArrayList<StoreQuerySuggestionOptionModel> options;
    /**
     * Both fields start non-null, so a new instance has an empty option list and a default page
     * until they are set or overwritten by unparceling.
     */
    public StoreQuerySuggestionResponse(){
        page = new PaginationModel();
        options = new ArrayList<>();
    }
    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public ArrayList<StoreQuerySuggestionOptionModel> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<StoreQuerySuggestionOptionModel> options) {
        this.options = options;
    }
}
