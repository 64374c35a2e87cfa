/*
 * Shows the URL passed in the launch Intent inside the embedded BrowserFragment, with an optional
 * title and a spinner while pages load. onCreate binds the views before reading the extras, so the
 * title view exists when the title is set. Actions sent from page scripts are parsed as JSON into
 * an ActionModel and handed to Destination. The back key only steps back through page history and
 * never closes the screen.
 */
package life.myre.re.modules.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.app.Destination;
import life.myre.re.app.AppNavigator.HomeNavigator;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.data.models.events.EventsParticipator;
import life.myre.re.data.models.util.ActionModel;

import life.myre.re.common.logging.ErrorLogger;

public class BrowserNoGoBackActivity extends BaseActivity implements BrowserView,
        BrowserPageListener {

    @BindView(R.id.title)
    TextView txtTitle;

    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Intent extra keys: EXTRA_URL is required and EXTRA_TITLE is optional.
     */
    public static String EXTRA_URL = "default_url";
    public static String EXTRA_TITLE = "default_title";
    protected BrowserFragment browserFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_browser_no_go_back);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        loadFromIntent();
    }

    public void loadFromIntent() {
        try {
            Bundle bundle = getIntent().getExtras();
            // A missing bundle, or an absent or empty URL, sends the user home and closes this
            // screen, as does any exception while loading.
            if (bundle == null || TextUtils.isEmpty(bundle.getString(EXTRA_URL, ""))) {
                HomeNavigator.openHome(this);
                finish();
                return;
            }
            loadUrl(bundle.getString(EXTRA_URL));
            setPageTitle(bundle.getString(EXTRA_TITLE, ""));
        } catch (Exception e) {
            ErrorLogger.logError(e);
            HomeNavigator.openHome(this);
            finish();
        }
    }

    public BrowserFragment getBrowserFragment() {
        // The fragment is looked up once by id and then cached. loadUrl reaches it through here,
        // so after a successful launch the field is set.
        if (browserFragment == null) {
            browserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.frag_browser);
        }
        return browserFragment;
    }

    public void setPageTitle(String title) {
        if (TextUtils.isEmpty(title)) return;

        txtTitle.setText(title);
    }

    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        getBrowserFragment().loadUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onNotify(String notifyString, String extra) {

    }

    @Override
    public void onAction(int actionId, String data) {
        if (TextUtils.isEmpty(data)) return;

        ActionModel model;
        try {
            model = App.getGson().fromJson(data, ActionModel.class);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            // JSON that cannot be parsed falls back to the home destination, so a bad action still
            // navigates somewhere.
            model = Destination.HOME.buildModel();
        }
        // Facebook share actions are ignored here; every other action type is dispatched.
        if (model.getActionType() != Destination.FB_SHARE.getCode()) {
            Destination.start(this, model);
        }
    }

    @Override
    public void onResult(boolean isRefresh) {

    }

    @Override
    public void onResponse(boolean isSuccess, EventsParticipator participator, String message) {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity. It does nothing when the
        // fragment was never resolved or there is no history to go back to.
        if (browserFragment == null) return;
        if (browserFragment.canGoBack()) {
            browserFragment.goBack();
        }
    }

}
