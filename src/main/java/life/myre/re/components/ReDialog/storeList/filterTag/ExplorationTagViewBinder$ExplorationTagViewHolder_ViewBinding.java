/*
 * Wires an ExplorationTagViewHolder to its layout: it finds the name text and the ConstraintLayout
 * button, and sends button clicks to the holder's onClick through a debouncing listener. unbind
 * nulls both fields and detaches the listener.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class ExplorationTagViewBinder$ExplorationTagViewHolder_ViewBinding implements Unbinder {
  private ExplorationTagViewBinder.ExplorationTagViewHolder target;

  private View btnTagView;

  @UiThread
  public ExplorationTagViewBinder$ExplorationTagViewHolder_ViewBinding(
      final ExplorationTagViewBinder.ExplorationTagViewHolder target, View source) {
    this.target = target;

    View view;
    target.txtTagName = Utils.findRequiredViewAsType(source, R.id.txtTagName, "field 'txtTagName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTag, "field 'btnTag' and method 'onClick'");
    target.btnTag = Utils.castView(view, R.id.btnTag, "field 'btnTag'", ConstraintLayout.class);
    // Kept because unbind must remove the click listener after the fields of target are cleared.
    btnTagView = view;
    // The debouncing listener drops repeated clicks that arrive together, so one tap toggles an
    // answer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplorationTagViewBinder.ExplorationTagViewHolder target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTagName = null;
    target.btnTag = null;

    btnTagView.setOnClickListener(null);
    btnTagView = null;
  }
}
