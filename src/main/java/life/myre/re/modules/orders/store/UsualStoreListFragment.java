/*
 * Shows the stores the member has ordered from, a page at a time; tapping one opens that store's
 * orders. pagination holds the number of the page last asked for. loadNextPage increases it and
 * sends the request, and onMoreAsked calls loadNextPage when the list nears its end. onResponse
 * either rolls the number back on failure or takes the server's pagination and adds the stores to
 * StoreAdapter.
 */
package life.myre.re.modules.orders.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks.OrderCallbacks.OrderStoreListCallback;
import life.myre.re.data.api.account.OrderApi;
import life.myre.re.data.models.order.OrderStoreLightModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.ui.base.AppFragment;

/**
 * Pages through the stores the member has ordered from; a tap opens that store's orders.
 */
public class UsualStoreListFragment extends AppFragment implements OnMoreListener, OrderStoreListCallback {
    private SuperRecyclerView list;
    private LinearLayout blockEmpty;

    private final StoreAdapter adapter = new StoreAdapter();
    private OrderApi request = null;
    /**
     * Replaced in onResponse by the server's object, whose index and pageAmount drive the next
     * request.
     */
    private PaginationModel pagination = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_usual_store_list, container, false);
        list = view.findViewById(R.id.list);
        blockEmpty = view.findViewById(R.id.blockEmpty);

        // Index 0, so the loadNextPage call below asks for page 1.
        pagination = new PaginationModel();
        pagination.setIndex(0);

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The more listener fires once the list scrolls to within 2 items of its end.
        list.setupMoreListener(this, 2);
        list.setAdapter(adapter);

        loadNextPage();
        return view;
    }

    public OrderApi getRequest() {
        if (request == null) {
            // Made once, with this fragment as the store-list callback.
            request = new OrderApi(getActivity(), new OrderApi.Action[] {
                OrderApi.Action.GET_USUAL_STORES
            }, new Object[] {this});
        }
        return request;
    }

    private void loadNextPage() {
        // Stops once the last page is reached. Example: pageAmount 3 with index 3 sends no
        // request. Index 0 passes through so that page 1 is always requested.
        if (pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
            list.hideMoreProgress();
            return;
        }
        // The index is advanced before the answer arrives, so it names the page in flight;
        // onResponse undoes this on failure.
        int targetIndex = pagination.getIndex() + 1;
        pagination.setIndex(targetIndex);
        getRequest().loadUsualStores(targetIndex);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadNextPage();
    }

    @Override
    public void onResponse(boolean success, List<OrderStoreLightModel> stores, PaginationModel pagination, String errorMessage) {
        // The progress is hidden on every response, success or failure.
        list.hideMoreProgress();
        if (!success || stores == null || pagination == null) {
            // Rolling back lets the next scroll ask for the same page again. Example: page 2
            // fails, the index returns to 1, and page 2 is requested once more.
            this.pagination.setIndex(this.pagination.getIndex() - 1);
            // Casting getActivity to BaseActivity2 requires that type of host to reach its message
            // container.
            SnackMessages.showError(getActivity(), ((BaseActivity2) getActivity()).getMessageContainer(),
                TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage);
            return;
        }
        this.pagination = pagination;
        // A first page replaces all rows, so a reload starting at page 1 does not stack onto older
        // rows.
        if (pagination.getIndex() == 1) {
            adapter.stores.clear();
        }
        adapter.stores.addAll(stores);
        adapter.notifyDataSetChanged();
        // The empty block shows only when no store is listed at all.
        blockEmpty.setVisibility(adapter.stores.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {
        final List<OrderStoreLightModel> stores = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_usual_store_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderStoreLightModel store = stores.get(position);
            holder.txtStoreName.setText(store.getName());
            // The id travels in the tag because the click listener is set once per holder and rows
            // are reused.
            holder.btnStore.setTag(store.getId());
        }

        @Override
        public int getItemCount() {
            return stores.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final LinearLayout btnStore;
            final TextView txtStoreName;

            ViewHolder(View itemView) {
                super(itemView);
                btnStore = itemView.findViewById(R.id.btnStore);
                txtStoreName = itemView.findViewById(R.id.txtStoreName);
                btnStore.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // A tag that is missing, not a String or empty, for example a store without an id,
                // opens nothing.
                if (v.getTag() instanceof String && !TextUtils.isEmpty((String) v.getTag())) {
                    AppNavigator.OrdersNavigator.openStoreOrders(v.getContext(), (String) v.getTag());
                }
            }
        }
    }
}
