/*
 * Fragment hosting an auto-scrolling banner pager with a page indicator. onAttach takes the click
 * listener from the host. onCreateView binds the views and builds the BannerAdapter with that
 * listener, so setBanners only has an effect once the view exists. Auto-scroll starts on resume
 * and stops on pause, and updateIndicator also turns it on or off depending on whether there are
 * banners. Subclasses override getLayoutId and isBannerEnabled to change the layout and whether
 * banners react to clicks.
 */
package life.myre.re.components.ReBanner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.ui.base.BaseFragment;
import life.myre.re.views.ViewPager.AutoHeightNScrollViewPager;

public class ReBannerFragment extends BaseFragment {

  @BindView(R.id.bannerPager) AutoHeightNScrollViewPager bannerPager;
  @BindView(R.id.bannerIndicator) PageIndicatorView bannerIndicator;

  BannerAdapter adapter;
  BannerClickListener listener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that is not a listener is rejected only when banners are enabled. Otherwise listener
    // stays null and the adapter skips it.
    if (context instanceof BannerClickListener) {
      listener = (BannerClickListener) context;
    } else if (isBannerEnabled()) {
      throw new ClassCastException(context.toString()
          + " must implement ReBannerEvent");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (bannerPager != null) {
      bannerPager.startAutoScroll();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (bannerPager != null) {
      bannerPager.stopAutoScroll();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);
    setupBanner();
    return view;
  }

  private void setupBanner() {
    // The adapter starts empty. Clickability follows isBannerEnabled.
    adapter = new BannerAdapter(null, listener, isBannerEnabled());
    bannerPager.setAdapter(adapter);
    bannerPager.setInterval(3000);
    bannerPager.setDirection(1);
    bannerPager.setStopScrollWhenTouch(true);
  }

  /**
   * Sets the list of banners to display in the banner view.
   *
   * @param banners the list of banners
   */
  public void setBanners(List<CmsImageModel> banners) {
    // Before onCreateView the adapter is null, so the list is dropped rather than kept for later.
    if (adapter == null) return;
    adapter.setImages(banners);
    updateIndicator();
  }

  /**
   * Clears the banner view.
   */
  public void clearBanners() {
    if (bannerPager == null) return;
    // Scrolling is stopped before the images are emptied, and the indicator is hidden directly
    // instead of through updateIndicator.
    bannerPager.stopAutoScroll();
    adapter.setImages(new ArrayList<CmsImageModel>());
    bannerIndicator.setVisibility(View.GONE);
  }

  /**
   * Updates the view of the banner indicator.
   */
  private void updateIndicator() {
    // The indicator is attached to the pager only when there is at least one banner. An empty list
    // hides it and stops scrolling.
    if (adapter.getImages().size() > 0) {
      bannerIndicator.setViewPager(bannerPager);
      bannerIndicator.setVisibility(View.VISIBLE);
      bannerPager.startAutoScroll();
    } else {
      bannerIndicator.setVisibility(View.GONE);
      bannerPager.stopAutoScroll();
    }
  }

  public int getLayoutId() {
    return R.layout.frag_re_banner;
  }

  public boolean isBannerEnabled() {
    return true;
  }
}
