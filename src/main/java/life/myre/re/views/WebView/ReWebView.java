package life.myre.re.views.WebView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, set up by the screens and dialogs that show web pages.
 */
public class ReWebView extends WebView {
    public ReWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation builds the view through this constructor.
     */
    public ReWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
