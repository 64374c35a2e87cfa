/*
 * Fills the store-row view fields of a StoresAdapter.ViewHolder from its item view and clears them
 * on unbind. The holder only binds when its view type is 0, so header and footer holders never
 * reach this code and keep null fields.
 */
package life.myre.re.modules.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.varunest.sparkbutton.SparkButton;

import life.myre.re.R;
import life.myre.re.views.ImageView.ScalableImageView;
import life.myre.re.views.TextView.ReTextView;

public class StoresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoresAdapter.ViewHolder target;

  @UiThread
  public StoresAdapter$ViewHolder_ViewBinding(StoresAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is required and cast to its field's type, so a missing id or wrong view class in
    // the row layout fails when the holder is created.
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.labelComment = Utils.findRequiredViewAsType(source, R.id.labelComment, "field 'labelComment'", ReTextView.class);
    target.storeBanner = Utils.findRequiredViewAsType(source, R.id.storeBanner, "field 'storeBanner'", ScalableImageView.class);
    target.businessType = Utils.findRequiredViewAsType(source, R.id.txtBusinessType, "field 'businessType'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", SparkButton.class);
    target.btnStore = Utils.findRequiredViewAsType(source, R.id.btnStore, "field 'btnStore'", FrameLayout.class);
    target.blockStoreItem = Utils.findRequiredViewAsType(source, R.id.blockStoreItem, "field 'blockStoreItem'", FrameLayout.class);
    target.blockEndStore = Utils.findRequiredViewAsType(source, R.id.blockEndStore, "field 'blockEndStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared. No listeners are registered here, since the holder sets its own
    // click listeners after binding.
    target.txtStoreName = null;
    target.labelComment = null;
    target.storeBanner = null;
    target.businessType = null;
    target.btnLike = null;
    target.btnStore = null;
    target.blockStoreItem = null;
    target.blockEndStore = null;
  }
}
