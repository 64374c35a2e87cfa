/*
 * Lists the user's order history page by page. The list shows sticky date headers and loads more
 * when scrolled near its end. setupList starts paging at index 0 and asks for page 1. Each
 * loadNextPage raises the page index before the request. onResponse either rolls the index back on
 * failure or adopts the server's pagination on success. The item adapter and the section adapter
 * get the same data in the same order, because header ids are looked up by row position.
 */
package life.myre.re.modules.orders.normal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks.OrderCallbacks.OrderListCallback;
import life.myre.re.data.api.account.OrderApi;
import life.myre.re.data.models.order.OrderSimpleModel;
import life.myre.re.data.models.util.PaginationModel;

public class OrderListFragment extends AppFragment implements OnMoreListener, OrderListCallback {
    @BindView(R.id.list)
    SuperRecyclerView list;

    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    private OrderListAdapter adapter;
    private OrderListSectionAdapter sectionAdapter;

    /**
     * Built lazily by getRequest and then reused for every page.
     */
    private OrderApi request = null;
    private PaginationModel pagination = null;

    private StickyHeadersItemDecoration stickyDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_list, container, false);
        ButterKnife.bind(this, view);

        setupList();

        return view;
    }

    private void setEmptyVisible(boolean visible) {
        blockEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers this fragment as the callback for the order-history action, so results arrive in
     * onResponse.
     */
    public OrderApi getRequest() {
        if (request == null) {
            request = new OrderApi(getActivity(), new OrderApi.Action[] {
                OrderApi.Action.GET_ORDER_HISTORIES
            }, new Object[] {this});
        }
        return request;
    }

    private void setupList() {
        pagination = new PaginationModel();
        // Index 0 means no page is loaded yet, so the first loadNextPage requests page 1.
        pagination.setIndex(0);

        adapter = new OrderListAdapter();
        adapter.setHasStableIds(true);

        sectionAdapter = new OrderListSectionAdapter();

        stickyDecoration = new StickyHeadersBuilder()
            .setAdapter(adapter)
            .setRecyclerView(list.getRecyclerView())
            .setStickyHeadersAdapter(sectionAdapter)
            .build();

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Ties scrolling near the end of the list to onMoreAsked. The number 2 is the item
        // threshold given to SuperRecyclerView.
        list.setupMoreListener(this, 2);

        list.setAdapter(adapter);
        list.addItemDecoration(stickyDecoration);

        loadNextPage();
    }

    private void loadNextPage() {
        // Stops once the loaded page equals the page count. For example, with 3 pages and index 3,
        // nothing more is requested. The index > 0 check skips this test before the first
        // response, when the page count is not yet known.
        if (pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
            Timber.i("資料底端");
            list.hideMoreProgress();
            return;
        }

        // The index moves forward before the request is sent. The failure branch in onResponse
        // moves it back.
        int targetIndex = pagination.getIndex() + 1;
        pagination.setIndex(targetIndex);

        getRequest().loadOrderHistories(targetIndex);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadNextPage();
    }

    @Override
    public void onResponse(boolean success, List<OrderSimpleModel> data, List<String> sectionTitles, PaginationModel pagination, String errorMessage) {
        if (!success || data == null || sectionTitles == null || pagination == null) {
            // Assumes the host activity is a BaseActivity2. Its message container holds the error
            // snackbar. A blank server message is replaced by the default error text.
            SnackMessages.showError(getActivity(), ((BaseActivity2) getActivity()).getMessageContainer(),
                TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage);
            // Undoes the increment from loadNextPage. For example, if page 2 fails, the index
            // returns to 1 and the next scroll asks for page 2 again.
            this.pagination.setIndex(this.pagination.getIndex() - 1);
            list.hideMoreProgress();
            return;
        }

        // From here on, the server's index and page count drive the end-of-data check.
        this.pagination = pagination;

        // Page 1 replaces the contents of both adapters. Later pages are appended to both, so an
        // order's position stays the same in each.
        if (this.pagination.getIndex() == 1) {
            sectionAdapter.setData(data, sectionTitles);
            adapter.replaceItems(data);
        } else {
            sectionAdapter.appendData(data, sectionTitles);
            adapter.appendItems(data);
        }

        if (pagination.getIndex() > 0) {
            pagination.getIndex();
            pagination.getPageAmount();
        }

        // The empty-state block is shown only when the first page comes back with no orders.
        if (pagination.getIndex() == 1 && data.size() == 0) {
            setEmptyVisible(true);
        }

        // Hidden on every path so the loading indicator never stays on screen.
        list.hideMoreProgress();
    }
}
