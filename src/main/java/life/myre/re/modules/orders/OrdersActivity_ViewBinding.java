/*
 * Connects the orders screen to its layout. The constructor looks up the pager and tab views by
 * id, assigns them to the activity and routes back-button clicks to the activity's onClick. unbind
 * reverses all of this and may be called only once.
 */
package life.myre.re.modules.orders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import life.myre.re.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewBtnBack;

  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap triggers only one back
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // A cleared target marks the binding as already unbound, so a second call fails here instead
    // of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tab = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
