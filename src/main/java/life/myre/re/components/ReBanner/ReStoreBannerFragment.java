/*
 * Banner fragment with its own layout and non-clickable banners, so the host does not need to
 * implement the listener.
 */
package life.myre.re.components.ReBanner;

import life.myre.re.R;

public class ReStoreBannerFragment extends ReBannerFragment {
  @Override
  public int getLayoutId() {
    return R.layout.frag_re_store_banner;
  }

  @Override
  public boolean isBannerEnabled() {
    return false;
  }
}
