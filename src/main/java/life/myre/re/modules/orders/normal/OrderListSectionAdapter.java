/*
 * Provides the sticky date headers over the order list. Each row position is mapped to a header id
 * taken from that order's formatted date among the section titles. Rows with the same date
 * therefore share one header. The orders and titles are set for the first page and appended for
 * later pages, in step with OrderListAdapter. A header shows the full date of the order at its
 * position.
 */
package life.myre.re.modules.orders.normal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.data.models.order.OrderSimpleModel;

public class OrderListSectionAdapter implements StickyHeadersAdapter {
    /**
     * Must match the order and length of OrderListAdapter's list, since header ids are read by the
     * same positions.
     */
    private List<OrderSimpleModel> orders;
    private List<String> sectionTitles;

    public OrderListSectionAdapter() {
        super();
        sectionTitles = new ArrayList<>();
        orders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindViewHolder((ViewHolder) viewholder, position);
    }

    // Section id is the position of the order's date among the section titles
    @Override
    public long getHeaderId(int position) {
        // With no orders loaded, each position is its own header id.
        if (orders.size() == 0) {
            return position;
        }
        OrderSimpleModel item = orders.get(position);
        if (item == null) {
            return position;
        }
        // For example, with titles [A, B], an order whose formatted date is B gets id 1. A date
        // that is missing from the titles gives -1.
        return sectionTitles.indexOf(item.getDateFormatted());
    }

    public void setData(List<OrderSimpleModel> orders, List<String> sectionTitles) {
        // Keeps the caller's lists themselves, so appendData later adds to those same list
        // objects.
        this.sectionTitles = sectionTitles;
        this.orders = orders;
    }

    public void appendData(List<OrderSimpleModel> orders, List<String> sectionTitles) {
        this.orders.addAll(orders);
        // Titles repeated across pages are added only once. For example, if page 1 ends with date
        // B and page 2 starts with B, the rows from both pages share id 1 and sit under one
        // header.
        for (String title : sectionTitles) {
            if (!this.sectionTitles.contains(title)) {
                this.sectionTitles.add(title);
            }
        }
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_order_list_section, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int index) {
        if (index >= orders.size()) {
            return;
        }

        OrderSimpleModel item = orders.get(index);
        // The header text comes from the order's creation date, not from the section title string.
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);

        holder.txtSection.setText(formatter.format(item.getDateCreated()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSection)
        TextView txtSection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
