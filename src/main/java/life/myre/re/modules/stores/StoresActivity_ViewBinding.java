/*
 * Binds StoresActivity's toolbar and title views from a source view and routes clicks on the back
 * and search buttons to its OnClick method; unbind reverses all of it.
 */
package life.myre.re.modules.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class StoresActivity_ViewBinding implements Unbinder {
  private StoresActivity target;

  private View btnBackView;

  private View btnGoSearchView;

  @UiThread
  public StoresActivity_ViewBinding(final StoresActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtSearchTitle = Utils.findRequiredViewAsType(source, R.id.txtSearchTitle, "field 'txtSearchTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoSearch, "method 'OnClick'");
    btnGoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtSearchTitle = null;

    // Listeners are removed before the view references are dropped, so the buttons stop calling
    // into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGoSearchView.setOnClickListener(null);
    btnGoSearchView = null;
  }
}
