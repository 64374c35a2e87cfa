/*
 * Connects a QuestionTagHolder to its item view: it fills txtTagName and btnTag and sends clicks
 * on btnTag to the holder's onClick, and unbind clears them again. A missing id throws during
 * construction.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

public class QuestionTagViewBinder$QuestionTagHolder_ViewBinding implements Unbinder {
  private QuestionTagViewBinder.QuestionTagHolder target;

  private View viewBtnTag;

  public QuestionTagViewBinder$QuestionTagHolder_ViewBinding(final QuestionTagViewBinder.QuestionTagHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtTagName = Utils.findRequiredViewAsType(source, R.id.txtTagName, "field 'txtTagName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTag, "field 'btnTag' and method 'onClick'");
    // The same view is stored on the holder as a ConstraintLayout and also given the click
    // listener; the cast throws if the view with that id has another type.
    target.btnTag = Utils.castView(view, R.id.btnTag, "field 'btnTag'", ConstraintLayout.class);
    viewBtnTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionTagViewBinder.QuestionTagHolder target = this.target;
    // Throws on a second unbind, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTagName = null;
    target.btnTag = null;

    viewBtnTag.setOnClickListener(null);
    viewBtnTag = null;
  }
}
