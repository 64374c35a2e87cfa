/*
 * Connects a store row's name, tap area and check icon to the ViewHolder fields under the row
 * view. Taps on the tap area go to the holder's onClick, and unbind clears everything once.
 */
package life.myre.re.modules.storesCollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class StoresCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoresCollectionAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the listener after the holder's fields are nulled.
   */
  private View storeButton;

  public StoresCollectionAdapter$ViewHolder_ViewBinding(final StoresCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onClick'");
    target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", LinearLayout.class);
    storeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbxCheck, "field 'cbxCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoresCollectionAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStoreName = null;
    target.btnStore = null;
    target.cbxCheck = null;

    storeButton.setOnClickListener(null);
    storeButton = null;
  }
}
