/*
 * Connects SearchMarkerActivity's fields to the views of its layout and routes clicks on the back
 * and clear buttons to its onClick; unbind undoes both.
 */
package life.myre.re.modules.searchMarker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class SearchMarkerActivity_ViewBinding implements Unbinder {
  private SearchMarkerActivity target;

  private View viewBtnClear;

  private View viewBtnBack;

  /**
   * Each required lookup fails when the view is missing from the source layout; both buttons get a
   * debouncing listener, and their views are kept so unbind can detach them.
   */
  public SearchMarkerActivity_ViewBinding(final SearchMarkerActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ReTextView.class);
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMarkerActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.list = null;
    target.btnClear = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
