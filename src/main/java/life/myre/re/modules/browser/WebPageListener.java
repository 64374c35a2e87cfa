/*
 * Page load start and finish callbacks, invoked by BrowserWebViewClient after its default
 * handling.
 */
package life.myre.re.modules.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebPageListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
