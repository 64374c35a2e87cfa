/*
 * Binds the name, city, region and search-marker views of a SearchHistoryHolder row to its fields
 * and sends clicks on the search-marker view to the holder's onClick. Construction fails if a
 * required id is absent or has the wrong view type. unbind nulls the four fields, detaches the
 * click listener and refuses a second call.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class SearchHistoryViewBinder$SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryViewBinder.SearchHistoryHolder target;

  /**
   * Stored apart from the holder's field so unbind can still reach the view after btnSearchMarker
   * has been nulled.
   */
  private View searchMarkerView;

  public SearchHistoryViewBinder$SearchHistoryHolder_ViewBinding(final SearchHistoryViewBinder.SearchHistoryHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txtRegion, "field 'txtRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearchMarker, "field 'btnSearchMarker' and method 'onClick'");
    target.btnSearchMarker = Utils.castView(view, R.id.btnSearchMarker, "field 'btnSearchMarker'", LinearLayout.class);
    searchMarkerView = view;
    // Debounced, so a quick double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryViewBinder.SearchHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the null check above is what stops a second
    // unbind.
    this.target = null;

    target.txtName = null;
    target.txtCity = null;
    target.txtRegion = null;
    target.btnSearchMarker = null;

    searchMarkerView.setOnClickListener(null);
    searchMarkerView = null;
  }
}
