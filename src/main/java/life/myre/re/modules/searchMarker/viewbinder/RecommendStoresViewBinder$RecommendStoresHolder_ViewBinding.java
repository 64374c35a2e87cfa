/*
 * Connects the name, label and go-store views of a RecommendStoresHolder row to its fields and
 * sends clicks on the go-store view to the holder's onClick. A missing or mistyped view id fails
 * at construction. unbind clears the fields and the click listener, and throws if it is called a
 * second time.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class RecommendStoresViewBinder$RecommendStoresHolder_ViewBinding implements Unbinder {
  private RecommendStoresViewBinder.RecommendStoresHolder target;

  /**
   * Held so unbind can remove the listener from the same view after target.btnGoStore has been
   * nulled.
   */
  private View goStoreView;

  public RecommendStoresViewBinder$RecommendStoresHolder_ViewBinding(final RecommendStoresViewBinder.RecommendStoresHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGoStore, "field 'btnGoStore' and method 'onClick'");
    target.btnGoStore = Utils.castView(view, R.id.btnGoStore, "field 'btnGoStore'", LinearLayout.class);
    goStoreView = view;
    // Repeated clicks that arrive before the first is handled are dropped, so one tap gives one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendStoresViewBinder.RecommendStoresHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtLabel = null;
    target.btnGoStore = null;

    goStoreView.setOnClickListener(null);
    goStoreView = null;
  }
}
