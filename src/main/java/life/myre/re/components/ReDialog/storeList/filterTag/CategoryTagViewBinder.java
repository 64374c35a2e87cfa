/*
 * Renders each TagModel as a category chip in a RecyclerView through the MultiType adapter. The
 * binder holds the selected ids set by setSelectedTagIds and the listener it hands to each holder.
 * onBindViewHolder stores the model as the button's view tag, and the holder's click reads it back
 * and passes it to onTagSelected.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.modules.store.map.MarkerCategory;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryTagViewBinder extends ItemViewBinder<TagModel, CategoryTagViewBinder.CategoryTagHolder> {
    static class CategoryTagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnTag)
        LinearLayout btnTag;
        @BindView(R.id.txtTagName)
        TextView txtTagName;
        @BindView(R.id.colorSymbol)
        View colorSymbol;

        private CategoryTagListener listener;

        public CategoryTagHolder(View view, CategoryTagListener listener) {
            super(view);
            this.listener = listener;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btnTag)
        public void onClick(View view) {
            // A null tag means the holder has not been bound yet, so the click is ignored.
            if(listener != null && view.getTag() != null) {
                listener.onTagSelected((TagModel) view.getTag());
            }
        }
    }

    public interface CategoryTagListener {
        void onTagSelected(TagModel model);
    }

    private CategoryTagListener listener;
    private List<String> selectedTagIds = new ArrayList<>();

    public CategoryTagViewBinder(CategoryTagListener listener) {
        this.listener = listener;
    }

    @Override
    protected CategoryTagHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_store_list_filter_tag_category, parent, false);
        return new CategoryTagHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(CategoryTagHolder holder, TagModel model) {
        boolean selected;
        // With an empty selection only the all_tag chip is highlighted; with ids such as ["12"],
        // only chips whose id is in the list are highlighted.
        if(selectedTagIds.size() > 0) {
            selected = selectedTagIds.contains(model.getId());
        } else {
            selected = model.getId().equals("all_tag");
        }


        holder.btnTag.setSelected(selected);
        holder.txtTagName.setText(model.getName());
        holder.txtTagName.setTextColor(selected ? Color.BLACK : Color.WHITE);

       // The marker appears only for types that MarkerCategory recognizes; other tags hide it, so
       // a recycled holder keeps no stale icon.
       @Nullable MarkerCategory markerCategory = MarkerCategory.findById(model.getType());
        if(markerCategory == null) {
            holder.colorSymbol.setVisibility(View.GONE);
        }
        else {
            holder.colorSymbol.setVisibility(View.VISIBLE);
            holder.colorSymbol.setBackgroundResource(MarkerCategory.getIconResForId(model.getType()));
        }

        // Set on every bind because holders are recycled; onClick relies on it to report the
        // current model.
        holder.btnTag.setTag(model);
    }

    public void setSelectedTagIds(List<String> selectedTagIds) {
        if(selectedTagIds == null) { return; }
        // The list is kept by reference, so later changes by the caller show on the next
        // notifyDataSetChanged; null keeps the previous list.
        this.selectedTagIds = selectedTagIds;
    }
}
