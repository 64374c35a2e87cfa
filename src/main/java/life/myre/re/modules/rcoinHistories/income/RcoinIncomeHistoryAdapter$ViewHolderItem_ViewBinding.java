/*
 * Connects a history entry row's views to RcoinIncomeHistoryAdapter.ViewHolderItem and routes taps
 * on its history button to the holder's onClick. The constructor looks up the four text views and
 * the button by id and keeps the button view. unbind nulls the fields, detaches the click
 * listener, and throws if it is called a second time.
 */
package life.myre.re.modules.rcoinHistories.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class RcoinIncomeHistoryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private RcoinIncomeHistoryAdapter.ViewHolderItem target;

  private View btnHistoryView;

  public RcoinIncomeHistoryAdapter$ViewHolderItem_ViewBinding(final RcoinIncomeHistoryAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.txtHistoryTime = Utils.findRequiredViewAsType(source, R.id.txtHistoryTime, "field 'txtHistoryTime'", TextView.class);
    target.txtHistoryType = Utils.findRequiredViewAsType(source, R.id.txtHistoryType, "field 'txtHistoryType'", TextView.class);
    target.txtMinusOrPlus = Utils.findRequiredViewAsType(source, R.id.txtMinusOrPlus, "field 'txtMinusOrPlus'", TextView.class);
    target.txtRcoin = Utils.findRequiredViewAsType(source, R.id.txtRcoin, "field 'txtRcoin'", TextView.class);
    // The raw view is kept in btnHistoryView because unbind still needs it after target.btnHistory
    // has been cleared.
    View view = Utils.findRequiredView(source, R.id.btnHistory, "field 'btnHistory' and method 'onClick'");
    target.btnHistory = Utils.castView(view, R.id.btnHistory, "field 'btnHistory'", LinearLayout.class);
    btnHistoryView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a rapid double tap is forwarded to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RcoinIncomeHistoryAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHistoryTime = null;
    target.txtHistoryType = null;
    target.txtMinusOrPlus = null;
    target.txtRcoin = null;
    target.btnHistory = null;

    // Detaching the listener stops the button from calling into a holder whose fields are now
    // null.
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
  }
}
