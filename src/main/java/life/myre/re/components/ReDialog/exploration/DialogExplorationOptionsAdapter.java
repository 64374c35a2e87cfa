/*
 * Supplies the four-column grid of sub-tags for the question on screen. Each row shows a tag name
 * and stores the tag object on its search button. Tapping the button opens the store map filtered
 * to that tag's id, then reports the tag to the listener the adapter was built with.
 */
package life.myre.re.components.ReDialog.exploration;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.views.FrameLayout.SquareFrameLayout;

import me.grantland.widget.AutofitTextView;

import timber.log.Timber;

public class DialogExplorationOptionsAdapter extends RecyclerView.Adapter<DialogExplorationOptionsAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOption)
        AutofitTextView txtOption;
        @BindView(R.id.btnTagSearch)
        SquareFrameLayout btnTagSearch;

        private TagSelectionListener listener = null;

        public ViewHolder(View itemView, TagSelectionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
        }

        @OnClick(R.id.btnTagSearch)
        public void onClick(View v) {
            // handle open map here
            if (v.getTag() != null && v.getTag() instanceof TagExplorationModel) {
                List<String> tagFilterIds = new ArrayList<>();
                TagExplorationModel tag = (TagExplorationModel) v.getTag();
                tagFilterIds.add(tag.getId());

                StoresQueryParams tagParams = new StoresQueryParams();
                tagParams.setTagIds(tagFilterIds);

                AppNavigator.StoreNavigator.openStoreMap(v.getContext(), tagParams);

                if (listener != null) {
                    listener.onTagSelected(tag);
                }
            }
        }

    }

    /**
     * Replaced wholesale by setTags; the reference is stored as given.
     */
    private List<TagExplorationModel> tags = new ArrayList<>();
    private TagSelectionListener listener = null;

    public DialogExplorationOptionsAdapter(List<TagExplorationModel> tags, TagSelectionListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    /**
     * Refreshes every row, since the whole list may differ.
     */
    public void setTags(List<TagExplorationModel> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_exploration_item, parent, false);

        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // A null entry leaves the row untouched, and a bad position is logged rather than thrown.
        try {
            TagExplorationModel tag = tags.get(pos);
            if (tag == null) {
                return;
            }

            holder.txtOption.setText(tag.getName());
            holder.btnTagSearch.setTag(tag);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
