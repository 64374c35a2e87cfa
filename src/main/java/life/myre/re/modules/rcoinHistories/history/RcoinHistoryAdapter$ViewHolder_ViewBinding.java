/*
 * Binds a history row holder's four text views and its clickable row container to views in the row
 * layout, and clears them on unbind. A click on the row goes through a debounced listener to the
 * holder's onClick, which opens the detail screen for the id stored in the row's tag.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class RcoinHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RcoinHistoryAdapter.ViewHolder target;

  private View viewBtnHistory;

  public RcoinHistoryAdapter$ViewHolder_ViewBinding(final RcoinHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the row layout lacks the id or the view has
    // another type.
    target.txtHistoryTime = Utils.findRequiredViewAsType(source, R.id.txtHistoryTime, "field 'txtHistoryTime'", TextView.class);
    target.txtHistoryType = Utils.findRequiredViewAsType(source, R.id.txtHistoryType, "field 'txtHistoryType'", TextView.class);
    target.txtMinusOrPlus = Utils.findRequiredViewAsType(source, R.id.txtMinusOrPlus, "field 'txtMinusOrPlus'", TextView.class);
    target.txtRcoin = Utils.findRequiredViewAsType(source, R.id.txtRcoin, "field 'txtRcoin'", TextView.class);
    // The row view is looked up once and serves both as the btnHistory field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btnHistory, "field 'btnHistory' and method 'onClick'");
    // castView checks that the view is a LinearLayout and throws with the field name if it is not.
    target.btnHistory = Utils.castView(view, R.id.btnHistory, "field 'btnHistory'", LinearLayout.class);
    viewBtnHistory = view;
    // Repeated taps in quick succession are ignored, so one tap opens one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RcoinHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHistoryTime = null;
    target.txtHistoryType = null;
    target.txtMinusOrPlus = null;
    target.txtRcoin = null;
    target.btnHistory = null;

    // Removing the listener drops its hold on the holder.
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
  }
}
