/*
 * Shows a DialogPlus panel that lists the regions saved under the EXPLORATION_DEFAULT_REGION
 * setting. getView finds the list view and calls setupRecyclerView. That method uses the hosting
 * context as the click listener when it implements NearbyStoreClickListener, then fills the
 * adapter from loadSavedRegions. The loader parses the stored JSON array with the app's Gson and
 * falls back to an empty list when the text is empty, not bracketed or fails to parse.
 */
package life.myre.re.components.ReDialog.nearbyStore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.ViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.models.store.StoreExplorationRegionModel;

/**
 * 附近的店家
 */
public class NearbyStoreDialog extends ViewHolder {


    // 清單
    private UltimateRecyclerView recyclerView;

    private Context context;

    /**
     * Stays null unless the view's context implements the interface; rows still navigate, but they
     * report to no one.
     */
    private NearbyStoreClickListener listener;

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);

        // Taken from the inflated view and needed before setupRecyclerView runs, which reads it.
        context = view.getContext();

        recyclerView = (UltimateRecyclerView) view.findViewById(R.id.list);

        // 設定清單
        setupRecyclerView();

        return view;
    }

    public NearbyStoreDialog() {
        super(R.layout.dialog_nearby_store);
    }

    private void setupRecyclerView() {

        try {

            // Only a context that itself implements the interface is used as the listener.
            if (context instanceof NearbyStoreClickListener)
                listener = (NearbyStoreClickListener) context;

            // 清單
            DialogNearbyStoreAdapter adapter = new DialogNearbyStoreAdapter(loadSavedRegions(), listener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            // Any failure, including one while loading regions, is logged and leaves the list
            // without an adapter.
            timber.log.Timber.e(ex);
        }
    }

    private List<StoreExplorationRegionModel> loadSavedRegions() {

        // 目前的設定值
        String jsonString = SettingsStore.getEntity(Realm.getDefaultInstance(), SettingKey.EXPLORATION_DEFAULT_REGION).getValue();

        // A quick shape test before parsing: text like [{...}] is parsed, while {...} or an empty
        // value returns an empty list without calling Gson.
        if (!TextUtils.isEmpty(jsonString) && jsonString.startsWith("[") && jsonString.endsWith("]")) {

            try {

                // 解析
                List<StoreExplorationRegionModel> regions = App.getGson().fromJson(
                        jsonString,
                        new TypeToken<ArrayList<StoreExplorationRegionModel>>() {
                        }.getType());

                // The TypeToken gives Gson the element type, so the list holds
                // StoreExplorationRegionModel objects rather than generic maps.
                return regions;

            } catch (Exception ex) {
                timber.log.Timber.e(ex);
                // Malformed JSON ends here, and the dialog shows an empty list.
                return new ArrayList<>();
            }

        } else {

            // 返回空資料
            return new ArrayList<>();
        }
    }
}
