/*
 * Hosts a BrowserFragment web page and turns requests from the page into app navigation or a
 * Facebook link share. onCreate builds the Facebook callbacks before loadIntent reads the URL,
 * title and referring ActionModel from the intent. Page load events toggle the spinner and fill a
 * blank title. A share request stores fbShareUrl, then either starts a Facebook login, whose token
 * change shows the share dialog, or, when public_profile is already granted, goes through
 * FacebookPermissionApi, whose onResult shows it. A completed share is reported back to the page
 * through the fragment.
 */
package life.myre.re.modules.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Arrays;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.app.Destination;
import life.myre.re.app.AppNavigator.HomeNavigator;
import life.myre.re.app.AppNavigator.MemberNavigator;
import life.myre.re.app.AppNavigator.SecurityCodeNavigator;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.facebook.FacebookPermissionApi;
import life.myre.re.data.api.account.FacebookShareApi;
import life.myre.re.data.models.events.EventsParticipator;
import life.myre.re.data.models.util.ActionModel;

import org.parceler.Parcels;

public class BrowserActivity extends BaseActivity implements BrowserView, BrowserPageListener {
    /**
     * Intent extra keys; BrowserFragment reads the start URL under the same literal "default_url",
     * so the two must stay in step.
     */
    public static String EXTRA_URL = "default_url";
    public static String EXTRA_TITLE = "default_title";
    public static String EXTRA_REFER_PAGE = "refer_page";

    protected BrowserFragment browserFragment;

    /**
     * Referring page passed under EXTRA_REFER_PAGE. It stays null when absent or unparsable, which
     * sends back handling and the security-code action down their default paths.
     */
    protected ActionModel actionModel = null;

    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.title)
    TextView txtTitle;

    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public AccessTokenTracker accessTokenTracker;
    /**
     * Latest Facebook token, set during init and on each token change; shareToFacebook checks it
     * before sharing.
     */
    public AccessToken accessToken;

    FacebookShareApi shareReporter;
    /**
     * URL waiting to be shared; while it is non-empty, any Facebook token change opens the share
     * dialog for it.
     */
    public String fbShareUrl = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lay_browser);
        ButterKnife.bind(this);

        shareReporter = new FacebookShareApi(this, FacebookShareApi.FacebookShareAction.FACEBOOK_SHARE_REPORT);

        // Facebook objects are built before the page loads, so later share actions and activity
        // results find them in place.
        initFacebook();
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The tracker stays null if initFacebook failed before creating it, so stopping it is
        // guarded.
        try {
            accessTokenTracker.stopTracking();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void initUi() {
        loadIntent();
    }

    public void initFacebook() {
        try {
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);

            // Token changes after a login started by shareToFacebook arrive here; with a pending
            // fbShareUrl the share dialog opens straight away.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken old, AccessToken present) {
                    // token values are not written to the log
                    Timber.i("old: %s, new: %s", old == null ? "null" : "<token>", present == null ? "null" : "<token>");

                    accessToken = present;
                    if (!TextUtils.isEmpty(fbShareUrl)) {
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(fbShareUrl))
                                .build();
                        shareDialog.show(content);
                    }
                }
            };

            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Timber.d("login success");
                }

                @Override
                public void onCancel() {
                    Timber.d("login cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Timber.d("login error");
                    if (error != null) {
                        Timber.e(error.toString());
                    }
                }
            });

            // Seeds the token from the current session, so a user who is already logged in can
            // share without a new login.
            accessToken = AccessToken.getCurrentAccessToken();

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Timber.e("postId: %s", result.getPostId());

                    try {
                        // Payload for the page's fbShareDone event, holding the current page URL
                        // and the token, with fbToken left empty when no token is held.
                        String eventData = String.format("{\"url\":\"%s\",\"fbToken\":\"%s\"}",
                                browserFragment.getCurrentUrl(),
                                accessToken == null ? "" : accessToken.getToken());
                        browserFragment.sendEventToPage("fbShareDone", eventData);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                @Override
                public void onCancel() {
                    Timber.e("share cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Timber.e("share error: %s", error.toString());
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry extras are passed on to the Facebook callback manager.
        if (data == null || data.getExtras() == null) {
            return;
        }
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void loadIntent() {
        try {
            Bundle args = getIntent().getExtras();
            // Without a URL extra there is nothing to show, so the user is sent home and this
            // screen closes; the same fallback runs on any exception below.
            if (args == null || TextUtils.isEmpty(args.getString(EXTRA_URL, ""))) {
                HomeNavigator.openHome(this);
                finish();

                return;
            }

            // The referring model is parsed before loading, so back handling and page actions
            // already see it.
            parseActionModel();
            loadUrl(args.getString(EXTRA_URL));

            String title = args.getString(EXTRA_TITLE, "");
            setTitleText(title);
        } catch (Exception e) {
            Timber.e(e);

            HomeNavigator.openHome(this);
            finish();
        }
    }

    public void parseActionModel() {
        try {
            // Extras or the extra itself may be missing; any failure here is caught and leaves
            // actionModel null.
            Parcelable parcelable = getIntent().getExtras().getParcelable(EXTRA_REFER_PAGE);
            actionModel = (ActionModel) Parcels.unwrap(parcelable);
        } catch (Exception e) {
            Timber.e(e);
            actionModel = null;
        }
    }

    /**
     * Looks the fragment up lazily and caches it. Other methods use browserFragment directly, so
     * they rely on this having run first, which loadUrl does during init.
     */
    public BrowserFragment getBrowserFragment() {
        if (browserFragment == null) {
            browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.frag_browser);
        }

        return browserFragment;
    }

    public void setTitleText(String title) {
        // An empty title keeps the current text, so onPageFinished can later fill it from the
        // page.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        txtTitle.setText(title);
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        getBrowserFragment().loadUrl(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        loading.setVisibility(View.GONE);

        try {
            if (webView == null || TextUtils.isEmpty(webView.getTitle())) {
                return;
            }

            // Only fills a blank title, so a title passed in the intent wins over the page's own.
            if (TextUtils.isEmpty(txtTitle.getText().toString())) {
                txtTitle.setText(webView.getTitle());
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAction(int actionType, String info) {
        // info must look like a JSON object. Null, blank or unbraced text is replaced by one
        // holding only the type, for example actionType 3 gives {"type":3}.
        if (TextUtils.isEmpty(info)) {
            info = String.format("{\"type\":%s}", actionType);
        } else if (TextUtils.isEmpty(info.trim()) ||
                !info.trim().startsWith("{") ||
                !info.trim().endsWith("}")) {
            info = String.format("{\"type\":%s}", actionType);
        }

        ActionModel model;
        try {
            model = App.getGson().fromJson(info, ActionModel.class);
            // The actionType argument overrides whatever type the JSON carried; a parse failure
            // falls back to the home destination.
            if (model.getActionType() != actionType) {
                model.setActionType(actionType);
            }
        } catch (Exception e) {
            Timber.e(e);
            model = Destination.HOME.buildModel();
        }


        if (model.getActionType() == Destination.LOGIN.getCode()) {
            // A WEB model of the current title and URL is passed so login can return to this page;
            // this screen then closes.
            ActionModel refer = Destination.WEB.buildModel(txtTitle.getText().toString(), browserFragment.getCurrentUrl());
            MemberNavigator.openLogin(this, refer);
            finish();
        } else if (model.getActionType() == Destination.FB_SHARE.getCode()) {
            // Stored first because the share may only happen later, after a login changes the
            // token.
            fbShareUrl = model.getFbShareUrl();

            shareToFacebook(fbShareUrl);
        } else if (model.getActionType() == Destination.SECURITY_CODE_SETTING.getCode()) {
            // With a referring model, the setting screen receives it; without one it opens plain.
            if (actionModel == null) {
                SecurityCodeNavigator.openSecurityCodeSetting(this);
            } else {
                SecurityCodeNavigator.openSecurityCodeSetting(this, actionModel);
            }

            this.finish();
        } else {
            Destination.start(this, model);
        }
    }

    @Override
    public void onNotify(String event, String data) {

    }

    public void shareToFacebook(String url) {
        // No token, or an expired one, starts a login for public_profile; the tracker shows the
        // share dialog once the new token arrives.
        if (null == this.accessToken || this.accessToken.isExpired()) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));

            return;
        }

        // Scans the granted permissions for public_profile; if it is absent, a login asking for it
        // starts instead.
        boolean isPublicProfile = false;
        if (this.accessToken.getPermissions() != null) {
            for (String data : this.accessToken.getPermissions()) {
                Timber.e("key: %s", data);
                if (data.equals("public_profile")) {
                    isPublicProfile = true;
                }
            }
        }
        if (!isPublicProfile) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));

            return;
        }

        // With a valid token holding public_profile, calls revokePermissions for it; the outcome
        // comes back through onResult.
        new FacebookPermissionApi(this).revokePermissions(
                this.accessToken.getToken(),
                new String[] { "public_profile" },
                this);
    }

    @Override
    public void onResult(boolean result) {
        try {
            if (result) {
                if (fbShareUrl == null || fbShareUrl.equals("")) {
                    return;
                }
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(fbShareUrl))
                        .build();
                shareDialog.show(content);
            } else {
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onResponse(boolean isSuccess, EventsParticipator dto, String message) {
        // Failure shows a snack message, using the default error text when none came back.
        if (!isSuccess) {
            SnackMessages.showError(this, getMessageContainer(), (TextUtils.isEmpty(message) ? getString(R.string.error_default) : message));
            return;
        }

        try {
            // On success the page is told shareResult "1", but only when the current URL contains
            // this fixed marker string.
            if (browserFragment.getCurrentUrl().contains("20170924_moonfestival")) {
                browserFragment.sendEventToPage("shareResult", "1");
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @OnClick(R.id.btnBack)
    public void onToolbarBackPressed() {
        closePage();
    }

    @Override
    public void onBackPressed() {
        if (browserFragment == null) {
            return;
        }

        // With WebView history it goes back one page. Only when there is none does the screen
        // either close, for no referrer or a setting referrer, or open the referring destination
        // and finish.
        boolean isFallback = browserFragment.canGoBack();
        if (isFallback) {
            browserFragment.goBack();
        }

        if (actionModel == null || actionModel.getActionType() == Destination.SETTING.getCode()) {
            if (!isFallback) {
                closePage();
            }
        } else if (!isFallback) {
            Destination.start(this, actionModel);

            finish();
        }
    }
}
