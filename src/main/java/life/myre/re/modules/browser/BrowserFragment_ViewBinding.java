package life.myre.re.modules.browser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import life.myre.re.R;
import life.myre.re.views.WebView.ReWebView;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  public BrowserFragment_ViewBinding(BrowserFragment target, View view) {
    this.target = target;

    target.browser = b_2.a(view, R.id.browser, "field 'browser'", ReWebView.class);
  }

}
