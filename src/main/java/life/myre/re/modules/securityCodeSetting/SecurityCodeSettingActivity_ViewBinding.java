/*
 * Wires the security-code setting screen by looking up its views by id and storing them in the
 * activity's fields. Both code fields send every text change to the same onSecurityCodeChanged,
 * and the submit, back and ignore views share one onClick, so the activity must tell them apart by
 * view id or text. The constructor needs the inflated layout. unbind() may run only once; a second
 * call throws.
 */
package life.myre.re.modules.securityCodeSetting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

/**
 * Binds the security-code setting screen's views and listeners onto the activity; unbind() undoes every
 * binding so the views stop holding the activity.
 */
public class SecurityCodeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  private SecurityCodeSettingActivity target;

  /**
   * The raw views are kept so that unbind() can detach their watchers and click listeners.
   */
  private View viewSecurityCode;
  private TextWatcher viewSecurityCodeTextWatcher;
  private View viewSecurityCodeCheck;
  private TextWatcher viewSecurityCodeCheckTextWatcher;
  private View viewBtnSubmit;
  private View viewBtnBack;
  private View viewBtnIgnore;

  public SecurityCodeSettingActivity_ViewBinding(final SecurityCodeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.edtSecurityCode, "field 'edtSecurityCode' and method 'onSecurityCodeChanged'");
    // castView fails unless the found view is an EditText, so a layout change of widget type
    // breaks binding here.
    target.edtSecurityCode = Utils.castView(view, R.id.edtSecurityCode, "field 'edtSecurityCode'", EditText.class);
    viewSecurityCode = view;
    // The watcher is kept in a field because unbind() has to pass this same instance to
    // removeTextChangedListener.
    viewSecurityCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onSecurityCodeChanged(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSecurityCodeTextWatcher);
    // The confirm field reports to the same handler as the first field, so the callback's
    // arguments alone do not say which field changed.
    view = Utils.findRequiredView(source, R.id.edtSecurityCodeCheck, "field 'edtSecurityCodeCheck' and method 'onSecurityCodeChanged'");
    target.edtSecurityCodeCheck = Utils.castView(view, R.id.edtSecurityCodeCheck, "field 'edtSecurityCodeCheck'", EditText.class);
    viewSecurityCodeCheck = view;
    viewSecurityCodeCheckTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        target.onSecurityCodeChanged(sequence, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSecurityCodeCheckTextWatcher);
    // The btnSubmit field holds the ripple block with id blockBtnSubmit, while the submit click
    // listener is attached further down to the view with id btnSubmit.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.blockBtnSubmit, "field 'btnSubmit'", MaterialRippleLayout.class);
    // The btnDisableSubmit field is bound to the labelBtnSubmit TextView.
    target.btnDisableSubmit = Utils.findRequiredViewAsType(source, R.id.labelBtnSubmit, "field 'btnDisableSubmit'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewBtnSubmit = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ignore button also forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btnIgnore, "method 'onClick'");
    viewBtnIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityCodeSettingActivity target = this.target;
    // The target is read and nulled before any cleanup, so a repeated unbind() fails fast instead
    // of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it keeps no references to views of the released layout.
    target.edtSecurityCode = null;
    target.edtSecurityCodeCheck = null;
    target.btnSubmit = null;
    target.btnDisableSubmit = null;
    target.loading = null;

    ((TextView) viewSecurityCode).removeTextChangedListener(viewSecurityCodeTextWatcher);
    viewSecurityCodeTextWatcher = null;
    viewSecurityCode = null;
    ((TextView) viewSecurityCodeCheck).removeTextChangedListener(viewSecurityCodeCheckTextWatcher);
    viewSecurityCodeCheckTextWatcher = null;
    viewSecurityCodeCheck = null;
    // Removing the click listeners drops the anonymous listeners that capture the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnIgnore.setOnClickListener(null);
    viewBtnIgnore = null;
  }
}
