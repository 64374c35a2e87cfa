/*
 * Wires a CategoryTagHolder to its layout: it finds the name text, the tag button and the color
 * marker, and routes button clicks to the holder's onClick. unbind reverses this by nulling the
 * fields and removing the click listener.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class CategoryTagViewBinder$CategoryTagHolder_ViewBinding implements Unbinder {
  private CategoryTagViewBinder.CategoryTagHolder target;

  private View btnTagView;

  @UiThread
  public CategoryTagViewBinder$CategoryTagHolder_ViewBinding(final CategoryTagViewBinder.CategoryTagHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtTagName = Utils.findRequiredViewAsType(source, R.id.txtTagName, "field 'txtTagName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTag, "field 'btnTag' and method 'onClick'");
    target.btnTag = Utils.castView(view, R.id.btnTag, "field 'btnTag'", LinearLayout.class);
    // The button is kept here so that unbind can still detach the click listener after the
    // holder's fields are nulled.
    btnTagView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.colorSymbol = Utils.findRequiredView(source, R.id.colorSymbol, "field 'colorSymbol'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTagViewBinder.CategoryTagHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTagName = null;
    target.btnTag = null;
    target.colorSymbol = null;

    btnTagView.setOnClickListener(null);
    btnTagView = null;
  }
}
