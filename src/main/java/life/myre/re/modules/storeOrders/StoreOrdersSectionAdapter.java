/*
 * Supplies the sticky date headers for the store-orders list. getHeaderId maps each row to the
 * index of its date key in sectionKeys, so consecutive rows with the same key share one header,
 * and bindViewHolder writes that row's creation date into the header. Data arrives through setData
 * for page 1 and appendData for later pages and must stay in step with StoreOrdersAdapter's rows.
 */
package life.myre.re.modules.storeOrders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.data.models.order.OrderSimpleModel;

public class StoreOrdersSectionAdapter implements StickyHeadersAdapter {

    private List<String> sectionKeys;
    private List<OrderSimpleModel> orders;

    public StoreOrdersSectionAdapter() {
        sectionKeys = new ArrayList<>();
        orders = new ArrayList<>();
    }

    public void setData(List<OrderSimpleModel> data, List<String> keys) {
        // Keeps the caller's lists themselves, so later changes to them, such as the banner row
        // added at index 0, show here too.
        sectionKeys = keys;
        orders = data;
    }

    public void appendData(List<OrderSimpleModel> data, List<String> keys) {
        orders.addAll(data);

        // Skips keys already known, so a date spanning two pages keeps its first index and its
        // rows stay under one header; keys [a, b] plus page keys [b, c] give [a, b, c].
        for(String key : keys)
            if(!sectionKeys.contains(key))
                sectionKeys.add(key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_store_orders_section, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        if(position >= orders.size()) return;

        // Row 0 is the banner placeholder, so its header block is hidden.
        if(position == 0) {
            holder.blockItem.setVisibility(View.GONE);
        } else {
            holder.blockItem.setVisibility(View.VISIBLE);

            OrderSimpleModel order = orders.get(position);
            holder.txtSection.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(order.getDateCreated()));
        }
    }

    @Override
    public long getHeaderId(int position) {
        // With no orders, each position gets its own id.
        if(orders.size() == 0) return position;

        OrderSimpleModel order = orders.get(position);
        if(order == null) return position;

        // indexOf gives -1 for a key not in the list, as with the banner placeholder's "img" key
        // unless the server sent that key.
        return sectionKeys.indexOf(order.getDateFormatted());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSection)
        TextView txtSection;
        @BindView(R.id.blockItem)
        LinearLayout blockItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
