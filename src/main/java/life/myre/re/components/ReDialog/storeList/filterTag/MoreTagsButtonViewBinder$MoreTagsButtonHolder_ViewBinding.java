/*
 * Connects a MoreTagsButtonHolder to its item view: the constructor fills iconOpenStatus and sends
 * clicks on btnMoreTags to the holder's onClick, and unbind undoes both. Each required lookup
 * throws when the layout lacks that id.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class MoreTagsButtonViewBinder$MoreTagsButtonHolder_ViewBinding implements Unbinder {
  private MoreTagsButtonViewBinder.MoreTagsButtonHolder target;

  private View viewBtnMoreTags;

  public MoreTagsButtonViewBinder$MoreTagsButtonHolder_ViewBinding(final MoreTagsButtonViewBinder.MoreTagsButtonHolder target,
      View source) {
    this.target = target;

    View view;
    target.iconOpenStatus = Utils.findRequiredViewAsType(source, R.id.iconOpenStatus, "field 'iconOpenStatus'", ReTextView.class);
    view = Utils.findRequiredView(source, R.id.btnMoreTags, "method 'onClick'");
    viewBtnMoreTags = view;
    // The debouncing wrapper drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreTagsButtonViewBinder.MoreTagsButtonHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconOpenStatus = null;

    viewBtnMoreTags.setOnClickListener(null);
    viewBtnMoreTags = null;
  }
}
