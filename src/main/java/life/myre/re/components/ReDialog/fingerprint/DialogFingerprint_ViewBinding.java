/*
 * Attaches the txtMessage TextView of the inflated layout to a DialogFingerprint, the work
 * ButterKnife.bind performs, and clears it again on unbind.
 */
package life.myre.re.components.ReDialog.fingerprint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class DialogFingerprint_ViewBinding implements Unbinder {
  private DialogFingerprint target;

  public DialogFingerprint_ViewBinding(DialogFingerprint target, View source) {
    this.target = target;

    // Throws if the layout has no txtMessage or that view is not a TextView.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFingerprint target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
  }
}
