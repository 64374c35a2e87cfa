/*
 * Connects a header row's views to the fields of RcoinIncomeHistoryAdapter.ViewHolderHeader and
 * later releases them. The constructor looks up the spacer block, type label, percentage text and
 * progress bar inside the given row view, and unbind nulls the same four fields.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import life.myre.re.R;

public class RcoinIncomeHistoryAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private RcoinIncomeHistoryAdapter.ViewHolderHeader target;

  public RcoinIncomeHistoryAdapter$ViewHolderHeader_ViewBinding(RcoinIncomeHistoryAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without that id makes the constructor throw instead of
    // leaving a null field.
    target.blockSpan = Utils.findRequiredView(source, R.id.blockSpan, "field 'blockSpan'");
    target.txtHistoryType = Utils.findRequiredViewAsType(source, R.id.txtHistoryType, "field 'txtHistoryType'", TextView.class);
    target.txtPercentage = Utils.findRequiredViewAsType(source, R.id.txtPercentage, "field 'txtPercentage'", TextView.class);
    target.progressPercentage = Utils.findRequiredViewAsType(source, R.id.progressPercentage, "field 'progressPercentage'", RoundCornerProgressBar.class);
  }

  @Override
  public void unbind() {
    RcoinIncomeHistoryAdapter.ViewHolderHeader target = this.target;
    // Clearing this.target first means only the first unbind succeeds, and a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockSpan = null;
    target.txtHistoryType = null;
    target.txtPercentage = null;
    target.progressPercentage = null;
  }
}
