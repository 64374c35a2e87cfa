/*
 * Connects and clears the view fields of a DialogComplainReport. The constructor looks up each
 * view by id in the inflated layout and assigns it directly into the target's package-visible
 * fields. unbind sets those fields back to null. ButterKnife.bind in DialogComplainReport.getView
 * creates this binding.
 */
package life.myre.re.components.ReDialog.complainReport;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class DialogComplainReport_ViewBinding implements Unbinder {
  private DialogComplainReport target;

  public DialogComplainReport_ViewBinding(DialogComplainReport target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.ddlComplainItems = Utils.findRequiredViewAsType(source, R.id.ddlComplainItems, "field 'ddlComplainItems'", Spinner.class);
    target.btnDisableSubmit = Utils.findRequiredViewAsType(source, R.id.btnDisableSubmit, "field 'btnDisableSubmit'", TextView.class);
    target.blockBtnSubmit = Utils.findRequiredViewAsType(source, R.id.blockSubmit, "field 'blockBtnSubmit'", MaterialRippleLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
  }

  @Override
  public void unbind() {
    DialogComplainReport target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.ddlComplainItems = null;
    target.btnDisableSubmit = null;
    target.blockBtnSubmit = null;
    target.edtComment = null;
  }
}
