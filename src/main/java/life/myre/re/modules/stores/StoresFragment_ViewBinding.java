/*
 * Binds StoresFragment's list and empty block from its inflated view and routes clicks on the
 * nearby stores button to onClick; unbind clears them.
 */
package life.myre.re.modules.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import life.myre.re.R;

public class StoresFragment_ViewBinding implements Unbinder {
  private StoresFragment target;

  private View btnNearbyStoresView;

  @UiThread
  public StoresFragment_ViewBinding(final StoresFragment target, View source) {
    this.target = target;

    View view;
    // Lookups are required, so a layout lacking these ids fails at bind time instead of leaving
    // null fields.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", UltimateRecyclerView.class);
    target.blockEmpty = Utils.findRequiredViewAsType(source, R.id.blockEmpty, "field 'blockEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNearbyStores, "method 'onClick'");
    btnNearbyStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresFragment target = this.target;
    // Works once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.blockEmpty = null;

    // The click listener is removed so the button no longer calls into the fragment.
    btnNearbyStoresView.setOnClickListener(null);
    btnNearbyStoresView = null;
  }
}
