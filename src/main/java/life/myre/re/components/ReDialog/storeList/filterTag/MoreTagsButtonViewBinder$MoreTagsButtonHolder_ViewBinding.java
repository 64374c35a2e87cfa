package life.myre.re.components.ReDialog.storeList.filterTag;

import android.view.View;

import butterknife.Unbinder;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class MoreTagsButtonViewBinder$MoreTagsButtonHolder_ViewBinding implements Unbinder {
  private MoreTagsButtonViewBinder.MoreTagsButtonHolder target;

  private View viewBtnMoreTags;

  public MoreTagsButtonViewBinder$MoreTagsButtonHolder_ViewBinding(final MoreTagsButtonViewBinder.MoreTagsButtonHolder target,
      View source) {
    this.target = target;

    View view;
    // Looks up the arrow text view by id and checks its type, using the description string when it
    // reports a failure.
    target.iconOpenStatus = butterknife.a.b_2.a(source, R.id.iconOpenStatus, "field 'iconOpenStatus'", ReTextView.class);
    // The button view is only wired for clicks, and no field is bound to it.
    view = butterknife.a.b_2.a(source, R.id.btnMoreTags, "method 'onClick'");
    // The reference is kept so the click target can later be released by unbinding.
    viewBtnMoreTags = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }
}
