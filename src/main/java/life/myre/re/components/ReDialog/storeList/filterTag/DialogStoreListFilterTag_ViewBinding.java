/*
 * Connects the list field of DialogStoreListFilterTag to the RecyclerView with id list, and nulls
 * it on unbind; a second unbind throws.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogStoreListFilterTag_ViewBinding implements Unbinder {
  private DialogStoreListFilterTag target;

  @UiThread
  public DialogStoreListFilterTag_ViewBinding(DialogStoreListFilterTag target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStoreListFilterTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
