/*
 * Shows one past search per row as a tappable name and reports the tapped search back through
 * ItemClickListener. bindViewHolder writes the first keyword as the label and stores the whole
 * StoreExplorationParams in the view's tag. The holder's onClick reads that tag back and passes it
 * on, so the tag is the only link between a row and its data.
 */
package life.myre.re.modules.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.d;

import life.myre.re.R;
import life.myre.re.data.models.store.StoreExplorationParams;

import life.myre.re.common.logging.ErrorLogger;

public class AdapterSearchHistoryItem extends d {
    private ItemClickListener listener = null;
    public AdapterSearchHistoryItem(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener listener = null;
        @BindView(R.id.txtName)
        TextView txtName;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.txtName)
        public void onClick(View sender) {
            try {
                // Rows bound with a null tag, such as those with no keywords, and rows whose tag
                // holds another type end here without a callback.
                if (sender.getTag() == null || !(sender.getTag() instanceof StoreExplorationParams)) {
                    return;
                }

                StoreExplorationParams param = (StoreExplorationParams) sender.getTag();
                if (listener != null) {
                    listener.onItemClick(param);
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

    }

    @Override
    public int b() {
        return R.layout.lay_search_content_item;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses lay_search_content_item, the same row layout that the hot-store adapter inflates.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_content_item, parent, false);
        return new ViewHolder(root, listener);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        try {
            // The item at this position must be a StoreExplorationParams. Anything else throws
            // ClassCastException, which is logged below and leaves the row as it was.
            StoreExplorationParams param = (StoreExplorationParams) f(position);
            // Entries with no keywords are shown blank and carry no tag, so a tap on them does
            // nothing.
            if (param.getKeywords() == null || param.getKeywords().size() == 0) {
                holder.txtName.setText("");
                holder.txtName.setTag(null);
                return;
            }

            // Only the first keyword is shown: keywords ["ramen","sushi"] label the row "ramen",
            // while the tag still carries both keywords.
            holder.txtName.setText(param.getKeywords().get(0));
            holder.txtName.setTag(param);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    interface ItemClickListener {
        void onItemClick(StoreExplorationParams param);
    }
}
