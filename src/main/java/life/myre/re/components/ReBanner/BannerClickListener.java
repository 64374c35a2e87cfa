/*
 * Callback for a tap on a banner, given the clicked view and its model.
 */
package life.myre.re.components.ReBanner;

import android.view.View;

import life.myre.re.data.models.cms.component.CmsImageModel;

public interface BannerClickListener {

  void onBannerClick(View view, CmsImageModel image);

}
