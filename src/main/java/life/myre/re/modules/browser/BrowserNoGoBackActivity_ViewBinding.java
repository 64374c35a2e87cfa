/*
 * ButterKnife binding that fills the activity's title and spinner fields from the given root view
 * and nulls them on unbind.
 */
package life.myre.re.modules.browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class BrowserNoGoBackActivity_ViewBinding implements Unbinder {
  private BrowserNoGoBackActivity target;

  public BrowserNoGoBackActivity_ViewBinding(BrowserNoGoBackActivity target, View source) {
    this.target = target;

    // Throws when a view with this id is missing or of another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    BrowserNoGoBackActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loading = null;
  }
}
