/*
 * Lays out the map screen's store list as one filter row, one row per store and, once markLastPage
 * has run, one end row. The filter row reads the adapter's label and loading fields when bound, so
 * the label setters and setLoading refresh only position 0, while item changes refresh every row.
 * setItems starts a new list and clears the last-page mark, and addItems appends a page; both end
 * the loading shown on the filter row. Filter taps go to the listener, and store taps open the
 * store.
 */
package life.myre.re.modules.store.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.e;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.store.StoreListItemModel;

/**
 * The store list of the map screen: a first row with the date, cost and tag filters (each showing
 * its label, or the filter's name when unset, and a spinner from setLoading(true) until the next
 * page is in), the stores, and
 * an end row once the last page is in. A store row opens the store.
 */
public class StoreListAdapter extends e {
    /**
     * View type ids for the three row kinds; any other type is left to the superclass.
     */
    private static final int TYPE_FILTERS = 10;
    private static final int TYPE_STORE = 11;
    private static final int TYPE_END = 12;

    public interface StoreListAdapterListener {
        void onTagFilterClick();

        void onDateFilterClick();

        void onCostFilterClick();
    }

    private final List<StoreListItemModel> items;
    private final StoreListAdapterListener listener;
    /**
     * Empty means unset; the filter row then shows the filter's own name.
     */
    private String dateText = "";
    private String costText = "";
    private String tagText = "";
    private boolean lastPage = false;
    private boolean loading = false;

    public StoreListAdapter(List<StoreListItemModel> items, StoreListAdapterListener listener) {
        // A given list is used as is, not copied, so clearing and adding here also changes the
        // caller's list; null gets a fresh empty list.
        this.items = items == null ? new ArrayList<StoreListItemModel>() : items;
        this.listener = listener;
    }

    public String getDateText() {
        return dateText;
    }

    public String getCostText() {
        return costText;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * Null is kept as empty, so the row falls back to the filter's name.
     */
    public void setDateLabel(String text) {
        dateText = text == null ? "" : text;
        notifyItemChanged(0);
    }

    public void setCostLabel(String text) {
        costText = text == null ? "" : text;
        notifyItemChanged(0);
    }

    public void setTagLabel(String text) {
        tagText = text == null ? "" : text;
        notifyItemChanged(0);
    }

    public void setLabels(String date, String cost, String tag) {
        dateText = date == null ? "" : date;
        costText = cost == null ? "" : cost;
        tagText = tag == null ? "" : tag;
        notifyItemChanged(0);
    }

    /** Replaces the stores; a new first page is not the last until marked. A page in ends the loading. */
    public void setItems(List<StoreListItemModel> stores) {
        items.clear();
        if (stores != null) {
            items.addAll(stores);
        }
        // A replaced list is a new first page, so any earlier end row is dropped until
        // markLastPage runs again.
        lastPage = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void addItems(List<StoreListItemModel> stores) {
        if (stores != null) {
            items.addAll(stores);
        }
        // lastPage is left as is, so a page appended after markLastPage keeps the end row after
        // the new stores.
        loading = false;
        notifyDataSetChanged();
    }

    public void markLastPage() {
        lastPage = true;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyItemChanged(0);
    }

    @Override
    public int k() {
        // Counts the filter row, the stores and the end row if there is one. For example, 3 stores
        // after markLastPage give 5 rows.
        return 1 + items.size() + (lastPage ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions beyond this adapter's own rows are typed by the superclass.
        if (position >= k()) {
            return super.getItemViewType(position);
        }
        if (position == 0) {
            return TYPE_FILTERS;
        }
        // Stores fill positions 1 to items.size(), and the position after that is the end row.
        // With 3 stores, position 3 is a store and position 4 is the end row.
        return position <= items.size() ? TYPE_STORE : TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FILTERS:
                return new FiltersHolder(inflater.inflate(R.layout.frag_store_list_filters, parent, false));
            case TYPE_STORE:
                return new StoreHolder(inflater.inflate(R.layout.frag_store_list_item, parent, false));
            case TYPE_END:
                return new EndHolder(inflater.inflate(R.layout.frag_store_list_end, parent, false));
            default:
                return super.a(parent, viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        // Always returns a store row holder, through the typed factory above.
        return a(parent, TYPE_STORE);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the filter row, so a store row reads the item at its position minus one.
        // End rows have nothing to bind.
        if (holder instanceof FiltersHolder) {
            ((FiltersHolder) holder).bind();
        } else if (holder instanceof StoreHolder) {
            ((StoreHolder) holder).bind(items.get(position - 1));
        }
    }

    /**
     * Both this and f wrap the given view in an end-row holder without inflating anything.
     */
    @Override
    public RecyclerView.ViewHolder e(View view) {
        return new EndHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder f(View view) {
        return new EndHolder(view);
    }

    /**
     * Returns the label, or the named string resource when the label is null or empty.
     */
    private static String labelOr(String label, TextView view, int nameRes) {
        return TextUtils.isEmpty(label) ? view.getContext().getString(nameRes) : label;
    }

    /**
     * Not static, so it can read the adapter's labels, loading flag and listener.
     */
    class FiltersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView btnFilterDate;
        final TextView btnFilterCost;
        final TextView btnFilterTag;
        final ProgressBar iconLoading;

        FiltersHolder(View view) {
            super(view);
            btnFilterDate = view.findViewById(R.id.btnFilterDate);
            btnFilterCost = view.findViewById(R.id.btnFilterCost);
            btnFilterTag = view.findViewById(R.id.btnFilterTag);
            iconLoading = view.findViewById(R.id.iconLoading);
            btnFilterDate.setOnClickListener(this);
            btnFilterCost.setOnClickListener(this);
            btnFilterTag.setOnClickListener(this);
        }

        void bind() {
            btnFilterDate.setText(labelOr(dateText, btnFilterDate, R.string.filter_time));
            btnFilterCost.setText(labelOr(costText, btnFilterCost, R.string.filter_avg_cost));
            btnFilterTag.setText(labelOr(tagText, btnFilterTag, R.string.store_filter_tag));
            // The spinner follows the loading flag, which setLoading(true) sets and any arriving
            // page clears.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, filter taps do nothing.
            if (listener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.btnFilterDate:
                    listener.onDateFilterClick();
                    break;
                case R.id.btnFilterCost:
                    listener.onCostFilterClick();
                    break;
                case R.id.btnFilterTag:
                    listener.onTagFilterClick();
                    break;
            }
        }
    }

    static class StoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView txtStoreName;
        final TextView txtBusinessType;
        final TextView txtDistance;
        final TextView txtAvgCost;
        StoreListItemModel store;

        StoreHolder(View view) {
            super(view);
            txtStoreName = view.findViewById(R.id.txtStoreName);
            txtBusinessType = view.findViewById(R.id.txtBusinessType);
            txtDistance = view.findViewById(R.id.txtDistance);
            txtAvgCost = view.findViewById(R.id.txtAvgCost);
            view.findViewById(R.id.btnStore).setOnClickListener(this);
        }

        void bind(StoreListItemModel item) {
            store = item;
            String name = item.getName();
            // Shows the name, then the branch after a space, but only when a branch is present.
            if (!TextUtils.isEmpty(item.getBranchName())) {
                name = name + " " + item.getBranchName();
            }
            txtStoreName.setText(name);
            txtBusinessType.setText(item.getBusinessType() == null ? "" : item.getBusinessType().getName());
            double distance = item.getDistance();
            // From 1000 m up the distance shows in kilometres (1500 becomes 1.5); below that it
            // shows in rounded whole metres, so 999.6 appears as 1000 metres.
            txtDistance.setText(distance >= 1000
                    ? txtDistance.getContext().getString(R.string.message_list_distance_kilometer, TextFormatter.formatAmount(distance / 1000))
                    : txtDistance.getContext().getString(R.string.message_list_distance_meter, TextFormatter.formatAmount(Math.round(distance))));
            // A missing cost, or a start of zero or less, leaves the field empty instead of
            // showing $0.
            txtAvgCost.setText(item.getAvgCost() == null || item.getAvgCost().getStart() <= 0
                    ? "" : "$" + TextFormatter.formatPrice(item.getAvgCost().getStart()));
        }

        @Override
        public void onClick(View v) {
            // Rows whose store has no id do not navigate.
            if (store != null && !TextUtils.isEmpty(store.getId())) {
                AppNavigator.StoreNavigator.openStore(v.getContext(), store.getId());
            }
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {
        EndHolder(View view) {
            super(view);
        }
    }
}
