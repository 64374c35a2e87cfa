/*
 * Binds the section header holder's date text view from the header layout and clears that
 * reference on unbind, which may happen only once.
 */
package life.myre.re.modules.rcoinHistories.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import life.myre.re.R;

public class RcoinHistorySectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RcoinHistorySectionAdapter.ViewHolder target;

  public RcoinHistorySectionAdapter$ViewHolder_ViewBinding(RcoinHistorySectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the header layout lacks this id or the view is not a TextView.
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", TextView.class);
  }

  @Override
  public void unbind() {
    RcoinHistorySectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSection = null;
  }
}
