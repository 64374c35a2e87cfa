/*
 * Supplies the search-history heading row. The a overrides hand off to createItemViewHolder and
 * bindViewHolder, and b reports the heading layout. The ClearListener given to the constructor is
 * passed into every holder this class creates, and a tap on the clear button reaches onClearClick
 * only when that listener is non-null.
 */
package life.myre.re.modules.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.d;

import life.myre.re.R;

public class AdapterSearchHistoryHeader extends d {
    private ClearListener listener = null;
    public AdapterSearchHistoryHeader(Context context, ClearListener listener) {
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
        private ClearListener listener = null;

        public ViewHolder(View itemView, ClearListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.btnClearHistory)
        public void onClick(View sender) {
            // A null listener turns the tap into a no-op instead of throwing.
            if(listener != null) {
                listener.onClearClick();
            }
        }

    }

    @Override
    public int b() {
        return R.layout.lay_search_content_header_history;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_search_content_header_history, parent, false);
        return new ViewHolder(root, listener);
    }

    /**
     * Nothing is bound here because the heading has no per-position data.
     */
    public void bindViewHolder(ViewHolder holder, int position) {

    }

    interface ClearListener {
        void onClearClick();
    }
}
