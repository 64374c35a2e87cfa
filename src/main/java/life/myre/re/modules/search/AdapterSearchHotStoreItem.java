/*
 * Lists popular tags as tappable names and hands the tapped TagTypeModel to TagClickListener.
 * bindViewHolder sets the tag's name as the label and keeps the model in the view's tag. The
 * holder's onClick reads that tag back and calls onTagClick only for a non-null TagTypeModel and a
 * non-null listener. Rows reuse the history item layout.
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
import life.myre.re.data.models.tag.TagTypeModel;

import life.myre.re.common.logging.ErrorLogger;

public class AdapterSearchHotStoreItem extends d {
    private TagClickListener listener = null;
    /**
     * The constructor is package-private, so only classes in this package can create this adapter.
     */
    AdapterSearchHotStoreItem(Context context, TagClickListener listener) {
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
        private TagClickListener listener = null;
        @BindView(R.id.txtName)
        TextView txtName;

        public ViewHolder(View itemView, TagClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.txtName)
        public void onClick(View sender) {
            try {
                // A row that was never bound, or whose tag holds some other type, is ignored.
                if (sender.getTag() == null || !(sender.getTag() instanceof TagTypeModel)) {
                    return;
                }

                TagTypeModel model = (TagTypeModel) sender.getTag();
                if (listener != null) {
                    listener.onTagClick(model);
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

    }

    @Override
    public int b() {
        return 0;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, which leaves attaching the row to the RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_content_item, parent, false);
        return new ViewHolder(root, listener);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        try {
            // An item that is not a TagTypeModel throws ClassCastException, which is logged, and
            // the row keeps its previous text and tag.
            TagTypeModel model = (TagTypeModel) f(position);
            holder.txtName.setText(model.getName());
            holder.txtName.setTag(model);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    interface TagClickListener {
        void onTagClick(TagTypeModel tag);
    }
}
