/*
 * Forwards page-script calls to a JsBridgeListener. JS_INTERFACE_KEY also prefixes the prompt
 * default values that BrowserChromeClient matches. With a null listener every call does nothing.
 */
package life.myre.re.modules.browser;

import android.webkit.JavascriptInterface;

public class JsBridge {
    public static String JS_INTERFACE_KEY = "myreAppBridge";
    private JsBridgeListener listener;

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void notifyApp(String notifyString, String extra) {
        if (listener != null) {
            listener.onNotify(notifyString, extra);
        }
    }

    @JavascriptInterface
    public void action(int actionId, String data) {
        if (listener != null) {
            listener.onAction(actionId, data);
        }
    }
}
