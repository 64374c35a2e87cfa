/*
 * Binds a StoreOrdersAdapter data row: the order time and amount text views and the btnOrder
 * layout are looked up in the row view, and taps on btnOrder go to the holder's onClick. unbind
 * clears the fields and the listener and throws if called a second time.
 */
package life.myre.re.modules.storeOrders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class StoreOrdersAdapter$ViewHolderData_ViewBinding implements Unbinder {
  private StoreOrdersAdapter.ViewHolderData target;

  private View btnOrderView;

  public StoreOrdersAdapter$ViewHolderData_ViewBinding(final StoreOrdersAdapter.ViewHolderData target,
      View source) {
    this.target = target;

    View view;
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class);
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txtOrderAmount, "field 'txtOrderAmount'", TextView.class);
    // One lookup serves both the btnOrder field and its click listener; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", LinearLayout.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreOrdersAdapter.ViewHolderData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderTime = null;
    target.txtOrderAmount = null;
    target.btnOrder = null;

    // Removing the listener drops its reference to the holder.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
