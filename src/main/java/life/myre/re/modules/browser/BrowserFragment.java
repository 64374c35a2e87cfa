/*
 * Runs a JavaScript-enabled ReWebView and relays between the page and its host activity. JsBridge
 * calls arrive in onNotify and onAction and are posted onto the WebView's thread. There they are
 * either handled here, for encrypt requests, or passed to the activity as JsBridgeListener, while
 * page start and finish events go to it as WebPageListener. The activity pushes data back with
 * sendEventToPage, which calls the page's __myreAppBridge.eventFromApp through a javascript: URL.
 * The start URL comes from the "default_url" argument.
 */
package life.myre.re.modules.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.models.util.WebEncryptModel;
import life.myre.re.views.WebView.ReWebView;

public class BrowserFragment extends AppFragment implements WebPageListener, JsBridgeListener {
    /**
     * Both are the host activity, set in onAttach; bridgeListener is required, browserListener
     * optional.
     */
    private JsBridgeListener bridgeListener = null;
    private WebPageListener browserListener = null;

    @BindView(R.id.browser)
    ReWebView browser;

    /**
     * Can become null when the argument is missing; setupWebView skips loading when it is null or
     * empty.
     */
    private String startUrl = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() != null) {
            startUrl = getArguments().getString("default_url");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof WebPageListener) {
            browserListener = (WebPageListener) context;
        }
        if (context instanceof JsBridgeListener) {
            bridgeListener = (JsBridgeListener) context;
        } else {
            // A host without JsBridgeListener fails at attach, before any bridge call can arrive.
            throw new ClassCastException(context.toString()
                    + " must implement ReBrowserNotifyEvent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.frag_browser, viewGroup, false);
        // Binding must come before setupWebView, which uses the browser field.
        ButterKnife.bind(this, view);

        setupWebView();
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = browser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap, on API 17 and up.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows some insecure content on secure pages, on API 21 and up.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // One bridge instance serves both the JavaScript interface, under JS_INTERFACE_KEY, and
        // the chrome client.
        JsBridge bridge = new JsBridge(this);
        browser.addJavascriptInterface(bridge, JsBridge.JS_INTERFACE_KEY);
        browser.setWebViewClient(new BrowserWebViewClient(this));
        browser.setWebChromeClient(new BrowserChromeClient(bridge));

        if (!TextUtils.isEmpty(startUrl)) {
            browser.loadUrl(startUrl);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap facIcon) {
        Timber.i("web page start: url = %s", url);

        if (browserListener != null) {
            browserListener.onPageStarted(webView, url, facIcon);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Timber.i("web page finish: url = %s", url);

        if (browserListener != null) {
            browserListener.onPageFinished(webView, url);
        }
    }

    @Override
    public void onNotify(final String key, final String data) {
        try {
            // JavaScript interface calls do not arrive on the UI thread, so the work is posted to
            // the WebView before it touches views or the activity.
            browser.post(new Runnable() {
                @Override
                public void run() {
                    handleAppNotify(key, data);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAction(final int actionType, final String info) {
        try {
            browser.post(new Runnable() {
                @Override
                public void run() {
                    handleJsAction(actionType, info);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void handleAppNotify(String id, String data) {
        Timber.d("notify app= key: %s, value: %s", id, data);

        // Only the ENCRYPT_STRING key with non-empty data is handled here; anything else,
        // including an unknown key, goes to the activity unchanged.
        EncryptionKey key = EncryptionKey.fromValue(id);
        if (key == null || key != EncryptionKey.ENCRYPT_STRING || TextUtils.isEmpty(data)) {
            if (bridgeListener != null) {
                bridgeListener.onNotify(id, data);
            }

            return;
        }

        try {
            data = data.trim();
            // Data must be a braced JSON object; anything else is dropped silently.
            if (!data.startsWith("{") || !data.endsWith("}")) {
                return;
            }

            WebEncryptModel model = App.getGson().fromJson(data, WebEncryptModel.class);
            // The model's value is passed through ReApi.encrypt, and the result goes back to the
            // page under the model's own key.
            String ret = ReApi.encrypt(model.getValue());
            sendEventToPage(model.getKey(), ret);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void handleJsAction(int actionType, String info) {
        Timber.d("js action= type: %s, value: %s", actionType, info);

        if (bridgeListener != null) {
            bridgeListener.onAction(actionType, info);
        }
    }

    public void loadUrl(String url) {
        browser.loadUrl(url);
    }

    public void sendEventToPage(String key, String data) {
        // Both values are escaped, and the in-script try/catch keeps a page without the bridge
        // from raising errors. For example, key fbShareDone and data it's give
        // eventFromApp('fbShareDone','it\'s').
        String script = String.format("javascript: " +
                "try{__myreAppBridge.eventFromApp('%s','%s');}catch(e){}", escapeJs(key), escapeJs(data));
        browser.loadUrl(script);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // null stays null, and String.format then writes the text null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Returns "" rather than null when there is no view, no URL or an error, so callers can call
     * contains on it or format it directly.
     */
    public String getCurrentUrl() {
        if (browser == null) {
            return "";
        }

        try {
            String url = browser.getUrl();
            return url == null ? "" : url;
        } catch (Exception e) {
            Timber.e(e);
        }

        return "";
    }

    public void goBack() {
        if (browser == null) {
            return;
        }

        if (browser.canGoBack()) {
            browser.goBack();
        }
    }

    public boolean canGoBack() {
        // False before the view is bound or after it is cleared.
        return browser != null && browser.canGoBack();
    }
}
