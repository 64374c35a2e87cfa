/*
 * Shows the paged rcoin income history, with date headers that stick to the top while scrolling.
 * initViews wires the list to RcoinIncomeHistoryAdapter for rows and
 * RcoinIncomeHistorySectionAdapter for headers, then requests page 1. Scrolling near the end calls
 * onMoreAsked, which requests the next page through a lazily built RcoinApi. onResponse either
 * resets both adapters on page 1 or appends to both, so the two adapters must always receive the
 * same models in the same order.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.content.Context;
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
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.data.models.rcoin.history.RcoinHistoryTypeModel;
import life.myre.re.data.models.util.PaginationModel;

public class RcoinIncomeHistoryFragment extends AppFragment implements OnMoreListener, RcoinCallbacks.RcoinHistoryCallback {

    /**
     * Set in onAttach, which runs before onCreateView, so initViews can pass it to the adapter.
     */
    private Context context;

    private RcoinIncomeHistoryAdapter adapter;

    private RcoinIncomeHistorySectionAdapter sectionAdapter;

    private StickyHeadersItemDecoration stickyHeaders;

    private RcoinApi historyRequest = null;

    /**
     * The index is the last page requested, and after a successful reply the whole object is
     * replaced by the server's pagination.
     */
    private PaginationModel pagination = null;

    @BindView(R.id.list)
    SuperRecyclerView list;

    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rcoin_income_history, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void setEmptyVisible(boolean isVisible) {
        blockEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Built once and reused, with this fragment registered as the callback for the income history
     * action.
     */
    public RcoinApi getHistoryRequest() {
        if (historyRequest == null) {
            RcoinApi.Action[] actions = {RcoinApi.Action.GET_RCOIN_INCOME_HISTORIES};
            Object[] callbacks = {this};
            historyRequest = new RcoinApi(getActivity(), actions, callbacks);
        }
        return historyRequest;
    }

    private void initViews() {
        pagination = new PaginationModel();
        pagination.setIndex(0);
        adapter = new RcoinIncomeHistoryAdapter(context);
        adapter.setHasStableIds(true);
        sectionAdapter = new RcoinIncomeHistorySectionAdapter();
        stickyHeaders = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(list.getRecyclerView())
                .setStickyHeadersAdapter(sectionAdapter)
                .build();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Asks for more rows when scrolling comes within 2 items of the end.
        list.setupMoreListener(this, 2);
        list.setAdapter(adapter);
        list.addItemDecoration(stickyHeaders);
        loadNextPage();
    }

    private void loadNextPage() {

        // An index of 0 means nothing has loaded yet. Otherwise loading stops once the last loaded
        // page equals the page count, for example after page 3 of 3.
        if (pagination.getIndex() > 0 &&
                pagination.getIndex() == pagination.getPageAmount()) {

            timber.log.Timber.i("資料底端");
            list.hideMoreProgress();
            return;
        }

        // The index is advanced before the request, so the reply's index tells onResponse whether
        // this is page 1.
        pagination.setIndex(pagination.getIndex() + 1);
        getHistoryRequest().getRcoinIncomeHistories(pagination.getIndex());
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        loadNextPage();
    }

    @Override
    public void onResponse(boolean success, List<RcoinHistorySimpleModel> models, List<RcoinHistoryTypeModel> typeModels, List<String> dateKeys, PaginationModel pagination, String message) {

        // A failed or incomplete response steps the index back, so the next load asks for the
        // same page, and leaves the lists unchanged.
        if (!success || models == null || dateKeys == null || pagination == null) {
            this.pagination.setIndex(this.pagination.getIndex() - 1);
            list.hideMoreProgress();
            // The cast requires the host activity to be a BaseActivity, and an empty server
            // message falls back to the default error text.
            SnackMessages.showError(getActivity(), ((BaseActivity) getActivity()).getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }

        this.pagination = pagination;

        // On page 1 both adapters are replaced. setData keeps the same list object that updateData
        // then extends with the type rows, so section positions include those rows.
        if (this.pagination.getIndex() == 1) {
            sectionAdapter.setData(models, dateKeys, typeModels);
            adapter.updateData(models, typeModels);
        } else {
            sectionAdapter.addModels(models, dateKeys);
            adapter.addModels(models);
        }

        // The empty block is shown only when the first page has no rows.
        if (pagination.getIndex() == 1 && models.size() == 0) {
            setEmptyVisible(true);
        }

        list.hideMoreProgress();
    }

}
