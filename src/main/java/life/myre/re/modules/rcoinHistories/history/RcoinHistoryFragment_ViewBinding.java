/*
 * Binds the fragment's list and empty-state views from its inflated layout and clears them on
 * unbind. No click handler is attached.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import life.myre.re.R;

public class RcoinHistoryFragment_ViewBinding implements Unbinder {
  private RcoinHistoryFragment target;

  public RcoinHistoryFragment_ViewBinding(RcoinHistoryFragment target, View source) {
    this.target = target;

    // Both views are required, and a missing id or a wrong view type throws with the field name.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SuperRecyclerView.class);
    target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RcoinHistoryFragment target = this.target;
    // unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.blockEmpty = null;
  }
}
