/*
 * Shows one store's detail screen: it reads a store id from a deep-link Uri or from the intent
 * extras, asks StoreApi for the detail, and fills the header, address, phones, hours, tags, price,
 * badge, banner images and link buttons when the StoreDetailModel response arrives. Location is
 * layered on top: once fine-location permission is granted, the same store is reloaded with the
 * last known coordinates and then with the first live fix, so the response can carry a distance. A
 * persisted setting and waitingGpsSettings decide when the permission prompt or the system
 * location settings are shown. storeDetail stays null until the first successful response, and the
 * click, like, complaint, navigation and call handlers check for that. Like state is kept in the
 * local Realm store list and is sent to the server only for members with a token.
 */
package life.myre.re.modules.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.varunest.sparkbutton.SparkButton;

import io.realm.Realm;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.ReBanner.ReStoreBannerFragment;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.DialogHolder;
import life.myre.re.components.ReDialog.complainReport.DialogComplainReport;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.data.db.RecordEntry;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.data.models.store.StoreAvailableTimeModel;
import life.myre.re.data.models.store.StoreAvgCostModel;
import life.myre.re.data.models.store.StoreDayoffInfoModel;
import life.myre.re.data.models.store.StoreDetailModel;
import life.myre.re.data.models.store.StoreModel;
import life.myre.re.data.models.store.StoreWeekAvailableTimeModel;
import life.myre.re.data.models.store.complaint.StoreComplainItemModel;
import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.data.models.util.LocationModel;
import life.myre.re.data.models.util.TimeSectionModel;
import life.myre.re.modules.browser.UrlRouter;
import life.myre.re.views.TextView.ReTextView;

import life.myre.re.common.logging.ErrorLogger;

import com.ui.offset.ViewOffsetHelper;
import com.orhanobut.dialogplus.DialogPlus;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.parceler.Parcels;

public class StoreActivity extends BaseActivity implements StoreEventListener {

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.labelComment)
    ReTextView labelComment;

    @BindView(R.id.blockPrice)
    RelativeLayout blockAvgPrice;

    @BindView(R.id.blockBtnReport)
    MaterialRippleLayout blockBtnReport;

    @BindView(R.id.blockDayOffTime)
    LinearLayout blockDayOffTime;

    @BindView(R.id.blockFullWeekTime)
    LinearLayout blockFullWeekTime;

    @BindView(R.id.blockStoreLabel)
    FrameLayout blockStoreLabel;

    @BindView(R.id.blockTimeMemo)
    LinearLayout blockTimeMemo;

    @BindView(R.id.blockTimeMore)
    ExpandableLayout blockTimeMore;

    @BindView(R.id.storeLabelNew)
    ReTextView storeLabelNew;

    @BindView(R.id.btnGoogleSearch)
    ImageView btnGoogleSearch;

    @BindView(R.id.btnFacebook)
    ImageView btnFacebook;

    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;

    @BindView(R.id.btnLike)
    SparkButton btnLike;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtAvgPrice)
    TextView txtAvgPrice;

    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    @BindView(R.id.txtBusinessType)
    TextView txtBusinessType;

    @BindView(R.id.txtDistance)
    TextView txtDistance;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtStoreName)
    TextView txtStoreName;

    @BindView(R.id.txtTags)
    TextView txtTags;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.txtTimeMemo)
    TextView txtTimeMemo;

    @BindView(R.id.txtTimeSpecific)
    TextView txtTimeSpecific;

    @BindView(R.id.storeLabelRecommend)
    ImageView storeLabelRecommend;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 801;

    /**
     * Empty until the Uri or the extras supply an id; loadStore ignores an empty id, so a location
     * callback that arrives before the id is set requests nothing.
     */
    private String storeId = "";
    /**
     * Set just before openNavigation opens the system location settings, and consumed once by
     * checkLocationPermission on the next resume, which asks for the permission only if GPS is now
     * on.
     */
    boolean waitingGpsSettings = false;
    private LocationManager locationManager;
    /**
     * Built lazily by getStoreApi; read it through that method rather than this field.
     */
    private StoreApi storeApi = null;
    /**
     * Null until a response with a non-empty name arrives; each later successful response, such as
     * a reload triggered by location, replaces it.
     */
    private StoreDetailModel storeDetail = null;
    private DialogHolder<DialogComplainReport> complainDialog = null;
    /**
     * Holds the chooser opened by callStore so onPhoneSelected can dismiss it; replaced on each
     * call with more than one number.
     */
    private DialogPlus phoneDialog = null;
    private ReStoreBannerFragment bannerFragment;
    /**
     * Created in loadStoreFromIntent or loadStoreFromUri before the first request, and used by
     * showWeeklyTimes to build the week and day-off rows.
     */
    private StoreTimeViewBuilder timeViewFactory;
    /**
     * Guards showWeeklyTimes, which appends child views; without it every reload response would
     * add another copy of the week and day-off rows.
     */
    boolean timeDetailsLoaded = false;
    boolean hasTimeInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_store);
        ButterKnife.bind(this);
        ViewOffsetHelper.applyOffset(this, 110, findViewById(R.id.blockBottom));

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The complaint dialog and, for members, the complaint-item request are set up before the
        // store request, so both go through the same lazily built StoreApi.
        initComplainDialog();

        // May close the activity through goBack or finish when no usable store id is found.
        loadStoreFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system location settings, so a
        // provider or permission change made there is picked up.
        checkLocationPermission();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {
        // A provider turning back on re-registers for updates, subject to the same checks as the
        // first registration.
        requestLocationUpdates();
    }

    @Override
    public void onProviderDisabled(String s) {
        if (locationManager != null) {
            // Removes this listener from both providers at once, since the same listener was
            // registered for GPS and for network.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        try {
            ErrorLogger.debug("Lat: %s, Lng: %s", Double.toString(location.getLatitude()), Double.toString(location.getLongitude()));
            // The fix reloads the store with its coordinates as strings and then unregisters, so
            // only the first live fix after a registration causes a reload.
            loadStore(storeId, Double.toString(location.getLatitude()), Double.toString(location.getLongitude()));
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no location callback reaches loadStore after the activity ends.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public void loadStoreFromIntent() {
        // A data Uri takes priority; loadStoreFromUri returns true whenever one is present, even
        // when it fails, so the extras are never read for a deep link.
        if (loadStoreFromUri()) {
            return;
        }
        try {
            Bundle intent = getIntent().getExtras();
            // Missing extras or an empty storeId closes the screen at once.
            if (intent == null || TextUtils.isEmpty(intent.getString("storeId"))) {
                goBack();
                return;
            }
            try {
                // The optional parceled summary fills the name and business type before the detail
                // arrives; if unwrapping it fails, the error is logged and loading continues.
                if (intent.getParcelable("store_simple_data") != null) {
                    showStoreSummary(Parcels.unwrap(intent.getParcelable("store_simple_data")));
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
            // Must exist before any response reaches showWeeklyTimes.
            timeViewFactory = new StoreTimeViewBuilder(this);
            // storeId is assigned before checkLocationPermission because a granted permission
            // leads straight to loadStore(storeId, ...) with coordinates.
            storeId = intent.getString("storeId");
            // The first request sends null coordinates; later requests add them once a location is
            // available.
            loadStore(storeId, null, null);
            checkLocationPermission();
        } catch (Exception e) {
            ErrorLogger.error(e);
            goBack();
        }
    }

    public void checkLocationPermission() {
        // Only the granted and denied results are handled; any other value does nothing.
        switch (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            case PackageManager.PERMISSION_GRANTED:
                try {
                    // While the permission is granted, the persisted POSITION_PERMISSION_GRANTED
                    // flag is cleared, so the distance prompt below appears again after a later
                    // revocation.
                    if (SettingsStore.getEntity(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED).isEnabled()) {
                        SettingsStore.setValue(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED, false);
                    }
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
                requestLocationUpdates();
                break;
            case PackageManager.PERMISSION_DENIED:
                // The flag becomes true only when the user refuses the permission request; while
                // it is false, a grey italic prompt fills the distance field in place of a
                // distance.
                if (!SettingsStore.getEntity(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED).isEnabled()) {
                    txtDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    txtDistance.setVisibility(View.VISIBLE);
                    txtDistance.setText("想知道你距離店家多遠嗎?");
                    txtDistance.setTextColor(Color.parseColor("#c6c6c6"));
                    txtDistance.setTypeface(txtDistance.getTypeface(), Typeface.ITALIC);
                    // After openNavigation sent the user to the location settings, the flag is
                    // consumed here once; if GPS is now enabled the permission dialog follows, and
                    // otherwise nothing more happens until the next tap.
                    if (waitingGpsSettings) {
                        waitingGpsSettings = false;
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            requestLocationPermission();
                        }
                    }
                }
                break;
        }
    }

    public void requestLocationPermission() {
        // The answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_LOCATION.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SettingsStore.setGpsCustom(getRealm(), true, true);
                    // Updates are requested right after the grant rather than waiting for the next
                    // resume.
                    requestLocationUpdates();
                } else {
                    // A refusal sets the flag, so checkLocationPermission stops showing the
                    // prompt; it also records setGpsCustom(false, false) and hides the distance
                    // field.
                    SettingsStore.setValue(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED, true);
                    SettingsStore.setGpsCustom(getRealm(), false, false);
                    txtDistance.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    public void requestLocationUpdates() {
        try {
            // With no location service from onCreate, nothing is requested.
            if (locationManager == null) {
                return;
            }
            // Registration is skipped only when isGpsCustomEnabled is true and isGpsCustomAllowed
            // is false; every other combination proceeds.
            if (!(SettingsStore.isGpsCustomEnabled(getRealm()) && !SettingsStore.isGpsCustomAllowed(getRealm()))) {
                // A cached network location, when present, gives an immediate reload with
                // coordinates before any live fix.
                Location location = getLastKnownLocation();
                if (location != null) {
                    loadStore(storeId, Double.toString(location.getLatitude()), Double.toString(location.getLongitude()));
                }
                // Both providers share this listener with a 500 ms minimum interval and a 10 m
                // minimum distance; whichever reports first triggers onLocationChanged, which
                // removes both registrations.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 10, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 10, this);
            }
        } catch (SecurityException e) {
            ErrorLogger.error(e);
        }
    }

    public Location getLastKnownLocation() {
        if (locationManager == null) {
            return null;
        }
        try {
            // Only the network provider's cache is read; it returns null when nothing is cached,
            // and the caller then waits for live updates.
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            ErrorLogger.error(e);
        }
        return null;
    }

    public void showDistance(LocationModel location) {
        if (location == null) {
            return;
        }
        try {
            // A distance of -1 leaves the field and its styling untouched.
            if (location.getDistance() == -1) {
                return;
            }
            // Resets the colour, size and typeface that the permission prompt may have set.
            txtDistance.setTextColor(Color.parseColor("#7ED321"));
            txtDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtDistance.setTypeface(Typeface.DEFAULT);
            // Under 10 shows the near message; 10 to 999 uses the metre format, so 350 gives
            // formatAmount(350); 1000 to 9999 falls to the last branch with distance / 1000, so
            // 2500 gives formatAmount(2500 / 1000); 10000 and above shows the far message in red.
            // Negative values other than -1 also land in the near branch.
            if (location.getDistance() < 10) {
                txtDistance.setText(R.string.message_position_near);
            } else if (location.getDistance() >= 10 && location.getDistance() < 1000) {
                txtDistance.setText(String.format(getString(R.string.message_distance_meter), TextFormatter.formatAmount(location.getDistance())));
            } else if (location.getDistance() >= 10000) {
                txtDistance.setText(R.string.message_position_far);
                txtDistance.setTextColor(Color.RED);
            } else {
                txtDistance.setText(String.format(getString(R.string.message_distance_kilometer), TextFormatter.formatAmount(location.getDistance() / 1000)));
            }
            txtDistance.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    private boolean loadStoreFromUri() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return false;
        }
        try {
            // The store id comes from the id query parameter; an empty one sends the user home and
            // closes this screen.
            storeId = uri.getQueryParameter("id");
            if (TextUtils.isEmpty(storeId)) {
                AppNavigator.HomeNavigator.openHome(this);
                finish();
            } else {
                // The location check is left to onResume, which follows onCreate.
                timeViewFactory = new StoreTimeViewBuilder(this);
                loadStore(storeId, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
            AppNavigator.HomeNavigator.openHome(this);
            finish();
        }
        // Returning true even after an error tells loadStoreFromIntent not to fall back to the
        // extras.
        return true;
    }

    @OnClick({R.id.blockAddress, R.id.blockPhone, R.id.btnBack, R.id.btnComplain, R.id.btnFacebook,
            R.id.btnGoogleSearch, R.id.btnInstagram, R.id.btnLike, R.id.btnShare})
    public void onClick(View view) {
        try {
            // Every branch runs inside the outer catch, which logs failures such as an encoding
            // error from URLEncoder.
            switch (view.getId()) {
                case R.id.btnBack:
                    onBackPressed();
                    break;
                case R.id.btnGoogleSearch:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getGoogleKeyword())) {
                        // The keyword is URL-encoded as UTF-8 so that spaces and non-ASCII text
                        // survive in the query; for example, a space becomes '+'.
                        String searchUrl = String.format("https://www.google.com/search?q=%s", URLEncoder.encode(storeDetail.getGoogleKeyword(), "UTF-8"));
                        Destination.start(this, Destination.BROWSER.buildModel(searchUrl));
                    }
                    break;
                case R.id.btnFacebook:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getFacebookLink())) {
                        Destination.start(this, Destination.BROWSER.buildModel(storeDetail.getFacebookLink()));
                    }
                    break;
                case R.id.btnInstagram:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getInstagramLink())) {
                        Destination.start(this, Destination.BROWSER.buildModel(storeDetail.getInstagramLink()));
                    }
                    break;
                case R.id.btnShare:
                    if (storeDetail != null) {
                        // The shared text is the prefixed store name followed by a store page
                        // address built from getShortId(); message is also passed as the last
                        // argument of shareText.
                        String message = String.format("RE精選店家：%s", storeDetail.getName());
                        AppNavigator.shareText(this, String.format("%s\nhttps://shop-guide.example/store/?id=%s", message, storeDetail.getShortId()), message);
                    }
                    break;
                case R.id.btnLike:
                    if (storeDetail != null) {
                        // The like toggle needs storeDetail for the store's id and name.
                        onLikeButtonClick(view);
                    }
                    break;
                case R.id.btnComplain:
                    if (complainDialog != null) {
                        complainDialog.getDialog().show();
                    }
                    break;
                case R.id.blockAddress:
                    if (storeDetail != null) {
                        openNavigation();
                    }
                    break;
                case R.id.blockPhone:
                    // callStore does its own null checks, so it has no guard here.
                    callStore();
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    public void goBack() {
        onBackPressed();
    }

    public void initComplainDialog() {
        // The dialog is built once, up front, and reused on each tap of the complain button.
        complainDialog = DialogFactory.showComplainReportDialog(this, this);
        if (SettingsStore.hasMemberToken(getRealm())) {
            // Members get the complaint items. Guests never see the report button. The
            // complaint-items response shows the button again on success.
            getStoreApi().getStoreComplainItem();
        } else {
            blockBtnReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmit(String categoryId, String message) {
        if (TextUtils.isEmpty(categoryId) || storeDetail == null)
            return;
        // An empty category is ignored, and so is a submit made before the store detail has
        // arrived.
        getStoreApi().addStoreComplain(storeDetail.getId(), message, categoryId);
    }

    public void showStoreSummary(StoreModel store) {
        // Fills only the name and business type from the lightweight StoreModel; onResponse
        // overwrites both when the detail arrives.
        if (store == null) return;

        // basic info
        if (!TextUtils.isEmpty(store.getName()))
            txtStoreName.setText(store.getName());

        if (store.getBusinessType() != null && !TextUtils.isEmpty(store.getBusinessType().getName())) {
            txtBusinessType.setText(store.getBusinessType().getName());
        }
    }

    public StoreApi getStoreApi() {
        if (storeApi != null)
            return storeApi;

        // Created on first use and kept for the activity's lifetime; the five registered actions
        // cover the store, like, unlike, complaint-item and complaint requests this screen makes.
        storeApi = new StoreApi(this,
                StoreApi.StoreAction.GET_STORE,
                StoreApi.StoreAction.LIKE_STORE,
                StoreApi.StoreAction.UNLIKE_STORE,
                StoreApi.StoreAction.GET_STORE_COMPLAIN_ITEM,
                StoreApi.StoreAction.ADD_STORE_COMPLAIN
        );
        return storeApi;
    }

    public void setLoading(boolean isLoading) {
        this.loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void loadStore(String storeId, String lat, String lng) {
        // An empty id does nothing and shows no spinner; otherwise the spinner stays up until the
        // StoreDetailModel response hides it.
        if (TextUtils.isEmpty(storeId)) return;
        setLoading(true);
        getStoreApi().getStore(storeId, lat, lng);
    }

    @Override
    public void onResponse(boolean success, StoreDetailModel store, String errorMsg) {
        setLoading(false);
        // A failed request, a null body or an empty name closes the screen, and this includes
        // failures of the reloads triggered by location updates.
        if (!success || store == null || TextUtils.isEmpty(store.getName())) {
            goBack();
            return;
        }

        // Assigned before the show methods below, several of which read this field instead of
        // taking a parameter.
        this.storeDetail = store;
        // The like button reflects the local Realm record for this store id, not a server flag.
        btnLike.setChecked(StoreRepository.findStore(Realm.getDefaultInstance(), store.getId()));

        // basic info
        txtStoreName.setText(store.getName());
        txtBranchName.setText(TextUtils.isEmpty(store.getBranchName()) ? "" : store.getBranchName());
        // The comment label is shown only for rating status 3; every other value hides it.
        labelComment.setVisibility(store.getOrderRatingStatus() == 3 ? View.VISIBLE : View.GONE);

        // details
        showAddress(store.getLocation());
        showPhones(store.getPhones());
        showImages(store.getImages());
        showBusinessType(store.getBusinessType());
        showBusinessHours();
        showTags(store.getTags());
        showDistance(store.getLocation());
        showExternalLinks();
        showAvgPrice();
        updateBadge();
    }

    public ReStoreBannerFragment getBannerFragment() {
        if (bannerFragment == null) {
            // The fragment is looked up by id once and then cached.
            bannerFragment = (ReStoreBannerFragment) getSupportFragmentManager().findFragmentById(R.id.fragStoreBanner);
        }
        return bannerFragment;
    }

    public void updateBadge() {
        if (storeDetail == null) {
            return;
        }
        blockStoreLabel.setVisibility(storeDetail.getBadgeType() == 0 ? View.GONE : View.VISIBLE);
        // badge type 1 shows the recommend label, 2 shows the new label
        switch (storeDetail.getBadgeType()) {
            case 1:
                storeLabelNew.setVisibility(View.GONE);
                storeLabelRecommend.setVisibility(View.VISIBLE);
                blockStoreLabel.setVisibility(View.VISIBLE);
                break;
            case 2:
                storeLabelRecommend.setVisibility(View.GONE);
                storeLabelNew.setVisibility(View.VISIBLE);
                blockStoreLabel.setVisibility(View.VISIBLE);
                break;
            // Any other badge type, including 0, hides both labels and their block.
            default:
                storeLabelNew.setVisibility(View.GONE);
                storeLabelRecommend.setVisibility(View.GONE);
                blockStoreLabel.setVisibility(View.GONE);
        }
    }

    public void showImages(List<ImageModel> images) {
        // A null or empty list leaves the banner as it was.
        if (images == null || images.size() == 0) {
            return;
        }

        List<CmsImageModel> banners = new ArrayList<>();
        for (ImageModel image : images) {
            // Each image becomes a banner carrying only its URL, with null as the second argument.
            banners.add(new CmsImageModel(image.getUrl(), null));
        }
        getBannerFragment().setBanners(banners);
    }

    public void showBusinessType(TagBasicModel tag) {
        // A missing tag or an empty name shows "RE".
        txtBusinessType.setText(tag == null || TextUtils.isEmpty(tag.getName()) ? "RE" : tag.getName());
    }

    public void showAddress(LocationModel location) {
        String address = "-";
        try {
            // The address is shown only when addr is non-empty, as city, region and addr joined
            // without separators; otherwise it shows "-".
            if (location != null && !TextUtils.isEmpty(location.getAddr())) {
                address = String.format("%s%s%s", location.getCity(), location.getRegion(), location.getAddr());
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        txtAddress.setText(address);
    }

    public void showPhones(List<String> phones) {
        String phoneNumbers = "-";
        try {
            if (phones != null && phones.size() > 0) {
                // Numbers are joined with ", "; a null or empty list shows "-".
                phoneNumbers = TextUtils.join(", ", phones);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        txtPhone.setText(phoneNumbers);
    }

    public void showBusinessHours() {
        // status starts as "-", so a missing business hour shows "-" and keeps the previous text
        // colour.
        String status = "-";
        try {
            if (storeDetail != null && storeDetail.getBusinessHour() != null) {
                // Three states: open now in green, closed now but open later today in red, and
                // closed all day in red.
                if (storeDetail.getBusinessHour().isNowAvailable()) {
                    status = "營業中";
                    txtTime.setTextColor(Color.parseColor("#7ED321"));
                } else {
                    if (storeDetail.getBusinessHour().isTodayAvailable()) {
                        status = "目前非營業時間";
                        txtTime.setTextColor(Color.RED);
                    } else {
                        status = "本日未營業";
                        txtTime.setTextColor(Color.RED);
                    }
                }
                // The weekly block is built only on the first response that has business hours.
                if (!timeDetailsLoaded) {
                    showWeeklyTimes();
                }
                // today business time
                try {
                    if (storeDetail.getBusinessHour().getAvailableTimes() != null && storeDetail.getBusinessHour().getAvailableTimes().size() > 0) {
                        List<String> timeStrings = new ArrayList<>();
                        for (StoreAvailableTimeModel day : storeDetail.getBusinessHour().getAvailableTimes()) {
                            // Only entries with weekday 0 are read for today's times; such an
                            // entry with no sections is skipped and the next is tried, and the
                            // loop stops after the first entry that has sections.
                            if (day.getWeekDay() != 0) continue;
                            if (day.getSections() == null || day.getSections().size() <= 0) continue;
                            for (TimeSectionModel section : day.getSections()) {
                                if (section == null || TextUtils.isEmpty(section.getTimeStart()) || TextUtils.isEmpty(section.getTimeEnd())) continue;
                                // Sections missing a start or an end are dropped; two sections
                                // 11:00–14:00 and 17:00–21:00 give "11:00 - 14:00, 17:00 - 21:00".
                                timeStrings.add(String.format("%s - %s", section.getTimeStart(), section.getTimeEnd()));
                            }
                            break;
                        }
                        // If no usable section was found, the view keeps its current visibility;
                        // it is hidden only when the whole list is null or empty.
                        if (timeStrings.size() > 0) {
                            txtTimeSpecific.setText(TextUtils.join(", ", timeStrings));
                            txtTimeSpecific.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtTimeSpecific.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        txtTime.setText(status);
    }

    public void showWeeklyTimes() {
        // Set first, so an early return or an exception still marks the block as built and it is
        // never retried.
        timeDetailsLoaded = true;
        try {
            if (storeDetail == null || storeDetail.getBusinessHour() == null) {
                return;
            }
            List<StoreWeekAvailableTimeModel> weeklyTimes = storeDetail.getBusinessHour().getFullWeekAvailableTimes();
            List<StoreDayoffInfoModel> dayOffs = storeDetail.getBusinessHour().getDayOffInfoList();
            String memo = storeDetail.getBusinessHour().getMemo();
            boolean isBlockFullWeekVisible = false;
            boolean isBlockDayoffVisible = false;
            boolean isBlockMemoVisible = false;
            List<String> memoList = new ArrayList<>();
            if (weeklyTimes != null && weeklyTimes.size() > 0) {
                for (StoreWeekAvailableTimeModel week : weeklyTimes) {
                    // Rows come from StoreTimeViewBuilder; a null row is skipped.
                    View timeView = timeViewFactory.createWeekTimeView(week, blockFullWeekTime);
                    if (timeView != null) {
                        blockFullWeekTime.addView(timeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                }
                // The week block is shown only when it holds more than one child after the rows
                // are added, counting any child it already had.
                if (blockFullWeekTime.getChildCount() > 1) {
                    isBlockFullWeekVisible = true;
                }
                if (isBlockFullWeekVisible) {
                    blockFullWeekTime.setVisibility(View.VISIBLE);
                }
            }
            if (dayOffs != null && dayOffs.size() > 0) {
                for (StoreDayoffInfoModel dayOff : dayOffs) {
                    View dayOffView = timeViewFactory.createDayOffView(dayOff, blockDayOffTime);
                    if (dayOffView != null) {
                        blockDayOffTime.addView(dayOffView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Any non-null day-off row reveals its block.
                        blockDayOffTime.setVisibility(View.VISIBLE);
                        isBlockDayoffVisible = true;
                    }
                }
            }
            if (!TextUtils.isEmpty(memo)) {
                // Only the business hour's single memo goes into memoList, which is joined with
                // newlines.
                memoList.add(memo);
            }
            if (memoList.size() > 0) {
                isBlockMemoVisible = true;
            }
            if (isBlockMemoVisible) {
                txtTimeMemo.setText(TextUtils.join("\n", memoList));
                blockTimeMemo.setVisibility(View.VISIBLE);
            }
            hasTimeInfo = isBlockFullWeekVisible || isBlockDayoffVisible || isBlockMemoVisible;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    public void showTags(List<TagBasicModel> tags) {
        String keywordString = "-";
        try {
            if (tags != null && tags.size() > 0) {
                List<String> keywords = new ArrayList<>();
                for (TagBasicModel tag : tags) {
                    keywords.add(tag.getName());
                }
                // Tag names are joined with the ideographic comma; no tags shows "-".
                keywordString = TextUtils.join("、", keywords);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        txtTags.setText(keywordString);
    }

    public void showExternalLinks() {
        if (storeDetail == null) {
            return;
        }
        // Each link button is hidden when its value is empty; onClick checks the same values again
        // before opening them.
        btnGoogleSearch.setVisibility(TextUtils.isEmpty(storeDetail.getGoogleKeyword()) ? View.GONE : View.VISIBLE);
        btnInstagram.setVisibility(TextUtils.isEmpty(storeDetail.getInstagramLink()) ? View.GONE : View.VISIBLE);
        btnFacebook.setVisibility(TextUtils.isEmpty(storeDetail.getFacebookLink()) ? View.GONE : View.VISIBLE);
    }

    public void showAvgPrice() {
        String priceString;
        // Only the first cost entry is used; a null or empty list hides the block.
        if (storeDetail == null || storeDetail.getAvgCostList() == null || storeDetail.getAvgCostList().size() <= 0) {
            blockAvgPrice.setVisibility(View.GONE);
            return;
        }
        StoreAvgCostModel avgCost = storeDetail.getAvgCostList().get(0);
        // A negative start or end hides the block; equal bounds show one price, and otherwise a
        // range is shown, so 200 and 400 give the prefix followed by formatPrice(200) ~
        // formatPrice(400).
        if (avgCost == null || avgCost.getStart() < 0 || avgCost.getEnd() < 0) {
            blockAvgPrice.setVisibility(View.GONE);
        } else {
            priceString = avgCost.getStart() == avgCost.getEnd() ? String.format("均消 %s", TextFormatter.formatPrice(avgCost.getStart())) : String.format("均消 %s ~ %s", TextFormatter.formatPrice(avgCost.getStart()), TextFormatter.formatPrice(avgCost.getEnd()));
            txtAvgPrice.setText(priceString);
            blockAvgPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(boolean success, List<StoreComplainItemModel> complainItems, String errorMsg) {
        // Only a successful complaint-item response reveals the report button and hands the items
        // to the dialog; a failure leaves both as they were.
        if (success) {
            blockBtnReport.setVisibility(View.VISIBLE);
            complainDialog.getContent().onResponse(true, complainItems, errorMsg);
        }
    }

    @Override
    public void onResponse(boolean success, String errorMsg) {
        if (!success) {
            // On failure, shows the server message, or the default error text when the message is
            // empty.
            Toast.makeText(this, TextUtils.isEmpty(errorMsg) ? getString(R.string.error_default) : errorMsg, Toast.LENGTH_LONG).show();
        }
        // Whatever the outcome, the dialog's spinner stops and an open dialog closes before the
        // success toast.
        if (complainDialog != null && complainDialog.getDialog() != null) {
            complainDialog.getContent().setLoading(false);
            if (complainDialog.getDialog().isShowing()) {
                complainDialog.getDialog().dismiss();
            }
        }
        if (success) {
            Toast.makeText(this, "訊息已成功傳送，感謝您的回報", Toast.LENGTH_LONG).show();
        }
    }

    public void onLikeButtonClick(View view) {
        try {
            if (storeDetail == null) {
                return;
            }
            // Branches on btnLike.c(): the true branch unchecks the button, deletes the local
            // record and, for members only, sends an unlike with a one-item id list; the other
            // branch checks the button, calls btnLike.b(), saves the id and name locally and, for
            // members, sends a like.
            if (btnLike.c()) {
                btnLike.setChecked(false);
                StoreRepository.deleteStores(Realm.getDefaultInstance(), storeDetail.getId());
                if (SettingsStore.hasMemberToken(getRealm())) {
                    List<String> storeIds = new ArrayList<>();
                    storeIds.add(storeDetail.getId());
                    getStoreApi().unlikeStore(storeIds);
                }
            } else {
                btnLike.setChecked(true);
                btnLike.b();
                StoreRepository.saveStores(Realm.getDefaultInstance(), new RecordEntry(storeDetail.getId(), storeDetail.getName()));
                if (SettingsStore.hasMemberToken(getRealm())) {
                    getStoreApi().likeStore(storeDetail.getId());
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    @Override
    public void onComplete(boolean success, String errorMsg) {
    }

    @Override
    public void onResult(boolean success, String errorMsg) {
    }

    public void openNavigation() {
        // Needs both the detail and its location.
        if (storeDetail == null || storeDetail.getLocation() == null) return;

        try {
            // Navigation is gated: without the permission and before any refusal, GPS off opens
            // the system location settings and GPS on asks for the permission; after a refusal, or
            // once the permission is granted, the map opens.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    !SettingsStore.getEntity(getRealm(), SettingKey.POSITION_PERMISSION_GRANTED).isEnabled()) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    waitingGpsSettings = true;
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } else {
                    requestLocationPermission();
                }
            } else {
                // Targets the Maps app with a navigation URI built from lat and lng; when no
                // activity resolves it, the same coordinates open as a web map in the browser.
                String uriString = String.format("google.navigation:q=%s,%s", storeDetail.getLocation().getLat(), storeDetail.getLocation().getLng());
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    uriString = String.format("https://www.google.com.tw/maps?q=%s,%s", storeDetail.getLocation().getLat(), storeDetail.getLocation().getLng());
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                    startActivity(browserIntent);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    public void callStore() {
        if (storeDetail == null || storeDetail.getPhones() == null) {
            return;
        }

        try {
            List<String> phones = storeDetail.getPhones();
            // An empty list, or a single empty number, does nothing.
            if (phones.size() == 0) {
                return;
            }

            if (phones.size() == 1) {
                if (TextUtils.isEmpty(phones.get(0))) {
                    return;
                }
                // A single number is dialled through UrlRouter with a tel: URI; two or more
                // numbers open a chooser dialog instead.
                String uriString = String.format("tel:%s", phones.get(0));
                UrlRouter.dialPhone(this, uriString);
            } else {
                phoneDialog = DialogFactory.showStorePhoneChooseDialog(this, phones, this);
                phoneDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    @Override
    public void onPhoneSelected(String phone) {
        try {
            // Picking a number closes the chooser if it is still showing.
            if (phoneDialog != null && phoneDialog.isShowing()) {
                phoneDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }
}
