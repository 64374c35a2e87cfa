/*
 * Renders exploration answers as chips that appear only while expanded. The dialog sets expanded
 * and the selected ids, then calls notifyDataSetChanged so that onBindViewHolder applies them. A
 * tap passes the bound model to onExplorationToggled.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.data.models.tag.TagExplorationModel;

import me.drakeet.multitype.ItemViewBinder;

public class ExplorationTagViewBinder extends ItemViewBinder<TagExplorationModel, ExplorationTagViewBinder.ExplorationTagViewHolder> {
    static class ExplorationTagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnTag)
        ConstraintLayout btnTag;
        @BindView(R.id.txtTagName)
        TextView txtTagName;

        private ExplorationTagListener listener;

        public ExplorationTagViewHolder(View view, ExplorationTagListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        @OnClick(R.id.btnTag)
        public void onClick(View view) {
            // The model comes from the view tag set in onBindViewHolder; any other tag is ignored.
            if(listener != null && view.getTag() != null && view.getTag() instanceof TagExplorationModel) {
                listener.onExplorationToggled((TagExplorationModel) view.getTag());
            }
        }
    }

    public interface ExplorationTagListener {
        void onExplorationToggled(TagExplorationModel model);
    }

    private ExplorationTagListener listener;

    private boolean expanded = false;
    private List<String> selectedIds = new ArrayList<>();

    public ExplorationTagViewBinder(ExplorationTagListener listener) {
        this.listener = listener;
    }

    @Override
    protected ExplorationTagViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_store_list_filter_tag_exploration, parent, false);
        return new ExplorationTagViewHolder(view, listener);
    }

    @Override
    protected void onBindViewHolder(ExplorationTagViewHolder holder, TagExplorationModel model) {
        if(expanded) {
            // Full-width, wrap-height params are set again on expand, because a recycled holder
            // may still carry the 0 by 0 params from a collapsed bind.
            holder.btnTag.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.btnTag.setVisibility(View.VISIBLE);
        } else {
            holder.btnTag.setVisibility(View.GONE);
            // The item gets zero size as well as GONE, so a collapsed answer takes no space in its
            // grid row.
            holder.btnTag.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // Selection is by id, so any model with a matching id shows as selected; selected chips
        // get black text and the others white.
        boolean selected = selectedIds.contains(model.getId());
        holder.btnTag.setSelected(selected);
        holder.txtTagName.setTextColor(selected ? Color.BLACK : Color.WHITE);
        holder.txtTagName.setText(model.getName());

        // Lets the holder's click report the model that this row currently shows.
        holder.btnTag.setTag(model);
    }

    public void setSelectedIds(List<String> selectedIds) {
        if(selectedIds == null) { return; }
        // Null is ignored; the list is kept as given, which is why the dialog passes copies.
        this.selectedIds = selectedIds;
    }

    public void setExpanded(boolean expanded) {
        // Takes effect only on the next bind.
        this.expanded = expanded;
    }
}
