/*
 * Binds txtName in a history item holder and routes taps on it, through a debouncing listener, to
 * the holder's onClick. unbind clears both the field and the click listener.
 */
package life.myre.re.modules.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class AdapterSearchHistoryItem$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSearchHistoryItem.ViewHolder target;

  private View viewTxtName;

  public AdapterSearchHistoryItem$ViewHolder_ViewBinding(final AdapterSearchHistoryItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
    viewTxtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets unbind null this.target first, so a repeated call throws, while it can
    // still clear txtName on the holder.
    AdapterSearchHistoryItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;

    viewTxtName.setOnClickListener(null);
    viewTxtName = null;
  }
}
