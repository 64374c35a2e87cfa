/*
 * Connects a section-header holder to its header text view, and unbind clears that field.
 */
package life.myre.re.modules.orders.normal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class OrderListSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListSectionAdapter.ViewHolder target;

  public OrderListSectionAdapter$ViewHolder_ViewBinding(OrderListSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListSectionAdapter.ViewHolder target = this.target;
    // A null target means the binding was already cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSection = null;
  }
}
