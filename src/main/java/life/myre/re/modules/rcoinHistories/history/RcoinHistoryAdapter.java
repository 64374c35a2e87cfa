/*
 * A RecyclerView adapter that draws one row per history record: the time of day, a colored type
 * badge, a plus or minus sign and the absolute amount. The fragment fills it page by page, using
 * setItems for the first page and addItems for later ones, and each call redraws the whole list.
 * Each row stores the record id in its container's tag, and a tap on the row reads that tag to
 * open the detail screen.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.rcoin.history.RcoinHistorySimpleModel;
import life.myre.re.modules.rcoinHistories.RcoinHistoryType;

public class RcoinHistoryAdapter extends RecyclerView.Adapter {

    /**
     * This list belongs to the adapter. setItems and addItems copy the given elements in, so later
     * changes to the caller's list do not show here.
     */
    private List<RcoinHistorySimpleModel> items = new ArrayList<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * newItems must not be null, since addAll is called on it. An empty list leaves the adapter
     * empty but still notifies.
     */
    public void setItems(List<RcoinHistorySimpleModel> newItems) {
        items.clear();
        addItems(newItems);
    }

    public void addItems(List<RcoinHistorySimpleModel> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public RcoinHistoryAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_rcoin_history_item, parent, false);
        RcoinHistoryAdapter.ViewHolder holder = new RcoinHistoryAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Fills a row from the record at the given position. Any exception while binding is only
     * logged, so the row may keep values from its previous use.
     */
    public void bindViewHolder(RcoinHistoryAdapter.ViewHolder holder, int position) {
        try {
            // A position past the end of the list leaves the row untouched.
            if (position >= items.size()) {
                return;
            }
            RcoinHistorySimpleModel model = items.get(position);
            if (null != model) {
                // Unknown type codes become NONE, which hides the badge and sets the sign text to
                // empty.
                RcoinHistoryType type = RcoinHistoryType.fromCode(model.getType());
                // Only hours and minutes appear here, because the date is shown by the sticky
                // section header. A new formatter is built for each bind.
                holder.txtHistoryTime.setText(new SimpleDateFormat("HH:mm", Locale.TAIWAN).format(model.getDateCreated()));
                holder.txtHistoryType.setVisibility(type == RcoinHistoryType.NONE ? View.GONE : View.VISIBLE);
                holder.txtHistoryType.setText(type.getLabel());
                holder.txtHistoryType.setTextColor(android.support.v4.content.ContextCompat.getColor(holder.context, type.getColorRes()));
                holder.txtHistoryType.setBackgroundResource(type.getBackgroundRes());
                holder.txtMinusOrPlus.setText(type.getSign());
                // The amount is shown without its sign because the sign text comes from the type.
                // For example, an amount of -50 with type DISCOUNT shows "-" next to text built
                // from 50.
                holder.txtRcoin.setText(TextFormatter.spanPriceSized(holder.context, Math.abs(model.getRcoin()), 16));
                // onClick acts on this tag only when it is a String.
                holder.btnHistory.setTag(model.getId());
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is tied to a slot in the list rather than to a record.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view so the bind and click code can resolve colors and start
         * screens.
         */
        Context context;

        @BindView(R.id.btnHistory)
        LinearLayout btnHistory;

        @BindView(R.id.txtHistoryTime)
        TextView txtHistoryTime;

        @BindView(R.id.txtHistoryType)
        TextView txtHistoryType;

        @BindView(R.id.txtMinusOrPlus)
        TextView txtMinusOrPlus;

        @BindView(R.id.txtRcoin)
        TextView txtRcoin;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnHistory)
        public void onClick(View view) {
            try {
                // Taps are ignored when the view or its tag is null or the tag is not a String.
                // Failures while opening the detail screen are logged.
                if (null != view && view.getTag() != null && (view.getTag() instanceof String)) {
                    AppNavigator.RcoinNavigator.openRcoinHistoryDetail(context, (String)view.getTag());
                }
            } catch (Exception ex) {
                timber.log.Timber.e(ex);
            }
        }
    }
}
