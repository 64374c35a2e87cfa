/*
 * Feeds the time-ordered order list. The adapter holds its own list of order summaries, which can
 * be replaced for the first page or extended for later pages. Each change triggers a full redraw.
 * Each row shows the order's time of day, store name and floored payment amount. The order id is
 * stored as the tag on the row's button, and the holder's click handler reads that tag to open the
 * order.
 */
package life.myre.re.modules.orders.normal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.order.OrderSimpleModel;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter. Callers' lists are copied in by addAll, so later changes to a caller's
     * list do not reach this one.
     */
    private List<OrderSimpleModel> orders;

    public OrderListAdapter() {
        super();
        orders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((ViewHolder) holder, index);
    }

    /**
     * Clears first and then reuses appendItems, so a replacement also ends with a single
     * notifyDataSetChanged.
     */
    public void replaceItems(List<OrderSimpleModel> orders) {
        this.orders.clear();
        appendItems(orders);
    }

    public void appendItems(List<OrderSimpleModel> orders) {
        this.orders.addAll(orders);
        // Redraws every row instead of inserting a range, because appended and replaced data share
        // this path.
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int index) {
        // Ignores indices past the end of the list and items that are null, leaving the row
        // unchanged.
        if (index >= orders.size()) {
            return;
        }

        try {
            OrderSimpleModel item = orders.get(index);
            if (item == null) {
                return;
            }

            // Only hour and minute are shown here, because the date appears in the sticky section
            // header built by OrderListSectionAdapter for the same position.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);

            holder.txtOrderTime.setText(dateFormat.format(item.getDateCreated()));
            holder.txtStoreName.setText(item.getStoreName());
            holder.txtOrderAmount.setText(TextFormatter.formatPriceFloor(item.getPaymentAmount()));

            // Only the id is attached to the row. onClick reads it back and opens that order.
            holder.btnOrder.setTag(item.getId());

        } catch (Exception e) {
            // Any failure while filling the row is logged and does not reach the RecyclerView.
            Timber.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. The fragment turns stable ids on, so an id identifies a
        // slot in the list, not a particular order.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtOrderTime)
        TextView txtOrderTime;

        @BindView(R.id.txtStoreName)
        TextView txtStoreName;

        @BindView(R.id.txtOrderAmount)
        TextView txtOrderAmount;

        @BindView(R.id.btnOrder)
        LinearLayout btnOrder;

        /**
         * Kept from the row view so the click handler has a Context for navigation.
         */
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnOrder)
        public void onClick(View v) {
            try {
                // A click opens an order only when the tag is a String. A row that was never given
                // an id does nothing.
                if (v != null && v.getTag() != null && v.getTag() instanceof String) {
                    AppNavigator.OrdersNavigator.openOrder(context, (String) v.getTag());
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
