/*
 * Finds the section date text and the block that wraps it in a sticky header view and stores them
 * in the holder; unbind clears both fields and throws on a second call.
 */
package life.myre.re.modules.storeOrders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class StoreOrdersSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreOrdersSectionAdapter.ViewHolder target;

  public StoreOrdersSectionAdapter$ViewHolder_ViewBinding(StoreOrdersSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
    // Both lookups throw if the header layout lacks the id or the view has a different type.
    target.blockItem = Utils.findRequiredViewAsType(source, R.id.blockItem, "field 'blockItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreOrdersSectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSection = null;
    target.blockItem = null;
  }
}
