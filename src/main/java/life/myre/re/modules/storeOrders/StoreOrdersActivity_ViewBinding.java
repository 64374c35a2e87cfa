/*
 * Connects StoreOrdersActivity's annotated fields and click handler to the views of its layout:
 * the constructor looks up the list, the store name and two buttons and routes both button clicks
 * to the activity's onClick, and unbind undoes all of it. Each required lookup throws if its view
 * id is missing from the layout, naming the field or method in the message.
 */
package life.myre.re.modules.storeOrders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import life.myre.re.R;

public class StoreOrdersActivity_ViewBinding implements Unbinder {
  private StoreOrdersActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View btnBackView;

  private View btnStoreView;

  public StoreOrdersActivity_ViewBinding(final StoreOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SuperRecyclerView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops clicks that arrive right after another click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStore, "method 'onClick'");
    btnStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreOrdersActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.txtStoreName = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnStoreView.setOnClickListener(null);
    btnStoreView = null;
  }
}
