/*
 * ButterKnife binding for ReBannerFragment. The constructor looks up the pager and indicator in
 * the inflated view and assigns them to the fragment's fields, failing if an id is missing or has
 * another type. unbind clears those fields.
 */
package life.myre.re.components.ReBanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import life.myre.re.R;
import life.myre.re.views.ViewPager.AutoHeightNScrollViewPager;

public class ReBannerFragment_ViewBinding implements Unbinder {
  private ReBannerFragment target;

  public ReBannerFragment_ViewBinding(ReBannerFragment target, View source) {
    this.target = target;

    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", AutoHeightNScrollViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'bannerIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    ReBannerFragment target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerPager = null;
    target.bannerIndicator = null;
  }
}
