/*
 * Wires the views of an OtherOptionHolder row to the holder's fields and sends clicks on the
 * nearby-stores and clear-history views to the holder's onClick. The constructor looks up each
 * view by id in source and fails if any view is missing or has the wrong type. unbind undoes the
 * wiring and may run only once per instance.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class OtherOptionViewBinder$OtherOptionHolder_ViewBinding implements Unbinder {
  private OtherOptionViewBinder.OtherOptionHolder target;

  /**
   * Kept apart from the holder's field so unbind can still reach this view and detach its listener
   * after btnNearByStores has been nulled.
   */
  private View nearByStoresView;

  private View clearHistoryView;

  public OtherOptionViewBinder$OtherOptionHolder_ViewBinding(final OtherOptionViewBinder.OtherOptionHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks this id, so a layout
    // change fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.btnNearByStores, "field 'btnNearByStores' and method 'onClick'");
    target.btnNearByStores = Utils.castView(view, R.id.btnNearByStores, "field 'btnNearByStores'", FrameLayout.class);
    nearByStoresView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearHistory, "field 'btnClearHistory' and method 'onClick'");
    target.btnClearHistory = Utils.castView(view, R.id.btnClearHistory, "field 'btnClearHistory'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blockBestStoresTitle = Utils.findRequiredViewAsType(source, R.id.blockBestStoresTitle, "field 'blockBestStoresTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherOptionViewBinder.OtherOptionHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNearByStores = null;
    target.btnClearHistory = null;
    target.blockBestStoresTitle = null;

    // Removing the listeners breaks the link from the views back to the holder through the
    // anonymous listener classes.
    nearByStoresView.setOnClickListener(null);
    nearByStoresView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
