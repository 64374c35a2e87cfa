/*
 * Connects a sticky section header's date text and its container block to
 * RcoinIncomeHistorySectionAdapter.ViewHolder, and clears them again on unbind.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class RcoinIncomeHistorySectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RcoinIncomeHistorySectionAdapter.ViewHolder target;

  public RcoinIncomeHistorySectionAdapter$ViewHolder_ViewBinding(
      RcoinIncomeHistorySectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views must exist in the header layout, or the constructor throws.
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    target.blockSection = Utils.findRequiredViewAsType(source, R.id.blockSection, "field 'blockSection'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RcoinIncomeHistorySectionAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSection = null;
    target.blockSection = null;
  }
}
