package life.myre.re.components.ReDialog.storeList.filterTag;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import life.myre.re.R;

public class QuestionTagViewBinder$QuestionTagHolder_ViewBinding implements Unbinder {
  private QuestionTagViewBinder.QuestionTagHolder target;

  private View viewBtnTag;

  public QuestionTagViewBinder$QuestionTagHolder_ViewBinding(final QuestionTagViewBinder.QuestionTagHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtTagName = butterknife.a.b_2.a(source, R.id.txtTagName, "field 'txtTagName'", TextView.class);
    // Here btnTag is both a bound field and the click source, so the view is looked up once and
    // then cast.
    view = butterknife.a.b_2.a(source, R.id.btnTag, "field 'btnTag' and method 'onClick'");
    // This performs a type-checked cast of the view found above to ConstraintLayout.
    target.btnTag = butterknife.a.b_2.b(view, R.id.btnTag, "field 'btnTag'", ConstraintLayout.class);
    viewBtnTag = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }
}
