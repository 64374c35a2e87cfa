/*
 * Shows a store's past orders in a paged list with sticky date headers. It reads the store id from
 * the launching intent, wires the orders adapter and the section adapter to one RecyclerView, and
 * asks OrderApi for page 1; scrolling near the end asks for the next page, and onResponse either
 * replaces the data (page 1, with a banner row and the store name) or appends it. The pagination
 * model is shared by loadNextPage and onResponse, so its index is advanced before each request and
 * restored if the request fails.
 */
package life.myre.re.modules.storeOrders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.account.OrderApi;
import life.myre.re.data.models.order.OrderSimpleModel;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.util.PaginationModel;

public class StoreOrdersActivity extends BaseActivity2 implements OnMoreListener, ApiCallbacks.OrderCallbacks.StoreOrdersCallback {

    @BindView(R.id.txtStoreName)
    TextView txtStoreName;
    @BindView(R.id.list)
    SuperRecyclerView list;

    /**
     * Links the orders adapter to the section adapter so headers are computed for the same row
     * positions.
     */
    private StickyHeadersItemDecoration stickyDecoration;

    private StoreOrdersAdapter ordersAdapter;
    private StoreOrdersSectionAdapter sectionAdapter;
    /**
     * Created lazily by getHistoryApi and then reused for every page request; it is built with
     * this activity, which implements the StoreOrdersCallback that onResponse fulfils.
     */
    private OrderApi historyApi = null;
    private String storeId = null;
    /**
     * Holds the page index last requested or received; null until setupList runs.
     */
    private PaginationModel pagination = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_store_orders);
        ButterKnife.bind(this);

        // setupList, and with it the first request, runs only after the store id has been read.
        readStoreId();
    }

    private void readStoreId() {
        try {
            Bundle bundle = getIntent().getExtras();
            // getExtras returns null when no extras were passed; the resulting exception is caught
            // below and also closes the activity.
            if(TextUtils.isEmpty(bundle.getString("store_id")))
                finish();

            storeId = bundle.getString("store_id");

            setupList();
        } catch (Exception e) {
            timber.log.Timber.e(e);
            finish();
        }
    }

    private void setupList() {
        pagination = new PaginationModel();
        // Index 0 means nothing is loaded yet, so the first loadNextPage requests page 1.
        pagination.setIndex(0);

        ordersAdapter = new StoreOrdersAdapter(this);
        ordersAdapter.setHasStableIds(true);

        sectionAdapter = new StoreOrdersSectionAdapter();
        stickyDecoration = new StickyHeadersBuilder()
                .setAdapter(ordersAdapter)
                .setRecyclerView(list.getRecyclerView())
                .setStickyHeadersAdapter(sectionAdapter)
                .build();

        list.setLayoutManager(new LinearLayoutManager(this));
        // Makes SuperRecyclerView call onMoreAsked when the user scrolls near the end of the list;
        // the 2 sets how close to the end that happens.
        list.setupMoreListener(this, 2);
        list.setAdapter(ordersAdapter);
        list.addItemDecoration(stickyDecoration);

        loadNextPage();
    }

    public OrderApi getHistoryApi() {
        if(historyApi == null)
            historyApi = new OrderApi(this, OrderApi.Action.GET_USUAL_STORE_HISTORIES);
        return historyApi;
    }

    /**
     * Page index is advanced before the request returns; onResponse then replaces pagination with
     * the server's copy, or steps the index back when the request fails.
     */
    private void loadNextPage() {
        // The index > 0 check keeps the very first call from matching a page amount that has not
        // been received yet. Example: pageAmount 3 and index 3 after page 3 arrives, so the next
        // scroll only hides the progress spinner.
        if(pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
            timber.log.Timber.i("資料底端");
            list.hideMoreProgress();
            return;
        }

        // Example: index 2 requests page 3 and stores 3 at once, so the index already names the
        // page in flight.
        int indexToLoad = pagination.getIndex() + 1;
        pagination.setIndex(indexToLoad);

        getHistoryApi().loadUsualStoreHistories(storeId, indexToLoad);
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        loadNextPage();
    }

    @Override
    public void onResponse(
            boolean success,
            StoreModel store,
            List<OrderSimpleModel> orders,
            List<String> sectionKeys,
            PaginationModel pagination,
            String error) {

        // All three of orders, sectionKeys and pagination must be present; otherwise the response
        // is handled as a failure.
        if(success && orders != null && sectionKeys != null && pagination != null) {
            // Takes the server's model, so the end check in loadNextPage uses the server's page
            // amount and index.
            this.pagination = pagination;

            // Page 1 resets both adapters; any later page is appended to them.
            if(pagination.getIndex() == 1) {
                if(store != null) {
                    txtStoreName.setText(store.getName());
                }

                // The section adapter keeps this same list object, so the banner row that
                // setOrdersWithBanner inserts at index 0 also shifts its positions and keeps both
                // adapters aligned.
                sectionAdapter.setData(orders, sectionKeys);
                String bannerUrl = "";
                try {
                    // Any failure reading the image URL leaves it empty, which the adapter treats
                    // as no banner to load.
                    bannerUrl = (store == null) ? "" : store.getImage().getUrl();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
                ordersAdapter.setOrdersWithBanner(orders, bannerUrl);
            } else {
                // Appends to the list the section adapter stored on page 1, so it stays the same
                // length as the orders adapter's list.
                sectionAdapter.appendData(orders, sectionKeys);
                ordersAdapter.addOrders(orders);
            }

            list.hideMoreProgress();
        } else {
            // Steps back the advance made in loadNextPage so the next scroll asks for the same
            // page again.
            this.pagination.setIndex(this.pagination.getIndex() - 1);
            list.hideMoreProgress();
            // Shows the server's message, or the default error text when that message is empty.
            SnackMessages.showError(this,
                    getMessageContainer(),
                    TextUtils.isEmpty(error) ? getString(R.string.error_default) : error);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnStore})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnStore:
                // Ignores the tap until a store id has been read.
                if(!TextUtils.isEmpty(storeId))
                    AppNavigator.StoreNavigator.openStore(this, storeId);
                break;
        }
    }
}
