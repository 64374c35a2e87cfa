/*
 * Connects MemberProfileResetActivity's bound fields to views found by id in the given source. It
 * sends clicks on the birthday, submit, logout and back views to the activity's onClick through
 * DebouncingOnClickListener. The four clicked views are kept in fields so unbind can remove their
 * listeners after clearing every bound field.
 */
package life.myre.re.modules.memberProfileReset;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import info.hoang8f.android.segmented.SegmentedGroup;

import life.myre.re.R;

public class MemberProfileResetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; while it is non-null the bindings are still live.
   */
  private MemberProfileResetActivity target;

  private View btnChooseBirthdayView;

  private View btnSubmitView;

  private View btnLogoutView;

  /**
   * Back has no bound field, so this reference exists only to detach its listener.
   */
  private View btnBackView;

  public MemberProfileResetActivity_ViewBinding(final MemberProfileResetActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field in the message. The layout must therefore contain all of these views.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", EditText.class);
    target.btnGenderMan = Utils.findRequiredViewAsType(source, R.id.btnGenderMan, "field 'btnGenderMan'", RadioButton.class);
    target.btnGenderWoman = Utils.findRequiredViewAsType(source, R.id.btnGenderWoman, "field 'btnGenderWoman'", RadioButton.class);
    target.rgpGender = Utils.findRequiredViewAsType(source, R.id.rgpGender, "field 'rgpGender'", SegmentedGroup.class);
    // Views that are both fields and click targets are found once, cast to the field type, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnChooseBirthday, "field 'btnChooseBirthday' and method 'onClick'");
    target.btnChooseBirthday = Utils.castView(view, R.id.btnChooseBirthday, "field 'btnChooseBirthday'", LinearLayout.class);
    btnChooseBirthdayView = view;
    // Every listener forwards the clicked view, so onClick's switch on its id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txtBirthday, "field 'txtBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MemberProfileResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second call throws rather than touching the
    // fields twice.
    this.target = null;

    target.loading = null;
    target.edtNickName = null;
    target.btnGenderMan = null;
    target.btnGenderWoman = null;
    target.rgpGender = null;
    target.btnChooseBirthday = null;
    target.txtBirthday = null;
    target.btnSubmit = null;
    target.btnLogout = null;

    // Listeners are removed from the kept views so they no longer reach the activity.
    btnChooseBirthdayView.setOnClickListener(null);
    btnChooseBirthdayView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
