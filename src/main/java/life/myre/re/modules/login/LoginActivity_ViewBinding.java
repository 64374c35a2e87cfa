package life.myre.re.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

/**
 * Binds LoginActivity's views and routes clicks on login, register and back to its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  private View btnLoginView;
  private View btnGoRegisterView;
  private View btnBackView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.edtPhone = b_2.a(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // btnLogin is both a field and a click source, so the view is looked up once and then cast.
    View view = b_2.a(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = b_2.b(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    btnLoginView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = b_2.a(source, R.id.btnGoRegister, "field 'btnGoRegister' and method 'onClick'");
    target.btnGoRegister = b_2.b(view, R.id.btnGoRegister, "field 'btnGoRegister'", TextView.class);
    btnGoRegisterView = view;
    btnGoRegisterView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.loading = b_2.a(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // btnBack is only a click source; no field on the activity holds it.
    btnBackView = b_2.a(source, R.id.btnBack, "method 'onClick'");
    btnBackView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; listeners stay on the views.
    target.edtPhone = null;
    target.btnLogin = null;
    target.btnGoRegister = null;
    target.loading = null;
  }
}
