/*
 * Connects the fragment's list and empty-state block to the fields of RcoinIncomeHistoryFragment
 * by id, and nulls them again on unbind.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import life.myre.re.R;

public class RcoinIncomeHistoryFragment_ViewBinding implements Unbinder {
  private RcoinIncomeHistoryFragment target;

  public RcoinIncomeHistoryFragment_ViewBinding(RcoinIncomeHistoryFragment target, View source) {
    this.target = target;

    // A layout missing either id makes the constructor throw instead of leaving the field null.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SuperRecyclerView.class);
    target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RcoinIncomeHistoryFragment target = this.target;
    // Only the first unbind succeeds, and a repeat throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.blockEmpty = null;
  }
}
