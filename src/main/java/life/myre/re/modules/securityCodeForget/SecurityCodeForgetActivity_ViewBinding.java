/*
 * Wires SecurityCodeForgetActivity's layout to its fields and click handler, and undoes that in
 * unbind. The constructor finds each required view, casts it where it backs a field, and gives
 * submit and back one shared debouncing listener. The question fields are created later by the
 * activity, so they are not bound here.
 */
package life.myre.re.modules.securityCodeForget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

/**
 * Binds SecurityCodeForgetActivity's views and routes clicks on submit and back to its onClick.
 */
public class SecurityCodeForgetActivity_ViewBinding implements Unbinder {
  private SecurityCodeForgetActivity target;
  private View btnSubmitView;
  private View btnBackView;

  public SecurityCodeForgetActivity_ViewBinding(final SecurityCodeForgetActivity target, View source) {
    this.target = target;

    // One listener for both buttons; onClick tells them apart by view id, and the debouncing base
    // ignores rapid repeat clicks.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    target.blockQuestions = Utils.findRequiredViewAsType(source, R.id.blockQuestions, "field 'blockQuestions'", LinearLayout.class);
    // The raw submit view is kept so unbind can remove its listener.
    btnSubmitView = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(btnSubmitView, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView.setOnClickListener(click);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // Back is found only to receive clicks and backs no field.
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    SecurityCodeForgetActivity target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockQuestions = null;
    target.btnSubmit = null;
    target.loading = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
