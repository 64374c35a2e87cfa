/*
 * Renders each tag as a pill in a list, marks the tag whose id matches selectedTagId, and passes a
 * clicked tag to the listener. The selected id and the button visibility are binder-wide settings.
 * Their setters only store them, so they reach each row at that row's next bind. Each bind stores
 * the model on btnTag as its view tag, and that is how the holder's click finds the tag without
 * using an adapter position.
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

import life.myre.re.R;
import life.myre.re.data.models.tag.TagExplorationModel;

import me.drakeet.multitype.ItemViewBinder;

public class QuestionTagViewBinder extends ItemViewBinder<TagExplorationModel, QuestionTagViewBinder.QuestionTagHolder> {

    private String selectedTagId = null;
    private boolean tagButtonVisible = false;
    private OnTagSelectListener listener;

    public QuestionTagViewBinder(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected QuestionTagHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.dialog_store_list_filter_tag_question, viewGroup, false);
        return new QuestionTagHolder(v, listener);
    }

    @Override
    protected void onBindViewHolder(QuestionTagHolder questionTagHolder, TagExplorationModel TagExplorationModel) {
        // When selectedTagId is null, equals returns false, so no row is marked.
        boolean selected = TagExplorationModel.getId().equals(selectedTagId);
        // GONE takes the pill out of the layout instead of leaving an empty gap.
        questionTagHolder.btnTag.setVisibility(tagButtonVisible ? View.VISIBLE : View.GONE);
        questionTagHolder.txtTagName.setText(TagExplorationModel.getName());
        // The selected row gets black text and the selected state on btnTag; every other row gets
        // white text.
        questionTagHolder.txtTagName.setTextColor(selected ? Color.BLACK : Color.WHITE);
        questionTagHolder.btnTag.setTag(TagExplorationModel);
        questionTagHolder.btnTag.setSelected(selected);
    }

    public void setSelectedTagId(String selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    public void setTagButtonVisible(boolean tagButtonVisible) {
        this.tagButtonVisible = tagButtonVisible;
    }

    static class QuestionTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTagName)
        TextView txtTagName;
        @BindView(R.id.btnTag)
        ConstraintLayout btnTag;
        private OnTagSelectListener listener;

        public QuestionTagHolder(View itemView, OnTagSelectListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.btnTag)
        public void onClick(View v) {
            // Ignores the click when there is no listener or when the view tag is not a
            // TagExplorationModel; instanceof also rejects null.
            if (listener == null || v.getTag() == null || !(v.getTag() instanceof TagExplorationModel)) {
                return;
            }
            listener.onTagSelected((TagExplorationModel) v.getTag());
        }
    }

    public interface OnTagSelectListener {

        void onTagSelected(TagExplorationModel TagExplorationModel);
    }
}
