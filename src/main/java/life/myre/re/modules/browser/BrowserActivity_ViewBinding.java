/*
 * Connects BrowserActivity's views to its layout. The constructor finds the title text and loading
 * spinner by id, failing if either is missing, and routes back-button clicks through a debouncing
 * listener to onToolbarBackPressed. unbind clears those fields and the listener, and it can run
 * only once.
 */
package life.myre.re.modules.browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View backButtonView;

  public BrowserActivity_ViewBinding(BrowserActivity target, View view) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'txtTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loading'", SpinKitView.class);
    backButtonView = Utils.findRequiredView(view, R.id.btnBack, "method 'onToolbarBackPressed'");
    backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.loading = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
