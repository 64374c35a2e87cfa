/*
 * Connects the three view fields of DialogStoreListFilterAvgCost to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package life.myre.re.components.ReDialog.storeList.filterAvgCost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogStoreListFilterAvgCost_ViewBinding implements Unbinder {
  private DialogStoreListFilterAvgCost target;

  @UiThread
  public DialogStoreListFilterAvgCost_ViewBinding(DialogStoreListFilterAvgCost target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated type, so the layout
    // must contain all three views.
    target.btnStartFilter = Utils.findRequiredViewAsType(source, R.id.btnStartFilter, "field 'btnStartFilter'", TextView.class);
    target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", TextView.class);
    target.edtAvgCost = Utils.findRequiredViewAsType(source, R.id.edtAvgCost, "field 'edtAvgCost'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStoreListFilterAvgCost target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartFilter = null;
    target.btnRemoveFilter = null;
    target.edtAvgCost = null;
  }
}
