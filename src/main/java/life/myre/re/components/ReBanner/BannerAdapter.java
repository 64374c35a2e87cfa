/*
 * Pager adapter that inflates one banner page per CmsImageModel and loads the image URL into it
 * with Picasso. When clickable, a click reads the model back from the view's tag and runs the
 * adapter's own onBannerClick. That method starts the model's action through Destination and then
 * calls the outer listener. Every item reports POSITION_NONE, so setImages makes the pager rebuild
 * all pages.
 */
package life.myre.re.components.ReBanner;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.Destination;
import life.myre.re.data.models.cms.component.CmsImageModel;
import life.myre.re.views.ImageView.ScalableImageView;

class BannerAdapter extends PagerAdapter implements BannerClickListener {

  private boolean clickable;
  private BannerClickListener clickListener;
  private List<CmsImageModel> images;

  BannerAdapter(List<CmsImageModel> images, BannerClickListener clickListener, boolean clickable) {
    // A null list becomes an empty one, so getCount returns 0 instead of throwing.
    this.images = images == null ? new ArrayList<CmsImageModel>() : images;
    this.clickListener = clickListener;
    this.clickable = clickable;
  }

  void setImages(List<CmsImageModel> images) {
    this.images = images == null ? new ArrayList<CmsImageModel>() : images;
    notifyDataSetChanged();
  }

  List<CmsImageModel> getImages() {
    return images;
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext())
        .inflate(R.layout.frag_re_banner_item, container, false);
    ScalableImageView bannerImage = linearLayout.findViewById(R.id.banner);
    // The page is inflated with attachToRoot false and then added here, because the pager expects
    // instantiateItem to add the view itself.
    container.addView(linearLayout);

    CmsImageModel image = images.get(position);
    String url = image.getImageUrl();
    // With a null or empty URL the page is still added, but stays blank and gets no click handler.
    if (!TextUtils.isEmpty(url)) {
      Picasso.with(container.getContext())
          .load(url)
          .into(bannerImage);
      if (clickable) {
        // The tag carries the model to the click handler, which casts it back.
        bannerImage.setTag(image);
        bannerImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            try {
              CmsImageModel image = (CmsImageModel) view.getTag();
              onBannerClick(view, image);
            } catch (Exception e) {
              timber.log.Timber.e(e);
            }
          }
        });
      }
    }
    return linearLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((LinearLayout) object);
  }

  @Override
  public void onBannerClick(View view, CmsImageModel image) {
    if (image == null) return;
    try {
      // The action starts before the listener is told. If it throws, the exception is logged and
      // the listener is not called.
      Destination.start(view.getContext(), image.getAction());
      if (clickListener != null) {
        clickListener.onBannerClick(view, image);
      }
    } catch (Exception e) {
      timber.log.Timber.e(e);
    }
  }

  @Override
  public int getItemPosition(Object object) {
    // Every page counts as changed, so notifyDataSetChanged destroys and recreates them all with
    // the new images.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The key returned by instantiateItem is the page view itself, so identity comparison is
    // enough.
    return view == object;
  }

}
