/*
 * Reports page load start and finish to an optional listener and keeps some links out of the
 * WebView. Social app, tel: and mailto: links are handed to UrlRouter or Destination, and the
 * method returns true so the WebView does not load them; anything else loads normally. Both
 * shouldOverrideUrlLoading overloads run the same checks in the same order and differ only for
 * mailto links.
 */
package life.myre.re.modules.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import life.myre.re.app.Destination;

public class BrowserWebViewClient extends WebViewClient {
    private WebPageListener listener;

    public BrowserWebViewClient(WebPageListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The default handling runs first, then the listener; a null listener is skipped.
        super.onPageStarted(view, url, favicon);
        if (this.listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (this.listener != null) {
            this.listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Certificate errors are never bypassed; the default handling cancels the load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This check runs before the tel: and mailto: tests. A match is opened outside the WebView
        // and the load is stopped.
        if (UrlRouter.isExternalAppUrl(url)) {
            UrlRouter.openUrl(view.getContext(), url);
            return true;
        }

        // The tel: prefix test is case-sensitive, so TEL: links fall through and load in the
        // WebView.
        if (UrlRouter.isTelUrl(url)) {
            UrlRouter.dialPhone(view.getContext(), url);
            return true;
        }

        // This older overload composes an email directly, while the request-based overload hands
        // the mailto URL to an outside app through Destination.BROWSER.
        if (UrlRouter.isMailtoUrl(url)) {
            UrlRouter.composeEmail(view.getContext(), url);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request's Uri is turned back into a string so the same string checks serve both
        // overloads.
        String urlString = request.getUrl().toString();
        if (UrlRouter.isExternalAppUrl(urlString)) {
            UrlRouter.openUrl(view.getContext(), urlString);
            return true;
        }

        if (UrlRouter.isTelUrl(urlString)) {
            UrlRouter.dialPhone(view.getContext(), urlString);
            return true;
        }

        if (UrlRouter.isMailtoUrl(urlString)) {
            Destination.start(view.getContext(), Destination.BROWSER.buildModel(urlString));
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
