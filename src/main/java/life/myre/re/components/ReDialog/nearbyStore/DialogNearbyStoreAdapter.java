/*
 * Fills a list with saved exploration regions, one row per region showing its name. The base-class
 * overrides forward to named helpers. The item count comes from the list size, and the loading,
 * header and footer holders are null. Each bound row stores its region in the button's tag. The
 * holder's click handler reads that tag back to open the stores near the region's location, then
 * notifies the NearbyStoreClickListener.
 */
package life.myre.re.components.ReDialog.nearbyStore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.e;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoreExplorationRegionModel;

public class DialogNearbyStoreAdapter extends e {

    // items
    private List<StoreExplorationRegionModel> items = new ArrayList<>();

    // 監聽
    private NearbyStoreClickListener clickListener = null;

    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        return createLoadingHolder(parent);
    }

    /**
     * The view type is passed on, but every type gets the same item layout.
     */
    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because item rows are only built by createItemHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder e(View customHeaderView) {
        return createHeaderHolder(customHeaderView);
    }

    @Override
    public RecyclerView.ViewHolder f(View customFooterView) {
        return createFooterHolder(customFooterView);
    }

    public DialogNearbyStoreAdapter(List<StoreExplorationRegionModel> items, NearbyStoreClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Returns the region count; a() below returns the same value.
     */
    @Override
    public int k() {
        return items.size();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_nearby_store_item, parent, false);

        return new ViewHolder(v, clickListener);
    }

    public void bindItem(ViewHolder holder, int position) {

        holder.txtLocation.setText(items.get(position).getName());
        // The tag carries the whole region to the click handler, so a recycled row reports the
        // region it was last bound to.
        holder.btnLocationQuery.setTag(items.get(position));
    }

    @Override
    public int a() {
        return items.size();
    }

    /**
     * Returns null, so no loading row is built here; the header and footer helpers below do the
     * same.
     */
    public ViewHolder createLoadingHolder(ViewGroup parent) {

        return null;
    }

    public ViewHolder createHeaderHolder(View customHeadingView) {
        return null;
    }

    public ViewHolder createFooterHolder(View customFooterView) {
        return null;
    }

    /**
     * ViewHolder
     * *************************************************************
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        // 事件監聽
        private NearbyStoreClickListener clickListener = null;

        // UI
        @BindView(R.id.txtLocation)
        TextView txtLocation;
        @BindView(R.id.btnLocationQuery)
        LinearLayout btnLocationQuery;

        /**
         * Views are bound before the listener is stored, so txtLocation and btnLocationQuery are
         * ready when bindItem runs.
         */
        ViewHolder(View itemView, NearbyStoreClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.clickListener = clickListener;
        }

        /**
         * 事件處理
         */
        @OnClick(R.id.btnLocationQuery)
        public void onClick(View btn) {

            try {

                // A button with no tag gives null, which skips navigation but still notifies the
                // listener.
                StoreExplorationRegionModel region = (StoreExplorationRegionModel) btn.getTag();

                if (region != null) {

                    StoreExplorationParams params = new StoreExplorationParams();
                    // Condition type 1 is set alongside the region's location. The title appends
                    // 附近 to the region name, so a region named 信義區 opens with the title 信義區附近.
                    params.setConditionType(1);
                    params.setLocation(region.getLocation());

                    AppNavigator.StoreNavigator.openStores(btn.getContext(), params, String.format("%s附近", region.getName()));
                }

                // The listener runs after navigation is requested; a failure in either is logged
                // and swallowed.
                if (clickListener != null)
                    clickListener.onNearbyStoreClick(btn);

            } catch (Exception ex) {
                timber.log.Timber.e(ex);
            }
        }
    }
}
