/*
 * Runs a store map screen that queries store markers for a StoresQueryParams, draws them through
 * StoreMapController and shows them in two bottom sheets, one holding a store list and one holding
 * a single store's details. A third bottom sheet acts as a menu bar that is kept above whichever
 * of those two sheets is showing. Control loops through the query: filter dialogs, search results,
 * the "search this area" button and location fixes from LocationTracker each change queryParams
 * and call loadMarkers. The answer then comes back through onResponse, which moves the camera,
 * writes the server's location and tags back into queryParams and opens the list sheet. The flags
 * needsQuery, needsLocationUpdate and requestCount, together with pageMode, decide whether a
 * location fix triggers a new query and whether that query keeps the current conditions or starts
 * from empty params.
 */
package life.myre.re.modules.store.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.cache.AppCache;
import life.myre.re.common.location.LocationFailure;
import life.myre.re.common.location.LocationSource;
import life.myre.re.common.location.LocationTracker;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.common.device.ScreenUtils;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.DialogHolder;
import life.myre.re.components.ReDialog.storeList.filterAvgCost.DialogStoreListFilterAvgCost;
import life.myre.re.components.ReDialog.storeList.filterMenu.DialogStoreListFilterMenu;
import life.myre.re.components.ReDialog.storeList.filterTag.DialogStoreListFilterTag;
import life.myre.re.components.ReDialog.storeList.filterTime.DialogStoreListFilterTime;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.models.store.StoreAvgCostModel;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.store.StoreLocationInfoModel;
import life.myre.re.data.models.store.StoreMarkerModel;
import life.myre.re.data.models.store.StoresQueryParams;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;
import life.myre.re.data.models.util.DateTimeSectionModel;
import life.myre.re.data.models.util.LocationSimpleModel;
import life.myre.re.modules.store.info.StoreFragment;
import life.myre.re.modules.store.list.StoreListFragment;
import life.myre.re.views.TextView.ReTextView;

import org.parceler.Parcels;
import timber.log.Timber;

/**
 * Implements StoreMapCallbacks, so the map controller, the location tracker, both fragments and
 * the filter dialogs all report back into this one object. That object owns the shared queryParams
 * and the recorded sheet states.
 */
public class StoreMapActivity extends BaseActivity2 implements StoreMapCallbacks {

    /**
     * Pixel peek heights held in static fields, so they are shared by every instance. Each starts
     * at -1, meaning not computed yet, and the compute methods fill storeInfoPeekHeight and
     * storeListPeekHeight once and then reuse them.
     */
    static int storeInfoPeekHeight = -1;
    static int storeListPeekHeight = -1;
    /**
     * Recomputed on every initMapMenuSheet from 50 scaled units, then added to the other sheets'
     * peeks when the menu bar is placed above them.
     */
    static int mapMenuPeekHeight = -1;

    @BindView(R.id.container_main) FrameLayout mainContainer;
    @BindView(R.id.blockMap) FrameLayout blockMap;
    @BindView(R.id.blockMapMenuBarPosition) FrameLayout blockMapMenuBarPosition;
    @BindView(R.id.blockStoreInfo) FrameLayout blockStoreInfo;
    @BindView(R.id.blockStoreList) FrameLayout blockStoreList;
    @BindView(R.id.blockSearchBar) AppBarLayout blockSearchBar;
    @BindView(R.id.txtSearchTitle) TextView txtSearchTitle;
    @BindView(R.id.btnMyPosition) ReTextView btnMyPosition;
    @BindView(R.id.bottomMargin) View bottomMargin;
    @BindView(R.id.btnCategoryMenu) TextView btnCategoryMenu;
    @BindView(R.id.btnFilterAvgCost) LinearLayout btnFilterAvgCost;
    @BindView(R.id.txtFilterAvgCost) TextView txtFilterAvgCost;
    @BindView(R.id.btnFilterTime) TextView btnFilterTime;
    @BindView(R.id.iconLoading) ProgressBar iconLoading;
    @BindView(R.id.blockListSearchBar) AppBarLayout blockListSearchBar;
    @BindView(R.id.txtListSearchTitle) TextView txtListSearchTitle;
    @BindView(R.id.iconListLoading) ProgressBar iconListLoading;

    @BindView(R.id.btnSearchArea) LinearLayout btnSearchArea;

    /**
     * Sheet used as a menu bar: its peek height is moved so it sits above the store-info or
     * store-list sheet, and it is hidden when both of those are hidden.
     */
    BottomSheetBehavior mapMenuSheet;
    BottomSheetBehavior storeInfoSheet;
    /**
     * Mirror of the info sheet's last state, written both when a state is requested and when the
     * callback reports it. The slide, back and map-click handlers read this value instead of
     * querying the sheet.
     */
    int storeInfoState = BottomSheetBehavior.STATE_HIDDEN;
    /**
     * Set by the info fragment through onLoadingChanged2; back-press and drag handling read it to
     * choose between collapsing the expanded sheet and keeping it open.
     */
    boolean storeInfoLocked = true;
    BottomSheetBehavior storeListSheet;
    /**
     * Mirror of the list sheet's last requested or reported state.
     */
    int storeListState = BottomSheetBehavior.STATE_HIDDEN;
    /**
     * Set from the list fragment through onTopStateChanged; when false, back scrolls the list to
     * the top instead of collapsing the sheet.
     */
    boolean storeListCollapsible = true;

    /**
     * Filter dialogs built once by their init methods; handleBack and the click handlers
     * dereference them, so the init methods must have run first.
     */
    private DialogHolder<DialogStoreListFilterMenu> listFilterDialog;
    private DialogHolder<DialogStoreListFilterTime> timeFilterDialog;
    private DialogHolder<DialogStoreListFilterAvgCost> avgCostFilterDialog;
    private DialogHolder<DialogStoreListFilterTag> tagFilterDialog;

    private LocationTracker locationHelper;
    private StoreMapController mapController;
    private StoreListFragment storeListFragment;
    private StoreFragment storeInfoFragment;
    /**
     * Current query. It is set in loadIntentParams before any handler uses it and is replaced or
     * mutated by filters, location fixes, backToMap and onResponse.
     */
    private StoresQueryParams queryParams = null;
    /**
     * True from loadMarkers until onResponse; setLoading's delayed hide and onCameraIdle read it.
     */
    private boolean loading = false;
    /**
     * INIT until onMapReady. MAP means filters rebuild queryParams here and location fixes are
     * handled; LIST means filters are forwarded to the list fragment. INIT also takes the
     * forwarding branch of the filter setters.
     */
    enum PageMode {
        INIT, MAP, LIST
    }
    private PageMode pageMode = PageMode.INIT;
    /**
     * Marker whose info window was opened last, so dismissMarker can close it when the info sheet
     * hides.
     */
    private com.google.android.gms.maps.model.Marker selectedMarker = null;
    /**
     * Camera target and zoom from the last user-driven camera move. The search-area button does
     * nothing until userLatLng is set, so the 18 default zoom is only used together with a set
     * position.
     */
    private LatLng userLatLng = null;
    private float userZoom = 18.0F;
    /**
     * Created lazily by getMarkersRequest and reused, so cancelRequests reaches the previous
     * marker request.
     */
    private StoreApi markersRequest;
    /**
     * needsQuery and needsLocationUpdate steer handleLocation. Both true means the next fix
     * rebuilds the query around the device position. needsQuery false means the next fix only adds
     * the current position to the existing query. needsQuery true with needsLocationUpdate false
     * means fixes no longer trigger queries.
     */
    private boolean needsLocationUpdate = false;
    private boolean needsQuery = false;
    /**
     * Number of marker requests sent. handleLocation and the permission handler compare it with 1
     * and 2 to tell the first automatic queries apart from later ones.
     */
    private long requestCount = 0;
    /**
     * Set by onRegionChecked; it is one of the three conditions that make isLocationUnavailable
     * return true.
     */
    private boolean locationUnsupported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_store_map);
        ButterKnife.bind(this);
        // Views must be bound by ButterKnife before initViews, because initViews and everything it
        // calls read the bound fields.
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 602 is handled; results under any other code are ignored here.
        switch (requestCode) {
            case 602:
                if (resultCode != Activity.RESULT_OK) { return; }
                try {
                    Bundle extras = data.getExtras();
                    if (extras == null) { return; }
                    // Any exception below, including a null data intent, is caught and only
                    // logged.
                    StoresQueryParams params = Parcels.unwrap(extras.getParcelable("store_query_condition"));
                    String title = extras.getString("store_query_title", "");
                    if (!LocationTracker.isLocationAvailable(this)
                            && !isLocationUnavailable()
                            && AppCache.LocationCache.getLastLocation() != null) {
                        params = StoreQueryUtils.withCurrentPosition(params, AppCache.LocationCache.getLastLocation());
                    }

                    // The category label is only rewritten when tags were chosen; otherwise it
                    // keeps its previous text.
                    if (params.getTagIds() != null && params.getTagIds().size() > 0) {
                        String selected = StoreQueryUtils.describeSelectedTags(getTags(), getTagExplorations(), params.getTagIds());
                        btnCategoryMenu.setText(selected);
                    }
                    setTitle(title);
                    // On the map the new params replace the query and markers reload at once. In
                    // list mode, or before the map is ready, the list fragment gets them instead
                    // and queryParams is left as it was.
                    if (pageMode == PageMode.MAP) {
                        this.queryParams = params;
                        loadMarkers(queryParams);
                    } else {
                        getStoreListFragment().setQueryParams(params);
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume because the GPS setting or the device location state can
        // change while the screen is in the background. The same flag pauses the tracker, disables
        // the map's location layer and is passed to the list fragment.
        boolean useCurrentLocation = isLocationUnavailable();
        locationHelper.setPaused(useCurrentLocation);
        mapController.setLocationDisabled(useCurrentLocation);
        getStoreListFragment().setUseCurrentLocation(useCurrentLocation);
        getStoreInfoFragment().setLoggedIn(SettingsStore.hasMemberToken(getRealm()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker is stopped after super.onDestroy so it delivers no more fixes to this
        // activity.
        locationHelper.stop();
    }

    public void initViews() {
        // The spacer view is shown only on screens that ScreenUtils reports as needing a bottom
        // margin.
        bottomMargin.setVisibility(ScreenUtils.needsBottomMargin(this) ? View.VISIBLE : View.GONE);

        com.jaeger.library.StatusBarUtil.setTranslucent(this, 60);

        // Both the tracker and the map controller must exist before loadIntentParams, because
        // ensureLocation reads the tracker's last position and onResume reads both.
        locationHelper = new LocationTracker(this, this);
        locationHelper.setPaused(isLocationUnavailable());

        mapController = new StoreMapController(this, blockMap, this);
        mapController.setLocationDisabled(isLocationUnavailable());

        // The map loads asynchronously; onMapReady later switches pageMode to MAP, and only then
        // are location fixes handled.
        mapController.loadMapAsync();

        // All three sheets must be set up before loadIntentParams, because loadMarkers calls
        // setLoading, which hides the info and list sheets through their behaviors.
        initStoreInfoSheet();
        initStoreListSheet();
        initMapMenuSheet();
        initListFilterDialog();
        initTimeDialog();
        initAvgCostDialog();
        initTagDialog();

        // Runs last so the first marker query starts with every sheet, dialog and helper in place.
        loadIntentParams();
    }

    public void loadIntentParams() {
        Bundle extras = getIntent().getExtras();
        // Starts from the caller's query when the intent carries one, else from a new
        // StoresQueryParams, so queryParams is non-null from here on.
        if (extras != null && extras.getParcelable("store_query_condition") != null) {
            this.queryParams = Parcels.unwrap(extras.getParcelable("store_query_condition"));
        } else {
            this.queryParams = new StoresQueryParams();
        }

        // An intent without extras passes null to setTitle, which shows the search placeholder.
        if (extras != null) {
            setTitle(extras.getString("store_query_title", ""));
        } else {
            setTitle(null);
        }

        if (!LocationTracker.isLocationAvailable(this)
                && !isLocationUnavailable()
                && AppCache.LocationCache.getLastLocation() != null) {
            queryParams = StoreQueryUtils.withCurrentPosition(queryParams, AppCache.LocationCache.getLastLocation());
        }

        // A query that already carries a location only needs the current position added by the
        // next fix (needsQuery false). Without one, the next fix rebuilds the query around the
        // device (both flags true).
        if (StoreQueryUtils.hasLocation(queryParams)) {
            needsQuery = false;
            needsLocationUpdate = true;
        } else {
            needsQuery = true;
            needsLocationUpdate = true;
        }

        if (queryParams.getTagIds() != null && queryParams.getTagIds().size() > 0) {
            String selected = StoreQueryUtils.describeSelectedTags(getTags(), getTagExplorations(), queryParams.getTagIds());
            btnCategoryMenu.setText(selected);
        }
        // Runs before any fix arrives; if the query has no position, ensureLocation falls back to
        // the tracker's last known position or the controller's default. This first call raises
        // requestCount to 1.
        loadMarkers(queryParams);

        // Starts the tracker; its fixes arrive in onLocationSource and may trigger a second query
        // through handleLocation.
        refreshLocation();
    }

    public void initStoreInfoSheet() {
        this.storeInfoSheet = BottomSheetBehavior.from(blockStoreInfo);
        // Peek height comes from the cached static value, computed from the screen width on the
        // first call.
        this.storeInfoSheet.setPeekHeight(computeStoreInfoPeek(this));
        this.storeInfoSheet.setHideable(true);
        // Made hideable first because a non-hideable BottomSheetBehavior cannot be put into
        // STATE_HIDDEN.
        this.storeInfoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.storeInfoSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // While the fragment reports the sheet as unlocked, a drag that starts
                        // from the expanded state is pushed back to expanded, so the user cannot
                        // drag it down. Back-press takes the scroll-to-top route instead.
                        if (storeInfoState == BottomSheetBehavior.STATE_EXPANDED && !storeInfoLocked) {
                            storeInfoSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;
                    // The sheet's expanded state shows the full store details; its collapsed state
                    // shows the peeking preview. The handler names follow that mapping rather than
                    // the behavior's constant names.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        onInfoHalfExpanded();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        onInfoExpanded();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        onInfoHidden();
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // A drag that starts from the expanded state, where the search bar was set to
                // GONE, must make the bar visible again so the alpha fade below can be seen.
                if (storeInfoState == BottomSheetBehavior.STATE_EXPANDED
                        && blockSearchBar.getVisibility() == View.GONE) {
                    blockSearchBar.setVisibility(View.VISIBLE);
                }
                // The search bar fades as the sheet rises: slideOffset 0 at the peek gives alpha
                // 1, and 0.6 gives alpha 0.4. Negative offsets, between peek and hidden, give
                // alpha above 1.
                blockSearchBar.animate().alpha(1 - slideOffset).setDuration(0).start();
                // The fragment gets different fades depending on whether the drag started from the
                // full view or from the preview.
                if (storeInfoState == BottomSheetBehavior.STATE_EXPANDED) {
                    getStoreInfoFragment().fadeBlocks(slideOffset);
                } else {
                    getStoreInfoFragment().fadeBlocksAlt(slideOffset);
                }
            }
        });
    }

    public void initStoreListSheet() {
        this.storeListSheet = BottomSheetBehavior.from(blockStoreList);
        this.storeListSheet.setPeekHeight(computeStoreListPeek(this));
        this.storeListSheet.setHideable(true);
        this.storeListSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.storeListSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // Dragging up from the peek reveals the list's own search bar, which then
                        // fades in through onSlide.
                        if (storeListState == BottomSheetBehavior.STATE_COLLAPSED) {
                            blockListSearchBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        onListHalfExpanded();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        onListExpanded();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        onListHidden();
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (storeListState == BottomSheetBehavior.STATE_EXPANDED
                        && blockSearchBar.getVisibility() == View.GONE) {
                    blockSearchBar.setVisibility(View.VISIBLE);
                }
                // The two search bars cross-fade: at slideOffset 0.25 the map bar has alpha 0.75
                // and the list bar 0.25.
                blockSearchBar.animate().alpha(1 - slideOffset).setDuration(0).start();
                blockListSearchBar.animate().alpha(slideOffset).setDuration(0).start();
            }
        });
    }

    public void initMapMenuSheet() {
        // Converted at each init, so the value follows this context's display metrics.
        mapMenuPeekHeight = (int) TextFormatter.scaleDp(50, this);

        this.mapMenuSheet = BottomSheetBehavior.from(blockMapMenuBarPosition);
        this.mapMenuSheet.setPeekHeight(mapMenuPeekHeight);
        this.mapMenuSheet.setHideable(true);
        this.mapMenuSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.mapMenuSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Any user drag is cancelled back to collapsed, so the menu bar only moves when
                // setMapMenuPeek or refreshMapMenu changes its peek height.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mapMenuSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    public void initListFilterDialog() {
        // Each dialog holder is created once; later calls return early and keep the existing
        // dialog and its state.
        if (listFilterDialog != null) { return; }
        this.listFilterDialog = DialogFactory.showStoreListDialog(this, this);
    }

    public void initAvgCostDialog() {
        if (avgCostFilterDialog != null) { return; }
        this.avgCostFilterDialog = DialogFactory.showFilterAvgCostDialog(this, this);
    }

    public void initTagDialog() {
        if (tagFilterDialog != null) { return; }
        // The tag dialog is built from the cached category and exploration tags that exist at
        // creation time.
        this.tagFilterDialog = DialogFactory.showFilterTagDialog(this, getTags(), getTagExplorations(), this);
    }

    public void initTimeDialog() {
        if (timeFilterDialog != null) { return; }
        this.timeFilterDialog = DialogFactory.showFilterTimeDialog(this, this);
    }

    public StoreApi getMarkersRequest() {
        // One StoreApi instance is kept so that loadMarkers can cancel the previous marker request
        // before sending the next one.
        if (markersRequest == null) {
            markersRequest = new StoreApi(this, StoreApi.StoreAction.GET_STORE_MAP_MARKERS);
        }
        return markersRequest;
    }

    public boolean ensureLocation(StoresQueryParams params) {
        // Returning false makes loadMarkers send nothing, both for a null query and for one
        // without location info.
        if (params == null) { return false; }
        if (params.getLocationInfo() == null) { return false; }
        StoreLocationInfoModel locationInfo = params.getLocationInfo();
        // A query with no current position, a type other than 4, and no usable query position
        // counts as having no location. A query position is unusable when both coordinates are at
        // most 0: (0, 0) counts as missing, but (-33.9, 151.2) does not, because its longitude is
        // above 0.
        if (locationInfo.getCurrentPosition() == null
                && locationInfo.getType() != 4
                && (locationInfo.getQueryPosition() == null
                || (locationInfo.getQueryPosition().getLat() <= 0 && locationInfo.getQueryPosition().getLng() <= 0))) {
            // Falls back from the tracker's last known position to the map controller's default
            // position, so the query gets a center either way.
            LatLng centerIfAvailable = locationHelper.getLastKnownLatLng();
            if (centerIfAvailable == null) {
                centerIfAvailable = StoreMapController.getMyPositionOrDefault();
            }
            // A type of 0 is turned into 1 before the position is filled in; other types are kept.
            if (locationInfo.getType() == 0) {
                locationInfo.setType(1);
            }
            // The location info object is changed in place, so the caller's params see the new
            // query position and zoom 15.
            locationInfo.setQueryPosition(new LocationSimpleModel(centerIfAvailable.latitude, centerIfAvailable.longitude));
            locationInfo.setZoomLevel(15.0F);
            queryParams.setLocationInfo(locationInfo);
        }

        // A current position counts only if one of its coordinates is above 0; the same (0, 0)
        // rule as above.
        boolean hasLocation = locationInfo.getCurrentPosition() != null
                && (locationInfo.getCurrentPosition().getLng() > 0
                || locationInfo.getCurrentPosition().getLat() > 0);
        // Adds the cached device position when location can be used and the query lacks one. It
        // removes the position when the device can locate but isLocationUnavailable still holds,
        // for example when the GPS setting is turned off or the region is unsupported. Both
        // changes update the queryParams field.
        if (AppCache.LocationCache.getLastLocation() != null
                && LocationTracker.isLocationAvailable(this)
                && !isLocationUnavailable()
                && !hasLocation) {
            queryParams = StoreQueryUtils.withCurrentPosition(queryParams, AppCache.LocationCache.getLastLocation());
        } else if ( LocationTracker.isLocationAvailable(this)
                && isLocationUnavailable()
                && hasLocation) {
            queryParams = StoreQueryUtils.clearCurrentPosition(queryParams);
        }
        return true;
    }

    public void loadMarkers(StoresQueryParams params) {
        // Order matters: the previous request is cancelled before labels and loading state change,
        // so only the newest response reaches onResponse.
        if (!ensureLocation(params)) { return; }
        getMarkersRequest().cancelRequests();
        Timber.e("condition: %s", App.getGson().toJson(params));
        updateFilterLabels();
        // setLoading(true) also hides the info and list sheets and the search-area button until
        // the response arrives.
        setLoading(true);
        // Counted before sending, so the first query of the screen sees requestCount 1 from here
        // on.
        requestCount++;
        getMarkersRequest().getStoreMapMarkers(params);
    }

    @Override
    public void onResponse(boolean success, List<StoreMarkerModel> markers, StoresQueryParams params, String message) {
        Timber.e("success: %s, params: %s, errorMessage: %s", success, params == null ? "null" : App.getGson().toJson(params), message);
        // Loading is cleared first because setLoading(true) hid the sheets; the list can be
        // reopened below.
        setLoading(false);
        if (success && params != null) {
            // The camera follows the position the server answered with, and that location info is
            // kept in queryParams so later filter changes reuse it.
            if (params.getLocationInfo() != null && params.getLocationInfo().getQueryPosition() != null) {
                LocationSimpleModel queryPosition = params.getLocationInfo().getQueryPosition();
                mapController.moveCameraWithZoom(new LatLng(queryPosition.getLat(), queryPosition.getLng()),
                        params.getLocationInfo().getZoomLevel());
                this.queryParams.setLocationInfo(params.getLocationInfo());
            }
            // Tags are copied back only when the response carries a tag list; a null list keeps
            // the current tags and condition type.
            if (params.getTagIds() != null) {
                this.queryParams.setTagIds(params.getTagIds());
                this.queryParams.setTagConditionType(params.getTagConditionType());
            }
            // An empty or null result shows a short toast, clears the map markers and hides the
            // list sheet.
            if (markers == null || markers.size() == 0) {
                Toast.makeText(this, "\u9644\u8fd1\u6c92\u6709\u7b26\u5408\u689d\u4ef6\u7684\u5e97\u5bb6\u5537\uff01",
                        Toast.LENGTH_SHORT).show();
            }
            if (mapController != null) {
                mapController.setStoreMarkers(markers);
            }
            // A non-empty result opens the list at its peek and hands the same markers to the list
            // fragment.
            if (markers != null && markers.size() > 0) {
                setStoreListShown(true, markers, true);
                getStoreListFragment().showMarkers(markers);
            } else {
                setStoreListShown(false, null, false);
            }
        } else {
            // On failure the server message is shown, or the default error string when the message
            // is empty.
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
        }
    }

    public void updateFilterLabels() {
        try {
            // Re-derives the category, average-cost and time labels from queryParams; any
            // exception while doing so is logged and the rest of the labels are skipped.
            if (queryParams == null) { return; }
            String text = StoreQueryUtils.describeSelectedTags(getTags(), getTagExplorations(), queryParams.getTagIds());
            btnCategoryMenu.setText(text);
            final StoreAvgCostModel avgCost = queryParams.getAvgCost();
            // A cost whose start is 0 or below counts as no filter, so the cost chip is hidden.
            if (avgCost == null || avgCost.getStart() <= 0) {
                btnFilterAvgCost.setVisibility(View.GONE);
                txtFilterAvgCost.setText("");
            } else {
                txtFilterAvgCost.setText(TextFormatter.formatPrice(avgCost.getStart()));
                btnFilterAvgCost.setVisibility(View.VISIBLE);
            }
            // A date-time filter counts only when its start is set; an empty DateTimeSectionModel
            // falls through to the plain date.
            boolean hasDateTime = queryParams.getAvailableDateTime() != null
                    && queryParams.getAvailableDateTime().getDateStart() != null;
            if (queryParams.getAvailableDate() != null || hasDateTime) {
                String format; Date date;
                // The date-time start wins over the plain date. With a Taiwan locale, 7 March at
                // 14:05 shows as "3/7 14:05", and a plain date shows as "3/7".
                if (hasDateTime) {
                    format = "M/d HH:mm";
                    date = queryParams.getAvailableDateTime().getDateStart();
                } else {
                    format = "M/d";
                    date = queryParams.getAvailableDate();
                }
                SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.TAIWAN);
                btnFilterTime.setText(formatter.format(date));
                btnFilterTime.setVisibility(View.VISIBLE);
            } else {
                btnFilterTime.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void setTimeFilter(boolean enable, boolean withTime, Date date) {
        // On the map the query is rebuilt here; in list mode, or before the map is ready, the list
        // fragment applies the filter itself.
        if (pageMode == PageMode.MAP) {
            // Both time fields are reset first, so switching between date-only and date-with-time
            // never leaves the other one set.
            queryParams.setAvailableDate(null);
            queryParams.setAvailableDateTime(new DateTimeSectionModel());
            if (enable) {
                String format;
                if (withTime) {
                    format = "M/d HH:mm";
                    DateTimeSectionModel dateTimeModel = new DateTimeSectionModel();
                    // A point in time is stored as a section whose start and end are the same
                    // moment.
                    dateTimeModel.setDateStart(date);
                    dateTimeModel.setDateEnd(date);
                    queryParams.setAvailableDateTime(dateTimeModel);
                } else {
                    format = "M/d";
                    queryParams.setAvailableDate(date);
                }
                SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.TAIWAN);
                btnFilterTime.setText(formatter.format(date));
                btnFilterTime.setVisibility(View.VISIBLE);
            } else {
                btnFilterTime.setVisibility(View.GONE);
            }
            // A filter change asks for a query but blocks location-driven rebuilds, so a late fix
            // cannot replace the filtered query with fresh params.
            needsQuery = true;
            needsLocationUpdate = false;
            loadMarkers(queryParams);
        } else {
            getStoreListFragment().applyDateFilter(enable, withTime, date);
        }
    }

    public void setAvgCostFilter(boolean enable, double avgCost) {
        if (pageMode == PageMode.MAP) {
            queryParams.setAvgCost(null);
            // Enabling with a cost of 0 or less also clears the filter; onRemoveFilter relies on
            // this by passing -1.
            if (enable && avgCost > 0) {
                StoreAvgCostModel costModel = new StoreAvgCostModel();
                // Start and end are the same value, so the filter is a single price rather than a
                // range.
                costModel.setStart(avgCost);
                costModel.setEnd(avgCost);
                queryParams.setAvgCost(costModel);
                txtFilterAvgCost.setText(TextFormatter.formatPrice(avgCost));
                btnFilterAvgCost.setVisibility(View.VISIBLE);
            } else {
                btnFilterAvgCost.setVisibility(View.GONE);
                txtFilterAvgCost.setText("");
            }
            needsQuery = true;
            needsLocationUpdate = false;
            loadMarkers(queryParams);
        } else {
            getStoreListFragment().applyCostFilter(enable, avgCost);
        }
    }

    public void setTagFilter(boolean enable, final String title, List<String> tagIds) {
        // The ids are merged with the current query's ids in both modes, so the list fragment
        // receives the same merged set.
        List<String> ids = StoreQueryUtils.mergeTagIds(getTags(), getTagExplorations(),
                tagIds,
                queryParams.getTagIds());
        if (pageMode == PageMode.MAP) {
            queryParams.setTagIds(ids);
            // The condition type follows the size of the incoming selection, not the merged list:
            // 2 when the selection is non-empty, -1 when it is empty.
            queryParams.setTagConditionType(tagIds.size() > 0 ? 2 : -1);
            needsQuery = true;
            needsLocationUpdate = false;

            // An empty title keeps the current category text; loadMarkers then rewrites it from
            // the tags through updateFilterLabels.
            if (!TextUtils.isEmpty(title)) {
                btnCategoryMenu.setText(title);
            }
            loadMarkers(queryParams);
        } else {
            getStoreListFragment().applyTagFilter(enable, title, ids);
        }
    }

    public void setLoading(boolean loading) {
        // The field is updated at once, while the icon change is posted. Showing runs right away;
        // hiding waits 900 ms and happens only if no new request has started by then. Example: a
        // response at t=0 followed by a new request at t=300 keeps the spinner visible at t=900
        // instead of flickering.
        this.loading = loading;
        final boolean show = loading;
        int duration = show ? 0 : 900;
        iconLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                iconLoading.setVisibility(!show && !StoreMapActivity.this.loading ? View.GONE : View.VISIBLE);
            }
        }, duration);

        // Starting a load clears the sheets and the search-area button; onResponse reopens the
        // list when markers arrive.
        if (loading) {
            setStoreInfoShown(false, null, false);
            setStoreListShown(false, null, false);
            setSearchAreaVisible(false);
        }
    }

    public StoreFragment getStoreInfoFragment() {
        // Looked up lazily from the layout and cached; the fragment must be declared under this
        // id.
        if (storeInfoFragment == null) {
            storeInfoFragment = (StoreFragment) getSupportFragmentManager().findFragmentById(R.id.fragStoreInformation);
        }
        return storeInfoFragment;
    }

    public StoreListFragment getStoreListFragment() {
        if (storeListFragment == null) {
            // On first lookup the fragment also gets the current location flag, matching what
            // onResume passes later.
            storeListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.fragStoreList);
            storeListFragment.setUseCurrentLocation(isLocationUnavailable());
        }
        return storeListFragment;
    }

    public void setTitle(String title) {
        // Null and empty titles both show the placeholder in both search bars; the search click
        // handler compares with that placeholder to send an empty query text.
        if (TextUtils.isEmpty(title)) {
            txtSearchTitle.setText(getString(R.string.placeholder_search));
            txtListSearchTitle.setText(getString(R.string.placeholder_search));
        } else {
            txtSearchTitle.setText(title);
            txtListSearchTitle.setText(title);
        }
    }

    public List<TagModel> getTags() {
        // A failing cache read is logged and yields an empty list, so label and dialog code never
        // gets an exception from here.
        try {
            return AppCache.DataCache.getCategoryTags();
        } catch (Exception ex) {
            Timber.e(ex);
            return new ArrayList<>();
        }
    }

    public List<TagExplorationModel> getTagExplorations() {
        try {
            return AppCache.DataCache.getExplorationTags();
        } catch (Exception ex) {
            Timber.e(ex);
            return new ArrayList<>();
        }
    }

    public static int computeStoreInfoPeek(Context context) {
        // Computed once per process from the first context and cached in the static field.
        if (-1 != storeInfoPeekHeight) {
            return storeInfoPeekHeight;
        }
        // Screen width times 0.55 / 75 * 43, plus 30 scaled units, truncated at the end. On a 1080
        // px wide screen the first part is 1080 * 0.55 / 75 * 43 = 340.56; if the scaled 30 is 90
        // px, the peek becomes (int) 430.56 = 430.
        storeInfoPeekHeight = (int) (
                ScreenUtils.getScreenWidth(context) * 0.55 / 75 * 43
                + TextFormatter.scaleDp(30, context));
        return storeInfoPeekHeight;
    }

    public int computeStoreListPeek(Context context) {
        if (-1 != storeListPeekHeight) {
            return storeListPeekHeight;
        }
        // The same width term, truncated before the status-bar dimension is added: with a 1080 px
        // width and a 72 px status bar the result is 340 + 72 = 412.
        storeListPeekHeight = (int) (ScreenUtils.getScreenWidth(context) * 0.55 / 75 * 43)
                + getResources().getDimensionPixelSize(R.dimen.status_bar_size);
        return storeListPeekHeight;
    }

    public void setSearchAreaVisible(final boolean show) {
        // Posted to the button's queue, so the visibility change runs after the current layout and
        // callback work; calls from setLoading and onCameraIdle are applied in the order they are
        // posted.
        btnSearchArea.post(new Runnable() {
            @Override
            public void run() {
                btnSearchArea.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setStoreInfoShown(boolean show, StoreListItemModel storeToShow, boolean expand) {
        // Showing without a store does nothing, so a null store never opens an empty sheet.
        if (show && storeToShow == null) { return; }
        if (show) {
            // expand selects the collapsed state, which in this activity is the peeking preview;
            // false opens the full details.
            setStoreInfoState(expand ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        } else {
            setStoreInfoState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void setStoreInfoState(int newState) {
        // The sheet is hideable only while it is being hidden, so a visible sheet cannot be swiped
        // away and leave storeInfoState out of date.
        storeInfoSheet.setHideable(newState == BottomSheetBehavior.STATE_HIDDEN);
        storeInfoSheet.setState(newState);
        // Recorded right away instead of waiting for the callback, so code running before the
        // animation ends already sees the new state.
        storeInfoState = newState;
    }

    public void setStoreListState(int newState) {
        storeListSheet.setHideable(newState == BottomSheetBehavior.STATE_HIDDEN);
        storeListSheet.setState(newState);
        storeListState = newState;
    }

    public void setStoreListShown(boolean show, List<StoreMarkerModel> markers, boolean partial) {
        if (show) {
            // Opening the list hides the info sheet first, so at most one of the two content
            // sheets is showing.
            if (storeInfoState != BottomSheetBehavior.STATE_HIDDEN) {
                setStoreInfoShown(false, null, false);
            }
            // partial opens the list at its peek; false opens it fully.
            setStoreListState(partial ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        } else {
            setStoreListState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void onInfoHalfExpanded() {
        // In the full details view the search bar is removed, because the sheet covers the top of
        // the screen.
        blockSearchBar.setVisibility(View.GONE);
        storeInfoState = BottomSheetBehavior.STATE_EXPANDED;

        // The store is loaded with the query's current position when there is one, else with -1
        // for both coordinates.
        if (queryParams != null && queryParams.getLocationInfo() != null
                && queryParams.getLocationInfo().getCurrentPosition() != null) {
            getStoreInfoFragment().loadStore(null,
                    queryParams.getLocationInfo().getCurrentPosition().getLat(),
                    queryParams.getLocationInfo().getCurrentPosition().getLng());
        } else {
            getStoreInfoFragment().loadStore(null, -1d, -1d);
        }

        // Fragment buttons are disabled in the full view and enabled again in onInfoExpanded, when
        // the sheet returns to its preview.
        getStoreInfoFragment().setButtonClickable(false);
    }

    public void onInfoExpanded() {
        blockSearchBar.setVisibility(View.VISIBLE);
        storeInfoState = BottomSheetBehavior.STATE_COLLAPSED;
        getStoreInfoFragment().setButtonClickable(true);
        // The menu bar is lifted above the info sheet's preview peek.
        setMapMenuPeek(true, storeInfoPeekHeight);
    }

    public void onInfoHidden() {
        // Alpha is reset because onSlide may have left the search bar partly transparent.
        blockSearchBar.animate().alpha(1).setDuration(0).start();
        blockSearchBar.setVisibility(View.VISIBLE);
        getStoreInfoFragment().clearStore();
        storeInfoState = BottomSheetBehavior.STATE_HIDDEN;
        // Passing false lets setMapMenuPeek keep the bar above the list if the list sheet is still
        // showing.
        setMapMenuPeek(false, -1);
        // Closes the info window of the marker that opened this sheet.
        dismissMarker();
    }

    public void onListHalfExpanded() {
        blockListSearchBar.setVisibility(View.VISIBLE);
        blockSearchBar.setVisibility(View.GONE);
        storeListState = BottomSheetBehavior.STATE_EXPANDED;
        // Entering the full list switches filters to the fragment: its conditions are reset from
        // queryParams and the current camera target, and pageMode turns to LIST.
        getStoreListFragment().setScrollEnabled(true);
        getStoreListFragment().resetConditions(queryParams, getTags(), getTagExplorations(), mapController.getCameraTarget());
        getStoreListFragment().setAdapterLoading(true);
        pageMode = PageMode.LIST;
    }

    public void onListExpanded() {
        blockSearchBar.setVisibility(View.VISIBLE);
        blockListSearchBar.setVisibility(View.GONE);
        storeListState = BottomSheetBehavior.STATE_COLLAPSED;
        // With the list at its peek the screen is back in map mode, so filters and location fixes
        // act on queryParams again.
        setMapMenuPeek(true, storeListPeekHeight);
        getStoreListFragment().setScrollEnabled(false);
        getStoreListFragment().setAdapterLoading(false);
        pageMode = PageMode.MAP;
    }

    public void onListHidden() {
        blockSearchBar.animate().alpha(1).setDuration(0).start();
        blockSearchBar.setVisibility(View.VISIBLE);
        blockListSearchBar.setVisibility(View.GONE);
        storeListState = BottomSheetBehavior.STATE_HIDDEN;
        // Same call as in onInfoHidden: the menu bar stays above the info sheet if that one is
        // showing, else it hides.
        setMapMenuPeek(false, -1);
        pageMode = PageMode.MAP;
        getStoreListFragment().setScrollEnabled(false);
    }

    public void setMapMenuPeek(boolean hideOthers, int peek) {
        // keep the menu bar above whichever sheet is still showing
        if (!hideOthers && (storeInfoState != BottomSheetBehavior.STATE_HIDDEN
                || storeListState != BottomSheetBehavior.STATE_HIDDEN)) {
            hideOthers = true;
            peek = storeInfoState != BottomSheetBehavior.STATE_HIDDEN ? storeInfoPeekHeight : storeListPeekHeight;
        }
        // hideOthers true places the menu bar above the sheet whose peek was passed; false hides
        // the bar.
        if (hideOthers) {
            // The sheet is told apart by comparing peek values. Above the info sheet the bar is
            // raised by 1.5 menu heights: 430 + 150 + 75 = 655 with a 150 px menu. Above the list
            // it is raised by the menu height minus 30 scaled units: 412 + 150 - 90 = 472 with 90
            // px for the 30.
            if (peek == storeInfoPeekHeight) {
                mapMenuSheet.setPeekHeight(peek + mapMenuPeekHeight + (int) (mapMenuPeekHeight * 0.5));
            } else {
                mapMenuSheet.setPeekHeight(peek + mapMenuPeekHeight - (int) TextFormatter.scaleDp(30, this));
            }
            mapMenuSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mapMenuSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // A second pass 500 ms later recomputes the bar from the recorded sheet states, to catch
        // state changes that arrive while a sheet is still animating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMapMenu();
            }
        }, 500);
    }

    public void refreshMapMenu() {
        // Same placement rule as setMapMenuPeek, derived only from storeInfoState and
        // storeListState; the info sheet wins when both are visible.
        boolean anyVisible = storeInfoState != BottomSheetBehavior.STATE_HIDDEN
                || storeListState != BottomSheetBehavior.STATE_HIDDEN;
        if (anyVisible) {
            int peek = storeInfoState != BottomSheetBehavior.STATE_HIDDEN
                    ? StoreMapActivity.storeInfoPeekHeight
                    : StoreMapActivity.storeListPeekHeight;
            if (peek == StoreMapActivity.storeInfoPeekHeight) {
                mapMenuSheet.setPeekHeight(peek + mapMenuPeekHeight + (int) (mapMenuPeekHeight * 0.5));
            } else {
                mapMenuSheet.setPeekHeight(peek + mapMenuPeekHeight - (int) TextFormatter.scaleDp(30, this));
            }
            mapMenuSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mapMenuSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onLoadingChanged2(boolean locked) {
        // True means the fragment holds the info sheet: a drag from the expanded state is not
        // blocked, and back collapses the sheet.
        storeInfoLocked = locked;
    }

    @Override
    public void onTopStateChanged(boolean empty) {
        // Reported by the list fragment; back-press collapses the list only while this is true.
        storeListCollapsible = empty;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        // Back is consumed by the first matching layer: full list, cost dialog, full info, info
        // preview; only when none of them applies does the activity close.
        if (storeListState == BottomSheetBehavior.STATE_EXPANDED) {
            if (storeListCollapsible) {
                // When the list conditions have changed, the list is hidden instead of collapsed,
                // and collapsibility is reset from the list's scroll position.
                if (getStoreListFragment().isConditionChanged()) {
                    setStoreListState(BottomSheetBehavior.STATE_HIDDEN);
                    onTopStateChanged(getStoreListFragment().isAtTop());
                } else {
                    // Set directly on the behavior; the state callback then records the collapsed
                    // state through onListExpanded.
                    storeListSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            } else {
                // The first back scrolls the list to the top and marks it collapsible, so the next
                // back collapses it.
                getStoreListFragment().scrollToTop();
                storeListCollapsible = true;
            }
        } else if (avgCostFilterDialog.getDialog().isShowing()) {
            avgCostFilterDialog.getDialog().dismiss();
        } else if (storeInfoState == BottomSheetBehavior.STATE_EXPANDED) {
            // A locked full view is collapsed to its preview; an unlocked one is scrolled to the
            // top first.
            if (storeInfoLocked) {
                storeInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                getStoreInfoFragment().scrollToTop();
            }
        } else if (storeInfoState == BottomSheetBehavior.STATE_COLLAPSED) {
            setStoreInfoShown(false, null, false);
            setStoreListState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    public void backToMap(StoresQueryParams params) {
        // Takes over the list fragment's conditions, restores the map search bar, moves the camera
        // and rebuilds the chips from the fragment's label texts before reloading markers.
        this.queryParams = params;
        blockSearchBar.animate().alpha(1).setDuration(0).start();
        blockSearchBar.setVisibility(View.VISIBLE);
        blockListSearchBar.setVisibility(View.GONE);
        if (this.queryParams.getLocationInfo() != null && this.queryParams.getLocationInfo().getQueryPosition() != null) {
            LocationSimpleModel queryPosition = this.queryParams.getLocationInfo().getQueryPosition();
            mapController.moveCameraWithZoom(new LatLng(queryPosition.getLat(), queryPosition.getLng()),
                    this.queryParams.getLocationInfo().getZoomLevel());
        }
        // Labels come from the fragment's texts, not from queryParams, so the chips match what the
        // list showed.
        String timeText = getStoreListFragment().getDateText();
        String avgCostText = getStoreListFragment().getCostText();
        String tagText = getStoreListFragment().getTagText();
        if (TextUtils.isEmpty(avgCostText)) {
            btnFilterAvgCost.setVisibility(View.GONE);
        } else {
            txtFilterAvgCost.setText(avgCostText);
            btnFilterAvgCost.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(timeText)) {
            btnFilterTime.setVisibility(View.GONE);
        } else {
            btnFilterTime.setText(timeText);
            btnFilterTime.setVisibility(View.VISIBLE);
        }
        // Without tags the category chip gets a fixed default label.
        if (TextUtils.isEmpty(tagText)) {
            btnCategoryMenu.setText("\u5168\u90e8");
        } else {
            btnCategoryMenu.setText(tagText);
        }
        loadMarkers(this.queryParams);
    }

    @Override
    public void onStoreInfoUpdated(String name, String value) {
        // Saves one name/value record through StoreRepository on the default Realm instance.
        StoreRepository.saveStores(Realm.getDefaultInstance(),
                new RecordEntry[]{new RecordEntry(name, value)}
        );
    }

    @Override
    public void onFilterTime() {
        // The filter menu is dismissed first and the time dialog opens 500 ms later, so the two
        // dialogs are not shown at the same time.
        listFilterDialog.getDialog().dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is seeded from queryParams when it opens, so it shows the current
                // filter.
                timeFilterDialog.getContent().setSelection(queryParams.getAvailableDate(), queryParams.getAvailableDateTime());
                timeFilterDialog.getDialog().show();
            }
        }, 500);
    }

    @Override
    public void onFilterAvgCost() {
        listFilterDialog.getDialog().dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same pattern as onFilterTime: the menu closes first, and the cost dialog opens
                // 500 ms later with the current cost.
                avgCostFilterDialog.getContent().applyAvgCostModel(queryParams.getAvgCost());
                avgCostFilterDialog.getDialog().show();
            }
        }, 500);
    }

    @OnClick({R.id.btnGoSearch, R.id.btnListGoSearch, R.id.btnFilterMenu, R.id.btnListFilterMenu,
            R.id.btnFilterAvgCost, R.id.btnFilterTime, R.id.btnMyPosition, R.id.btnCategoryMenu,
            R.id.btnSearchArea, R.id.btnBack, R.id.btnListBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoSearch:
            case R.id.btnListGoSearch:
                // If the search bar still shows the placeholder, the search screen gets an empty
                // string instead of the placeholder text.
                AppNavigator.StoreNavigator.openSearchMarker(this,
                    txtSearchTitle.getText().toString().equals(getString(R.string.placeholder_search)) ? "" : txtSearchTitle.getText().toString(),
                    false
                );
                break;
            case R.id.btnFilterMenu:
            case R.id.btnListFilterMenu:
                listFilterDialog.getDialog().show();
                break;
            case R.id.btnFilterAvgCost:
                avgCostFilterDialog.getContent().applyAvgCostModel(queryParams.getAvgCost());
                avgCostFilterDialog.getDialog().show();
                break;
            case R.id.btnFilterTime:
                timeFilterDialog.getContent().setSelection(queryParams.getAvailableDate(), queryParams.getAvailableDateTime());
                timeFilterDialog.getDialog().show();
                break;
            case R.id.btnMyPosition:
                // When location can be used, both flags are raised and the title cleared, so the
                // next fix rebuilds the query around the device. Otherwise the tracker is only
                // restarted and fixes keep the current flags.
                if (!isLocationUnavailable()) {
                    needsLocationUpdate = true;
                    needsQuery = true;
                    setTitle(null);
                }
                refreshLocation();
                break;
            case R.id.btnCategoryMenu:
                // The current tag ids are copied into a new list before being handed to the
                // dialog.
                List<String> currentTagIds = queryParams.getTagIds() != null ? queryParams.getTagIds() : new ArrayList<String>();
                String[] selectedIds = currentTagIds.toArray(new String[currentTagIds.size()]);
                this.tagFilterDialog.getContent().refresh(Arrays.asList(selectedIds));
                this.tagFilterDialog.getDialog().show();
                break;
            case R.id.btnSearchArea:
                // The button does nothing until a user camera move has recorded a position in
                // onCameraIdle.
                if (userLatLng == null) { return; }
                // For location types 2, 3 and 4 the title and store id are cleared, because the
                // query moves away from the searched place.
                if (Arrays.asList(2, 3, 4).indexOf(queryParams.getLocationInfo().getType()) >= 0) {
                    setTitle(null);
                    queryParams = StoreQueryUtils.withStoreId(queryParams, null);
                }
                // Searches around the user's camera target and zoom; the flags then stop later
                // fixes from replacing this query.
                queryParams = StoreQueryUtils.withZoomAndPosition(queryParams, userLatLng, userZoom, true);
                needsQuery = true;
                needsLocationUpdate = false;
                loadMarkers(queryParams);
                break;
            case R.id.btnBack:
            case R.id.btnListBack:
                handleBack();
                break;
        }
    }

    public void requestLocationPermission() {
        // Requests fine and coarse location under code 801; onPermissionRequired uses 802 for fine
        // only, and both codes share one handler.
        ActivityCompat.requestPermissions(this,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
                801
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 802:
            case 801:
                // Only the first result is checked, which is fine location for both request codes.
                boolean hasFine = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (hasFine) {
                    // A grant turns both GPS setting flags on, then the pause and map location
                    // state are recomputed from isLocationUnavailable.
                    SettingsStore.setGpsCustom(getRealm(), true, true);
                    boolean useCurrentLocation2 = isLocationUnavailable();
                    locationHelper.setPaused(useCurrentLocation2);
                    mapController.setLocationDisabled(useCurrentLocation2);
                    // Runs only when the screen is still waiting for a location query and exactly
                    // two requests have been sent, meaning the two automatic queries of the
                    // screen.
                    if (needsLocationUpdate && needsQuery && requestCount == 2) {
                        // An empty query sets requestCount to 3, so the next fix in handleLocation
                        // starts from new params. Otherwise the count stays 2 and the next fix
                        // only adds the current position to the kept query.
                        if (StoreQueryUtils.isEmptyQuery(queryParams)) {
                            requestCount = 3;
                        } else {
                            requestCount = 2;
                            needsLocationUpdate = true;
                            needsQuery = false;
                            // For location types 0 and 1 the query position is cleared, so
                            // ensureLocation fills it again from the tracker once location works.
                            if (queryParams.getLocationInfo() != null
                                    && queryParams.getLocationInfo().getQueryPosition() != null
                                    && Arrays.asList(0, 1).indexOf(queryParams.getLocationInfo().getType()) >= 0) {
                                StoreLocationInfoModel locationInfo = queryParams.getLocationInfo();
                                locationInfo.setQueryPosition(null);
                                queryParams.setLocationInfo(locationInfo);
                            }
                        }
                    }
                    // When fixes no longer rebuild the query, the title is cleared.
                    if (!needsLocationUpdate) {
                        setTitle(null);
                    }
                    refreshLocation();
                } else {
                    // On denial the permission setting is stored and both GPS setting flags are
                    // turned off, which makes isLocationUnavailable true.
                    SettingsStore.setValue(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED, new Object[]{true});
                    SettingsStore.setGpsCustom(getRealm(), false, false);
                }
                break;
        }
    }

    public boolean isLocationUnavailable() {
        // True when the GPS setting is enabled but not allowed, when LocationTracker reports
        // location as not available, or when the region is marked unsupported. Callers use this
        // one result to pause tracking and to disable the map's location layer.
        return (SettingsStore.isGpsCustomEnabled(getRealm())
                    && !SettingsStore.isGpsCustomAllowed(getRealm()))
                || !LocationTracker.isLocationAvailable(this)
                || locationUnsupported;
    }

    @Override
    public void onLocationFailure(LocationFailure failure, LatLng lastKnownPosition) {
        switch (failure) {
            // The prompt is skipped in an unsupported region; its positive button runs
            // enableLocation.
            case LOCATION_PAUSE:
                if (!locationUnsupported) {
                    new MaterialDialog.Builder(this)
                            .title("定位確認")
                            .content("您目前暫停定位服務，是否立即開啟定位服務")
                            .positiveText("立即開啟")
                            .negativeText("取消")
                            .positiveColor(Color.parseColor("#4a4a4a"))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        enableLocation();
                            }
                        })
                        .show();
                }
                break;
            case LOCATION_MODE_OFF:
                Toast.makeText(this, "提醒：您的裝置尚未開啟定位功能喔", Toast.LENGTH_LONG).show();
                break;
            // Missing permission leads to the 801 request; its result is handled in
            // onRequestPermissionsResult.
            case LOCATION_PERMISSION_DISABLED:
                requestLocationPermission();
                break;
        }
    }

    private void enableLocation() {
        SettingsStore.setGpsCustom(getRealm(), true, true);
        // Same recomputation as onResume, after both GPS setting flags have been turned on.
        boolean useCurrentLocation = isLocationUnavailable();
        locationHelper.setPaused(useCurrentLocation);
        mapController.setLocationDisabled(useCurrentLocation);
        getStoreListFragment().setUseCurrentLocation(useCurrentLocation);

        // After the two automatic queries (requestCount above 2), turning location on makes the
        // next fix rebuild the query around the device, with the title cleared.
        if (LocationTracker.isLocationAvailable(this) && requestCount > 2) {
            needsLocationUpdate = true;
            needsQuery = true;
            setTitle(null);
        }
        refreshLocation();
    }

    public void refreshLocation() {
        // Starts the tracker; a fix from a source other than LAST stops it again in
        // onLocationSource.
        locationHelper.start();
    }

    @Override
    public void onPermissionRequired() {
        // Runtime permission requests exist only from Android M on; on older versions nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    802
            );
        }
    }

    @Override
    public void onRegionChecked(boolean enabledRegion, LatLng lastKnownPosition) {
        if (enabledRegion) {
            // firstTime is read before the flag is set: the first unsupported report shows a
            // dialog, and later ones only a toast.
            boolean firstTime = !locationUnsupported;
            locationUnsupported = true;
            // locationUnsupported is now true, so isLocationUnavailable returns true and tracking
            // is paused.
            boolean useCurrentLocation = isLocationUnavailable();
            locationHelper.setPaused(useCurrentLocation);
            mapController.setLocationDisabled(useCurrentLocation);
            getStoreListFragment().setUseCurrentLocation(useCurrentLocation);
            // Posted with a 1 ms delay so the dialog or toast appears after the current callback
            // returns.
            blockMap.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (firstTime) {
                        new MaterialDialog.Builder(StoreMapActivity.this)
                                .title("地區尚未支援")
                                .content("\u6211\u5011\u5c1a\u672a\u5728\u60a8\u7684\u6240\u5728\u5730\u5340\u670d\u52d9\uff0c\u4f46\u60a8\u4ecd\u53ef\u700f\u89bd\u6211\u5011\u5728\u5176\u4ed6\u5730\u5340\u7684\u5e97\u5bb6\u5537\uff01")
                                .positiveText("我知道了")
                                .positiveColor(Color.parseColor("#4a4a4a"))
                                .show();
                    } else {
                        Toast.makeText(StoreMapActivity.this,
                                "\u4f60\u6240\u5728\u7684\u5730\u5340\u5c1a\u672a\u958b\u653e\u5537\uff01", Toast.LENGTH_LONG).show();
                    }
                }
            }, 1);
        } else {
            // The flag is reset only if it was set, so repeated supported reports do not restart
            // tracking.
            if (locationUnsupported) {
                locationUnsupported = false;
                boolean useCurrentLocation = isLocationUnavailable();
                locationHelper.setPaused(useCurrentLocation);
                // The tracker's out-of-region state is cleared together with the activity flag.
                locationHelper.setOutOfRegion(false);
                mapController.setLocationDisabled(useCurrentLocation);
                getStoreListFragment().setUseCurrentLocation(useCurrentLocation);
            }
        }
    }

    @Override
    public void onLocationSource(LocationSource provider, LatLng center) {
        // Fixes change the query only in map mode; in INIT or LIST mode only the my-position
        // marker moves.
        if (pageMode == PageMode.MAP) {
            handleLocation(provider, center);
        }
        // A LAST fix keeps the tracker running so a fresh fix can follow; any other source stops
        // it after one delivery.
        if (provider != LocationSource.LAST) {
            locationHelper.stop();
        }
        mapController.setMyPosition(center);
    }

    public void handleLocation(LocationSource provider, LatLng center) {
        Timber.e("provider: %s, need: %s, isNeed: %s", provider, needsQuery, needsLocationUpdate);
        // Filter changes and the search-area button set this combination, after which fixes no
        // longer trigger queries.
        if (needsQuery && !needsLocationUpdate) { return; }
        // The query already has a location: the fix only adds the current position. A LAST fix
        // while location is available leaves needsQuery false, so the following fresh fix is
        // handled again.
        if (!needsQuery) {
            if (provider != LocationSource.LAST
                    || !LocationTracker.isLocationAvailable(this)) {
                needsQuery = true;
            }
            // When location is unavailable the query is sent without adding the device position.
            if (!isLocationUnavailable()) {
                this.queryParams = StoreQueryUtils.withCurrentPosition(this.queryParams, center);
            }
            loadMarkers(this.queryParams);
        } else if (needsLocationUpdate) {
            // Same rule as above: a LAST fix while location is available keeps needsLocationUpdate
            // set so the next fix is handled too.
            if (provider != LocationSource.LAST
                    || !LocationTracker.isLocationAvailable(this)) {
                needsLocationUpdate = false;
            }
            // && binds before ||. The current conditions are kept while the first request is still
            // loading, or for any non-LAST fix while at most two requests have been sent. Example:
            // requestCount 3 with a GPS fix gives false, so the query starts from new
            // StoresQueryParams and the earlier filters are dropped.
            boolean hasQueryPosition = loading && requestCount == 1
                    || (requestCount <= 2 && provider != LocationSource.LAST);
            // If location is unavailable and the conditions are not kept, the new params are not
            // used and the previous queryParams is sent again.
            StoresQueryParams params = hasQueryPosition ? this.queryParams : new StoresQueryParams();
            if (!isLocationUnavailable()) {
                Timber.e("****1, (%s) %s", requestCount, App.getGson().toJson(this.queryParams));
                this.queryParams = StoreQueryUtils.withCurrentPosition(params, center);
            }
            // When the conditions are kept, the fix also becomes the query position, so the map
            // centers on the device.
            if (hasQueryPosition) {
                this.queryParams = StoreQueryUtils.withQueryPosition(this.queryParams, center);
            }
            Timber.e("****2 %s", App.getGson().toJson(this.queryParams));
            loadMarkers(this.queryParams);
        }
    }

    @Override
    public void onMapReady() {
        // From here on filters and location fixes act on queryParams directly.
        this.pageMode = PageMode.MAP;
    }

    @Override
    public void onMarkerSelected(com.google.android.gms.maps.model.Marker marker) {
        marker.showInfoWindow();
        // Kept so that hiding the info sheet can close this marker's info window.
        this.selectedMarker = marker;
    }

    @Override
    public void onStoreSelected(StoreListItemModel store) {
        // The list is hidden before the info preview opens, so only one content sheet is showing.
        setStoreListShown(false, null, false);
        setStoreInfoShown(true, store, true);
        getStoreInfoFragment().bindPreview(store);
        setSearchAreaVisible(false);
    }

    @Override
    public void onMapClick(LatLng position) {
        // A tap on the map closes an open info sheet and brings the list back at its peek; with no
        // info sheet open the tap does nothing here.
        if (this.storeInfoState != BottomSheetBehavior.STATE_HIDDEN) {
            setStoreInfoShown(false, null, false);
            setStoreListState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onCameraIdle(StoreMapController.CameraMode mode, LatLng position, float zoom) {
        // Programmatic camera moves and moves during a load are ignored, so the search-area button
        // only appears after the user has moved the map.
        if (mode != StoreMapController.CameraMode.USER) { return; }
        if (loading) { return; }

        setSearchAreaVisible(true);
        this.userLatLng = position;
        this.userZoom = zoom;
    }

    public void dismissMarker() {
        try {
            // The info window is closed inside a try, and any exception is logged.
            if (selectedMarker == null) { return; }
            selectedMarker.hideInfoWindow();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override public void onShowDetails() {
        // Opens the full details from the preview.
        setStoreInfoState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onShowPreview() {
        // Treated as a back press: a full info view collapses to its preview through handleBack.
        handleBack();
    }

    @Override
    public void onFilterRemoved() {
        // Removing the time filter clears both the date and the date-time condition and reloads.
        setTimeFilter(false, false, null);
    }

    @Override
    public void onFilterApplied(boolean withTime, Date dateFilter) {
        setTimeFilter(true, withTime, dateFilter);
    }

    @Override
    public void onApplyFilter(double price) {
        setAvgCostFilter(true, price);
    }

    @Override
    public void onRemoveFilter() {
        // Passing -1 with enable true clears the cost, because setAvgCostFilter only sets costs
        // above 0.
        setAvgCostFilter(true, -1);
    }

    @Override
    public void onFilterApplied(String title, List<String> selectedTags) {
        // The selected tags are copied into a new list; an empty selection passes enable false.
        String[] tagIds = selectedTags.toArray(new String[selectedTags.size()]);
        setTagFilter(selectedTags.size() > 0, title, Arrays.asList(tagIds));
    }

    @Override
    public void openTagFilter(List<String> selectedTags) {
        // The fragment-driven dialog openers seed the dialog with the fragment's values instead of
        // queryParams.
        tagFilterDialog.getContent().refresh(selectedTags);
        tagFilterDialog.getDialog().show();
    }

    @Override
    public void openDateFilter(Date date, DateTimeSectionModel timeModel) {
        timeFilterDialog.getContent().setSelection(date, timeModel);
        timeFilterDialog.getDialog().show();
    }

    @Override
    public void openCostFilter(StoreAvgCostModel model) {
        avgCostFilterDialog.getContent().applyAvgCostModel(model);
        avgCostFilterDialog.getDialog().show();
    }

    @Override
    public void onLoadingChanged(final boolean loading) {
        // Same delayed-hide rule as setLoading, but for the list sheet's spinner: it hides after
        // 900 ms only if the fragment is not loading again by then.
        int duration = loading ? 0 : 900;
        iconListLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                iconListLoading.setVisibility(!loading && !getStoreListFragment().isLoading() ? View.GONE : View.VISIBLE);
            }
        }, duration);
    }

}
