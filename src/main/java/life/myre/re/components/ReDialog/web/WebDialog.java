/*
 * Shows a titled WebView page inside a DialogPlus dialog and links it to native code. The
 * constructor stores the title, URL and callback, and getView finds the views, then configures and
 * loads the WebView. Page events toggle the progress bar. Bridge messages are moved onto the
 * WebView's thread, where an encrypt-string request is answered by calling back into the page and
 * other notifications and actions go to the callback.
 */
package life.myre.re.components.ReDialog.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.data.api.ReApi;
import life.myre.re.data.models.util.WebEncryptModel;
import life.myre.re.modules.browser.BrowserChromeClient;
import life.myre.re.modules.browser.BrowserWebViewClient;
import life.myre.re.modules.browser.EncryptionKey;
import life.myre.re.modules.browser.JsBridge;
import life.myre.re.modules.browser.JsBridgeListener;
import life.myre.re.modules.browser.WebPageListener;
import life.myre.re.views.WebView.ReWebView;

import timber.log.Timber;

public class WebDialog extends ViewHolder implements WebPageListener, JsBridgeListener {

    private String title;
    private String url;
    private WebDialogCallback listener;
    private Context context;

    private TextView titleView;
    private ReWebView webView;
    private ProgressBar progressBar;

    public WebDialog(String title, String url, WebDialogCallback listener) {
        super(R.layout.dialog_web);
        this.title = title;
        this.url = url;
        this.listener = listener;
    }

    /**
     * The views and the WebView exist only after this runs, so every other method depends on
     * getView having been called.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);

        context = view.getContext();
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        webView = (ReWebView) view.findViewById(R.id.browser);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);

        initWebView();

        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSaveFormData(false);

            // These setters exist only from API 17 and API 21, hence the version checks; the first
            // lets media start without a tap, the second allows some HTTP content on HTTPS pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }

            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            JsBridge jsBridge = new JsBridge(this);
            webView.addJavascriptInterface(jsBridge, JsBridge.JS_INTERFACE_KEY);
            webView.setWebViewClient(new BrowserWebViewClient(this));
            webView.setWebChromeClient(new BrowserChromeClient(jsBridge));
            webView.loadUrl(url);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNotify(final String key, final String value) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    handleEvent(key, value);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onAction(final int action, final String value) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    handleAction(action, value);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * An ENCRYPT_STRING key with a JSON object value is parsed into a WebEncryptModel, and the
     * model's value is encrypted with ReApi.encrypt and sent back to the page under the model's
     * key. Such a non-empty value then returns here, so the callback never sees it, even when the
     * value is not an object or parsing fails. An empty value falls through to the callback.
     */
    private void handleEvent(String key, String value) {
        Timber.d("notify app= key: %s, value: %s", key, value);

        // Process key here for default action
        EncryptionKey encryptKey = EncryptionKey.fromValue(key);
        if (encryptKey != null && encryptKey == EncryptionKey.ENCRYPT_STRING &&
                !TextUtils.isEmpty(value)) {
            try {
                value = value.trim();
                if (value.startsWith("{") && value.endsWith("}")) {
                    WebEncryptModel model = App.getGson().fromJson(value, WebEncryptModel.class);
                    String encryptValue = ReApi.encrypt(model.getValue());
                    sendEventToWeb(model.getKey(), encryptValue);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return;
        }

        // Notify to listener to process
        if (listener != null) {
            listener.onNotify(key, value);
        }
    }

    private void handleAction(int action, String value) {
        Timber.d("js action= type: %s, value: %s", action, value);
        if (listener != null) {
            listener.onAction(action, value);
        }
    }

    /**
     * Calls eventFromApp on the page's __myreAppBridge through a javascript: URL; the script's own
     * try/catch swallows errors such as the object being absent. Both arguments are escaped so
     * that they stay inside their single quotes.
     */
    private void sendEventToWeb(String key, String value) {
        String javascript = String.format("javascript: try{__myreAppBridge.eventFromApp('%s','%s');}catch(e){}",
                escapeJsString(key), escapeJsString(value));
        webView.loadUrl(javascript);
    }

    private static String escapeJsString(String text) {
        String source = String.valueOf(text);
        StringBuilder builder = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                String hex = Integer.toHexString(c);
                builder.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    builder.append('0');
                }
                builder.append(hex);
            }
        }
        return builder.toString();
    }

}
