/*
 * Binds the name, city, region, icon and search-marker views of a SuggestionOptionHolder row to
 * its fields and sends clicks on the search-marker view to the holder's onClick. The icon is bound
 * as a ReTextView, so the layout's view with that id must be of that type or construction fails.
 * unbind clears all five fields and the listener, and throws on a second call.
 */
package life.myre.re.modules.searchMarker.viewbinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class SuggestionOptionViewBinder$SuggestionOptionHolder_ViewBinding implements Unbinder {
  private SuggestionOptionViewBinder.SuggestionOptionHolder target;

  /**
   * Kept apart from btnSearchMarker so the listener can still be removed after that field is
   * nulled.
   */
  private View searchMarkerView;

  public SuggestionOptionViewBinder$SuggestionOptionHolder_ViewBinding(
      final SuggestionOptionViewBinder.SuggestionOptionHolder target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txtRegion, "field 'txtRegion'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ReTextView.class);
    // The description names both the field and the method, so the error for a missing
    // btnSearchMarker mentions both uses.
    view = Utils.findRequiredView(source, R.id.btnSearchMarker, "field 'btnSearchMarker' and method 'onClick'");
    target.btnSearchMarker = Utils.castView(view, R.id.btnSearchMarker, "field 'btnSearchMarker'", LinearLayout.class);
    searchMarkerView = view;
    // Debounced, so taps that arrive before the previous one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionOptionViewBinder.SuggestionOptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtCity = null;
    target.txtRegion = null;
    target.icon = null;
    target.btnSearchMarker = null;

    searchMarkerView.setOnClickListener(null);
    searchMarkerView = null;
  }
}
