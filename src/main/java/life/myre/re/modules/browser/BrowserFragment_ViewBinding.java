/*
 * Fills BrowserFragment's browser field from the inflated view, failing if the id is missing, and
 * unbind clears it; a second unbind throws because the target is already gone.
 */
package life.myre.re.modules.browser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.WebView.ReWebView;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  public BrowserFragment_ViewBinding(BrowserFragment target, View view) {
    this.target = target;

    target.browser = Utils.findRequiredViewAsType(view, R.id.browser, "field 'browser'", ReWebView.class);
  }

  @Override
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browser = null;
  }
}
