/*
 * Wires LoginActivity's views from a root view: each required view is looked up by id and cast to
 * its field type, and the three click targets get debouncing listeners that forward to the
 * activity's single onClick. unbind clears the bound fields and the stored target, and a second
 * call throws.
 */
package life.myre.re.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  /**
   * References to the views carrying click listeners; btnBack has no field on the activity, so
   * only this reference points to it.
   */
  private View btnLoginView;
  private View btnGoRegisterView;
  private View btnBackView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // btnLogin is both a field and a click target, so one lookup serves both and the failure
    // message names both uses.
    View view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which keeps a
    // double tap from submitting twice.
    btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoRegister, "field 'btnGoRegister' and method 'onClick'");
    target.btnGoRegister = Utils.castView(view, R.id.btnGoRegister, "field 'btnGoRegister'", TextView.class);
    btnGoRegisterView = view;
    btnGoRegisterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // btnBack is bound for its click only; no activity field receives it.
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call reaches the guard above and
    // throws.
    this.target = null;

    target.edtPhone = null;
    target.btnLogin = null;
    target.btnGoRegister = null;
    target.loading = null;
  }
}
