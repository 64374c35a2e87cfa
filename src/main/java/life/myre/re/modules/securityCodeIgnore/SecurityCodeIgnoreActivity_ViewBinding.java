/*
 * Wires SecurityCodeIgnoreActivity's confirm button and spinner to its fields, and sends confirm
 * and back clicks to its onClick through one debouncing listener. unbind clears the fields and
 * listeners and may run only once.
 */
package life.myre.re.modules.securityCodeIgnore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

/**
 * Binds SecurityCodeIgnoreActivity's views and routes clicks on confirm and back to its onClick.
 */
public class SecurityCodeIgnoreActivity_ViewBinding implements Unbinder {
  private SecurityCodeIgnoreActivity target;
  private View btnConfirmView;
  private View btnBackView;

  public SecurityCodeIgnoreActivity_ViewBinding(final SecurityCodeIgnoreActivity target, View source) {
    this.target = target;

    // One listener for both buttons; onClick tells them apart by view id, and the debouncing base
    // ignores rapid repeat clicks.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // The raw confirm view is kept so unbind can remove its listener.
    btnConfirmView = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(btnConfirmView, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView.setOnClickListener(click);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // Back is found only to receive clicks and backs no field.
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    SecurityCodeIgnoreActivity target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.loading = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
