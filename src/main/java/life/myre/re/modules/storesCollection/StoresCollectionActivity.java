/*
 * Shows the user's liked stores in a paged list and lets them select stores and remove them from
 * the liked set. onCreate builds the adapter and requests page 1. Each page arrives in onResponse,
 * which replaces or appends rows and caches them locally, and scrolling near the end asks for the
 * next page through onMoreAsked. A ListState field gates every action: Edit enters selection mode,
 * Submit sends the selected ids and enters EDITING, and onResult deletes them locally and reloads
 * from page 1. The adapter mirrors the same state and reports taps and selection changes back
 * here.
 */
package life.myre.re.modules.storesCollection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.store.StoreExplorationResponse;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.views.TextView.ReTextView;
import life.myre.re.base.activity.BaseActivity2;
import timber.log.Timber;

public class StoresCollectionActivity extends BaseActivity2 implements StoresCollectionView {

    @BindView(R.id.list)
    SuperRecyclerView list;

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.btnEdit)
    ReTextView btnEdit;

    @BindView(R.id.blockButtons)
    LinearLayout blockButtons;

    @BindView(R.id.btnChooseAll)
    TextView btnChooseAll;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    /**
     * Current mode. It starts as LOADING_DATA because onCreate requests the first page at once,
     * and setState copies every change to the adapter.
     */
    private ListState state = ListState.LOADING_DATA;
    private StoresCollectionAdapter adapter;

    private StoreApi likeService = null;

    /**
     * Paging cursor whose index is the last page requested. loadNextPage increments it before the
     * request, and onResponse either swaps in the server's copy on success or steps it back on
     * failure.
     */
    private PaginationModel pagination;

    /**
     * Set once the server reports its last page, which makes onMoreAsked ignore further scroll
     * requests; only a successful unlike resets it.
     */
    private boolean reachedEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_stores_collection);
        ButterKnife.bind(this);
        reloadList();
    }

    /**
     * Builds the request object on first use with this activity and the list and unlike actions,
     * then hands the same instance to every later page and unlike request.
     */
    public StoreApi getLikeService() {
        if (likeService != null) {
            return likeService;
        }

        likeService = new StoreApi(this, StoreApi.StoreAction.GET_LIKE_STORES, StoreApi.StoreAction.UNLIKE_STORE);
        return likeService;
    }

    /**
     * Starts from scratch with a new adapter and a cursor at index 0, so loadNextPage requests
     * page 1 and onResponse replaces the rows rather than appending them.
     */
    public void reloadList() {
        setupList();
        pagination = new PaginationModel();
        pagination.setIndex(0);
        loadNextPage();
    }

    public void setupList() {
        // Seeds the adapter with the stores the repository holds for exploration page 1, so rows
        // can appear before the network page arrives and replaces them.
        StoreExplorationResponse exploredStores = StoreRepository.getExplorationPage(getRealm(), 1);
        adapter = new StoresCollectionAdapter(exploredStores.getStores(), this);
        list.setLayoutManager(new LinearLayoutManager(this));

        // Asks for more when the last visible row is within 2 of the end; each such request lands
        // in onMoreAsked.
        list.setupMoreListener(this, 2);
        list.setAdapter(adapter);
    }

    /**
     * Requires setupList to have run, because the adapter is updated unconditionally before the
     * views are switched.
     */
    public void setState(ListState state) {
        this.state = state;
        adapter.setState(state);

        switch (state) {
            case LOADING_DATA:
                btnCancel.setVisibility(View.GONE);
                blockButtons.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                break;
            case LIST:
                blockButtons.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                break;
            case EDIT:
                // Marks the select-all button so its first tap selects every row.
                setChooseAllChecked(true);
                loading.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                blockButtons.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case EDITING:
                btnEdit.setVisibility(View.GONE);
                blockButtons.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                // The spinner stays up alongside the edit buttons while the unlike request is in
                // flight.
                loading.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                blockButtons.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                blockEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void loadNextPage() {
        // Stops once the cursor has reached the last page, e.g. index 5 with pageAmount 5. A fresh
        // cursor at index 0 always passes.
        if (pagination.getIndex() > 0 && pagination.getPageAmount() == pagination.getIndex()) {
            Timber.i("資料底端");
            list.setLoadingMore(false);
            list.hideMoreProgress();
            return;
        }
        // LOADING_DATA makes onMoreAsked ignore scroll events until onResponse sets LIST again.
        setState(ListState.LOADING_DATA);
        // Incremented before the call so the request carries the new page number; onResponse
        // undoes it if the request fails.
        pagination.setIndex(pagination.getIndex() + 1);
        getLikeService().getLikeStores(pagination.getIndex());
    }

    @Override
    public void onMoreAsked(int totalCount, int itemsBeforeMore, int lastVisiblePosition) {
        // Once the end is reached, a scroll request only clears the footer spinner.
        if (reachedEnd) {
            list.hideMoreProgress();
        }

        // Loads only in plain list mode, so scrolling during a load or in edit mode never starts a
        // request.
        if (state != ListState.LIST || reachedEnd) {
            return;
        }

        loadNextPage();
    }

    public void setChooseAllChecked(boolean chooseAllChecked) {
        // onClick reads this tag: true means the next tap selects all, and false means it clears
        // the selection.
        if (chooseAllChecked) {
            btnChooseAll.setTag(true);
            btnChooseAll.setText("全選");
        } else {
            btnChooseAll.setTag(false);
            btnChooseAll.setText("取消全選");
        }
    }

    @Override
    public void onStoreClicked(StoreModel store) {
        try {
            // Rows without a store id are ignored.
            if (store == null || TextUtils.isEmpty(store.getId())) {
                return;
            }

            if (state == ListState.EDITING) {
                return;
            }

            // Outside edit modes a tap opens the store page. In EDIT it toggles the row's
            // selection, and the change comes back through onSelectionChanged. EMPTY has no case
            // and does nothing.
            switch (state) {
                case LOADING_DATA:
                case LIST:
                    AppNavigator.StoreNavigator.openStore(this, store.getId());
                    break;
                case EDIT:
                    if (adapter != null) {
                        adapter.toggleSelection(store.getId());
                    }
                    break;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onSelectionChanged(boolean isAll, List<String> selectedIds) {
        // When every row is selected the button flips to clearing, and Submit is enabled only
        // while at least one id is selected.
        setChooseAllChecked(!isAll);
        setSubmitEnabled(selectedIds.size() > 0);
    }

    /**
     * The adapter calls this when entering EDIT, so any footer loader is dismissed during
     * selection.
     */
    @Override
    public void stopLoadingMore() {
        list.setLoadingMore(false);
        list.hideMoreProgress();
    }

    public void setSubmitEnabled(boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }


    @Override
    public void onResponse(boolean success, List<StoreModel> stores, PaginationModel pagination, String message) {
        // LIST is set before any early return, so the spinner also goes away on failure.
        setState(ListState.LIST);

        if (success) {
            this.pagination = pagination;

            // This is the same end-of-data rule as in loadNextPage. For example, with index 3 and
            // pageAmount 3, loading-more is switched off until the list reloads from page 1.
            if (pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()) {
                reachedEnd = true;
                list.setLoadingMore(false);
                list.hideMoreProgress();
            }
        } else {
            // Rolls back the increment made in loadNextPage. For example, a failed request for
            // page 3 leaves the index at 2, so the next attempt asks for page 3 again.
            this.pagination.setIndex(this.pagination.getIndex() - 1);
        }

        // A failure or a missing list shows the server's message, or the default error text when
        // that message is empty, and leaves the rows unchanged.
        if (!success || stores == null) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }

        // Here pagination is the parameter, not the field; this line is reached only on success,
        // where both hold the same object. Index 1 replaces the rows, as after a reload, and any
        // later page is appended.
        if (pagination.getIndex() == 1) {
            adapter.setStores(stores);
        } else {
            adapter.appendStores(stores);
        }

        // Only non-empty pages are written to the local store.
        if (stores.size() > 0) {
            saveStores(stores);
        }

        // An empty first page means nothing is liked, so the empty block replaces the list
        // controls.
        if(pagination.getIndex()==1&&stores.size()==0)
            setState(ListState.EMPTY);
    }

    public void saveStores(List<StoreModel> data) {
        // Each store is saved as an id and name pair. A failing write is only logged, so it does
        // not interrupt showing the page.
        if (data != null && data.size() >= 0) {
            try {
                List<RecordEntry> entries = new ArrayList<>();

                for (StoreModel store : data) {
                    entries.add(new RecordEntry(store.getId(), store.getName()));
                }

                RecordEntry[] dataArray = entries.toArray(new RecordEntry[entries.size()]);
                StoreRepository.saveStores(getRealm(), dataArray);
            } catch (Exception err) {
                Timber.e(err);
            }
        }
    }

    public void unlikeStores(List<String> storeIds) {
        // A null or empty id list sends nothing and keeps the current state.
        if (storeIds == null || storeIds.size() == 0) {
            return;
        }
        // EDITING blocks taps, Cancel and Submit until onResult arrives.
        setState(ListState.EDITING);
        getLikeService().unlikeStore(storeIds);
    }

    @Override
    public void onResult(boolean success, String message) {
        // Errors still fall through to setState, so the spinner is removed and the screen returns
        // to plain list mode.
        if (!success) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
        }

        setState(ListState.LIST);

        // On failure the selection stays in the adapter and is only hidden by LIST mode.
        if (!success || adapter.getSelectedIds().size() <= 0) {
            return;
        }

        // The adapter's ids are the ones just sent, because EDITING ignores every action that
        // could change them. They are removed from the local store before the selection is
        // cleared.
        String[] data = new String[adapter.getSelectedIds().size()];
        data = adapter.getSelectedIds().toArray(data);
        StoreRepository.deleteStores(getRealm(), data);
        adapter.clearSelection();
        SnackMessages.showSuccess(this, getMessageContainer(), "已成功移除收藏");
        // Resets paging so the reload requests page 1 and replaces the rows. For example, after
        // stores are removed from page 2, the list restarts from the top.
        reachedEnd = false;
        pagination = new PaginationModel();
        pagination.setIndex(0);
        loadNextPage();
    }

    @OnClick({R.id.btnBack, R.id.btnCancel, R.id.btnEdit, R.id.btnChooseAll, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnEdit:
                // Edit is ignored while a page is loading.
                if (state == ListState.LOADING_DATA) {
                    return;
                }
                setState(ListState.EDIT);
                break;
            case R.id.btnCancel:
                // Cancel is blocked while the unlike request runs; otherwise it drops the
                // selection and leaves edit mode.
                if (state == ListState.EDITING) {
                    return;
                }
                adapter.clearSelection();
                setState(ListState.LIST);
                break;
            case R.id.btnSubmit:
                // Submit needs a settled state, an adapter and at least one selected id.
                if (state == ListState.LOADING_DATA || state == ListState.EDITING || adapter == null
                        || adapter.getSelectedIds().size() == 0) {
                    return;
                }
                unlikeStores(adapter.getSelectedIds());
                break;
            case R.id.btnChooseAll:
                if (state != ListState.EDIT || adapter == null) {
                    return;
                }
                try {
                    // The tag set by setChooseAllChecked decides the action. A missing tag fails
                    // the cast, and that failure is only logged.
                    boolean isAll = (boolean) v.getTag();
                    if (isAll) {
                        adapter.selectAll();
                    } else {
                        adapter.clearSelection();
                    }
                }catch (Exception ex){
                    Timber.e(ex);
                }
                break;
        }
    }

}
