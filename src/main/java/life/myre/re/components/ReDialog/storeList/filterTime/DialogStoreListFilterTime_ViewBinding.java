package life.myre.re.components.ReDialog.storeList.filterTime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import life.myre.re.R;

public class DialogStoreListFilterTime_ViewBinding implements Unbinder {
  private DialogStoreListFilterTime target;

  /**
   * Only the three text fields are bound here. Button clicks reach the dialog through its own
   * callback, not through this binding.
   */
  public DialogStoreListFilterTime_ViewBinding(DialogStoreListFilterTime target, View source) {
    this.target = target;

    target.txtDate = b_2.a(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = b_2.a(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.btnRemoveFilter = b_2.a(source, R.id.btnRemoveFilter, "field 'btnRemoveFilter'", TextView.class);
  }
}
