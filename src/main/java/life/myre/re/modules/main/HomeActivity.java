/*
 * Home screen that reloads its page configuration on every resume and fills the banner,
 * description image, ad section and member info from it. The stored member token decides whether
 * the login or the member controls show, and it gates the pending-Rcoin and profile requests. This
 * activity is passed to each API and receives the results through overloaded onResponse methods,
 * which are told apart by their parameter types. APIs and fragments are created or looked up
 * lazily and then cached in fields. An event-bus message reloads the configuration, and taps go
 * through one onClick switch that leads to navigators or dialogs.
 */
package life.myre.re.modules.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.picasso.Picasso;

import java.util.List;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.Destination;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.common.item.EventMessage;
import life.myre.re.common.storage.NewsReadStore;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReBanner.ReBannerFragment;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.SecurityCodeNotice.SecurityCodeNoticeFragment;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.AppConfigApi;
import life.myre.re.data.api.account.NewsApi;
import life.myre.re.data.api.account.PageApi;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.app.VersionModel;
import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.data.models.cms.page.PageHomeModel;
import life.myre.re.data.models.rcoin.transaction.RcoinTransactionModel;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.user.UserBasicModel;
import life.myre.re.data.models.user.UserModel;
import life.myre.re.data.models.util.PaginationModel;
import life.myre.re.modules.news.NewsFragment;
import life.myre.re.views.ImageView.ScalableImageView;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainModuleCallbacks brings six onResponse overloads (version, transactions, count, news ids,
 * home page, user) plus the banner, nearby-store and tag callbacks.
 */
public class HomeActivity extends BaseActivity2 implements MainModuleCallbacks {

    //view
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtNewsCount)
    TextView txtNewsCount;
    @BindView(R.id.blockAdSection)
    FrameLayout blockAdSection;
    @BindView(R.id.descriptionImage)
    ScalableImageView descriptionImg;
    @BindView(R.id.adImage)
    ScalableImageView adImg;
    @BindView(R.id.blockMemberButton)
    MaterialRippleLayout btnMember;
    @BindView(R.id.blockLoginButton)
    MaterialRippleLayout btnLogin;
    @BindView(R.id.blockReDescription)
    FrameLayout blockReDescription;
    @BindView(R.id.txtRcoinWaitingAmount)
    TextView txtRcoinWaitingAmount;

    //fragments
    ReBannerFragment bannerFragment;
    /**
     * Fragment references start null and are filled by their getters on first use.
     */
    HomeUserReInfoFragment userReInfoFragment;
    SecurityCodeNoticeFragment securityCodeNoticeFragment;

    //data
    PageHomeModel homePage;

    //api
    PageApi configApi;
    /**
     * Each API field stays null until its getter first builds it with the actions it needs.
     */
    NewsApi newsCountApi = null;
    RcoinApi transactionApi = null;
    AppConfigApi versionApi = null;
    UserSecurityApi profileApi = null;

    //dialog
    DialogPlus nearbyStoreDialog = null;
    DialogPlus exploreDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_home);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        // configApi is the only API built eagerly, because fetchHomeConfig calls it directly
        // without a lazy getter.
        configApi = new PageApi(this);
        // The version check runs once per creation, not on each resume.
        fetchClientVersion();
    }

    /**
     * Every return to this screen refreshes all four sources, so a login or logout done elsewhere
     * shows up here. refreshUserState reads the token as it is now, and the config response may
     * later clear it in showUserInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchHomeConfig();
        refreshUserState();
        fetchProcessingTransactions();
        fetchNewsCount();
    }

    /**
     * Any EventMessage reloads the config regardless of its content; the handler runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        try {
            fetchHomeConfig();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void refreshUserState() {
        updateLoginState();
    }

    /**
     * No request is made without a member token, so txtRcoinWaitingAmount keeps whatever
     * visibility it last had.
     */
    public void fetchProcessingTransactions() {
        //check explicitly for login state
        if (SettingsStore.hasMemberToken(getRealm()))
            getTransactionApi().ensureAccessToken();
    }

    /**
     * Logged-out users go through hasAccessToken and members through ensureAccessToken. The same
     * NewsApi carries both the available-news-id and member-unread-amount actions, and its results
     * arrive either as an id list or as a count, each with its own overload.
     */
    public void fetchNewsCount() {
        if (!SettingsStore.hasMemberToken(getRealm())) {
            getNewsCountApi().hasAccessToken();
        } else {
            getNewsCountApi().ensureAccessToken();
        }
    }

    public void fetchClientVersion() {
        getVersionApi().hasAccessToken();
    }

    /**
     * Continues only when the call succeeded, the model is non-null, an update is suggested and a
     * current version is given. The dialog shows when no version was stored or the stored one
     * differs from the trimmed server value; a stored "v" matches a server " v ", so no prompt.
     */
    @Override
    public void onResponse(boolean success, VersionModel versionModel, String errorMessage) {

        if (!success) return;

        if (versionModel == null) return;

        if (!versionModel.isSuggestUpdate()) return;

        //check mobile suggest version
        if (!TextUtils.isEmpty(versionModel.getCurrentVersion())) {

            String lastSuggestVer = SettingsStore.getEntity(getRealm(),
                    SettingKey.LAST_SUGGEST_VERSION).getToken();

            try {
                //notify for new version
                if (TextUtils.isEmpty(lastSuggestVer) ||
                        !lastSuggestVer.equals(versionModel.getCurrentVersion().trim())) {

                    showUpdateDialog(versionModel.getTitle(),
                            versionModel.getContent(),
                            versionModel.getCurrentVersion());
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    /**
     * No dialog opens when content is empty, and a fixed title is used when title is empty. Both
     * buttons store the version so the same version is not offered again, and the positive button
     * also opens the app store; closing the dialog any other way stores nothing.
     */
    public void showUpdateDialog(String title, String content, final String version) {
        if (TextUtils.isEmpty(content)) return;

        try {
            new MaterialDialog.Builder(this)
                    .title(TextUtils.isEmpty(title) ? "有新的版本囉！" : title)
                    .content(content)
                    .positiveText("立即更新")
                    .negativeText("下次再說")
                    .contentColor(Color.parseColor("#4a4a4a"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                //save
                                saveSuggestVersion(version);

                                AppNavigator.MiscNavigator.openAppStore(HomeActivity.this);
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                saveSuggestVersion(version);
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }
                    })
                    .show();
        } catch (Exception ex) {
            Timber.e(ex);
        }

    }

    /**
     * Empty versions are ignored, and the value is trimmed so it compares equal to the trimmed
     * server value in the version check.
     */
    public void saveSuggestVersion(String version) {
        try {
            if (TextUtils.isEmpty(version)) return;
            SettingsStore.setValue(getRealm(), SettingKey.LAST_SUGGEST_VERSION, version.trim());
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Finds the fragment by id in the layout and caches it; a null result is not cached, so the
     * next call looks it up again.
     */
    public ReBannerFragment getBannerFragment() {
        if (bannerFragment == null) {
            bannerFragment = ((ReBannerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragReBanner));
        }
        return bannerFragment;
    }

    public HomeUserReInfoFragment getUserReInfoFragment() {
        if (userReInfoFragment == null) {
            userReInfoFragment = ((HomeUserReInfoFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragUserReInfo));
        }
        return userReInfoFragment;
    }

    public SecurityCodeNoticeFragment getSecurityCodeNoticeFragment() {
        if (securityCodeNoticeFragment == null) {
            securityCodeNoticeFragment = ((SecurityCodeNoticeFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragSecurityCodeNotice));
        }
        return securityCodeNoticeFragment;
    }

    /**
     * One NewsApi instance serves both news actions, and later calls reuse it.
     */
    public NewsApi getNewsCountApi() {
        if (newsCountApi == null)
            newsCountApi = new NewsApi(this, NewsApi.NewsAction.GET_AVAILABLE_NEWSID,
                    NewsApi.NewsAction.GET_MEMBER_UNREAD_AMOUNT);

        return newsCountApi;
    }

    public RcoinApi getTransactionApi() {
        if (transactionApi == null)
            transactionApi = new RcoinApi(this, RcoinApi.Action.GET_PROCESSING_TRANSACTION);

        return transactionApi;
    }

    public AppConfigApi getVersionApi() {
        if (versionApi == null)
            versionApi = new AppConfigApi(this, AppConfigApi.ConfigAction.GET_CLIENT_VERSION);

        return versionApi;
    }

    public UserSecurityApi getProfileApi() {
        if (profileApi == null)
            profileApi = new UserSecurityApi(this, UserSecurityApi.Action.GET_PROFILE);

        return profileApi;
    }

    /**
     * The waiting marker shows only on success with at least one transaction; a failure, a null
     * list or an empty list hides it.
     */
    @Override
    public void onResponse(boolean success, List<RcoinTransactionModel> transactions,
                           PaginationModel paging, String message) {
        try {
            if (success && transactions != null && transactions.size() != 0) {
                txtRcoinWaitingAmount.setVisibility(View.VISIBLE);
            } else {
                txtRcoinWaitingAmount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * A positive count is shown as text; zero, a negative count or a failure only hides the badge
     * and leaves its old text.
     */
    @Override
    public void onResponse(boolean success, int data, String message) {
        if (success && data > 0) {
            try {
                txtNewsCount.setText(String.valueOf(data));
                txtNewsCount.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                Timber.e(ex);
            }
        } else {
            txtNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * The id list is passed to NewsReadStore, which returns how many of those ids are unread. A
     * failed or empty response hides the badge, a count of zero or less hides it and resets the
     * text to "0", and any exception does the same.
     */
    @Override
    public void onResponse(boolean success, List<String> newsIds, String errorMessage) {
        try {
            //empty
            if (!success || newsIds == null || newsIds.size() == 0)
                txtNewsCount.setVisibility(View.GONE);
            else {
                int unreadCount = NewsReadStore.syncAndCountUnread(getRealm(), newsIds);

                if (unreadCount <= 0) {
                    txtNewsCount.setVisibility(View.GONE);
                    txtNewsCount.setText("0");
                } else {
                    txtNewsCount.setText(String.valueOf(unreadCount));
                    txtNewsCount.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
            txtNewsCount.setVisibility(View.GONE);
            txtNewsCount.setText("0");
        }
    }

    public void fetchHomeConfig() {
        configApi.ensureAccessToken();
    }

    /**
     * homePage is assigned before the loaders run because loadDescriptionImage and loadAdSection
     * read the field, not the argument. A failure leaves the previous homePage in place.
     */
    @Override
    public void onResponse(boolean success, PageHomeModel pageHome, String message) {
        if (!success) {
            SnackMessages.showError(this, R.id.container_main, message);
        } else {
            homePage = pageHome;
            loadDescriptionImage();
            loadAdSection();
            loadBanners(homePage.getBanners());
            showUserInfo(homePage.getMember(), homePage.getrCoinPromoInfo());
        }
    }

    public void loadBanners(List<CmsImageModel> banners) {
        try {
            getBannerFragment().setBanners(banners);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * A null member clears the stored MEMBER_TOKEN to empty and re-runs updateLoginState so the
     * controls follow the cleared token; otherwise the info fragment shows the member and the
     * promo text.
     */
    public void showUserInfo(UserBasicModel userBasic, String rcoinPromo) {
        try {
            if (userBasic == null) {
                SettingsStore.setValue(getRealm(), SettingKey.MEMBER_TOKEN, "");
                updateLoginState();
            } else {
                getUserReInfoFragment().showUserInfo(userBasic, rcoinPromo);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Any failure here, including a missing reIntroduce block, is only logged and leaves the image
     * unchanged.
     */
    public void loadDescriptionImage() {
        try {
            Picasso.with(this)
                    .load(homePage.getReIntroduce().getImageUrl())
                    .into(descriptionImg);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * The ad block is hidden when the page, its ad section or the image URL is missing, and shown
     * and loaded otherwise.
     */
    public void loadAdSection() {
        try {
            if (homePage == null
                    || homePage.getAdSection() == null
                    || TextUtils.isEmpty(homePage.getAdSection().getImageUrl())) {

                blockAdSection.setVisibility(View.GONE);
            } else {
                blockAdSection.setVisibility(View.VISIBLE);
                Picasso.with(this)
                        .load(homePage.getAdSection().getImageUrl())
                        .into(adImg);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Logged out: login button and description shown, member button and info fragment hidden,
     * security notice collapsed. Logged in: the reverse, then a profile request whose response
     * decides the security notice.
     */
    public void updateLoginState() {
        if (!SettingsStore.hasMemberToken(getRealm())) {
            toggleUserReInfo(false);
            btnMember.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            blockReDescription.setVisibility(View.VISIBLE);
            getSecurityCodeNoticeFragment().collapseBlock();
        } else {
            blockReDescription.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            btnMember.setVisibility(View.VISIBLE);
            toggleUserReInfo(true);

            getProfileApi().ensureAccessToken();
        }
    }

    /**
     * The notice expands only when the user's security code asks for notification and the ignore
     * flag has never been set; every other case, including failure or a missing security code,
     * collapses it.
     */
    @Override
    public void onResponse(boolean success, UserModel userResp, String message) {
        if (!success || userResp == null || userResp.getSecurityCode() == null) {
            getSecurityCodeNoticeFragment().collapseBlock();
        } else if (userResp.getSecurityCode().isNotifySetting()
                && !SettingsStore.getEntity(getRealm(), SettingKey.EVER_NOTIFY_SECURITY_CODE_IGNORE).isEnabled()) {
            //show info
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        getSecurityCodeNoticeFragment().expandBlock();
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
            }, 1000);
        } else {
            getSecurityCodeNoticeFragment().collapseBlock();
        }
    }

    /**
     * Shows or hides the info fragment in its own transaction; errors are logged rather than
     * thrown.
     */
    public void toggleUserReInfo(boolean isVisible) {
        try {
            android.support.v4.app.FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();

            if (isVisible) {
                fragTrans.show(getUserReInfoFragment());
            } else {
                fragTrans.hide(getUserReInfoFragment());
            }
            fragTrans.commit();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Banner taps are deliberately ignored on this screen.
     */
    @Override
    public void onBannerClick(View view, CmsImageModel banner) {
        //do nothing
    }

    /**
     * Closes the nearby-store dialog opened from onClick, if it is still showing.
     */
    @Override
    public void onNearbyStoreClick(View view) {
        try {
            if (nearbyStoreDialog != null && nearbyStoreDialog.isShowing())
                nearbyStoreDialog.dismiss();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Closes the exploration dialog once a tag is picked, if it is still showing.
     */
    @Override
    public void onTagSelected(TagExplorationModel tag) {
        try {
            if (exploreDialog != null && exploreDialog.isShowing())
                exploreDialog.dismiss();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Does nothing until a home page with an ad section and an action has loaded.
     */
    public void openAdAction() {
        try {
            if (homePage == null || homePage.getAdSection() == null || homePage.getAdSection().getAction() == null)
                return;

            Destination.start(this, homePage.getAdSection().getAction());
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * btnMyRe and btnMemberCenter pass the member from the last loaded page, or null before the
     * first load, and btnLogin passes HOME as the refer page so login returns here.
     */
    @OnClick({
            R.id.adImage,
            R.id.btnExplore,
            R.id.btnNearbyStores,
            R.id.btnMyRe,
            R.id.btnMemberCenter,
            R.id.btnGoSearch,
            R.id.btnLogin,
            R.id.btnGoNotificationCenter,
            R.id.btnGetRe,
            R.id.btnStoreMap})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGoNotificationCenter:
                AppNavigator.NewsNavigator.openNews(this, NewsFragment.NewsType.NEWS);
                break;
            case R.id.btnGoSearch:
                AppNavigator.StoreNavigator.openSearchMarker(this);
                break;
            case R.id.btnStoreMap:
                AppNavigator.StoreNavigator.openStoreMap(this);
                break;
            case R.id.btnLogin:
                AppNavigator.MemberNavigator.openLogin(this, Destination.HOME.buildModel());
                break;
            case R.id.btnGetRe:
                AppNavigator.RcoinNavigator.openRcoinForm(this);
                break;
            case R.id.btnMyRe:
                AppNavigator.MemberNavigator.openMyRe(this, homePage == null ? null : homePage.getMember());
                break;
            case R.id.btnMemberCenter:
                AppNavigator.MemberNavigator.openMember(this, homePage == null ? null : homePage.getMember());
                break;
            case R.id.btnNearbyStores:
                // Each dialog is kept in a field so that the matching callback can dismiss it
                // later.
                nearbyStoreDialog = DialogFactory.showNearbyStoreDialog(this);
                nearbyStoreDialog.show();
                break;
            case R.id.btnExplore:
                exploreDialog = DialogFactory.showExplorationDialog(this);
                exploreDialog.show();
                break;
            case R.id.adImage:
                openAdAction();
                break;
        }
    }
}
