/*
 * Connects a DialogNearbyStoreAdapter.ViewHolder to its row views: it assigns txtLocation and
 * btnLocationQuery, and routes clicks on the button to the holder's onClick. unbind nulls both
 * holder fields, then detaches the click listener through a separately kept button reference.
 */
package life.myre.re.components.ReDialog.nearbyStore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogNearbyStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogNearbyStoreAdapter.ViewHolder target;

  /**
   * Kept on its own because unbind nulls the holder's field before it removes the listener.
   */
  private View btnLocationQueryView;

  public DialogNearbyStoreAdapter$ViewHolder_ViewBinding(final DialogNearbyStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    // Throws if the row layout lacks btnLocationQuery; castView then throws if that view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnLocationQuery, "field 'btnLocationQuery' and method 'onClick'");
    target.btnLocationQuery = Utils.castView(view, R.id.btnLocationQuery, "field 'btnLocationQuery'", LinearLayout.class);
    btnLocationQueryView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables on a later main-thread
    // pass, so a fast double tap opens the store list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogNearbyStoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocation = null;
    target.btnLocationQuery = null;

    btnLocationQueryView.setOnClickListener(null);
    btnLocationQueryView = null;
  }
}
