/*
 * Runs the launch screen. It shows a local welcome page, turns an incoming Firebase dynamic link
 * or Branch link into a destination, stores application parameters and checks for a forced update,
 * then opens the destination or home and finishes. The asynchronous steps share four flags; each
 * step sets its flag and calls tryFinishLaunch, which acts only when all four are true. The
 * dynamic-link callbacks end in onDeepLinkResolved, which starts the API work. A watchdog reports
 * the flags if launch is still pending after eight seconds.
 */
package life.myre.re.modules.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.AppProperty;
import life.myre.re.app.Destination;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.common.cache.AppCache;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingWrite;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.components.ReDialog.DialogFactory;
import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.data.api.account.AppConfigApi;
import life.myre.re.data.models.app.ForceUpdateModel;
import life.myre.re.data.models.application.ApplicationParam;
import life.myre.re.data.models.util.ActionModel;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity implements LaunchCallback {

    @BindView(R.id.browser) WebView browser;
    AppConfigApi apiClient;

    /**
     * These four flags gate launch: tryFinishLaunch navigates only when every one is true.
     */
    boolean splashTimerDone = false;
    boolean paramsLoaded = false;
    boolean storeParamsLoaded = false;
    boolean forceUpdateChecked = false;
    /**
     * Destinations taken from links. webAction from the dynamic link wins over branchAction from
     * Branch, and if neither is set the app goes home.
     */
    ActionModel webAction = null;
    ActionModel branchAction = null;

    /**
     * Kept so tryFinishLaunch can cancel the pending watchdog report.
     */
    Handler timeoutHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_launch);
        ButterKnife.bind(this);

        initFirebaseLinks();
        loadWelcomePage();
        // Built after initFirebaseLinks is called. Its activity-bound listeners are delivered on
        // the main thread after onCreate returns, so this client exists when onDeepLinkResolved
        // uses it.
        apiClient = new AppConfigApi(this, AppConfigApi.ConfigAction.GET_APPLICATION_PARAMETERS,
                AppConfigApi.ConfigAction.SEND_LOG_MAIL);
        // The splash timer sets the minimum time on screen; the watchdog only reports.
        startTimeoutWatchdog();
        startSplashTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // check whether branch action exists
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject params, BranchError error) {
                // A successful session with a non-empty rea value becomes branchAction; an error
                // is only logged and leaves branchAction as it was.
                if (error == null) {
                    String deepLink = params.optString("rea", "");
                    if (!TextUtils.isEmpty(deepLink)) {
                        parseBranchAction(deepLink);
                    }
                }
                else {
                    ErrorLogger.logMessage("BRANCH SDK: %s", error.getMessage());
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent lets the next onStart hand the new link data to the Branch session
        // instead of the launching intent's data.
        this.setIntent(intent);
    }

    public void parseBranchAction(String param) {
        try {
            // An empty value leaves branchAction unchanged. Malformed JSON is logged and clears
            // it, so a bad link falls back to the dynamic-link destination or home.
            if (TextUtils.isEmpty(param)) {
                return;
            }

            branchAction = App.getGson().fromJson(param, ActionModel.class);
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
            branchAction = null;
        }
    }

    // *** Firebase Links ***

    private void initFirebaseLinks() {
        // DEEPLINK
        FirebaseAnalytics.getInstance(this);
        // Every branch of the success listener, its catch and the failure listener ends in
        // onDeepLinkResolved, so the API work goes ahead whether or not a usable link exists.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData data) {
                        try {
                            if (data != null) {
                                Uri deepLink = data.getLink();
                                if (deepLink != null && deepLink.getPathSegments() != null
                                        && deepLink.getPathSegments().size() != 0) {

                                    // A link whose fr query parameter is exactly 1 opens the whole
                                    // link as a web page, titled by page_title or empty when that
                                    // is absent. This check runs before the path rule.
                                    if (deepLink.getQueryParameterNames().size() > 0
                                            && !TextUtils.isEmpty(deepLink.getQueryParameter("fr"))
                                            && deepLink.getQueryParameter("fr").equals("1")) {

                                        String pageTitle = TextUtils.isEmpty(deepLink.getQueryParameter("page_title")) ? "" : deepLink.getQueryParameter("page_title");
                                        webAction = Destination.WEB
                                                .buildModel(pageTitle, deepLink.toString());
                                        onDeepLinkResolved();
                                    }
                                    else if (deepLink.getPathSegments().size() >= 2) {
                                        List<String> segments = deepLink.getPathSegments();
                                        // Otherwise, a first path segment of a, in any case, with
                                        // a non-empty second segment opens the events page. For
                                        // example, path /A/xyz yields getOfficialUrl2() followed
                                        // by /events/xyz.
                                        if (segments.get(0).toLowerCase().equals("a") &&
                                                !TextUtils.isEmpty(segments.get(1))) {

                                            webAction = Destination.WEB
                                                    .buildModel("", String.format("%s/events/%s",
                                                            AppProperty.getOfficialUrl2(),
                                                            segments.get(1)));
                                            onDeepLinkResolved();
                                        }
                                        else {
                                            onDeepLinkResolved();
                                        }


                                    }
                                    else {
                                        onDeepLinkResolved();
                                    }

                                }
                                else {
                                    onDeepLinkResolved();
                                }
                            }
                            else {
                                onDeepLinkResolved();
                            }
                        }
                        catch (Exception ignored) {
                            // A failure while reading the link still lets the launch continue.
                            onDeepLinkResolved();
                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        ErrorLogger.logException(e);
                        onDeepLinkResolved();
                    }
                });
    }

    // *** Load Welcome Page***

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWelcomePage() {
        browser.getSettings().setJavaScriptEnabled(true);
        // Lollipop (API 21) and above get index.html, older devices get index_old.html; JavaScript
        // is enabled first so either page can run scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            browser.loadUrl("file:///android_asset/welcome_v2/index.html");
        } else {
            browser.loadUrl("file:///android_asset/welcome_v2/index_old.html");
        }
    }

    // *** Load Parameters ***

    public void onDeepLinkResolved() {
        // Runs only after the link outcome is known, so webAction is already decided when the API
        // work starts.
        apiClient.ensureAccessToken();
    }

    @Override
    public void onResponse(boolean success, List<ApplicationParam> params, String rawJson) {
        // On failure the raw response text is shown as a toast and no flag changes here.
        if (!success) {
            Toast.makeText(this, rawJson, Toast.LENGTH_SHORT).show();
        }
        else {
            applyApplicationParams(params);
        }
    }

    public void applyApplicationParams(List<ApplicationParam> params) {
        // processParams runs first and may set forceUpdateChecked. Its tryFinishLaunch call cannot
        // complete on a first response, because paramsLoaded is still false.
        final List<SettingWrite> writeList = processParams(params);
        if (writeList.size() > 0) {
            // The Realm instance stays open until the store callback closes it. paramsLoaded is
            // set at once, but storeParamsLoaded only when the store reports success, so a failed
            // store leaves it false.
            final Realm realm = Realm.getDefaultInstance();
            SettingsStore.setValues(realm, new SettingsStore.SettingsCallback() {
                @Override
                public void onResult(boolean success) {
                    if (realm != null) {
                        realm.close();
                    }
                    if (success) {
                        storeParamsLoaded = true;
                        tryFinishLaunch();
                    }
                }
            }, writeList);
            paramsLoaded = true;
            tryFinishLaunch();
        }
        else {
            // With nothing to store there is no store callback and no force-update entry, so all
            // three flags are set here and only the splash timer can still be pending.
            paramsLoaded = true;
            storeParamsLoaded = true;
            forceUpdateChecked = true;
            tryFinishLaunch();
        }
    }

    public List<SettingWrite> processParams(List<ApplicationParam> params) {
        List<SettingWrite> settingWrites = new ArrayList<>();
        boolean forceUpdateCheck = false;

        // Keys without a SettingKey mapping are skipped. Each known key becomes one SettingWrite
        // with its content and version, so a list with no known keys returns empty.
        for (ApplicationParam param : params) {
            SettingKey settingKey = SettingKey.fromStorageName(param.getKey());
            if (settingKey == null) {
                continue;
            }

            settingWrites.add(new SettingWrite(settingKey, param.getKey(), param.getContent(),
                    param.getVersion()));

            // Three keys also have their raw content saved through AppCache.DataCache; other keys
            // are only written to storage.
            switch (settingKey) {
                case POPULAR_KEYWORDS:
                    AppCache.DataCache.saveRecommendedStoresJson(param.getContent());
                    break;
                case CATEGORY_TAG:
                    AppCache.DataCache.saveCategoryTagsJson(param.getContent());
                    break;
                case EXPLORATION_TAGS:
                    AppCache.DataCache.saveExplorationTagsJson(param.getContent());
                    break;
            }

            // FORCE_UPDATE hands forceUpdateChecked to checkForceUpdate; if no such key appears,
            // the check counts as passed below.
            if (settingKey == SettingKey.FORCE_UPDATE) {
                checkForceUpdate(param.getContent());
                forceUpdateCheck = true;
            }
        }

        if (!forceUpdateCheck) {
            forceUpdateChecked = true;
            tryFinishLaunch();
        }

        return settingWrites;
    }

    public void checkForceUpdate(String parameters) {
        try {
            // Empty content, a model whose force flag is false, and content that fails to parse
            // all count as checked. A forced update shows the dialog and leaves the flag false,
            // which keeps tryFinishLaunch from navigating.
            if (TextUtils.isEmpty(parameters)) {
                forceUpdateChecked = true;
                tryFinishLaunch();
            }
            else {
                ForceUpdateModel model = App.getGson().fromJson(parameters, ForceUpdateModel.class);
                if (model.isForceUpdate()) {
                    showForceUpdateDialog(model.getContent());
                }
                else {
                    forceUpdateChecked = true;
                    tryFinishLaunch();
                }
            }
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
            forceUpdateChecked = true;
            tryFinishLaunch();
        }
    }

    public void showForceUpdateDialog(String message) {
        try {
            // The positive button opens the app store, and the negative one does nothing; neither
            // sets forceUpdateChecked.
            DialogFactory.showActionDialog(this, "有新的版本囉！", message, false, "立即更新", false, "", new BasicDialogListener() {
                @Override
                public void onPositive() {
                    AppNavigator.MiscNavigator.openAppStore(LaunchActivity.this);
                }

                @Override
                public void onNegative() {
                    // do nothing
                }
            }).show();
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    // *** Splash ***

    public void startSplashTimer() {
        // Keeps the splash on screen for at least 2200 ms, even when every other step finishes
        // sooner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashTimerDone = true;
                tryFinishLaunch();
            }
        }, 2200L);
    }

    // *** Confirm All Tasks ***

    public void tryFinishLaunch() {
        // Example: parameters are stored and no update is forced, but only 1.5 s has passed.
        // splashTimerDone is still false, so this returns, and the timer's later call completes
        // the launch.
        if (forceUpdateChecked && splashTimerDone && paramsLoaded && storeParamsLoaded) {
            try {
                // Cancels the pending watchdog report now that the launch is completing.
                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
            }
            catch (Exception ignored) {
                ErrorLogger.logException(ignored);
            }

            // Order is the dynamic-link webAction, then the Branch action, then home. finish
            // closes the launch screen so back does not return to it.
            if (webAction != null) {
                Destination.start(this, webAction);
            }
            else if (branchAction != null) {
                Destination.start(this, branchAction);
            }
            else {
                AppNavigator.HomeNavigator.openHome(this);
            }
            finish();
        }
    }

    // *** TIMEOUT WATCH DOG ***

    public void startTimeoutWatchdog() {
        try {
            timeoutHandler = new Handler();
            // After 8000 ms, unless tryFinishLaunch removed this callback, the flag states are
            // reported; the launch itself is not forced to finish.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        logLaunchState();
                    }
                    catch (Exception ignored) {
                        ErrorLogger.logException(ignored);
                    }
                }
            }, 8000L);
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    public void logLaunchState() {
        try {
            // Nothing is reported if the client was never created.
            if (apiClient == null) {
                return;
            }

            // The labels map in order to forceUpdateChecked, splashTimerDone, paramsLoaded and
            // storeParamsLoaded. For example, waiting on storage gives force_update: true, pause:
            // true, get_params: true, store_params: false.
            apiClient.requestAccessToken(String.format("force_update: %s, pause: %s, get_params: %s, store_params: %s",
                    forceUpdateChecked, splashTimerDone, paramsLoaded, storeParamsLoaded));
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }

    // *** Other Callback ***

    @Override
    public void onResponse(boolean success, String message) {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the client's outstanding requests when the screen is destroyed.
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
        }
        catch (Exception ignored) {
            ErrorLogger.logException(ignored);
        }
    }
}
