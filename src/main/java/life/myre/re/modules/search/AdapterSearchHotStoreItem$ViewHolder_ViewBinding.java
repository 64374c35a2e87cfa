/*
 * Binds txtName in a hot-store tag holder and sends taps on it to the holder's onClick through a
 * debouncing listener. unbind nulls target before clearing txtName and the click listener, so
 * calling it twice throws IllegalStateException.
 */
package life.myre.re.modules.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class AdapterSearchHotStoreItem$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSearchHotStoreItem.ViewHolder target;

  private View viewTxtName;

  public AdapterSearchHotStoreItem$ViewHolder_ViewBinding(final AdapterSearchHotStoreItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onClick'");
    // castView throws if the view found under txtName is not a TextView, so the layout must
    // declare it as one.
    target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
    viewTxtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdapterSearchHotStoreItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;

    viewTxtName.setOnClickListener(null);
    viewTxtName = null;
  }
}
