/*
 * Shows the paged history list with date headers that stick to the top while scrolling.
 * onCreateView binds the views and sets up the list, which requests page 1 at once, and scrolling
 * near the end asks for the next page through onMoreAsked. RcoinApi reports each page through
 * onResponse, which replaces or extends both the row adapter and the header adapter with the same
 * records, so the two stay aligned by position. pagination is shared between requests and
 * responses and decides when the last page has been reached.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import life.myre.re.R;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.ui.base.AppFragment;

public class RcoinHistoryFragment extends AppFragment implements OnMoreListener,
        ApiCallbacks.RcoinCallbacks.RcoinHistoryPageCallback {

    @BindView(R.id.list)
    SuperRecyclerView list;
    private RcoinHistoryAdapter adapter;
    /**
     * The header adapter must hold the same records in the same order as the row adapter, because
     * header ids are looked up by row position.
     */
    private RcoinHistorySectionAdapter sectionAdapter;
    private StickyHeadersItemDecoration sectionDecoration;

    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    /**
     * Created on first use and then reused, with this fragment passed as its callback.
     */
    private RcoinApi historyApi = null;
    /**
     * Holds the last requested page index and is replaced by the server's pagination after each
     * successful response.
     */
    private PaginationModel pagination = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rcoin_history, container, false);
        ButterKnife.bind(this, view);
        initList();
        return view;
    }

    private void setEmptyBlockVisible(boolean visible) {
        blockEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public RcoinApi getHistoryApi() {
        if (null == historyApi) {
            historyApi = new RcoinApi(getActivity(),
                    new RcoinApi.Action[]{RcoinApi.Action.GET_RCOIN_HISTORIES},
                    new Object[]{this});
        }
        return historyApi;
    }

    private void initList() {
        pagination = new PaginationModel();
        // Index 0 means no page has been requested yet, so the first loadNextPage asks for page 1.
        pagination.setIndex(0);
        adapter = new RcoinHistoryAdapter();
        // The sticky header decoration tracks rows through these ids, which the adapter takes from
        // positions.
        adapter.setHasStableIds(true);
        sectionAdapter = new RcoinHistorySectionAdapter();
        sectionDecoration = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(list.getRecyclerView())
                .setStickyHeadersAdapter(sectionAdapter)
                .build();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setupMoreListener(this, 2 /* 還有兩筆就載入 */);
        list.setAdapter(adapter);
        list.addItemDecoration(sectionDecoration);

        // The first request starts as soon as the list exists, before the view is returned.
        loadNextPage();
    }

    private void loadNextPage() {
        // Stops once the last requested page equals the page count. For example, index 3 with a
        // pageAmount of 3 logs the end and hides the spinner, while index 2 goes on to request
        // page 3. The index > 0 check lets the first request through whatever the starting page
        // count is.
        if (pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
            timber.log.Timber.i("資料底端");
            list.hideMoreProgress();
            return;
        }
        // The index is raised before the request, so a second call made before the response
        // arrives asks for the page after it.
        int nextIndex = pagination.getIndex() + 1;
        pagination.setIndex(nextIndex);
        getHistoryApi().getRcoinHistories(nextIndex);
    }

    @Override
    public void onMoreAsked(int itemsBeforeMore, int maxLastVisiblePosition, int aboveItems) {
        loadNextPage();
    }

    @Override
    public void onResponse(boolean success, List<RcoinHistorySimpleModel> histories, List<String> dates, PaginationModel pagination, String message) {
        // A response with either list or the pagination missing is handled as a failure.
        if (success && histories != null && dates != null && pagination != null) {
            this.pagination = pagination;

            // Page 1 replaces all data, as on the first load, and later pages are appended to both
            // adapters.
            if (this.pagination.getIndex() == 1) {
                sectionAdapter.setData(histories, dates);
                adapter.setItems(histories);
            } else {
                sectionAdapter.appendData(histories, dates);
                adapter.addItems(histories);
            }

            // The empty block is shown only when the first page has no records.
            if (pagination.getIndex() == 1 && histories.size() == 0) {
                setEmptyBlockVisible(true);
            }
            // Ends the load-more spinner on success; the error branch ends it too.
            list.hideMoreProgress();
        } else {
            // The failed page is requested again on the next load.
            this.pagination.setIndex(this.pagination.getIndex() - 1);
            list.hideMoreProgress();
            // The activity is cast to BaseActivity2 to reach the message container. An empty
            // server message is replaced by the default error text.
            SnackMessages.showError(getActivity(),
                    ((BaseActivity2)getActivity()).getMessageContainer(),
                    TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
        }
    }
}
