/*
 * Fills the date, time and remove-filter text views of a DialogStoreListFilterTime from its
 * inflated layout, and clears them again on unbind. The constructor throws if any id is missing or
 * is not a TextView. No click listeners are attached here.
 */
package life.myre.re.components.ReDialog.storeList.filterTime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogStoreListFilterTime_ViewBinding implements Unbinder {
  private DialogStoreListFilterTime target;

  public DialogStoreListFilterTime_ViewBinding(DialogStoreListFilterTime target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.btnRemoveFilter = Utils.findRequiredViewAsType(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogStoreListFilterTime target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtTime = null;
    target.btnRemoveFilter = null;
  }
}
