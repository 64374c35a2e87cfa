/*
 * Binds the layout's required WebView to LaunchActivity.browser, failing at bind time if it is
 * missing. unbind nulls the field, and a second call throws.
 */
package life.myre.re.modules.launch;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.browser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'browser'", WebView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browser = null;
  }
}
