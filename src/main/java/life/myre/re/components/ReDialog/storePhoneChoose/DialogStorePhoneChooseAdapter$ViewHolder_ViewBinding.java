/*
 * Wires one phone-row holder to its inflated row. The constructor looks up the text view and the
 * clickable row by id and stores them in the holder's fields. It also routes row clicks to the
 * holder's onClick through a debouncing listener. unbind reverses this once, clearing the fields
 * and the listener; a second call throws.
 */
package life.myre.re.components.ReDialog.storePhoneChoose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogStorePhoneChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogStorePhoneChooseAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnPhoneView;

  public DialogStorePhoneChooseAdapter$ViewHolder_ViewBinding(
      final DialogStorePhoneChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPhone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btnPhone, "field 'btnPhone'", LinearLayout.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogStorePhoneChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.btnPhone = null;

    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
