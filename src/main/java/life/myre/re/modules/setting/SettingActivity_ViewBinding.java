package life.myre.re.modules.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;

import life.myre.re.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds the settings views and the back button onto SettingActivity; a() releases them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBtnBack;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each view is looked up by id and cast to the given class, with the description string used
    // for error messages.
    target.blockFingerSetting = b_2.a(source, R.id.blockFingerSetting, "field 'blockFingerSetting'", ExpandableLayout.class);
    target.switchSecurityCode = b_2.a(source, R.id.switchSecurityCode, "field 'switchSecurityCode'", SwitchButton.class);
    target.switchFingerPrint = b_2.a(source, R.id.switchFingerPrint, "field 'switchFingerPrint'", SwitchButton.class);
    target.switchGps = b_2.a(source, R.id.switchGps, "field 'switchGps'", SwitchButton.class);
    target.loading = b_2.a(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.txtGpsDescription = b_2.a(source, R.id.txtGpsDescription, "field 'txtGpsDescription'", TextView.class);
    target.txtFingerprintDescription = b_2.a(source, R.id.txtFingerprintDescription, "field 'txtFingerprintDescription'", TextView.class);
    view = b_2.a(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Works once only; the second call throws because target has been cleared.
   */
  @Override
  public void a() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockFingerSetting = null;
    target.switchSecurityCode = null;
    target.switchFingerPrint = null;
    target.switchGps = null;
    target.loading = null;
    target.txtGpsDescription = null;
    target.txtFingerprintDescription = null;

    // The click listener is removed so the view stops holding a reference to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
