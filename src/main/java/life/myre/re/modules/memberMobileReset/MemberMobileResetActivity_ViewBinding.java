/*
 * Wires MemberMobileResetActivity's bound fields to views found by id in the given source view. It
 * routes clicks on btnSubmit and btnBack to the activity's onClick through
 * DebouncingOnClickListener. The clicked views are kept so unbind can detach their listeners and
 * clear the fields.
 */
package life.myre.re.modules.memberMobileReset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class MemberMobileResetActivity_ViewBinding implements Unbinder {
  private MemberMobileResetActivity target;

  private View btnSubmitView;

  private View btnBackView;

  public MemberMobileResetActivity_ViewBinding(final MemberMobileResetActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the layout
    // and the field must agree.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPhoneOri = Utils.findRequiredViewAsType(source, R.id.edtPhoneOri, "field 'edtPhoneOri'", EditText.class);
    target.edtPhoneNew = Utils.findRequiredViewAsType(source, R.id.edtPhoneNew, "field 'edtPhoneNew'", EditText.class);
    // btnBack has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberMobileResetActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.btnSubmit = null;
    target.edtPhoneOri = null;
    target.edtPhoneNew = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
