/*
 * Connects the clear-history button in a history heading row to the holder's onClick through a
 * debouncing click listener, and removes that listener again in unbind. unbind nulls target first,
 * so a second call throws instead of touching the already released button.
 */
package life.myre.re.modules.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class AdapterSearchHistoryHeader$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSearchHistoryHeader.ViewHolder target;

  private View viewBtnClearHistory;

  public AdapterSearchHistoryHeader$ViewHolder_ViewBinding(final AdapterSearchHistoryHeader.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClearHistory, "method 'onClick'");
    viewBtnClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnClearHistory.setOnClickListener(null);
    viewBtnClearHistory = null;
  }
}
