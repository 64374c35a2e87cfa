/*
 * Runs the store search screen: typing shows server suggestions, and tapping a suggestion, a past
 * search or a popular tag, or pressing search on the keyboard, all end in finishWithSearch. Text
 * changes and focus go through requestAutocomplete, which toggles the suggestion block and sends
 * the query through one reused StoreApi. The SearchListener callback onResponse feeds the results
 * to SearchAutocompleteAdapter. The result grid holds stored history and popular tags, and the
 * activity is the listener for each adapter. finishWithSearch records keyword searches, then
 * either opens the store list or returns the search to the caller, as the "direct_search" extra
 * decides.
 */
package life.myre.re.modules.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.a.a.j;
import com.github.a.a.k;
import com.github.a.a.l;
import com.google.gson.reflect.TypeToken;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.App;
import life.myre.re.app.AppNavigator;
import life.myre.re.common.storage.ExplorationStore;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.tag.TagTypeModel;
import life.myre.re.modules.stores.StoreSearchType;
import life.myre.re.views.TextView.ReTextView;

import org.parceler.Parcels;

import life.myre.re.common.logging.ErrorLogger;

public class SearchActivity extends BaseActivity2 implements SearchListener{
    @BindView(R.id.blockSearchAutocomplete)
    FrameLayout blockAutocomplete;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.btnClear)
    ReTextView btnClear;
    @BindView(R.id.listAutocomplete)
    UltimateRecyclerView listAutocomplete;
    @BindView(R.id.list)
    RecyclerView list;

    private StoreApi autocompleteRequest = null;
    private SearchAutocompleteAdapter autocompleteAdapter = null;
    /**
     * When true, which is also the case when the extra is missing, the store list opens directly.
     * When false, the chosen search goes back to the calling activity as a result.
     */
    private boolean directSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_search);
        ButterKnife.bind(this);
        setupViews();
    }


    public void setupViews() {
        // The query is prefilled before the text watcher is attached, so the prefilled text does
        // not trigger an autocomplete request.
        readIntentExtras();

        edtSearch.addTextChangedListener(this);
        edtSearch.setOnEditorActionListener(this);
        // Regaining focus re-sends the current text, so the suggestion block matches it again.
        // Empty text hides the block.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText && hasFocus) {
                    String query = ((EditText)v).getText().toString();
                    requestAutocomplete(query);
                }
            }
        });

        autocompleteAdapter = new SearchAutocompleteAdapter(this);
        listAutocomplete.setLayoutManager(new LinearLayoutManager(this));
        listAutocomplete.setAdapter(autocompleteAdapter);

        setupResultList();
    }

    public void readIntentExtras() {
        try {
            // getExtras returns null when the intent has no extras. The resulting
            // NullPointerException is caught below, and directSearch stays true.
            Bundle extras = getIntent().getExtras();
            directSearch = extras.getBoolean("direct_search", true);
            if(extras.getParcelable("default_condition") != null) {
                StoreExplorationParams param = (StoreExplorationParams) Parcels.unwrap(extras.getParcelable("default_condition"));
                if(param != null) {
                    // Only a KEYWORD condition prefills the field, with its keywords joined by
                    // "|". For example, ["ramen","sushi"] becomes "ramen|sushi", which
                    // submitSearch splits back into the same list.
                    StoreSearchType type = StoreSearchType.fromCode(param.getConditionType());
                    switch (type) {
                        case KEYWORD:
                            if(param.getKeywords() != null && param.getKeywords().size() > 0) {
                                edtSearch.setText(TextUtils.join("|", param.getKeywords()));
                            }
                            break;
                    }

                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void setupResultList() {
        // The whole list is rebuilt on each call, and onClearClick relies on this to drop the
        // history section after clearing.
        com.github.a.a.c headerAdapter = new com.github.a.a.c();

        AdapterSearchHistoryHeader historyHeader = createHistoryHeader();
        l hotStoreHeader = createHotStoreHeader();


        AdapterSearchHistoryItem searchHistoryAdapter = createHistoryItemAdapter();
        AdapterSearchHotStoreItem hotStoreAdapter = createHotStoreAdapter();

        // Each section, its heading plus its rows, is added only when it has data, so an empty
        // history or tag list leaves no empty heading.
        if( getSearchHistory().size() > 0) {
            headerAdapter.b(historyHeader);
            headerAdapter.b(searchHistoryAdapter);
        }

        if(getPopularKeywords().size() > 0) {
            headerAdapter.b(hotStoreHeader);
            headerAdapter.b(hotStoreAdapter);
        }

        // The grid has two columns. Both headings span the full width and each hot-store tag takes
        // one column, so tags sit two per row. The history adapter is given no size here.
        GridLayoutManager layout = new GridLayoutManager(this, 2);
        GridLayoutManager.SpanSizeLookup layoutSpanSize = new j(headerAdapter)
                .a(historyHeader, 2)
                .a(hotStoreHeader, 2)
                .a(hotStoreAdapter, 1)
                .a();
        layout.setSpanSizeLookup(layoutSpanSize);

        list.setLayoutManager(layout);
        list.setAdapter(headerAdapter);
    }

    public AdapterSearchHistoryHeader createHistoryHeader() {
        // The activity is passed as the ClearListener, so the heading's clear button ends in
        // onClearClick.
        AdapterSearchHistoryHeader header = new AdapterSearchHistoryHeader(this, this);
        header.a("");
        return header;
    }

    public l createHotStoreHeader() {
        l header = new l(this);
        k head = new k(this, R.layout.lay_search_content_header_hotstore);
        header.a(head);
        return header;
    }

    public AdapterSearchHistoryItem createHistoryItemAdapter() {
        AdapterSearchHistoryItem itemAdapter = new AdapterSearchHistoryItem(this, this);
        List<StoreExplorationParams> params = getSearchHistory();
        for(StoreExplorationParams item : params) {
            itemAdapter.a(item);
        }
        return itemAdapter;
    }

    public AdapterSearchHotStoreItem createHotStoreAdapter() {
        AdapterSearchHotStoreItem itemAdapter = new AdapterSearchHotStoreItem(this, this);
        List<TagTypeModel> tags = getPopularKeywords();

        for(TagTypeModel item : tags) {
            itemAdapter.a(item);
        }

        return itemAdapter;
    }

    public List<TagTypeModel> getPopularKeywords() {
        // The setting must hold JSON array text. Text that is empty, not bracketed, or that Gson
        // cannot parse yields an empty list, which hides the popular section.
        String tags = SettingsStore.getEntity(getRealm(), SettingKey.POPULAR_KEYWORDS).getValue();
        if(!TextUtils.isEmpty(tags) && tags.startsWith("[") && tags.endsWith("]")) {
            try {
                List<TagTypeModel> models = App.getGson().fromJson(tags, new TypeToken<ArrayList<TagTypeModel>>(){}.getType());
                return models;
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                return new ArrayList<>();
            }
        }

        return new ArrayList<>();
    }

    public List<StoreExplorationParams> getSearchHistory() {
        return ExplorationStore.loadAll(getRealm());
    }

    public void setAutocompleteVisible(boolean visible){
        blockAutocomplete.setVisibility(visible ? View.VISIBLE : View.GONE);
        setClearButtonVisible(visible);
    }

    public void setClearButtonVisible(boolean visible) {
        btnClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public StoreApi getAutocompleteRequest() {
        if(autocompleteRequest == null) {
            autocompleteRequest = new StoreApi(this, StoreApi.StoreAction.AUTOCOMPLETE);
        }
        return autocompleteRequest;
    }

    /**
     * An empty query hides the suggestions and sends nothing. Otherwise the block is shown at
     * once, so earlier suggestions stay visible until onResponse replaces them.
     */
    public void requestAutocomplete(String query) {
        if(TextUtils.isEmpty(query)) {
            setAutocompleteVisible(false);
        } else {
            setAutocompleteVisible(true);
            getAutocompleteRequest().autocomplete(query);
        }
    }

    @Override
    public void onResponse(boolean status, List<String> keywords, String message) {
        // A failed call or a null list keeps the suggestions already shown.
        if(status && keywords != null) {
            autocompleteAdapter.setKeywords(keywords);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        if(sequence == null) {
            return;
        }

        String query = sequence.toString();
        requestAutocomplete(query);
    }

    @Override
    public void onKeywordClick(String keyword) {
        submitSearch(keyword);
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        // Only the search action is consumed. Returning false for any other action leaves it to
        // the default handling.
        if(action == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch(edtSearch.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onTagClick(TagTypeModel tag) {
        // A null tag, an empty id, or a type other than "store" or "storeList" does nothing. A
        // null type throws on equals, and the exception is only logged.
        if(tag == null) {
            return;
        }

        try {
            String type = tag.getType();
            if(TextUtils.isEmpty(tag.getId())) {
                return;
            }

            if(type.equals("store")) {
                AppNavigator.StoreNavigator.openStore(this, tag.getId());
                // A single store opens directly, and the search screen closes without recording
                // anything.
                finish();
            } else if (type.equals("storeList")) {
                List<String> tagIds = new ArrayList<>();
                tagIds.add(tag.getId());
                // A tag list becomes a TAG search, which saveKeywordHistory does not store, with
                // the tag's name as the title.
                StoreExplorationParams param = new StoreExplorationParams();
                param.setConditionType(StoreSearchType.TAG.getCode());
                param.setTagIds(tagIds);
                finishWithSearch(param, tag.getName());
            }

        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onItemClick(StoreExplorationParams param) {
        if(param == null) {
            return;
        }

        try {
            // Only keyword searches get a title, made from the keywords joined by "|". Other types
            // pass null, so finishWithSearch uses the placeholder title or sends no title.
            String name = null;
            StoreSearchType type = StoreSearchType.fromCode(param.getConditionType());
            if(type == StoreSearchType.KEYWORD && param.getKeywords() != null && param.getKeywords().size() > 0) {
                name = TextUtils.join("|", param.getKeywords());
            }
            finishWithSearch(param, name);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onClearClick() {
        DialogFactory.showActionDialog(this,
                "確認刪除",
                "是否確定要刪除搜尋記錄？",
                true,
                "確定刪除",
                true,
                "取消",
                new BasicDialogListener() {
                    @Override
                    public void onPositive() {
                        // Clears the stored history, then rebuilds the grid so the history heading
                        // and rows disappear at once.
                        ExplorationStore.clear(getRealm());
                        setupResultList();
                        SnackMessages.showSuccess(SearchActivity.this, getMessageContainer(), "搜尋紀錄已刪除");
                    }

                    @Override
                    public void onNegative() {
                        return;
                    }
                })
        .show();
    }

    public void saveKeywordHistory(StoreExplorationParams param) {
        if(param == null) {
            return;
        }

        // Only keyword searches are kept as history. Tag searches and all other types are dropped
        // here.
        StoreSearchType type = StoreSearchType.fromCode(param.getConditionType());
        if(type != StoreSearchType.KEYWORD) {
            return;
        }
        ExplorationStore.save(getRealm(), param);
    }

    public void submitSearch(String query) {
        if(TextUtils.isEmpty(query)) {
            return;
        }
        query = query.trim();
        // split drops trailing empty parts. For example, " ramen|sushi| " trims to "ramen|sushi|"
        // and splits into ["ramen","sushi"]. "a||b" keeps an empty middle keyword, and an
        // all-space query becomes [""].
        String keywords[] = query.split("\\|");
        StoreExplorationParams param = new StoreExplorationParams();
        param.setConditionType(StoreSearchType.KEYWORD.getCode());
        param.setKeywords(new ArrayList<>(Arrays.asList(keywords)));
        finishWithSearch(param, query);
    }

    public void finishWithSearch(StoreExplorationParams param, String query) {
        // History is saved before either exit, so both direct and returned searches are recorded.
        saveKeywordHistory(param);
        if(directSearch) {
            // Direct mode opens the store list with the query as its title, or with
            // placeholder_search when the query is empty, and then closes this screen.
            AppNavigator.StoreNavigator.openStores(this, param, TextUtils.isEmpty(query) ? getString(R.string.placeholder_search) : query);
            finish();
        } else {
            // Otherwise the params go back under "default_condition", the same key that
            // readIntentExtras reads. "search_title" is added only when there is a query.
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putParcelable("default_condition", Parcels.wrap(param));
            if(!TextUtils.isEmpty(query)) {
                extras.putString("search_title", query);
            }
            intent.putExtras(extras);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.btnClear, R.id.btnCancel})
    public void onClick(View sender) {
        switch (sender.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnClear:
                // Emptying the text also fires onTextChanged, which hides the block. The explicit
                // hide below does the same directly.
                edtSearch.setText("");
                setAutocompleteVisible(false);
                break;
        }
    }
}
