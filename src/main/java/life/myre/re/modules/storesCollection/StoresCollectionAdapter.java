/*
 * Renders the liked-store rows and keeps the set of selected store ids for edit mode. The activity
 * feeds it rows through setStores and appendStores and mirrors its ListState through setState. In
 * EDIT and EDITING each row shows a checked or unchecked icon based on selectedIds. Taps travel
 * from a row's ViewHolder to the listener's onStoreClicked, which may call back into
 * toggleSelection. Every selection change is reported to onSelectionChanged with an all-selected
 * flag.
 */
package life.myre.re.modules.storesCollection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.data.models.store.StoreModel;
import timber.log.Timber;

public class StoresCollectionAdapter extends RecyclerView.Adapter {

    /**
     * The rows, held by reference. setStores swaps the list and appendStores adds to it in place,
     * so a list that cannot grow makes appending fail and only log.
     */
    private List<StoreModel> stores;
    private StoreSelectionListener listener;
    /**
     * Ids in selection order. getSelectedIds hands out this live list, but clearSelection and
     * selectAll replace it, so a reference taken earlier keeps the old ids.
     */
    private List<String> selectedIds=new ArrayList<>();
    private ListState state= ListState.LOADING_DATA;

    public StoresCollectionAdapter(List<StoreModel> stores, StoreSelectionListener listener) {
        this.stores = stores;
        this.listener=listener;
    }

    public void setStores(List<StoreModel> data){
        if(data==null) {
            return;
        }
        try {
            stores=data;
            notifyDataSetChanged();
        }
        catch (Exception ex){
            Timber.e(ex);
        }
    }

    public void appendStores(List<StoreModel> data){
        if(data==null) {
            return;
        }
        try {
            stores.addAll(data);
            notifyDataSetChanged();
        }
        catch (Exception ex){
            Timber.e(ex);
        }
    }

    /**
     * Rebinds every row so check icons appear or vanish; entering EDIT also asks the listener to
     * stop loading more.
     */
    public void setState(ListState state){
        this.state=state;
        notifyDataSetChanged();
        if(listener!=null&&state== ListState.EDIT)
            listener.stopLoadingMore();
    }

    public List<String> getSelectedIds(){
        return selectedIds;
    }

    /**
     * Flips one id: with [a] selected, toggling a gives [], and toggling b next gives [b]. Empty
     * ids are ignored.
     */
    public void toggleSelection(String storeId){
        if(TextUtils.isEmpty(storeId))
            return;
        if(selectedIds.contains(storeId)){
            selectedIds.remove(storeId);
        }
        else{
            selectedIds.add(storeId);
        }

        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public void clearSelection(){
        try {
            selectedIds=new ArrayList<>();
            notifySelectionChanged();
            notifyDataSetChanged();
        }
        catch (Exception ex){
            Timber.e(ex);
        }
    }

    public void selectAll(){
        try {
            // With no rows, nothing is selected and no change is reported.
            if(stores.size()==0) return;
            selectedIds=new ArrayList<>();

            for(StoreModel store:stores){
                selectedIds.add(store.getId());
            }
            notifySelectionChanged();
            notifyDataSetChanged();
        }
        catch (Exception ex){
            Timber.e(ex);
        }
    }

    /**
     * All selected means the counts match, e.g. 3 of 3 rows. Clearing with no rows also reports
     * true, since 0 equals 0.
     */
    private void notifySelectionChanged(){
        if(listener!=null)
            listener.onSelectionChanged(selectedIds.size()==stores.size(),selectedIds);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStoreViewHolder(parent, viewType);
    }

    public ViewHolder createStoreViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_stores_collection_content_item, parent, false);
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStore((ViewHolder) holder, position);
    }

    public void bindStore(ViewHolder holder, int position){
        try {
            // Positions outside the current rows are skipped.
            if(position>=stores.size()||position<0)
                return;
            StoreModel store=stores.get(position);
            holder.txtStoreName.setText(store.getName());
            // The tag carries the row's model to the tap handler.
            holder.btnStore.setTag(store);
            // Both edit modes draw the selection, so checkmarks stay visible during the unlike
            // request.
            if (state == ListState.EDIT||state== ListState.EDITING){
                holder.cbxCheck.setImageResource(selectedIds.contains(store.getId())?R.drawable.ic_radio_button_checked_black_24dp:R.drawable.ic_radio_button_unchecked_black_24dp);
                holder.cbxCheck.setVisibility(View.VISIBLE);
            }
            else{
                holder.cbxCheck.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){
            Timber.e(ex);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtStoreName)
        TextView txtStoreName;

        @BindView(R.id.btnStore)
        LinearLayout btnStore;

        @BindView(R.id.cbxCheck)
        ImageView cbxCheck;

        private StoreSelectionListener listener;

        public ViewHolder(View itemView,StoreSelectionListener listener) {
            super(itemView);
            this.listener=listener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only a view tagged with a StoreModel, as set in bindStore, produces a callback.
         */
        private void notifyStoreTapped(View view){
            if(view==null||view.getTag()==null||! (view.getTag() instanceof StoreModel))
                return;
            try {
                StoreModel store=(StoreModel)view.getTag();
                if(listener!=null)
                    listener.onStoreClicked(store);
            }
            catch (Exception ex){
                Timber.e(ex);
            }
        }

        @OnClick(R.id.btnStore)
        public void onClick(View v){
            switch (v.getId()){
                case R.id.btnStore:
                    notifyStoreTapped(v);
                    break;
            }
        }
    }

}
