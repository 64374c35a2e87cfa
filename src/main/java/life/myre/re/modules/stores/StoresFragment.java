/*
 * Shows a paginated, pull-to-refresh list of stores for the query the host activity passes to
 * setQueryParams. Each refresh resets pagination to index 0 and requests page 1, and each
 * load-more asks for the next page. A single StoreApi, built lazily with this fragment as
 * callback, returns pages to onResponse. onResponse replaces or appends adapter rows and adds an
 * end marker on the last page. Like and unlike taps from the adapter go to the same API when a
 * member token is stored.
 */
package life.myre.re.modules.stores;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.store.StoreExplorationParams;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.util.PaginationModel;
import timber.log.Timber;

public class StoresFragment extends AppFragment implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.c, ApiCallbacks.StoreCallbacks.StoreNearbyCallback, ApiCallbacks.StoreCallbacks.StoreActionCallback, ApiCallbacks.StoreCallbacks.StoreResultCallback, StoresAdapter.StoreActionListener {

    private StoreApi storeService = null;
    private StoresAdapter adapter;

    /**
     * Starts as empty params. setQueryParams can set it to null, after which loadNextPage sends no
     * request.
     */
    private StoreExplorationParams queryParams = new StoreExplorationParams();
    /**
     * Null until setupList runs. index holds the page last requested or received, with 0 meaning
     * none.
     */
    private PaginationModel pagination = null;

    @BindView(R.id.list) UltimateRecyclerView list;
    @BindView(R.id.blockEmpty) LinearLayout blockEmpty;

    public StoresFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only after setupList. Refreshing the realm and redrawing makes rebound rows re-read
     * their like state from StoreRepository.
     */
    @Override
    public void onResume() {
        super.onResume();

        try{
            if(adapter != null && list != null && pagination != null){
                getRealm().refresh();
                adapter.notifyDataSetChanged();
            }
        }catch (Exception ex){
            Timber.e(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_stores, container, false);
        ButterKnife.bind(this, view);

        setupList();

        return view;
    }

    /**
     * Index 0 means the first loadNextPage call requests page 1.
     */
    private void setupList(){
        pagination = new PaginationModel();
        pagination.setIndex(0);

        adapter = new StoresAdapter(null, this);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setDefaultOnRefreshListener(this);
        list.z.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        list.setLoadMoreView(R.layout.util_loading_more);
        list.f();
        list.setOnLoadMoreListener(this);
        list.setAdapter(adapter);
    }

    /**
     * Needs the view bound, because refreshList touches list and blockEmpty.
     */
    public void setQueryParams(StoreExplorationParams params){
        queryParams = params;
        refreshList();
    }

    /**
     * Built once and cached. actions and callbacks pair up by position, and this fragment is the
     * callback for all three.
     */
    private StoreApi getStoreService() {
        if (storeService != null) {
            return storeService;
        }

        StoreApi.StoreAction actions[] = new StoreApi.StoreAction[]{
                StoreApi.StoreAction.GET_STORES,
                StoreApi.StoreAction.LIKE_STORE,
                StoreApi.StoreAction.UNLIKE_STORE
        };

        Object callbacks[] = new Object[]{
                this,
                this,
                this
        };

        storeService = new StoreApi(getActivity(), actions, callbacks);

        return storeService;
    }

    private void setEmptyVisible(boolean visible){
        blockEmpty.setVisibility(visible ? View.VISIBLE: View.GONE);
    }

    /**
     * Logs the counts and requests the next page.
     */
    @Override
    public void a(int count, int maxCount) {
        Timber.e("count: %s, max: %s", count, maxCount);
        loadNextPage();
    }

    private void loadNextPage(){
        try{
            if(queryParams == null){
                return;
            }

            // Stops once the last page is held: index 3 with pageAmount 3 calls list.g() and
            // returns. Index 0 skips this check, so page 1 is always requested.
            if(pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()){
                Timber.i("資料底端");
                list.g();
                return;
            }

            int nextPage = pagination.getIndex() + 1;
            // The index moves forward before the response arrives, then onResponse replaces
            // it with the server's pagination, or steps it back when the request fails.
            pagination.setIndex(nextPage);

            // The refresh indicator is turned on only for page 1, and only when list.z is not
            // already shown.
            if(nextPage == 1 && list != null && list.z != null && !list.z.isShown()){
                list.z.setRefreshing(true);
            }

            getStoreService().getStores(queryParams, nextPage);
        }catch (Exception ex){
            Timber.e(ex);
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Hides the empty block, calls list.c() and list.f(), then resets pagination so loadNextPage
     * requests page 1.
     */
    private void refreshList(){
        setEmptyVisible(false);
        list.c();
        list.f();
        pagination = new PaginationModel();
        pagination.setIndex(0);
        loadNextPage();
    }

    @Override
    public void onStoreLiked(StoreModel item) {
        // Needs a non-empty id and a stored member token. Without a token nothing is sent, though
        // the adapter has already saved the like locally.
        if(item == null || TextUtils.isEmpty(item.getId()) || !SettingsStore.hasMemberToken(getRealm())){
            return;
        }

        getStoreService().likeStore(item.getId());
    }

    @Override
    public void onStoreUnliked(StoreModel item) {
        if(item == null || TextUtils.isEmpty(item.getId()) || !SettingsStore.hasMemberToken(getRealm())){
            return;
        }

        // unlikeStore takes a list of ids, so the single id is wrapped in one.
        List<String> data = new ArrayList<>();
        data.add(item.getId());
        getStoreService().unlikeStore(data);
    }

    private Realm getRealm(){
        // Uses the activity's realm when the host is a BaseActivity2; otherwise it falls back to
        // Realm.getDefaultInstance().
        return getActivity() != null && getActivity() instanceof BaseActivity2 ? ((BaseActivity2) getActivity()).getRealm() : Realm.getDefaultInstance();
    }

    /**
     * On success the server's pagination replaces the field; the parameter shadows it, hence
     * this.pagination. Index 1 replaces the rows and later pages append them. For example, page 3
     * of 3 appends and then adds the end marker, while an empty page 1 shows the empty block.
     */
    @Override
    public void onResponse(boolean success, List<StoreModel> data, PaginationModel pagination, String message) {
        if(success && data != null && pagination != null){
            this.pagination = pagination;
            if(this.pagination.getIndex() == 1){
                adapter.setStores(data);
            }else{
                adapter.addStores(data);
            }

            if(pagination.getIndex() > 0 && pagination.getIndex() == pagination.getPageAmount()){
                adapter.addEndMarker();
            }

            if(pagination.getIndex() == 1 && data.size() == 0){
                setEmptyVisible(true);
            }

            return;
        }

        // On failure the advance made in loadNextPage is undone: index 2 becomes 1, so the next
        // load asks for page 2 again.
        if(this.pagination != null && this.pagination.getIndex() > 0){
            this.pagination.setIndex(this.pagination.getIndex() - 1);
        }

        // The host must be a BaseActivity2, as it is cast for its message container. An empty
        // message falls back to error_default.
        SnackMessages.showError(getActivity(), ((BaseActivity2)getActivity()).getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
    }

    /**
     * Only failures are logged. On success the adapter has already updated the button and the
     * local record.
     */
    @Override
    public void onComplete(boolean success, String message) {
        if(success){
            return;
        }

        Timber.e("Like Store error: %s", message);
    }

    /**
     * Same handling as onComplete: failures are only logged.
     */
    @Override
    public void onResult(boolean success, String message) {
        if(success){
            return;
        }

        Timber.e("Unlike Store error: %s", message);
    }


    /**
     * Shows the nearby store dialog that DialogFactory builds for the host activity.
     */
    @OnClick(R.id.btnNearbyStores)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnNearbyStores:
                DialogFactory.showNearbyStoreDialog(getActivity()).show();
                break;
        }
    }
}
