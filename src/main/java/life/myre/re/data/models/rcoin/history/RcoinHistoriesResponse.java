/*
 * Paged list response holding a page model, a list of history entries and a list of section labels
 * on top of the inherited result fields. All three start non-null, with the lists empty, so
 * callers can iterate without null checks until a setter or the parcel reader stores null.
 */
package life.myre.re.data.models.rcoin.history;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.util.CommonResponse;
import life.myre.re.data.models.util.PaginationModel;

import org.parceler.Parcel;

@Parcel
public class RcoinHistoriesResponse extends CommonResponse {
    public PaginationModel page = new PaginationModel();
    public List<RcoinHistorySimpleModel> rcoinHistories = new ArrayList<>();
    public List<String> sections = new ArrayList<>();

    public PaginationModel getPage() {
        return page;
    }

    public void setPage(PaginationModel page) {
        this.page = page;
    }

    public List<RcoinHistorySimpleModel> getRcoinHistories() {
        return rcoinHistories;
    }

    /**
     * The setter stores the given list itself, so the caller's later changes to that list show
     * through here.
     */
    public void setRcoinHistories(List<RcoinHistorySimpleModel> rcoinHistories) {
        this.rcoinHistories = rcoinHistories;
    }

    public List<String> getSections() {
        return sections;
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }
}
