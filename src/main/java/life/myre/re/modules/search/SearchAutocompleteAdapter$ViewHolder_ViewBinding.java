/*
 * Binds the keyword text and the clickable row of an autocomplete suggestion holder, and routes
 * taps on the row through a debouncing listener to the holder's onClick. unbind clears both fields
 * and the click listener, and throws if the bindings were already cleared.
 */
package life.myre.re.modules.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class SearchAutocompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAutocompleteAdapter.ViewHolder target;

  private View viewBtnKeyword;

  public SearchAutocompleteAdapter$ViewHolder_ViewBinding(final SearchAutocompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtKeywords = Utils.findRequiredViewAsType(source, R.id.txtKeywords, "field 'txtKeywords'", TextView.class);
    // The click target is btnKeyword, not txtKeywords, so the whole row responds. Its tag is what
    // the holder's onClick reads.
    view = Utils.findRequiredView(source, R.id.btnKeyword, "field 'btnKeyword' and method 'onClick'");
    target.btnKeyword = Utils.castView(view, R.id.btnKeyword, "field 'btnKeyword'", LinearLayout.class);
    viewBtnKeyword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAutocompleteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKeywords = null;
    target.btnKeyword = null;

    viewBtnKeyword.setOnClickListener(null);
    viewBtnKeyword = null;
  }
}
