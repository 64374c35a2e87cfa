/*
 * Logs page console output and turns JavaScript prompt() calls into calls on the JsBridge given at
 * construction. A prompt whose default value equals the bridge key plus notifyApp or action,
 * ignoring case, carries two arguments in its message, separated by the literal token {split}.
 * Such prompts are cancelled so no dialog shows, and every other prompt gets the default handling.
 */
package life.myre.re.modules.browser;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import life.myre.re.common.logging.ErrorLogger;

import java.util.regex.Pattern;

public class BrowserChromeClient extends WebChromeClient {
    private JsBridge bridge;

    public BrowserChromeClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ErrorLogger.debug("Console: %s", consoleMessage.message() +
                " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
        // Returning true marks the message as handled, so WebView does not log it again.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (defaultValue != null && defaultValue.length() != 0) {
            if (defaultValue.equalsIgnoreCase(JsBridge.JS_INTERFACE_KEY + "notifyApp")) {
                String[] parts = Pattern.compile("\\{split\\}").split(message, 0);
                // Exactly two parts are required. With limit 0, trailing empty strings are
                // dropped, so "a{split}" yields one part and is ignored, as is a message holding
                // two tokens.
                if (parts.length == 2) {
                    bridge.notifyApp(parts[0], parts[1]);
                }

                result.cancel();
                return true;

            } else if (defaultValue.equalsIgnoreCase(JsBridge.JS_INTERFACE_KEY + "action")) {
                String[] parts = Pattern.compile("\\{split\\}").split(message, 0);
                try {
                    if (parts.length == 2) {
                        bridge.action(Integer.parseInt(parts[0]), parts[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                result.cancel();
                return true;
            }
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
