/*
 * Shows a TagTypeModel as a recommended-store row with a name, an optional label and a tappable
 * area, and reports taps to a RecommendStoreListener. The binder inflates the row and gives each
 * holder the shared listener. On bind it writes the text and stores the model itself as the tag of
 * btnGoStore. The holder's onClick reads that tag back, so the listener receives the item last
 * bound to that row.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.data.models.tag.TagTypeModel;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendStoresViewBinder extends ItemViewBinder<TagTypeModel, RecommendStoresViewBinder.RecommendStoresHolder> {

    private RecommendStoreListener listener;

    public RecommendStoresViewBinder(RecommendStoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecommendStoresHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createRecommendStoresHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecommendStoresHolder holder, TagTypeModel tagTypeModel) {
        bindRecommendStore(holder, tagTypeModel);
    }

    protected RecommendStoresHolder createRecommendStoresHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.lay_search_marker_recommend_stores, viewGroup, false);
        return new RecommendStoresHolder(v, listener);
    }

    protected void bindRecommendStore(RecommendStoresHolder holder, TagTypeModel recommendStore) {
        holder.txtName.setText(recommendStore.getName());
        // TextUtils.isEmpty treats null and zero-length names alike, so a model with no tag name
        // collapses the label. The else branch must restore VISIBLE because a recycled holder may
        // have been hidden by an earlier item.
        if (TextUtils.isEmpty(recommendStore.getTagName())) {
            holder.txtLabel.setVisibility(View.GONE);
        } else {
            holder.txtLabel.setText(recommendStore.getTagName());
            holder.txtLabel.setVisibility(View.VISIBLE);
        }
        // The tag is replaced on every bind, so a reused holder reports the item it now shows and
        // not the one before.
        holder.btnGoStore.setTag(recommendStore);
    }

    public static class RecommendStoresHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtLabel)
        TextView txtLabel;
        @BindView(R.id.btnGoStore)
        LinearLayout btnGoStore;
        private RecommendStoreListener listener;

        @OnClick(R.id.btnGoStore)
        public void onClick(View v) {
            // The instanceof check also rejects a null tag, which happens when a click arrives
            // before the first bind.
            if (listener == null || v == null) return;
            if (v.getTag() instanceof TagTypeModel) {
                listener.onRecommendStoreClick((TagTypeModel) v.getTag());
            }
        }

        public RecommendStoresHolder(View itemView, RecommendStoreListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecommendStoreListener {
        void onRecommendStoreClick(TagTypeModel tagTypeModel);
    }
}
