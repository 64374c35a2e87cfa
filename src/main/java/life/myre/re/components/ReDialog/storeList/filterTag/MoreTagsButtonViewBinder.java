/*
 * Renders the one row that expands or collapses the tag list, and reports a requested change
 * without changing any state itself. The binder holds the expanded flag and copies it into each
 * holder at bind time, where it also picks the arrow icon. The holder's click asks the listener
 * for the opposite value. setExpanded only stores the flag, so the arrow changes only when the row
 * is next bound.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

import me.drakeet.multitype.ItemViewBinder;

public class MoreTagsButtonViewBinder extends ItemViewBinder<MoreTagsButtonModel, MoreTagsButtonViewBinder.MoreTagsButtonHolder> {

    private boolean expanded = false;
    private OnToggleListener listener;

    public MoreTagsButtonViewBinder(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    protected MoreTagsButtonHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.dialog_store_list_filter_more_tag, viewGroup, false);
        return new MoreTagsButtonHolder(v, listener);
    }

    @Override
    protected void onBindViewHolder(MoreTagsButtonHolder moreTagsButtonHolder, MoreTagsButtonModel moreTagsButtonModel) {
        // The holder keeps its own copy so that a click knows which state the row was drawn with.
        moreTagsButtonHolder.expanded = expanded;
        if (expanded) {
            moreTagsButtonHolder.iconOpenStatus.setText(R.string.rei_top_arrow);
        }
        else {
            moreTagsButtonHolder.iconOpenStatus.setText(R.string.rei_bottom_arrow);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    static class MoreTagsButtonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iconOpenStatus)
        ReTextView iconOpenStatus;
        private OnToggleListener listener;
        boolean expanded = false;

        public MoreTagsButtonHolder(View itemView, OnToggleListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.btnMoreTags)
        public void onClick(View v) {
            if (listener != null) {
                // Sends the opposite of the drawn state: a row drawn collapsed, with the bottom
                // arrow, reports true. With a null listener the click is ignored.
                listener.onToggle(!expanded);
            }
        }
    }

    public interface OnToggleListener {
        void onToggle(boolean expandNow);
    }
}
