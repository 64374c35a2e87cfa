/*
 * Wires OtpActivity's layout to its fields and click handler, and undoes that in unbind. The
 * constructor finds each required view in source, casts it to its field type, and attaches one
 * shared debouncing listener to submit, resend and back. unbind clears the fields and listeners
 * and may run only once.
 */
package life.myre.re.modules.otp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

/**
 * Binds OtpActivity's views and routes clicks on submit, resend and back to its onClick.
 */
public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;
  private View btnSubmitView;
  private View btnResendView;
  private View btnBackView;

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    // One listener serves all three buttons; the debouncing base ignores rapid repeat clicks, and
    // onClick tells the buttons apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edtOtp, "field 'edtOtp'", EditText.class);
    // Submit is both a field and a click source, so the raw view is kept in order to remove its
    // listener in unbind.
    btnSubmitView = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(btnSubmitView, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView.setOnClickListener(click);
    // Resend follows the same pattern as submit: it is looked up once, cast for the field and kept
    // for unbind.
    btnResendView = Utils.findRequiredView(source, R.id.btnResend, "field 'btnResend' and method 'onClick'");
    target.btnResend = Utils.castView(btnResendView, R.id.btnResend, "field 'btnResend'", TextView.class);
    btnResendView.setOnClickListener(click);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // Back has no field; it is found only to receive clicks.
    btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // Because the first unbind nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMobile = null;
    target.edtOtp = null;
    target.btnSubmit = null;
    target.btnResend = null;
    target.loading = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
