/*
 * Binds SettingActivity's switches, loading spinner, description texts and fingerprint panel into
 * its fields, and routes back-button clicks to its onClick. All of these lookups are required, so
 * a layout missing any of these ids throws during construction. unbind() nulls the fields and
 * removes the click listener, and it must run only once.
 */
package life.myre.re.modules.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kyleduo.switchbutton.SwitchButton;

import life.myre.re.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds the settings views and the back button onto SettingActivity; unbind() releases them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Only the back button gets a listener here; the switch listeners are attached by the activity
   * itself in onCreate.
   */
  private View viewBtnBack;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the expected type.
    target.blockFingerSetting = Utils.findRequiredViewAsType(source, R.id.blockFingerSetting, "field 'blockFingerSetting'", ExpandableLayout.class);
    target.switchSecurityCode = Utils.findRequiredViewAsType(source, R.id.switchSecurityCode, "field 'switchSecurityCode'", SwitchButton.class);
    target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switchFingerPrint, "field 'switchFingerPrint'", SwitchButton.class);
    target.switchGps = Utils.findRequiredViewAsType(source, R.id.switchGps, "field 'switchGps'", SwitchButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.txtGpsDescription = Utils.findRequiredViewAsType(source, R.id.txtGpsDescription, "field 'txtGpsDescription'", TextView.class);
    target.txtFingerprintDescription = Utils.findRequiredViewAsType(source, R.id.txtFingerprintDescription, "field 'txtFingerprintDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity loses its view references, so any later use of these fields throws a
    // NullPointerException.
    target.blockFingerSetting = null;
    target.switchSecurityCode = null;
    target.switchFingerPrint = null;
    target.switchGps = null;
    target.loading = null;
    target.txtGpsDescription = null;
    target.txtFingerprintDescription = null;

    // Clearing the listener drops the anonymous listener that captures the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
