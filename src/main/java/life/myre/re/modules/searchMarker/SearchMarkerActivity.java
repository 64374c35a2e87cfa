/*
 * Store search screen: each edit of the search box asks the store API for suggestions near the
 * current location, and the results, cached search history, section markers and cached recommended
 * stores are rebuilt into one multi-type list. Choosing a suggestion, a history entry or the
 * nearby option, or submitting typed text, ends in finishWithQuery. Depending on the direct_search
 * extra, that either opens the store map or returns the query as an activity result. The keyword
 * field carries the chosen title into finishWithQuery, so it must be set before finishing.
 */
package life.myre.re.modules.searchMarker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.AppNavigator;
import life.myre.re.common.cache.AppCache;
import life.myre.re.common.location.LocationTracker;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.store.StoreQuerySuggestionOptionModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.tag.TagTypeModel;
import life.myre.re.data.models.util.LocationSimpleModel;
import life.myre.re.modules.searchMarker.viewbinder.OtherOptionViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.RecommendStoresViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.SearchHistoryViewBinder;
import life.myre.re.modules.searchMarker.viewbinder.SuggestionOptionViewBinder;
import life.myre.re.views.TextView.ReTextView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.parceler.Parcels;

import timber.log.Timber;

public class SearchMarkerActivity extends BaseActivity2 implements SearchMarkerView {

    //region field binding
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.btnClear)
    ReTextView btnClear;
    //endregion

    private MultiTypeAdapter adapter;

    private Items items;

    private StoreApi searchApi = null;

    /**
     * True opens the store map as soon as a query is chosen; false returns the query to the
     * calling activity. readIntentExtras may override it.
     */
    private boolean directSearch = true;

    /**
     * Title of the chosen query, read by finishWithQuery and set by submitSearch and applyQuery.
     */
    private String keyword = "";

    /**
     * Latest suggestions from the API; starts empty so refreshList works before any result
     * arrives.
     */
    private List<StoreQuerySuggestionOptionModel> suggestions = new ArrayList<>();

    private OtherOptionViewBinder optionViewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_search_marker);

        // Binding must come before setupSearchView, which uses edtSearch, list and btnClear.
        ButterKnife.bind(this);

        setupSearchView();
    }

    //region search view
    //====SEARCH VIEW======================================
    public void setupSearchView() {
        try{
            // Focus is requested before the focus listener is attached, so this first focus does
            // not trigger a search through it.
            edtSearch.requestFocus();
            // The watcher is attached before readIntentExtras sets the default keyword, so that
            // text already runs a suggestion search.
            edtSearch.addTextChangedListener(this);
            edtSearch.setOnEditorActionListener(this);
            edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        if(!(v instanceof EditText)){
                            return;
                        }

                        // Only gaining focus re-runs the search, using the box's current text.
                        if(!hasFocus){
                            return;
                        }

                        String text = ((EditText) v).getText().toString();
                        performSearch(text, getCurrentLocation());

                    }catch (Exception e){
                        Timber.e(e);
                    }
                }
            });

            readIntentExtras();

            setupAdapter();

            requestInitialData();

        }catch (Exception e){
            Timber.e(e);
        }
    }

    public void readIntentExtras() {
        try{

            final Bundle args = getIntent().getExtras();
            if(args == null){
                return;
            }

            directSearch = args.getBoolean("direct_search", true);
            final String defaultKeyword = args.getString("default_keyword", "");

            // Because the text watcher is attached, this setText reaches performSearch. Placing
            // the cursor is posted so it runs after the text is applied; a 4-character keyword
            // puts the cursor at index 4.
            edtSearch.setText(defaultKeyword);
            edtSearch.post(new Runnable() {
                @Override
                public void run() {
                    edtSearch.setSelection(defaultKeyword.length());
                }
            });

        }catch (Exception e){
            Timber.e(e);
        }
    }

    /**
     *  adapter  設定
     *  model 設定
     *  binder
     *  recyclerview setting
     */
    public void setupAdapter() {
        optionViewBinder = new OtherOptionViewBinder(this);
        items        = new Items();
        adapter      = new MultiTypeAdapter();
        // Each class gets its own binder; Integer items are the section markers 0, 1 and 2 that
        // refreshList adds, drawn by the other-options binder.
        adapter.register(StoreQuerySuggestionOptionModel.class, new SuggestionOptionViewBinder(this));
        adapter.register(Integer.class, optionViewBinder);
        adapter.register(SearchHistoryModel.class, new SearchHistoryViewBinder(this));
        adapter.register(TagTypeModel.class, new RecommendStoresViewBinder(this));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        items = new Items();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public StoreApi getSearchApi() {
        if(searchApi == null){
            // Created once and reused; this activity receives both the suggestion and the
            // recommended-store results.
            searchApi = new StoreApi(this, StoreApi.StoreAction.STORE_QUERY_SUGGESTION, StoreApi.StoreAction.GET_RECOMMEND_STORES);
        }
        return searchApi;
    }

    public List<SearchHistoryModel> getSearchHistory(){
        return AppCache.DataCache.getSearchHistory();
    }
    //end SearchView

    /**
     * 顯示/隱藏 清除text按鈕
     */
    public void setClearVisible(boolean visible){
        btnClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region click event binding
    @OnClick({R.id.btnBack, R.id.btnClear})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnClear:
                // Clearing the text reaches onTextChanged, which searches with an empty keyword
                // and hides this button.
                edtSearch.setText("");
                break;
        }
    }
    //endregion

    //region other click event
    @Override
    public void onNearByStoresClick() {
        // Nearby search: the text and payload of an empty option become the query, and no history
        // is saved.
        applyQuery(new StoreQuerySuggestionOptionModel());
    }

    @Override
    public void onClearHistoryClick() {
        new MaterialDialog.Builder(this)
                .title("確認")
                .content("是否確定清空搜尋紀錄？")
                .positiveText("馬上清除")
                .negativeText("取消")
                .positiveColor(Color.parseColor("#4a4a4a"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // refreshList then rebuilds the list without history, which also hides the
                        // clear option.
                        AppCache.DataCache.clearSearchHistory();
                        refreshList();
                    }
                })
            .show();
    }

    @Override
    public void onSearchHistoryClick(SearchHistoryModel item) {
        // A null item is how the history list asks for the nearby search.
        if(item == null) {
            //nearBy
            applyQuery(new StoreQuerySuggestionOptionModel());
            return;
        }

        //else
        applyHistoryItem(item);
    }

    @Override
    public void onRecommendStoreClick(TagTypeModel item) {
        // Only items whose type is exactly "store" open a store page; a missing or other type does
        // nothing.
        if(item == null || TextUtils.isEmpty(item.getType()) || !item.getType().equals("store")){
            return;
        }

        AppNavigator.StoreNavigator.openStore(this, item.getId());

    }
    //endregion

    //region Adapter models
    //======set data model=======================================================================//
    public void refreshList() {
        // The clear-history option is shown only when at least one history entry exists.
        optionViewBinder.setClearHistoryShown(getSearchHistory().size() > 0);
        // List order: marker 0, suggestions, history, markers 1 and 2, then recommended stores.
        // For example 2 suggestions, 3 history entries and 4 stores give 12 items, with marker 1
        // at index 6.
        items   = new Items();
        //建議選項
        items.add(0);//sectionItems
        items.addAll(suggestions);
        //歷史搜尋紀錄
        items.addAll(getSearchHistory());
        //其他選項
        items.add(1);//sectionItems
        items.add(2);//sectionItems
        //更多優惠
        items.addAll(getTagTypes());

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    //endregion

    //region EditText input listener
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends a suggestion request on every text change, including changes made in code such as
        // clearing.
        performSearch(s.toString(), getCurrentLocation());
    }

    @Override
    public void afterTextChanged(Editable s) {
        //do nothing
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action submits; returning true marks it handled, and other
        // actions get default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            submitSearch(edtSearch.getText().toString());
            return true;
        }

        return false;
    }
    //endregion

    //region API caller and callback
    //==== API CALL AND CALLBACK====================================================================
    //region tagtypes
    public void setLoading(boolean isLoading) {
    }

    public void requestInitialData(){
        setLoading(true);
        getSearchApi().getRecommendStores();
    }

    //region setup tagtypes
    @Override
    public void onResponse(boolean isSuccess, List<TagTypeModel> items, String message) {

        setLoading(false);

        // A failed or empty recommended-store response leaves the cached list and the screen
        // unchanged.
        if(!isSuccess || items == null || items.size() == 0){
            return;
        }

        saveTagTypes(items);

        // The list is rebuilt 500 ms later through this thread's message queue rather than at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, 500);

    }

    public List<TagTypeModel> getTagTypes(){

        final List<TagTypeModel> postActionOptions = AppCache.DataCache.getRecommendedStores();

        // A missing cache gives an empty list, so refreshList can add it without a null check.
        if(postActionOptions == null)
            return new ArrayList<>();

        return postActionOptions;
    }

    public void saveTagTypes(List<TagTypeModel> items){
        // Empty results are not saved, so an earlier cached list is kept.
        if(items == null || items.size() == 0){
            return;
        }

        AppCache.DataCache.saveRecommendedStores(items);
    }
    //endregion

    //endregion

    public void setSuggestionLoading(boolean isLoading){
    }

    //region search autocomplete
    public void performSearch(String keyword, LocationSimpleModel coordinates) {
        setSuggestionLoading(true);
        // The clear button shows only while the keyword is non-empty; coordinates may be null when
        // no location is known.
        setClearVisible(!TextUtils.isEmpty(keyword));
        getSearchApi().getStoreQuerySuggestion(coordinates, keyword);
    }

    @Override
    public void onResult(boolean isSuccess, List<StoreQuerySuggestionOptionModel> items, String message) {
        setSuggestionLoading(false);
        // On failure the previous suggestions stay on screen.
        if(!isSuccess){
            return;
        }

        setSuggestions(items);
    }

    public void setSuggestions(List<StoreQuerySuggestionOptionModel> suggestions) {

        // A null result becomes an empty list, so refreshList always has a list to add.
        this.suggestions = suggestions != null ? suggestions : new ArrayList<StoreQuerySuggestionOptionModel>();

        //refresh list
        refreshList();
    }
    //endregion

    @Override
    public void onSuggestionClick(StoreQuerySuggestionOptionModel item) {
        if(item == null){
            return;
        }

        // History is saved first because applyQuery finishes the activity.
        saveSearchHistory(item);
        applyQuery(item);
    }

    public void saveSearchHistory(StoreQuerySuggestionOptionModel item){
        // Wraps the item in a new history entry, which takes the current time as its search date.
        AppCache.DataCache.addSearchHistory(new SearchHistoryModel(item));
    }
    //====END API CALL AND CALLBACK=================================================================
    //endregion

    public LocationSimpleModel getCurrentLocation() {
        // Null when location is unavailable or no last fix is cached; the suggestion request then
        // goes without coordinates.
        if(!LocationTracker.isLocationAvailable(this)){
            return null;
        }

        LatLng currentLocation = AppCache.LocationCache.getLastLocation();
        return currentLocation != null ?
                new LocationSimpleModel(currentLocation.latitude, currentLocation.longitude) : null;
    }

    public void submitSearch(String keyword){
        if(keyword != null){
            // Trimming means " cafe " is searched and recorded as "cafe"; a null keyword passes
            // through unchanged.
            keyword = keyword.trim();
        }

        StoreQuerySuggestionOptionModel payload = new StoreQuerySuggestionOptionModel();

        payload.setText(keyword);
        // Typed searches are recorded with type 0, and the keyword is set both as display text and
        // in the query payload.
        payload.setType(0);

        StoresQueryParams queryParams = payload.getPayload();

        queryParams.setKeyword(keyword);

        payload.setPayload(queryParams);

        this.keyword = keyword;

        saveSearchHistory(payload);

        applyQuery(payload);
    }

    /**
     * 當使用者搜尋某個關鍵字或者從建議搜尋選項點選
     * 將會解析該項目, 並在此執行
     */
    public void applyQuery(StoreQuerySuggestionOptionModel item){

        if(item == null){
            this.keyword = "";
            finishWithQuery(new StoresQueryParams());
            return;
        }
        //else works
        StoresQueryParams queryCondition = item.getPayload() != null ? item.getPayload() : new StoresQueryParams();
        // The item's text becomes the title that finishWithQuery returns; a missing payload
        // becomes empty query parameters.
        this.keyword = item.getText();
        finishWithQuery(queryCondition);
    }

    public void applyHistoryItem(SearchHistoryModel item){
        if(item == null){
            finishWithQuery(new StoresQueryParams());

        }else{

            // The history entry is copied into a plain option, saved again as a new entry with the
            // current time, and then applied.
            StoreQuerySuggestionOptionModel payload = new StoreQuerySuggestionOptionModel();

            payload.setText(item.getText());
            payload.setCity(item.getCity());
            payload.setRegion(item.getRegion());
            payload.setPayload(item.getPayload());
            payload.setType(item.getType());

            saveSearchHistory(payload);

            applyQuery(payload);
        }
    }

    /**
     * 1. directSearch 時直接開啟搜尋結果,
     *    否則將點選結果回傳回到原本的 activity
     * 2. 結束搜尋的 activity
     */
    public void finishWithQuery(StoresQueryParams queryCondition){

        // The keyword field is read here, so callers set it before calling.
        if(directSearch){
            AppNavigator.StoreNavigator.openStoreMap(this, queryCondition, keyword);
            finish();

        }else{

            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            // The query goes out wrapped by Parceler under "store_query_condition"; the title key
            // is added only for a non-empty keyword.
            bundle.putParcelable("store_query_condition", Parcels.wrap(queryCondition));

            if(!TextUtils.isEmpty(keyword)){
                bundle.putString("store_query_title", keyword);
            }

            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
