package life.myre.re.modules.browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View backButtonView;

  public BrowserActivity_ViewBinding(BrowserActivity target, View view) {
    this.target = target;

    target.txtTitle = b_2.a(view, R.id.title, "field 'txtTitle'", TextView.class);
    target.loading = b_2.a(view, R.id.loading, "field 'loading'", SpinKitView.class);
    backButtonView = b_2.a(view, R.id.btnBack, "method 'onToolbarBackPressed'");
    backButtonView.setOnClickListener(new a_2() {
      @Override
      public void a(View clickedView) {
        target.onToolbarBackPressed();
      }
    });
  }

}
