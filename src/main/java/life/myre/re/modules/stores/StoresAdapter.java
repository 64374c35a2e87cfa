/*
 * Feeds a list of StoreModel rows to the list and builds three holder kinds: header (-1), store
 * row (0) and footer (1). A store row shows either the store's details or, for the appended item
 * with id "-10", an end-of-list block. Each row's like button and store area carry the bound
 * StoreModel in their view tags. Clicks read it back to open the store or to toggle a local like
 * record in StoreRepository, after which the StoreActionListener is told so it can sync the
 * change.
 */
package life.myre.re.modules.stores;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.marshalchen.ultimaterecyclerview.e;
import com.varunest.sparkbutton.SparkButton;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.common.device.ScreenUtils;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.views.ImageView.ScalableImageView;
import life.myre.re.views.TextView.ReTextView;
import timber.log.Timber;

public class StoresAdapter extends e {

    /**
     * Called from toggleLike after the local record has been written or deleted.
     */
    public interface StoreActionListener {
        void onStoreLiked(StoreModel store);
        void onStoreUnliked(StoreModel store);
    }

    /**
     * Never null after the constructor or setStores. The given list is held by reference, so
     * addStores and addEndMarker change the caller's list too.
     */
    private List<StoreModel> items;
    private StoreActionListener listener;

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtStoreName) TextView txtStoreName;
        @BindView(R.id.labelComment) ReTextView labelComment;
        @BindView(R.id.storeBanner) ScalableImageView storeBanner;
        @BindView(R.id.txtBusinessType) TextView businessType;
        @BindView(R.id.btnLike) SparkButton btnLike;
        @BindView(R.id.btnStore) FrameLayout btnStore;
        @BindView(R.id.blockStoreItem) FrameLayout blockStoreItem;
        @BindView(R.id.blockEndStore) LinearLayout blockEndStore;

        /**
         * Null for header and footer holders, and for store rows if the adapter was given none;
         * toggleLike checks before calling.
         */
        private StoreActionListener listener;

        // -1 header, 0 store item, 1 footer
        private int viewType;
        private Context context;

        /**
         * context comes from the item view and is used by loadBanner, openStoreDetail and the
         * banner transformation.
         */
        ViewHolder(View view, int viewType, StoreActionListener listener) {
            super(view);
            context = view.getContext();
            this.viewType = viewType;

            this.listener = listener;

            // only store items have bound views
            if(viewType != 0){
                return;
            }

            ButterKnife.bind(this, view);

            // Offsets are in pixels and shift the like button from its layout position.
            btnLike.setTranslationX(32);
            btnLike.setTranslationY(-25);

            // Both clicks go to onClick, which dispatches on view id.
            btnLike.setOnClickListener(this);
            btnStore.setOnClickListener(this);
        }

        void setStoreName(String value){
            txtStoreName.setText(value);
        }

        /**
         * bannerTransformation resizes the image before it is set on storeBanner.
         */
        void loadBanner(String url){
            Picasso.with(context)
                    .load(url)
                    .transform(bannerTransformation)
                    .into(storeBanner);
        }

        void setCommentLabelVisible(boolean visible){
            labelComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void setBusinessType(String value){
            businessType.setText(value);
        }

        public int getViewType() {
            return viewType;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btnLike:
                    toggleLike(v);
                    break;
                case R.id.btnStore:
                    openStoreDetail(v);
                    break;
            }
        }

        /**
         * Returns silently when the view has no StoreModel tag, as happens before bindStoreHolder
         * has run for this row.
         */
        private void openStoreDetail(View v){
            try{
                if(v.getTag() == null || !(v.getTag() instanceof StoreModel)){
                    return;
                }

                StoreModel item = (StoreModel) v.getTag();

                AppNavigator.StoreNavigator.openStore(context, item);
            }catch (Exception ex){
                Timber.e(ex);
            }
        }

        /**
         * btn.c() picks the branch. When true, the button is unchecked, the store's record is
         * deleted by id and onStoreUnliked is sent. Otherwise the button is checked, btn.b() is
         * called, a RecordEntry of id and name is saved and onStoreLiked is sent. The button
         * changes before storage, so a storage exception is logged, keeps the new button state and
         * skips the listener.
         */
        private void toggleLike(View v){
            try{
                if(v == null || !(v instanceof SparkButton)){
                    return;
                }

                if(v.getTag() == null || !(v.getTag() instanceof StoreModel)){
                    return;
                }

                SparkButton btn = (SparkButton)v;
                StoreModel item = (StoreModel) v.getTag();

                if(btn.c()){
                    btn.setChecked(false);
                    StoreRepository.deleteStores(Realm.getDefaultInstance(), new String[]{item.getId()});
                    if(listener != null){
                        listener.onStoreUnliked(item);
                    }
                }else{
                    btn.setChecked(true);
                    btn.b();
                    StoreRepository.saveStores(Realm.getDefaultInstance(), new RecordEntry[]{new RecordEntry(item.getId(), item.getName())});
                    if(listener != null){
                        listener.onStoreLiked(item);
                    }
                }

            }catch (Exception ex){
                Timber.e(ex);
            }
        }

        /**
         * context is read only when transform runs, so it sees the value set in the constructor
         * even though this field initializer runs before the constructor body.
         */
        Transformation bannerTransformation = new Transformation() {
            @Override public Bitmap transform(Bitmap source) {
                int dw = ScreenUtils.getScreenWidth(context);

                // Widths from 1000 to 1199 become 1000 and widths up to 800 become 800; all others
                // stay. For example 1080 gives a 1000 x 573 bitmap, 720 gives 800 x 458 and 1440
                // gives 1440 x 825.
                if(dw < 1200 && dw >= 1000){
                    dw = 1000;
                }else if(dw <=800){
                    dw = 800;
                }

                // banner height is a fixed ratio of its width
                Bitmap result = Bitmap.createScaledBitmap(source, dw, (int) (dw * 0.5733333333333334), false);
                // Picasso's Transformation contract needs the source recycled when a new bitmap is
                // returned. Recycling a source that is itself the result would break the output.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            // The key is the same for every screen width, so Picasso treats all outputs of this
            // transformation as one variant.
            @Override public String key() {
                return "transformation" + " desiredWidth";
            }
        };
    }

    /**
     * Delegates to createItemHolder, giving a store-row holder.
     */
    @Override
    public ViewHolder a(ViewGroup parent) {
        return createItemHolder(parent);
    }

    /**
     * Casts to ViewHolder, so any holder passed here must be one of this adapter's.
     */
    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindStoreHolder((ViewHolder) holder, position);
    }

    /**
     * Wraps the given view as a header holder.
     */
    @Override
    public ViewHolder e(View v) {
        return createHeaderHolder(v);
    }

    /**
     * Wraps the given view as a footer holder.
     */
    @Override
    public ViewHolder f(View v) {
        return createFooterHolder(v);
    }

    /**
     * A null list becomes a new empty ArrayList, so items is always usable.
     */
    public StoresAdapter(List<StoreModel> items, StoreActionListener listener){
        this.items = items == null ? new ArrayList<StoreModel>() : items;
        this.listener = listener;
    }

    /**
     * Null input is ignored; otherwise the stores are appended and the whole list is redrawn.
     */
    public void addStores(List<StoreModel> items){
        if(items == null){
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setStores(List<StoreModel> items){
        this.items = items == null ? new ArrayList<StoreModel>() : items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing on an empty list. Otherwise it posts with zero delay on a Handler for the
     * calling thread's Looper, so the marker StoreModel with id "-10" is appended after the
     * current call finishes, for example after addStores in the same response.
     */
    public void addEndMarker(){
        if(items == null || items.size() == 0){
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StoreModel item = new StoreModel();
                item.setId("-10");
                items.add(item);
                notifyDataSetChanged();
            }
        }, 0);

    }

    /**
     * Header views get full-width, wrap-content layout params. Header and footer holders get no
     * listener and bind no child views.
     */
    public ViewHolder createHeaderHolder(View v) {
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v, -1, null);
    }

    public ViewHolder createFooterHolder(View v) {
        return new ViewHolder(v, 1, null);
    }

    /**
     * Inflates frag_stores_item without attaching it to parent, as the list attaches it itself.
     */
    public ViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_stores_item, parent, false);
        return new ViewHolder(view, 0, this.listener);
    }

    /**
     * Returns the size of items, which counts an end marker once one has been added.
     */
    @Override
    public int k() {
        return items.size();
    }

    /**
     * position is used directly as the index into items. Only store rows (type 0) are filled;
     * header and footer are left as they are.
     */
    public void bindStoreHolder(ViewHolder holder, int position) {
        int type = holder.getViewType();

        switch (type){
            case -1:
                break;
            case 0:
                int truePos = position;
                StoreModel item = items.get(truePos);
                if(item == null){
                    break;
                }

                try {
                    // A null id throws here and is caught below, leaving the recycled row showing
                    // its previous content.
                    boolean endMarker = item.getId().equals("-10");

                    if(endMarker){
                        holder.blockStoreItem.setVisibility(View.GONE);
                        holder.blockEndStore.setVisibility(View.VISIBLE);
                    }else{
                        holder.blockEndStore.setVisibility(View.GONE);
                        holder.blockStoreItem.setVisibility(View.VISIBLE);
                        holder.setStoreName(item.getName());
                        // A null image or business type throws and is caught below, so the later
                        // fields and tags of this row are not set.
                        holder.loadBanner(item.getImage().getUrl());
                        // The comment label shows only when the order rating status equals 3.
                        holder.setCommentLabelVisible(item.getOrderRatingStatus() == 3);
                        holder.setBusinessType(item.getBusinessType().getName());

                        holder.btnLike.setTag(item);
                        // The like state comes from whether StoreRepository holds a record for
                        // this id, not from the server model.
                        holder.btnLike.setChecked(StoreRepository.findStore(Realm.getDefaultInstance(), item.getId()));

                        // Tags let openStoreDetail and toggleLike find this row's store. Rows are
                        // recycled, so the tags are reset on every bind.
                        holder.btnStore.setTag(item);
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }

                break;
            case 1:
                break;
        }
    }
}
