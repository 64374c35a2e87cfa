/*
 * Looks up the search screen's views by id and assigns them to SearchActivity's fields. It sends
 * taps on the clear and cancel buttons, through debouncing listeners, to the single
 * SearchActivity.onClick, which tells them apart by id. unbind reverses this: it nulls target
 * first so a second call throws, then clears every field and both click listeners.
 */
package life.myre.re.modules.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBtnCancel;

  private View viewBtnClear;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The layout must therefore contain all five field views as well as the cancel button.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.blockAutocomplete = Utils.findRequiredViewAsType(source, R.id.blockSearchAutocomplete, "field 'blockAutocomplete'", FrameLayout.class);
    target.listAutocomplete = Utils.findRequiredViewAsType(source, R.id.listAutocomplete, "field 'listAutocomplete'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ReTextView.class);
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // btnCancel has no field on the activity. Only its view is kept here, so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.blockAutocomplete = null;
    target.listAutocomplete = null;
    target.btnClear = null;
    target.list = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
