/*
 * Looks up the banner image view in the header row and stores it in the holder's storeBanner
 * field; unbind clears that field and throws if it has already run.
 */
package life.myre.re.modules.storeOrders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.ImageView.ScalableImageView;

public class StoreOrdersAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private StoreOrdersAdapter.ViewHolderHeader target;

  public StoreOrdersAdapter$ViewHolderHeader_ViewBinding(StoreOrdersAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a ScalableImageView.
    target.storeBanner = Utils.findRequiredViewAsType(source, R.id.storeBanner, "field 'storeBanner'", ScalableImageView.class);
  }

  @Override
  public void unbind() {
    StoreOrdersAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeBanner = null;
  }
}
