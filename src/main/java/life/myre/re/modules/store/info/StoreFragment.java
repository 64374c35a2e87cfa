/*
 * Shows one store in two stacked layers: a compact preview filled from a list item and a
 * scrollable detail block filled from a detail request. bindPreview writes the list-item fields,
 * first calling clearStore when the store id changes. loadStore then asks the lazily built
 * StoreApi for the detail, and its callback stops the spinner and passes the model to bindStore,
 * which keeps it in storeDetail for the later binders and click handlers. The host activity must
 * implement StoreInfoListener, which receives scroll-at-top changes, like updates and requests to
 * switch between preview and details. Liking and complaint reporting reach the server only while
 * loggedIn is set.
 */
package life.myre.re.modules.store.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.varunest.sparkbutton.SparkButton;

import io.realm.Realm;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.app.TextFormatter;
import life.myre.re.common.device.ScreenUtils;
import life.myre.re.common.storage.StoreRepository;
import life.myre.re.components.ReBanner.ReStoreBannerFragment;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.DialogHolder;
import life.myre.re.components.ReDialog.complainReport.ComplainListener;
import life.myre.re.components.ReDialog.complainReport.DialogComplainReport;
import life.myre.re.components.ReDialog.storePhoneChoose.PhoneChooseListener;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreActionCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreComplaintsCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreDetailCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreMessageCallback;
import life.myre.re.data.api.ApiCallbacks.StoreCallbacks.StoreResultCallback;
import life.myre.re.data.api.account.StoreApi;
import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.data.models.store.StoreAvailableTimeModel;
import life.myre.re.data.models.store.StoreAvgCostModel;
import life.myre.re.data.models.store.StoreDayoffInfoModel;
import life.myre.re.data.models.store.StoreDetailModel;
import life.myre.re.data.models.store.StoreListItemModel;
import life.myre.re.data.models.store.StoreWeekAvailableTimeModel;
import life.myre.re.data.models.store.complaint.StoreComplainItemModel;
import life.myre.re.data.models.tag.TagBasicModel;
import life.myre.re.data.models.util.ActionModel;
import life.myre.re.data.models.util.ImageModel;
import life.myre.re.data.models.util.LocationModel;
import life.myre.re.data.models.util.TimeSectionModel;
import life.myre.re.modules.browser.UrlRouter;
import life.myre.re.modules.store.StoreTimeViewBuilder;
import life.myre.re.modules.store.map.StoreMapActivity;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.views.ImageView.ScalableImageView;
import life.myre.re.views.TextView.ReTextView;

import net.cachapa.expandablelayout.ExpandableLayout;
import timber.log.Timber;

public class StoreFragment extends AppFragment implements ComplainListener, PhoneChooseListener, StoreMessageCallback,
        StoreDetailCallback, StoreComplaintsCallback, StoreActionCallback, StoreResultCallback {
    /**
     * Host context saved in onAttach; the toasts in the message callback use it, and openMap uses
     * it to query the package manager.
     */
    Context context;

    /**
     * Outer container of the preview layer; its height is set from the map screen's peek height,
     * and fadeBlocks changes its alpha against the detail block.
     */
    @BindView(R.id.blockStoreInfoPreview)
    FrameLayout blockStoreInfoPreview;

    @BindView(R.id.btnStoreInfo)
    ConstraintLayout btnStoreInfo;

    @BindView(R.id.storePreviewBanner)
    ScalableImageView previewBanner;

    @BindView(R.id.storePreviewName)
    TextView previewStoreName;

    @BindView(R.id.storeLabelRecommend)
    ImageView storeLabelRecommend;

    @BindView(R.id.storePreviewBranchName)
    TextView previewBranchName;

    @BindView(R.id.txtPreviewAvgCost)
    TextView previewAvgCost;

    @BindView(R.id.txtPreviewDistance)
    TextView txtPreviewDistance;

    @BindView(R.id.blockPreviewDistance)
    LinearLayout blockPreviewDistance;

    @BindView(R.id.iconPreviewTags)
    ReTextView iconPreviewTags;

    @BindView(R.id.blockPreviewStoreLabel)
    FrameLayout blockPreviewStoreLabel;

    @BindView(R.id.storePreviewLabelRecommend)
    ImageView storePreviewLabelRecommend;

    @BindView(R.id.labelPreviewComment)
    ReTextView labelPreviewComment;

    /**
     * Outer container of the detail layer, faded in by fadeBlocks as the preview fades out.
     */
    @BindView(R.id.blockStoreInformation)
    FrameLayout blockStoreInformation;

    @BindView(R.id.blockBtnReport)
    MaterialRippleLayout blockBtnReport;

    @BindView(R.id.btnGoogleSearch)
    ImageView btnGoogleSearch;

    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;

    @BindView(R.id.btnFacebook)
    ImageView btnFacebook;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtBusinessType)
    TextView txtBusinessType;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.txtTimeSpecific)
    TextView txtTimeSpecific;

    @BindView(R.id.txtTags)
    TextView txtTags;

    @BindView(R.id.labelComment)
    ReTextView labelComment;

    @BindView(R.id.txtDistance)
    TextView txtDistance;

    /**
     * Scroll container of the detail layer; its scroll position is reported to the host and reset
     * by scrollToTop.
     */
    @BindView(R.id.blockScroll)
    ScrollView mScroll;

    @BindView(R.id.blockStoreLabel)
    FrameLayout blockStoreLabel;

    @BindView(R.id.storeLabelNew)
    ReTextView storeLabelNew;

    @BindView(R.id.storePreviewLabelNew)
    ReTextView storePreviewLabelNew;

    @BindView(R.id.txtStoreName)
    TextView txtStoreName;

    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    @BindView(R.id.blockPrice)
    RelativeLayout blockAvgPrice;

    @BindView(R.id.txtAvgPrice)
    TextView txtAvgPrice;

    @BindView(R.id.btnLike)
    SparkButton btnLike;

    @BindView(R.id.labelOpenStatus)
    TextView labelOpenStatus;

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.blockDayOffTime)
    LinearLayout blockDayOffTime;

    @BindView(R.id.blockFullWeekTime)
    LinearLayout blockFullWeekTime;

    @BindView(R.id.blockTimeMemo)
    LinearLayout blockTimeMemo;

    @BindView(R.id.txtTimeMemo)
    TextView txtTimeMemo;

    @BindView(R.id.blockTimeMore)
    ExpandableLayout blockTimeMore;

    /**
     * Builds the rows for the weekly and day-off time blocks; created in initViews, so it exists
     * only after onCreateView.
     */
    private StoreTimeViewBuilder timeViewBuilder;

    /**
     * Created on first use by getStoreApi and reused for every later request, so all responses
     * come back to this fragment.
     */
    private StoreApi storeApi = null;

    private ReStoreBannerFragment bannerFragment;
    private StoreInfoListener infoListener = null;
    /**
     * Last detail model accepted by onResponse; most actions and binders return early while it is
     * null.
     */
    private StoreDetailModel storeDetail = null;
    /**
     * Id of the store being shown; bindPreview compares it with the new item to decide whether to
     * clear, and loadStore falls back to it when called without an id.
     */
    private String storeId = null;

    /**
     * Complaint dialog built by setupReport; it stays null until setLoggedIn runs, so the complain
     * button does nothing before that.
     */
    private DialogHolder<DialogComplainReport> reportDialog = null;
    /**
     * Phone chooser shown when a store has more than one number; onPhoneSelected closes it.
     */
    private com.orhanobut.dialogplus.DialogPlus phoneDialog = null;
    /**
     * Set by bindTimeSections to true when at least one of the weekly times, day-off entries or
     * memo is shown.
     */
    boolean hasTimeInfo = false;
    /**
     * Gates every server call for liking, unliking and complaint items; local like storage does
     * not depend on it.
     */
    boolean loggedIn = false;

    @Override
    public void onAttach(Context context) {
        // The cast below fails unless the host activity implements StoreInfoListener, so the
        // fragment can only be attached to such an activity.
        super.onAttach(context);
        this.context = context;
        if (!(context instanceof StoreInfoListener)) {
            throw new ClassCastException(context.toString()
                    + " must implement StorePageEvent");
        }
        infoListener = (StoreInfoListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, and fields are bound before initViews because it reads
        // blockStoreInfoPreview and mScroll.
        View rootView = inflater.inflate(R.layout.frag_store, container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView.getContext());
        return rootView;
    }

    private void initViews(Context context) {
        timeViewBuilder = new StoreTimeViewBuilder(context);
        // Sizing runs here because the preview container must exist; the host can call
        // updatePreviewHeight again later.
        updatePreviewHeight();
        mScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (infoListener != null) {
                    // Passes true only when the detail layer is scrolled all the way to the top,
                    // e.g. scrollY 0 gives true and scrollY 5 gives false.
                    infoListener.onLoadingChanged2(mScroll.getScrollY() == 0);
                }
            }
        });
    }

    /**
     * Rebuilds the complaint dialog on each call. When logged in, it requests the complaint items,
     * and the button is shown only once that request succeeds; when logged out, the button is
     * hidden at once.
     */
    public void setupReport() {
        reportDialog = DialogFactory.showComplainReportDialog(getContext(), this);
        if (loggedIn) getStoreApi().getStoreComplainItem();
        else {
            blockBtnReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmit(String title, String content) {
        // An empty title is ignored, and so is a submit before storeDetail is bound.
        if (TextUtils.isEmpty(title) || storeDetail == null)
            return;

        // Nothing is sent until storeDetail is bound, because its id is used here rather than storeId.
        getStoreApi().addStoreComplain(storeDetail.getId(), content, title);
    }

    /**
     * Sets the preview container's height to the peek height the map screen computes for the
     * current activity, so both agree on how much of the sheet is visible.
     */
    public void updatePreviewHeight() {
        ViewGroup.LayoutParams layoutParams = blockStoreInfoPreview.getLayoutParams();
        layoutParams.height = StoreMapActivity.computeStoreInfoPeek(getActivity());
        blockStoreInfoPreview.setLayoutParams(layoutParams);
    }

    /**
     * Stores the login state and rebuilds the report setup, since setupReport depends on it.
     */
    public void setLoggedIn(boolean loggedIn){
        this.loggedIn = loggedIn;
        setupReport();
    }

    /**
     * Fills the preview and the name fields of the detail layer from a list item, so something
     * shows before the detail request returns. The item's id must not be null, because equals is
     * called on it.
     */
    public void bindPreview(StoreListItemModel item) {
        if (item == null)
            return;

        // A different store clears everything left from the previous one. The same id keeps the
        // current detail and only rewrites the preview fields.
        if (!item.getId().equals(storeId))
            clearStore();

        storeId = item.getId();

        previewStoreName.setText(item.getName());
        previewBranchName.setText(item.getBranchName());

        txtStoreName.setText(item.getName());
        txtBranchName.setText(item.getBranchName());

        // Only a positive distance is shown; zero or a negative value hides the distance block.
        if(0d < item.getDistance()) {
            txtPreviewDistance.setText(formatListDistance(item.getDistance()));
            blockPreviewDistance.setVisibility(View.VISIBLE);
        } else {
            blockPreviewDistance.setVisibility(View.GONE);
        }

        // The comment label appears only for order rating status 3, and the detail layer uses the
        // same rule in bindStore.
        labelPreviewComment.setVisibility(item.getOrderRatingStatus() == 3 ? View.VISIBLE : View.GONE);
        // Badge type 0 hides both label blocks; the switch below then sets each label for types 1
        // and 2 and hides them for any other value.
        blockPreviewStoreLabel.setVisibility(item.getBadgeType() == 0 ? View.GONE : View.VISIBLE);
        blockStoreLabel.setVisibility(item.getBadgeType() == 0 ? View.GONE : View.VISIBLE);
        switch (item.getBadgeType()) {
            case 1:
                storePreviewLabelNew.setVisibility(View.GONE);
                storePreviewLabelRecommend.setVisibility(View.VISIBLE);
                blockPreviewStoreLabel.setVisibility(View.VISIBLE);
                storeLabelNew.setVisibility(View.GONE);
                storeLabelRecommend.setVisibility(View.VISIBLE);
                blockStoreLabel.setVisibility(View.VISIBLE);
                break;
            case 2:
                storePreviewLabelRecommend.setVisibility(View.GONE);
                storePreviewLabelNew.setVisibility(View.VISIBLE);
                blockPreviewStoreLabel.setVisibility(View.VISIBLE);
                storeLabelRecommend.setVisibility(View.GONE);
                storeLabelNew.setVisibility(View.VISIBLE);
                blockStoreLabel.setVisibility(View.VISIBLE);
                break;
            default:
                storePreviewLabelNew.setVisibility(View.GONE);
                storePreviewLabelRecommend.setVisibility(View.GONE);
                blockPreviewStoreLabel.setVisibility(View.GONE);
                storeLabelNew.setVisibility(View.GONE);
                storeLabelRecommend.setVisibility(View.GONE);
                blockStoreLabel.setVisibility(View.GONE);
                break;
        }

        String openStatusText;
        // Now-available wins over today-available, so a store open right now never gets the
        // closed-for-now text.
        if (item.isNowAvailable()) {
            openStatusText = "營業中";
            labelOpenStatus.setTextColor(Color.parseColor("#7ED321"));
        } else if (item.isTodayAvailable()) {
            openStatusText = "目前非營業時間";
            labelOpenStatus.setTextColor(Color.RED);
        } else {
            openStatusText = "本日未營業";
            labelOpenStatus.setTextColor(Color.RED);
        }
        labelOpenStatus.setText(openStatusText);

        StoreAvgCostModel avgCost = item.getAvgCost();
        // A missing cost or a negative start or end hides the price and its icon. Equal start and
        // end give one price and different values give a range, e.g. 200 and 200 show one
        // formatted price, while 200 and 400 show both joined by a tilde.
        if (avgCost == null || avgCost.getStart() < 0 || avgCost.getEnd() < 0) {
            previewAvgCost.setText("");
            previewAvgCost.setVisibility(View.GONE);
            iconPreviewTags.setVisibility(View.GONE);
        } else {
            String avgPriceText;
            if (avgCost.getStart() == avgCost.getEnd()) {
                avgPriceText = String.format("均消 %s", TextFormatter.formatPrice(avgCost.getStart()));
            } else {
                avgPriceText = String.format("均消 %s ~ %s", TextFormatter.formatPrice(avgCost.getStart()), TextFormatter.formatPrice(avgCost.getEnd()));
            }
            previewAvgCost.setText(avgPriceText);
            previewAvgCost.setVisibility(View.VISIBLE);
            iconPreviewTags.setVisibility(View.VISIBLE);
        }

        // The preview banner is resized by widthTransformation before display; the item must carry
        // an image, since its URL is read without a check.
        Picasso.with(getActivity()).load(item.getImage().getUrl()).transform(widthTransformation).into(previewBanner);

        // The banner carousel gets just the preview image until bindStore replaces it with the
        // detail's full image list.
        List<ImageModel> cmsImageModelList = new ArrayList<>();
        cmsImageModelList.add(item.getImage());
        bindBanners(cmsImageModelList);
    }

    /**
     * Cross-fades the two layers with zero duration, so the change is immediate. An input of 0
     * shows only the preview; 0.25 gives preview 0.75 and details 0.25; 1 shows only the details.
     */
    public void fadeBlocks(float alpha) {
        blockStoreInfoPreview.animate().alpha(1 - alpha).setDuration(0).start();
        blockStoreInformation.animate().alpha(alpha - 0).setDuration(0).start();
    }

    /**
     * Same alpha mapping as fadeBlocks: preview gets 1 minus alpha and the detail block gets
     * alpha.
     */
    public void fadeBlocksAlt(float alpha) {
        blockStoreInfoPreview.animate().alpha(1 - alpha).setDuration(0).start();
        blockStoreInformation.animate().alpha(alpha - 0).setDuration(0).start();
    }

    /**
     * Needs a non-empty Id or an earlier storeId; with neither it returns without showing the
     * spinner. The spinner turned on here is turned off only by the detail callback.
     */
    public void loadStore(String Id, double latitude, double longitude) {
        if (TextUtils.isEmpty(Id) && TextUtils.isEmpty(storeId))
            return;

        setLoading(true);
        if (TextUtils.isEmpty(Id)) {
            Id = storeId;
        }
        // Minus one marks an unknown coordinate, and both must be known to send a position. A
        // latitude of 25.0 with a longitude of -1 sends null for both.
        if (latitude != -1d && longitude != -1d) {
            getStoreApi().getStore(Id, Double.toString(latitude), Double.toString(longitude));
        } else {
            getStoreApi().getStore(Id, null, null);
        }
    }

    public void setButtonClickable(boolean clickable) {
        btnStoreInfo.setClickable(clickable);
    }

    /**
     * Actions and callbacks are matched by array position, and every slot points at this fragment,
     * so each response arrives through one of its interface methods. The first call needs an
     * attached activity.
     */
    private StoreApi getStoreApi() {
        if (storeApi != null)
            return storeApi;

        StoreApi.StoreAction[] actions = new StoreApi.StoreAction[]{
                StoreApi.StoreAction.GET_STORE,
                StoreApi.StoreAction.LIKE_STORE, StoreApi.StoreAction.UNLIKE_STORE,
                StoreApi.StoreAction.GET_STORE_COMPLAIN_ITEM, StoreApi.StoreAction.ADD_STORE_COMPLAIN};
        Object[] actionCallbacks = new Object[]{
                this,
                this, this,
                this, this};
        storeApi = new StoreApi(getActivity(), actions, actionCallbacks);
        return storeApi;
    }

    /**
     * Detail response: the spinner stops whatever the result, while a failure, a null model or a
     * model without a name leaves the current view unchanged.
     */
    @Override
    public void onResponse(boolean isSuccess, StoreDetailModel storeDetailModel, String errorMessage) {
        setLoading(false);

        if (!isSuccess || storeDetailModel == null || TextUtils.isEmpty(storeDetailModel.getName())) {
            return;
        }

        bindStore(storeDetailModel);
    }

    /**
     * storeDetail is assigned first because bindBusinessHours, bindTimeSections,
     * updateSearchButtons, bindAvgCost and updateStoreLabel read the field, not the argument.
     */
    private void bindStore(StoreDetailModel storeDetailModel) {
        this.storeDetail = storeDetailModel;
        // The like button's state comes from whether the local Realm store repository already
        // holds this store id.
        btnLike.setChecked(StoreRepository.findStore(Realm.getDefaultInstance(), storeDetailModel.getId()));
        txtStoreName.setText(storeDetailModel.getName());
        // A missing branch name is written as an empty string rather than left from the preview.
        txtBranchName.setText(TextUtils.isEmpty(storeDetailModel.getBranchName()) ? "" : storeDetailModel.getBranchName());
        labelComment.setVisibility(storeDetailModel.getOrderRatingStatus() == 3 ? View.VISIBLE : View.GONE);

        bindAddress(storeDetailModel.getLocation());
        bindPhones(storeDetailModel.getPhones());
        bindBanners(storeDetailModel.getImages());
        bindBusinessType(storeDetailModel.getBusinessType());
        bindBusinessHours();
        bindTags(storeDetailModel.getTags());
        bindDistance(storeDetailModel.getLocation());

        updateSearchButtons();
        bindAvgCost();

        updateStoreLabel();
    }

    /**
     * Toggles the like state of the current store.
     * @param view
     */
    public void onLikeClick(View view) {
        // Any failure here is only logged, so a click never throws out of the handler.
        try {
            if (storeDetail == null)
                return;

            // The two branches follow the button's current state: the first unchecks, removes the
            // store from local storage and unlikes on the server; the second checks, notifies the
            // host and likes on the server.
            if (btnLike.c()) {
                btnLike.setChecked(false);
                // The local delete runs even when logged out; only the server call below depends
                // on loggedIn.
                StoreRepository.deleteStores(Realm.getDefaultInstance(), new String[] {storeDetail.getId()});
                if (loggedIn) {
                    List<String> storeList = new ArrayList<>();
                    storeList.add(storeDetail.getId());
                    getStoreApi().unlikeStore(storeList);
                }
            } else {
                btnLike.setChecked(true);
                btnLike.b();
                // The host gets the id and name so it can record the newly liked store.
                if (infoListener != null)
                    infoListener.onStoreInfoUpdated(storeDetail.getId(), storeDetail.getName());
                if (loggedIn) getStoreApi().likeStore(storeDetail.getId());
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Complaint items response: on success the report button is shown and the items are handed to
     * the dialog's content; a failure changes nothing. It relies on setupReport having built
     * reportDialog before the request.
     */
    @Override
    public void onResponse(boolean isSuccess, List<StoreComplainItemModel> complaints, String errorMessage) {
        if (isSuccess) {
            blockBtnReport.setVisibility(View.VISIBLE);
            reportDialog.getContent().onResponse(true, complaints, errorMessage);
        }
    }

    /**
     * Result of sending a complaint: a failure shows the server message, or the default error
     * string when it is empty. The dialog's spinner then stops and an open dialog is closed, and a
     * success shows a thank-you toast.
     */
    @Override
    public void onResponse(boolean isSuccess, String errorMessage) {
        if (!isSuccess) {
            Toast.makeText(context, TextUtils.isEmpty(errorMessage) ? getString(R.string.error_default) : errorMessage, Toast.LENGTH_LONG).show();
        }

        if (reportDialog != null && reportDialog.getDialog() != null) {
            reportDialog.getContent().setLoading(false);
            if (reportDialog.getDialog().isShowing()) reportDialog.getDialog().dismiss();
        }

        if (isSuccess) {
            Toast.makeText(context, "訊息已成功傳送，感謝您的回報", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResult(boolean isSuccess, String errorMessage) {
    }

    @Override
    public void onComplete(boolean isSuccess, String errorMessage) {
    }

    /**
     * Shows or hides the spinner view; the boolean parameter shadows the view field, hence the
     * explicit this.
     */
    public void setLoading(boolean loading) {
        this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the banner child fragment once by its container id and caches it; it must be
     * declared in the inflated layout.
     */
    public ReStoreBannerFragment getBannerFragment() {
        if (bannerFragment == null)
            bannerFragment = (ReStoreBannerFragment) getChildFragmentManager().findFragmentById(R.id.fragStoreBanner);
        return bannerFragment;
    }

    public void scrollToTop() {
        // Guards against calls made before the views are bound.
        if (mScroll == null)
            return;

        mScroll.smoothScrollTo(0, 0);
    }

    /**
     * Reapplies the badge rules from bindPreview to the detail layer only, using the detail
     * model's badge type: 1 shows the recommend label, 2 the new label, and anything else hides
     * the block.
     */
    public void updateStoreLabel() {
        if (storeDetail == null)
            return;

        blockStoreLabel.setVisibility(storeDetail.getBadgeType() == 0 ? View.GONE : View.VISIBLE);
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
            default:
                storeLabelNew.setVisibility(View.GONE);
                storeLabelRecommend.setVisibility(View.GONE);
                blockStoreLabel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null list leaves the current banners; an empty list sends an empty list to the banner
     * fragment. Each image URL is wrapped with a null second argument.
     */
    public void bindBanners(List<ImageModel> banners) {
        if (banners == null)
            return;

        List<CmsImageModel> cmsImageModels = new ArrayList<>();
        for (ImageModel imageModel : banners) {
            cmsImageModels.add(new CmsImageModel(imageModel.getUrl(), null));
        }
        getBannerFragment().setBanners(cmsImageModels);
    }

    /**
     * Shows "-" unless the location has an address, in which case city, region and address are
     * joined with no separator. Any error keeps "-" and is logged.
     */
    public void bindAddress(LocationModel location) {
        String address = "-";

        try {
            if (location != null && !TextUtils.isEmpty(location.getAddr())) {
                address = String.format("%s%s%s", location.getCity(), location.getRegion(), location.getAddr());
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        txtAddress.setText(address);
    }

    /**
     * Joins all numbers with a comma and a space, e.g. A and B become "A, B"; a null or empty list
     * shows "-".
     */
    public void bindPhones(List<String> phones) {
        String formattedPhones = "-";

        try {
            if (phones != null && phones.size() > 0) {
                formattedPhones = TextUtils.join(", ", phones);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        txtPhone.setText(formattedPhones);
    }

    /**
     * Falls back to the text RE when the business type or its name is missing, the same text
     * clearStore uses.
     */
    public void bindBusinessType(TagBasicModel businessType) {
        txtBusinessType.setText(businessType == null || TextUtils.isEmpty(businessType.getName()) ? "RE" : businessType.getName());
    }

    /**
     * Sets the status text and its color, rebuilds the time sections, and lists today's hours in
     * txtTimeSpecific. The status defaults to "-" when there is no business hour data. txtTime is
     * written after both try blocks, so the status still shows when listing the hours fails.
     */
    public void bindBusinessHours() {
        String businessStatus = "-";

        try {
            if (storeDetail == null || storeDetail.getBusinessHour() == null) {
            } else {
                // Same three-way choice as the preview: open now, open later today, or closed
                // today.
                if (storeDetail.getBusinessHour().isNowAvailable()) {
                    businessStatus = "營業中";
                    txtTime.setTextColor(Color.parseColor("#7ED321"));
                } else if (storeDetail.getBusinessHour().isTodayAvailable()) {
                    businessStatus = "目前非營業時間";
                    txtTime.setTextColor(Color.RED);
                } else {
                    businessStatus = "本日未營業";
                    txtTime.setTextColor(Color.RED);
                }

                bindTimeSections();

                try {
                    List<String> availableTimes = new ArrayList<>();

                    if (storeDetail.getBusinessHour().getAvailableTimes() != null
                            && storeDetail.getBusinessHour().getAvailableTimes().size() > 0) {
                        for (StoreAvailableTimeModel availableTimeModel : storeDetail.getBusinessHour().getAvailableTimes()) {
                            // Only the entry with weekDay 0 is used, and entries with no sections
                            // are skipped.
                            if (availableTimeModel.getWeekDay() != 0)
                                continue;

                            if (availableTimeModel.getSections() == null || availableTimeModel.getSections().size() <= 0)
                                continue;

                            // Sections missing a start or end are dropped; 09:00 to 12:00 and
                            // 13:00 to 18:00 become "09:00 - 12:00, 13:00 - 18:00".
                            for (TimeSectionModel timeSectionModel : availableTimeModel.getSections()) {
                                if (timeSectionModel == null
                                        || TextUtils.isEmpty(timeSectionModel.getTimeStart())
                                        || TextUtils.isEmpty(timeSectionModel.getTimeEnd()))
                                    continue;

                                availableTimes.add(String.format("%s - %s", timeSectionModel.getTimeStart(), timeSectionModel.getTimeEnd()));
                            }
                            // Stops at the first weekday-0 entry that has sections, even if none
                            // of its sections were usable.
                            break;
                        }

                        if (availableTimes.size() > 0) {
                            txtTimeSpecific.setText(TextUtils.join(", ", availableTimes));
                            txtTimeSpecific.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtTimeSpecific.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        txtTime.setText(businessStatus);
    }

    /**
     * Rebuilds the weekly, day-off and memo blocks from storeDetail's business hours and records
     * in hasTimeInfo whether any of them has content. Old rows are removed before new ones are
     * added, so repeated binds do not stack.
     */
    public void bindTimeSections() {
        try {
            if (storeDetail == null || storeDetail.getBusinessHour() == null)
                return;

            List<StoreWeekAvailableTimeModel> fullWeekAvailableTimes = storeDetail.getBusinessHour().getFullWeekAvailableTimes();
            List<StoreDayoffInfoModel> dayoffInfoModels = storeDetail.getBusinessHour().getDayOffInfoList();
            List<String> textMemo = new ArrayList<>();
            String currMemo = storeDetail.getBusinessHour().getMemo();

            boolean hasFullWeekTimes = false;
            if (fullWeekAvailableTimes != null && fullWeekAvailableTimes.size() > 0) {
                blockFullWeekTime.removeAllViews();
                for (StoreWeekAvailableTimeModel model : fullWeekAvailableTimes) {
                    // The builder may return null for a model, and such models add no row.
                    View blockTime = timeViewBuilder.createWeekTimeView(model, blockFullWeekTime);
                    if (blockTime != null) {
                        blockFullWeekTime.addView(blockTime, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                }
                // The weekly block counts as present only with more than one row; a single row
                // leaves it hidden and hasFullWeekTimes false.
                hasFullWeekTimes = blockFullWeekTime.getChildCount() > 1;
                if (hasFullWeekTimes) blockFullWeekTime.setVisibility(View.VISIBLE);
            } else {
                blockFullWeekTime.setVisibility(View.GONE);
                blockFullWeekTime.removeAllViews();
            }

            boolean hasDayOffTimes = false;
            if (dayoffInfoModels != null && dayoffInfoModels.size() > 0) {
                blockDayOffTime.removeAllViews();

                // Unlike the weekly block, a single built day-off row is enough to show it.
                for (StoreDayoffInfoModel model : dayoffInfoModels) {
                    View blockTime = timeViewBuilder.createDayOffView(model, blockDayOffTime);
                    if (blockTime != null) {
                        blockDayOffTime.addView(blockTime, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        blockDayOffTime.setVisibility(View.VISIBLE);
                        hasDayOffTimes = true;
                    }
                }
            } else {
                blockDayOffTime.setVisibility(View.GONE);
                blockDayOffTime.removeAllViews();
            }

            // The memo list holds at most one entry here, the business hour memo when it is not
            // empty.
            if (!TextUtils.isEmpty(currMemo)) textMemo.add(currMemo);

            boolean hasMemo = textMemo.size() > 0;
            if (hasMemo) {
                txtTimeMemo.setText(TextUtils.join("\n", textMemo));
                blockTimeMemo.setVisibility(View.VISIBLE);
            } else {
                txtTimeMemo.setText("");
                blockTimeMemo.setVisibility(View.GONE);
            }


            hasTimeInfo = hasFullWeekTimes || hasDayOffTimes || hasMemo;
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Joins tag names with the ideographic comma, e.g. tags A and B give "A、B"; a null or empty
     * list shows "-".
     */
    public void bindTags(List<TagBasicModel> tags) {
        String formattedTags = "-";

        try {
            if (tags != null && tags.size() > 0) {
                List<String> tagNames = new ArrayList<>();
                for (TagBasicModel tagModel : tags) {
                    tagNames.add(tagModel.getName());
                }
                formattedTags = TextUtils.join("、", tagNames);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        txtTags.setText(formattedTags);
    }

    /**
     * Minus one marks an unknown distance and leaves the view as it is; clearStore is what hides
     * it. Color, size and typeface are reset each time before the text is set.
     */
    public void bindDistance(LocationModel location) {
        if (location == null)
            return;

        try {
            if (location.getDistance() == -1d) {
                return;
            }

            txtDistance.setTextColor(Color.parseColor("#7ED321"));
            txtDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtDistance.setTypeface(Typeface.DEFAULT);
            txtDistance.setText(formatDistance(location.getDistance()));
            txtDistance.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Picks a message by range: below 10 uses the near text, 10 up to 1000 the meter format, 10000
     * and up the far text, and 1000 up to 10000 the kilometer format. For example, 2500 passes 2.5
     * to formatAmount, and a negative value falls into the near case.
     */
    private String formatDistance(double distance) {
        String result;
        if (distance < 10d) {
            result = getString(R.string.message_position_near);
        } else if (distance >= 10d && distance < 1000d) {
            result = String.format(getString(R.string.message_distance_meter),
                    TextFormatter.formatAmount(distance));
        } else if (distance >= 10000d) {
            result = getString(R.string.message_position_far);
        } else {
            result = String.format(getString(R.string.message_distance_kilometer),
                    TextFormatter.formatAmount(distance / 1000));
        }
        return result;
    }

    /**
     * Same ranges as formatDistance but with the list message strings; bindPreview calls it only
     * for positive distances.
     */
    private String formatListDistance(double distance) {
        String result;
        if (distance < 10d) {
            result = getString(R.string.message_list_position_near);
        } else if (distance >= 10d && distance < 1000d) {
            result = String.format(getString(R.string.message_list_distance_meter),
                    TextFormatter.formatAmount(distance));
        } else if (distance >= 10000d) {
            result = getString(R.string.message_list_position_far);
        } else {
            result = String.format(getString(R.string.message_list_distance_kilometer),
                    TextFormatter.formatAmount(distance / 1000));
        }
        return result;
    }

    /**
     * Each button is visible only when its keyword or link is non-empty; the click handlers check
     * the same values again.
     */
    public void updateSearchButtons() {
        if (storeDetail == null)
            return;

        // GoogleKeyword
        btnGoogleSearch.setVisibility(
                TextUtils.isEmpty(storeDetail.getGoogleKeyword())? View.GONE : View.VISIBLE);

        // InstagramLink
        btnInstagram.setVisibility(
                TextUtils.isEmpty(storeDetail.getInstagramLink()) ? View.GONE : View.VISIBLE);

        // FacebookLink
        btnFacebook.setVisibility(
                TextUtils.isEmpty(storeDetail.getFacebookLink()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses only the first entry of the cost list. An empty list, a null entry or a negative bound
     * hides the block, and otherwise the text follows the same single-price or range rule as the
     * preview.
     */
    public void bindAvgCost() {
        StoreAvgCostModel avgCost = null;

        if (storeDetail == null
                || storeDetail.getAvgCostList() == null
                || storeDetail.getAvgCostList().size() <= 0) {
            blockAvgPrice.setVisibility(View.GONE);
            return;
        } else {
            avgCost = (StoreAvgCostModel) storeDetail.getAvgCostList().get(0);
        }

        if (avgCost == null || avgCost.getStart() < 0 || avgCost.getEnd() < 0) {
            blockAvgPrice.setVisibility(View.GONE);
        } else {
            String avgPriceText;
            if (avgCost.getStart() == avgCost.getEnd()) {
                avgPriceText = String.format("均消 %s", TextFormatter.formatPrice(avgCost.getStart()));
            } else {
                avgPriceText = String.format("均消 %s ~ %s", TextFormatter.formatPrice(avgCost.getStart()), TextFormatter.formatPrice(avgCost.getEnd()));
            }
            txtAvgPrice.setText(avgPriceText);
            blockAvgPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No numbers, or one empty number, does nothing. One number dials it directly. Two or more
     * open a chooser that reports back through onPhoneSelected.
     */
    public void onPhoneClick() {
        if (storeDetail == null || storeDetail.getPhones() == null) {
            return;
        }

        try {
            List<String> phones = storeDetail.getPhones();

            if (phones.size() == 0) {
                return;
            } else if (phones.size() == 1) {
                if (TextUtils.isEmpty(phones.get(0))) {
                    return;
                }
                UrlRouter.dialPhone(getContext(), String.format("tel:%s", phones.get(0)));
            } else {
                phoneDialog = DialogFactory.showStorePhoneChooseDialog(getContext(), phones, this);
                phoneDialog.show();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void onPhoneSelected(String phone) {
        try {
            if (phoneDialog != null && phoneDialog.isShowing())
                phoneDialog.dismiss();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Tries a navigation intent limited to the maps app package. If no activity resolves it, it
     * opens a web map query for the same coordinates instead.
     */
    public void openMap() {
        if (storeDetail == null || storeDetail.getLocation() == null) {
            return;
        }

        try {
            Uri uri = Uri.parse(String.format("google.navigation:q=%s,%s", storeDetail.getLocation().getLat(), storeDetail.getLocation().getLng()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.maps");
            //ensuring Google Maps application is installed.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://www.google.com.tw/maps?q=%s,%s", storeDetail.getLocation().getLat(), storeDetail.getLocation().getLng()))));
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Handles every bound button. Actions that need the detail model check storeDetail first, and
     * any failure, including an encoding error, is logged rather than thrown.
     */
    @OnClick({R.id.btnStoreInfo, R.id.btnLike, R.id.btnShare, R.id.btnBack, R.id.btnInstagram, R.id.btnFacebook, R.id.btnGoogleSearch, R.id.btnComplain, R.id.blockAddress, R.id.blockPhone})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btnStoreInfo:
                    if (infoListener != null)
                        infoListener.onShowDetails();
                    break;

                case R.id.btnLike:
                    if(storeDetail != null) {
                        onLikeClick(v);
                    }
                    break;

                case R.id.btnBack:
                    if (infoListener != null)
                        infoListener.onShowPreview();
                    break;

                case R.id.btnShare:
                    if (storeDetail != null) {
                        // The share text carries the store name, and the message adds a store
                        // address built from the short id.
                        String shareText = String.format("RE精選店家：%s", storeDetail.getName());
                        AppNavigator.shareText(getContext(), String.format("%s\nhttps://shop.example/store/?id=%s", shareText, storeDetail.getShortId()), shareText);
                    }
                    break;

                case R.id.btnGoogleSearch:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getGoogleKeyword())) {
                        String googleKeywordUrlFormat = "https://www.google.com/search?q=%s";
                        // The keyword is URL-encoded as UTF-8 so spaces and non-ASCII characters
                        // survive in the query string.
                        ActionModel action = Destination.BROWSER.buildModel(
                                String.format(googleKeywordUrlFormat, URLEncoder.encode(storeDetail.getGoogleKeyword(), "UTF-8")));
                        Destination.start(getContext(), action);
                    }
                    break;

                case R.id.btnInstagram:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getInstagramLink())) {
                        ActionModel actionModel = Destination.BROWSER.buildModel(storeDetail.getInstagramLink());
                        Destination.start(getContext(), actionModel);
                    }
                    break;

                case R.id.btnFacebook:
                    if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getFacebookLink())) {
                        ActionModel actionModel = Destination.BROWSER.buildModel(storeDetail.getFacebookLink());
                        Destination.start(getContext(), actionModel);
                    }
                    break;

                case R.id.btnComplain:
                    // The dialog exists only after setupReport, so the button does nothing before
                    // setLoggedIn.
                    if (reportDialog != null) {
                        reportDialog.getDialog().show();
                    }
                    break;

                case R.id.blockPhone:
                    onPhoneClick();
                    break;

                case R.id.blockAddress:
                    if (storeDetail != null)
                        openMap();
                    break;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Resets the detail layer to the same placeholders the binders use as defaults: "-" for text
     * fields, RE for the business type, and hidden blocks. It also turns the spinner on, and the
     * next detail response turns it off. storeDetail itself is left as it was.
     */
    public void clearStore() {
        // Banners
        getBannerFragment().clearBanners();
        //Loading
        setLoading(true);
        //BtnLike
        btnLike.setChecked(false);
        //StoreName、BranchName
        txtStoreName.setText("");
        txtBranchName.setText("");
        //Comment
        labelComment.setVisibility(View.GONE);

        //Address
        txtAddress.setText("-");
        //PhoneNumber
        txtPhone.setText("-");
        //BusinessType
        txtBusinessType.setText("RE");
        //TimeSpecific
        txtTimeSpecific.setVisibility(View.GONE);
        //BusinessTime
        txtTime.setText("-");
        //Tags
        txtTags.setText("-");
        //Distance
        txtDistance.setVisibility(View.GONE);

        // Search and social links
        btnGoogleSearch.setVisibility(View.GONE);
        btnInstagram.setVisibility(View.GONE);
        btnFacebook.setVisibility(View.GONE);

        // Price
        blockAvgPrice.setVisibility(View.GONE);

        blockDayOffTime.setVisibility(View.GONE);
        blockDayOffTime.removeAllViews();

        txtTimeMemo.setText("");
        blockTimeMemo.setVisibility(View.GONE);
        //FullWeekTime
        blockFullWeekTime.setVisibility(View.GONE);
        blockFullWeekTime.removeAllViews();

         // Only the detail label block is hidden here; bindPreview sets the preview labels itself.
         blockStoreLabel.setVisibility(View.GONE);
    }

    // Scales the preview banner to a width bucket derived from the screen width
    Transformation widthTransformation = new Transformation() {
        // Scales every preview image to a width chosen from the screen width. Screens 800 or
        // narrower get 800, those from 1000 up to 1199 get 1000, and all others keep the screen
        // width. Height is that width times a fixed ratio, truncated: 720 gives 800 by 458, 1100
        // gives 1000 by 573, 1440 gives 1440 by 825.
        @Override
        public Bitmap transform(Bitmap source) {
            int targetHeight;

            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int desiredWidth;
            if (screenWidth >= 1200 || screenWidth < 1000) {
                if (screenWidth <= 800) {
                    desiredWidth = 800;
                } else {
                    desiredWidth = screenWidth;
                }
            } else {
                desiredWidth = 1000;
            }
            targetHeight = (int) (desiredWidth * 0.5733333333333334);
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, targetHeight, false);
            // The source is recycled only when a new bitmap was made, since recycling the returned
            // bitmap would break it.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "transformation " + "desiredWidth";
        }
    };
}
