/*
 * Wires one order row to its holder. The constructor finds the time, store name and amount text
 * views, plus the row's clickable layout, by id. It stores them in the holder's fields and sends
 * clicks on that layout to the holder's onClick. unbind nulls every field and removes the
 * listener, and it throws if it runs a second time.
 */
package life.myre.re.modules.orders.normal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  private View viewBtnOrder;

  public OrderListAdapter$ViewHolder_ViewBinding(final OrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtOrderAmount, "field 'txtOrderAmount'", TextView.class);
    // The same view is both stored as a field and used as the click source, so it is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    // Fails with a descriptive error if the view with this id is not a LinearLayout.
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", LinearLayout.class);
    viewBtnOrder = view;
    // Quick repeat taps are collapsed into one click, so one tap opens the order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderTime = null;
    target.txtStoreName = null;
    target.txtOrderAmount = null;
    target.btnOrder = null;

    // Removing the listener stops later taps from reaching a holder whose fields are now null.
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
  }
}
