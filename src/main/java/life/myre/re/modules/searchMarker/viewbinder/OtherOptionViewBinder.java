/*
 * Renders one of a fixed set of extra rows in a multi-type list. The bound item is an Integer that
 * picks which of three views in a shared layout is visible. onCreateViewHolder inflates the layout
 * and hands the binder's listener to each holder, and onBindViewHolder then sets visibility
 * through updateOptionVisibility. Clicks on the nearby-stores and clear-history views go from the
 * holder's onClick to the listener; the best-stores title has no click handling.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import life.myre.re.R;

import me.drakeet.multitype.ItemViewBinder;

public class OtherOptionViewBinder extends ItemViewBinder<Integer, OtherOptionViewBinder.OtherOptionHolder> {

    private OtherOptionListener listener;
    /**
     * Read only when a row of type 1 is bound, so a change shows on a visible row only after the
     * list rebinds it.
     */
    private boolean clearHistoryShown = false;

    public OtherOptionViewBinder(OtherOptionListener listener) {
        this.listener = listener;
    }

    @Override
    protected OtherOptionHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createOtherOptionHolder(inflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(OtherOptionHolder holder, Integer optionType) {
        updateOptionVisibility(holder, optionType);
    }

    protected OtherOptionHolder createOtherOptionHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed so the row layout's layout params are resolved against it.
        View v = inflater.inflate(R.layout.lay_search_marker_other_option, viewGroup, false);
        return new OtherOptionHolder(v, listener);
    }

    public void setClearHistoryShown(boolean shown) {
        this.clearHistoryShown = shown;
    }

    // 0: nearby stores button, 1: clear history button, 2: best stores title
    protected void updateOptionVisibility(OtherOptionHolder holder, Integer optionType) {
        // Each branch sets all three views because holders are recycled between option types: a
        // holder last bound as type 2 would otherwise keep its title visible when reused for type
        // 0. optionType is unboxed here, so it must not be null.
        switch (optionType) {
            case 0:
                holder.blockBestStoresTitle.setVisibility(View.GONE);
                holder.btnClearHistory.setVisibility(View.GONE);
                holder.btnNearByStores.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.blockBestStoresTitle.setVisibility(View.GONE);
                holder.btnNearByStores.setVisibility(View.GONE);
                // With clearHistoryShown false, a type-1 row shows nothing, since the other two
                // views are already hidden.
                holder.btnClearHistory.setVisibility(clearHistoryShown ? View.VISIBLE : View.GONE);
                break;
            case 2:
                holder.btnClearHistory.setVisibility(View.GONE);
                holder.btnNearByStores.setVisibility(View.GONE);
                holder.blockBestStoresTitle.setVisibility(View.VISIBLE);
                break;
            // Any other value, for example 5, hides every view and leaves an empty row.
            default:
                holder.blockBestStoresTitle.setVisibility(View.GONE);
                holder.btnClearHistory.setVisibility(View.GONE);
                holder.btnNearByStores.setVisibility(View.GONE);
                break;
        }
    }

    static class OtherOptionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blockBestStoresTitle)
        TextView blockBestStoresTitle;
        @BindView(R.id.btnNearByStores)
        FrameLayout btnNearByStores;
        @BindView(R.id.btnClearHistory)
        TextView btnClearHistory;
        private OtherOptionListener listener;

        @OnClick({R.id.btnNearByStores, R.id.btnClearHistory})
        public void onClick(View v) {
            // A null listener makes the row inert, and a view whose id matches neither case is
            // ignored by the switch.
            if (listener == null) return;
            switch (v.getId()) {
                case R.id.btnNearByStores:
                    listener.onNearByStoresClick();
                    break;
                case R.id.btnClearHistory:
                    listener.onClearHistoryClick();
                    break;
            }
        }

        public OtherOptionHolder(View itemView, OtherOptionListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the three @BindView fields and attaches onClick to the two annotated views; it
            // throws if the inflated layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OtherOptionListener {
        void onNearByStoresClick();

        void onClearHistoryClick();
    }
}
