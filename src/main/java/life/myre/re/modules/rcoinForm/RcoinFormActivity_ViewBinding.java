/*
 * Connects RcoinFormActivity to its inflated layout. The constructor looks up fourteen views by
 * id, stores them in the activity's fields, and sends taps on the back and submit buttons to the
 * activity's single onClick method. unbind undoes this: it clears every field it set and detaches
 * both click listeners, and it may run only once per binding.
 */
package life.myre.re.modules.rcoinForm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

import me.grantland.widget.AutofitTextView;

public class RcoinFormActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It is set to null once unbound, which is how a
   * second unbind call is detected.
   */
  private RcoinFormActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the back button; btnSubmitView
   * below serves the same purpose for submit.
   */
  private View btnBackView;

  private View btnSubmitView;

  public RcoinFormActivity_ViewBinding(final RcoinFormActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field if the id is absent from source
    // or the view has another type. The layout must therefore contain every id bound below.
    target.edtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.edtPaymentAmount, "field 'edtPaymentAmount'", EditText.class);
    target.txtTransactionTime = Utils.findRequiredViewAsType(source, R.id.txtTransactionTime, "field 'txtTransactionTime'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", AutofitTextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtRcoinState = Utils.findRequiredViewAsType(source, R.id.txtRcoinState, "field 'txtRcoinState'", TextView.class);
    target.txtAvailableRcoinNum = Utils.findRequiredViewAsType(source, R.id.txtAvailableRcoinNum, "field 'txtAvailableRcoinNum'", TextView.class);
    target.switchDiscount = Utils.findRequiredViewAsType(source, R.id.switchDiscount, "field 'switchDiscount'", SwitchButton.class);
    target.edtDiscountAmount = Utils.findRequiredViewAsType(source, R.id.edtDiscountAmount, "field 'edtDiscountAmount'", EditText.class);
    target.blockDiscountForm = Utils.findRequiredViewAsType(source, R.id.blockDiscountForm, "field 'blockDiscountForm'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // The back button is both stored in a field and wired to onClick, so one lookup serves both:
    // the same view is cast into the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ReTextView.class);
    btnBackView = view;
    // Clicks pass through a debouncing listener before reaching onClick. Because back and submit
    // share that one method, onClick must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.formMask = Utils.findRequiredView(source, R.id.formMask, "field 'formMask'");
    target.txtSecuritySettingNotice = Utils.findRequiredViewAsType(source, R.id.txtSecuritySettingNotice, "field 'txtSecuritySettingNotice'", TextView.class);
  }

  /**
   * Clears the activity's view fields and listeners so that neither the activity nor the views
   * keep references to each other after the screen is gone.
   */
  @Override
  public void unbind() {
    RcoinFormActivity target = this.target;
    // The field is nulled before anything is cleared, so a second call throws here instead of
    // working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPaymentAmount = null;
    target.txtTransactionTime = null;
    target.txtTotalAmount = null;
    target.txtStoreName = null;
    target.txtRcoinState = null;
    target.txtAvailableRcoinNum = null;
    target.switchDiscount = null;
    target.edtDiscountAmount = null;
    target.blockDiscountForm = null;
    target.loading = null;
    target.btnBack = null;
    target.btnSubmit = null;
    target.formMask = null;
    target.txtSecuritySettingNotice = null;

    // Each anonymous listener captures target, so detaching them is what stops the views from
    // keeping the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
