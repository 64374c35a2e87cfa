/*
 * Shows a paged list of stores for a query built from date, average-cost and tag filters plus
 * location, and reports loading, filter clicks and top-of-list state to the hosting activity,
 * which must implement StoreListPageEvent. Each filter change or new parameter set rebuilds
 * queryParams, resets pagination to index 0 with page size 15, and calls loadNextPage.
 * loadNextPage advances the index, fills in location data, refreshes the filter labels and sends
 * the request through one cached StoreApi. onResponse replaces the items for page 1 or appends
 * later pages, shows the empty block when page 1 is empty, and steps the index back on failure.
 * Vertical scrolling stays off until setScrollEnabled turns it on.
 */
package life.myre.re.modules.store.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.app.TextFormatter;
import life.myre.re.common.cache.AppCache;
import life.myre.re.common.location.LocationTracker;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.store.StoreAvgCostModel;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.store.StoreLocationInfoModel;
import life.myre.re.data.models.store.StoreMarkerModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.data.models.util.DateTimeSectionModel;
import life.myre.re.data.models.util.LocationSimpleModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.modules.store.map.StoreMapController;
import life.myre.re.modules.store.map.StoreQueryUtils;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.common.logging.ErrorLogger;

/**
 * Serves as the load-more listener of the recycler view, the store-list API callback and the
 * adapter's filter-click listener. The pagination index holds the last requested or loaded page,
 * where 0 means nothing has been requested yet.
 */
public class StoreListFragment extends AppFragment implements
        UltimateRecyclerView.OnLoadMoreListener, ApiCallbacks.StoreCallbacks.StoreListCallback,
        StoreListAdapter.StoreListAdapterListener
{
    /**
     * bindings *********************************************************************
     */
    @BindView(R.id.list)
    UltimateRecyclerView list;
    /**
     * Hidden by every resetPagination call and shown only when onResponse gets an empty page 1.
     */
    @BindView(R.id.blockEmpty)
    LinearLayout blockEmpty;

    /**
     * Read by the layout manager's canScrollVertically, so the list takes no vertical scrolling
     * until this becomes true.
     */
    private boolean scrollEnabled = false;
    /**
     * Read by prepareLocation to decide whether the cached last location is added to the query or
     * a set current position is cleared.
     */
    private boolean useCurrentLocation = false;
    /**
     * True from the moment a request is sent until onResponse runs, and mirrored to pageListener
     * through setLoading.
     */
    private boolean loading = false;

    /**
     * adapter & listener
     */
    private Context context;
    private StoreListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created lazily by getQueryTask and then reused for every request; its results come back to
     * onResponse on this fragment.
     */
    private StoreApi queryTask = null;
    private StoreListPageEvent pageListener = null;

    /**
     * data *************************************************************************
     */
    private StoresQueryParams queryParams = new StoresQueryParams();
    /**
     * Null until setupViews runs; each successful response replaces it with the page info from the
     * server.
     */
    private PaginationModel pagination = null;
    /**
     * Set true by the apply*Filter methods and setQueryParams, and cleared by resetConditions, so
     * callers can tell whether conditions changed since the last reset.
     */
    private boolean conditionChanged = false;
    /**
     * Fallback query position used by prepareLocation when the query has no usable position;
     * resetConditions replaces it.
     */
    private LatLng defaultPosition = StoreMapController.getMyPositionOrDefault();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.context = context;

        // Failing at attach time lets the later pageListener calls run without a cast check.
        if (context instanceof StoreListPageEvent == false) {
            throw new ClassCastException(context.toString() + " must implement StoreListPageEvent");
        }
        this.pageListener = (StoreListPageEvent) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.frag_store_list, container, false);
        // Binding must come before setupViews, because setupViews uses the bound list.
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    /**
     * function ************************************************************************
     */
    private void setupViews()
    {
        // Index 0 means no page has been requested yet; loadNextPage asks for index + 1, so the
        // first request is page 1.
        pagination = new PaginationModel();
        pagination.setIndex(0);
        pagination.setSize(15);

        // The adapter starts with no items and reports filter clicks back to this fragment.
        adapter = new StoreListAdapter(null, this);
        // The anonymous subclass ties vertical scrolling to scrollEnabled, so the list ignores
        // vertical drags while that flag is false.
        layoutManager = new LinearLayoutManager(getActivity())
        {
            @Override
            public boolean canScrollVertically()
            {
                return scrollEnabled;
            }
        };

        list.setLayoutManager(layoutManager);
        list.setLoadMoreView(R.layout.util_loading_more);
        list.f();
        list.setOnLoadMoreListener(this);
        list.a(scrollListener);
        list.setAdapter(adapter);
    }

    public boolean isAtTop()
    {
        // Before the views are set up there is nothing to scroll, so the list counts as being at
        // the top.
        if (layoutManager == null) {
            return true;
        }
        else {
            // Counts as top only when item 0 is fully visible; a partly scrolled first row returns
            // false.
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
    }

    public void scrollToTop()
    {
        list.a(0);
    }

    public boolean isConditionChanged()
    {
        return conditionChanged;
    }

    public StoresQueryParams getQueryParams()
    {
        return this.queryParams;
    }

    public String getDateText()
    {
        return adapter.getDateText();
    }

    public String getCostText()
    {
        return adapter.getCostText();
    }

    public String getTagText()
    {
        return adapter.getTagText();
    }

    /**
     * Builds a single StoreApi limited to the QUERY_STORES action with this fragment as the
     * callback, then returns the same instance on later calls.
     */
    private StoreApi getQueryTask()
    {
        if (queryTask != null) {
            return queryTask;
        }
        else {
            StoreApi.StoreAction[] actions = new StoreApi.StoreAction[] {
                    StoreApi.StoreAction.QUERY_STORES
            };
            queryTask = new StoreApi(getActivity(), actions, new Object[] { this });
            return queryTask;
        }
    }

    public void setUseCurrentLocation(boolean useCurrentLocation)
    {
        this.useCurrentLocation = useCurrentLocation;
    }

    /**
     * Clears both date fields first, so only one kind of date filter is active. For example, 5
     * March 14:05 with isDateTime gives a section whose start and end are both that instant and
     * the label "3/5 14:05"; without isDateTime it gives the label "3/5".
     */
    public void applyDateFilter(boolean isValueSet, boolean isDateTime, Date date)
    {
        // init date & option
        queryParams.setAvailableDate(null);
        queryParams.setAvailableDateTime(new DateTimeSectionModel());

        final String format;
        if (isValueSet) {
            if (isDateTime) {
                format = "M/d HH:mm";
                DateTimeSectionModel section = new DateTimeSectionModel();
                section.setDateStart(date);
                section.setDateEnd(date);
                queryParams.setAvailableDateTime(section);
            }
            else {
                format = "M/d";
                queryParams.setAvailableDate(date);
            }

            adapter.setDateLabel((new SimpleDateFormat(format, Locale.TAIWAN)).format(date));
        }
        else {
            adapter.setDateLabel("");
        }

        // Every filter change restarts paging, so results load again from page 1.
        conditionChanged = true;
        resetPagination();
        loadNextPage();
    }

    /**
     * A value of 0 or below, or an unset value, leaves avgCost null and clears the label.
     * Otherwise start and end are both set to the value.
     */
    public void applyCostFilter(boolean isValueSet, double value)
    {
        // init option
        queryParams.setAvgCost(null);

        if (isValueSet && value > 0) {
            StoreAvgCostModel cost = new StoreAvgCostModel();
            cost.setStart(value);
            cost.setEnd(value);
            queryParams.setAvgCost(cost);

            String text = TextFormatter.formatPrice(value);
            adapter.setCostLabel(text);
        }
        else {
            adapter.setCostLabel("");
        }

        conditionChanged = true;
        resetPagination();
        loadNextPage();
    }

    public void applyTagFilter(boolean isValueSet, String sign, List<String> tagIds)
    {
        queryParams.setTagIds(tagIds);
        // Condition type 2 is sent when at least one tag id is chosen, otherwise -1.
        queryParams.setTagConditionType(tagIds.size() > 0 ? 2 : -1);

        conditionChanged = true;

        // An empty sign keeps the old label. loadNextPage then calls refreshLabels, which sets the
        // tag label again from the cached tags.
        if (TextUtils.isEmpty(sign) == false) {
            adapter.setTagLabel(sign);
        }

        resetPagination();
        loadNextPage();
    }

    /**
     * Replaces the whole parameter set. An empty keyword applies withStaticZoomAndLevel with true
     * and zoom 15; a keyword applies withStaticZoom with false.
     */
    public void setQueryParams(StoresQueryParams params)
    {
        this.queryParams = params;
        conditionChanged = true;

        if (TextUtils.isEmpty(params.getKeyword())) {
            queryParams = StoreQueryUtils.withStaticZoomAndLevel(queryParams, true, 15f);
        }
        else {
            queryParams = StoreQueryUtils.withStaticZoom(queryParams, false);
        }

        resetPagination();
        loadNextPage();
    }

    public void setScrollEnabled(boolean enabled)
    {
        // The change runs later on the list's message queue. When scrolling is being disabled, the
        // list returns to the top before the flag blocks further scrolling.
        list.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!enabled) {
                    scrollToTop();
                }
                scrollEnabled = enabled;
            }
        });
    }

    /**
     * Null params leave everything unchanged. Otherwise this clears conditionChanged and rebuilds
     * the labels from the given categories and explorations before loading page 1.
     */
    public void resetConditions(StoresQueryParams params,
                                List<TagModel> categories,
                                List<TagExplorationModel> explorations,
                                LatLng position)
    {
        if (params == null) {
            return;
        }
        defaultPosition = position;
        queryParams = params;
        queryParams = StoreQueryUtils.withStaticZoom(params, true);
        conditionChanged = false;

        refreshFilterLabels(categories, explorations);

        setEmptyVisible(false);
        resetPagination();
        loadNextPage();
    }

    public void setEmptyVisible(boolean visible)
    {
        blockEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the empty block and restores index 0 with size 15, so the next loadNextPage asks for
     * page 1.
     */
    private void resetPagination()
    {
        setEmptyVisible(false);
        list.c();
        list.f();
        pagination = new PaginationModel();
        pagination.setIndex(0);
        pagination.setSize(15);
    }

    /**
     * The cost label uses the start value of avgCost. The date label uses a plain date when one is
     * set and falls back to the start of the date-time section.
     */
    private void refreshFilterLabels(List<TagModel> categories,
                                     List<TagExplorationModel> explorations)
    {
        boolean costSet = queryParams.getAvgCost() != null;
        String cost = "";
        if (costSet) {
            cost = TextFormatter.formatPrice(queryParams.getAvgCost().getStart());
        }

        String date = "";
        if (queryParams.getAvailableDate() != null) {
            date = new SimpleDateFormat("M/d", Locale.TAIWAN).format(queryParams
                    .getAvailableDate());
        }
        else if (queryParams.getAvailableDateTime() != null && queryParams
                .getAvailableDateTime().getDateStart() != null)
        {
            date = new SimpleDateFormat("M/d HH:mm", Locale.TAIWAN).format(queryParams
                    .getAvailableDateTime().getDateStart());
        }

        String tag = StoreQueryUtils.describeSelectedTags(categories, explorations, queryParams
                .getTagIds());

        adapter.setLabels(date, cost, tag);
    }

    /**
     * list controller & adapter listener interface ***************************************
     */
    @Override
    public void loadMore(int num, int maxCanLoad)
    {
        // Callback on loading more
        loadNextPage();
    }

    /**
     * Returns false when params or its location info is null, and loadNextPage then sends no
     * request. The location info object in params is changed in place.
     */
    public boolean prepareLocation(StoresQueryParams params)
    {
        if (params == null) {
            return false;
        }

        // set location
        if (params.getLocationInfo() == null) {
            return false;
        }
        StoreLocationInfoModel locationInfo = params.getLocationInfo();

        // Fills in a query position only when there is no current position, the type is not 4, and
        // the query position is missing or has both coordinates at 0 or below. For example, a
        // query position of (0, 0) becomes defaultPosition with zoom 15, and type 0 becomes 1.
        if (locationInfo.getCurrentPosition() == null &&
                locationInfo.getType() != 4 && (
                locationInfo.getQueryPosition() == null || (locationInfo
                        .getQueryPosition().getLat() <= 0 && locationInfo
                        .getQueryPosition().getLng() <= 0)))
        {
            LatLng position;
            if (defaultPosition == null) {
                position = StoreMapController.getMyPositionOrDefault();
            }
            else {
                position = defaultPosition;
            }
            if (locationInfo.getType() == 0) {
                locationInfo.setType(1);
            }
            locationInfo.setQueryPosition(new LocationSimpleModel(position.latitude, position.longitude));
            locationInfo.setZoomLevel(15f);
            queryParams.setLocationInfo(locationInfo);
        }

        // A current position counts as set unless both of its coordinates are 0 or below.
        boolean currentPositionSet = locationInfo.getCurrentPosition() != null && !((locationInfo
                .getCurrentPosition().getLng() <= 0 && locationInfo
                .getCurrentPosition().getLat() <= 0));

        // The cached last location is added as the current position when location is available,
        // useCurrentLocation is false and no current position is set. A set current position is
        // cleared when location is available and useCurrentLocation is true.
        if (AppCache.LocationCache.getLastLocation() != null && LocationTracker
                .isLocationAvailable(context) && (!useCurrentLocation && !currentPositionSet))
        {
            queryParams = StoreQueryUtils.withCurrentPosition(queryParams, AppCache.LocationCache
                    .getLastLocation());
        }
        else if (LocationTracker
                .isLocationAvailable(context) && (useCurrentLocation && currentPositionSet))
        {
            queryParams = StoreQueryUtils.clearCurrentPosition(queryParams);
        }

        return true;
    }

    public boolean isLoading()
    {
        return loading;
    }

    /**
     * Stores the flag and forwards it to the host when a listener is attached.
     */
    private void setLoading(boolean loading)
    {

        this.loading = loading;
        if (pageListener == null) {
            return;
        }
        pageListener.onLoadingChanged(loading);
    }

    private void loadNextPage()
    {
        try {
            if (queryParams == null) {
                return;
            }
            // Stops once the last page has loaded. For example, with a page amount of 3 and an
            // index of 3, it logs, calls list.g() and sends no request.
            if (pagination.getIndex() > 0 && pagination.getIndex() == pagination
                    .getPageAmount())
            {
                ErrorLogger.log("\u8cc7\u6599\u5e95\u7aef");
                list.g();
                return;
            }

            // The index moves forward before the request. A failed response steps it back, so
            // the next loadMore asks for the same page again.
            int nextIndex = pagination.getIndex() + 1;
            pagination.setIndex(nextIndex);

            if (!prepareLocation(queryParams)) {
                return;
            }
            // Labels are rebuilt from queryParams before each request, so they match the
            // conditions being sent.
            refreshLabels();

            ErrorLogger.debug("list condition: %s", App.getGson().toJson(queryParams));
            setLoading(true);
            // Sends the page number just stored in pagination with a fixed page size of 15.
            getQueryTask().queryStores(queryParams, nextIndex, 15);
        }
        catch (Exception e) {
            // Exceptions are logged and not rethrown, so a failure here leaves no pending request.
            ErrorLogger.error(e);
        }
    }

    /**
     * task callback ********************************************************************
     */
    @Override
    public void onResponse(boolean success,
                         List<StoreListItemModel> list,
                         PaginationModel pageInfo,
                         StoresQueryParams params,
                         String errorMessage)
    {
        // Clears the loading flag before anything else, so the host sees loading end on both
        // success and failure.
        ErrorLogger.debug("list success: %s, params: %s, errorMessage: %s", success, params == null
                ? "null"
                : App.getGson().toJson(params), errorMessage);

        setLoading(false);

        // An error toast is shown, the loaded items stay, and the index steps back to the last loaded page.
        if (!success || list == null || pageInfo == null) {
            if (pagination != null && pagination.getIndex() > 0) {
                pagination.setIndex(pagination.getIndex() - 1);
            }
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.error_default);
            }
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Location info and tag ids returned by the server are copied into queryParams, so later
        // pages and labels use them.
        if (params != null) {
            if (params.getLocationInfo() != null) {
                queryParams.setLocationInfo(params.getLocationInfo());
            }
            if (params.getTagIds() != null) {
                queryParams.setTagIds(params.getTagIds());
                queryParams.setTagConditionType(params.getTagConditionType());
            }
        }
        // The server's page info replaces the local pagination, and its index and page amount
        // decide whether loadNextPage asks for another page.
        pagination = pageInfo;

        // Page 1 replaces the items and scrolls to the top; later pages are appended.
        if (pagination.getIndex() == 1) {
            adapter.setItems(list);
            scrollToTop();
        }
        else {
            adapter.addItems(list);
        }

        // The empty block appears only when page 1 holds no items.
        if (pageInfo.getIndex() == 1 && list.size() == 0) {
            setEmptyVisible(true);
        }
        else {
            // The adapter is marked when the loaded index equals the page amount, for example page
            // 3 of 3.
            if (pageInfo.getIndex() > 0 && pageInfo.getIndex() == pageInfo.getPageAmount()) {
                adapter.markLastPage();
            }
        }
    }

    /**
     * Rebuilds all three labels from queryParams and the cached tags. Here the start of the
     * date-time section takes priority over a plain date, and the cost label is shown only when
     * the start is above 0.
     */
    public void refreshLabels()
    {
        try {
            if (queryParams == null) {
                return;
            }

            // tags
            adapter.setTagLabel(StoreQueryUtils.describeSelectedTags(getTagModels(), getTagExplorations(), queryParams.getTagIds()));

            // cost
            StoreAvgCostModel avgCost = queryParams.getAvgCost();
            if (avgCost != null && !(avgCost.getStart() <= 0)) {
                adapter.setCostLabel(TextFormatter.formatPrice(avgCost.getStart()));
            }
            else {
                adapter.setCostLabel("");
            }

            // date
            boolean withTime = queryParams.getAvailableDateTime() != null && queryParams
                    .getAvailableDateTime().getDateStart() != null;
            boolean hasDate = queryParams.getAvailableDate() != null;

            if (!hasDate && !withTime) {
                adapter.setDateLabel("");
            }
            else {
                String pattern = "M/d";
                Date displayDate = queryParams.getAvailableDate();
                if (withTime) {
                    pattern = "M/d HH:mm";
                    displayDate = queryParams.getAvailableDateTime().getDateStart();
                }

                adapter.setDateLabel((new SimpleDateFormat(pattern, Locale.TAIWAN)).format(displayDate));
            }
        }
        catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * Any exception from the cache is logged and turned into an empty list.
     */
    public List<TagModel> getTagModels()
    {
        try {
            return AppCache.DataCache.getCategoryTags();
        }
        catch (Exception e) {
            ErrorLogger.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Any exception from the cache is logged and turned into an empty list.
     */
    public List<TagExplorationModel> getTagExplorations()
    {
        try {
            return AppCache.DataCache.getExplorationTags();
        }
        catch (Exception e) {
            ErrorLogger.error(e);
            return new ArrayList<>();
        }
    }

    /**
     * Shows at most the first 15 markers as a single page. Null markers or markers without a store
     * are skipped, but dataAmount still counts them. With 20 markers, 15 are taken and index and
     * page amount are both set to 1, so a later loadNextPage sees the last page and sends no
     * request.
     */
    public void showMarkers(List<StoreMarkerModel> markers)
    {
        if (markers == null || markers.size() == 0) {
            return;
        }

        int amount = markers.size() > 15 ? 15 : markers.size();
        List<StoreListItemModel> pageData = new ArrayList<>();

        for (int i = 0; i < amount; i++) {
            StoreMarkerModel item = markers.get(i);
            if (item == null || item.getStore() == null) {
                continue;
            }
            pageData.add(item.getStore());
        }

        pagination.setIndex(1);
        pagination.setDataAmount(amount);
        pagination.setPageAmount(1);
        pagination.setSize(15);
        adapter.setItems(pageData);
    }

    public void setAdapterLoading(boolean loading)
    {
        // Does nothing before setupViews has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.setLoading(loading);
    }

    /**
     * adapter listeners ****************************************************************
     */
    @Override
    public void onTagFilterClick()
    {
        if (pageListener != null) {
            // Passes the current tag ids through TextFormatter.safeList to the host.
            pageListener.openTagFilter(TextFormatter.safeList(queryParams.getTagIds()));
        }
    }

    @Override
    public void onDateFilterClick()
    {
        if (pageListener != null) {
            // Passes both the plain date and the date-time section to the host; either one may be
            // null.
            pageListener.openDateFilter(queryParams.getAvailableDate(), queryParams.getAvailableDateTime());
        }
    }

    @Override
    public void onCostFilterClick()
    {
        if (pageListener != null) {
            pageListener.openCostFilter(queryParams.getAvgCost());
        }
    }

    /**
     * Reports whether the list is at the top each time scrolling becomes idle or starts settling,
     * so the host can follow the top state.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);

            if (pageListener == null) {
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView
                    .SCROLL_STATE_SETTLING)
            {
                pageListener.onTopStateChanged(isAtTop());
            }
        }
    };
}
