/*
 * Binds StoreFragment's layout, which holds both a compact preview block and the full store
 * information block, into the fragment's fields, and wires up its clickable views. The constructor
 * finds each required view by id inside source, casts it to the declared widget type and assigns
 * it to the fragment. Ten clickable views get a debouncing listener that passes the clicked view
 * to the fragment's one onClick method. The detail bindings match those of
 * StoreActivity_ViewBinding, with the preview fields, btnStoreInfo and mScroll added. unbind runs
 * once after construction, nulls every field and removes every listener.
 */
package life.myre.re.modules.store.info;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.varunest.sparkbutton.SparkButton;

import life.myre.re.R;
import life.myre.re.views.ImageView.ScalableImageView;
import life.myre.re.views.TextView.ReTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is what makes a repeated
   * unbind call throw.
   */
  private StoreFragment target;

  /**
   * Raw references to the clickable views, kept so unbind can detach their listeners after the
   * fragment's fields are cleared. The address, phone, back, share and complain views exist only
   * here, with no field on the fragment.
   */
  private View viewBtnStoreInfo;

  private View viewBtnLike;

  private View viewBtnFacebook;

  private View viewBtnGoogleSearch;

  private View viewBtnInstagram;

  private View viewBlockAddress;

  private View viewBlockPhone;

  private View viewBtnBack;

  private View viewBtnShare;

  private View viewBtnComplain;

  /**
   * Every lookup is required. A missing id, or a view of the wrong widget class, makes Butter
   * Knife's Utils throw IllegalStateException carrying the quoted description, so binding fails
   * immediately.
   */
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // These two FrameLayouts hold the preview and the full information views. The fragment
    // receives both whichever one it shows.
    target.blockStoreInfoPreview = Utils.findRequiredViewAsType(source, R.id.blockStoreInfoPreview, "field 'blockStoreInfoPreview'", FrameLayout.class);
    target.blockStoreInformation = Utils.findRequiredViewAsType(source, R.id.blockStoreInformation, "field 'blockStoreInformation'", FrameLayout.class);
    // Several preview fields use ids with different names: previewBanner is
    // R.id.storePreviewBanner, previewStoreName is R.id.storePreviewName, previewAvgCost is
    // R.id.txtPreviewAvgCost and previewBranchName is R.id.storePreviewBranchName. A rename on
    // either side must keep these pairs in step.
    target.previewBanner = Utils.findRequiredViewAsType(source, R.id.storePreviewBanner, "field 'previewBanner'", ScalableImageView.class);
    target.previewStoreName = Utils.findRequiredViewAsType(source, R.id.storePreviewName, "field 'previewStoreName'", TextView.class);
    target.previewAvgCost = Utils.findRequiredViewAsType(source, R.id.txtPreviewAvgCost, "field 'previewAvgCost'", TextView.class);
    target.previewBranchName = Utils.findRequiredViewAsType(source, R.id.storePreviewBranchName, "field 'previewBranchName'", TextView.class);
    target.labelOpenStatus = Utils.findRequiredViewAsType(source, R.id.labelOpenStatus, "field 'labelOpenStatus'", TextView.class);
    target.blockPreviewDistance = Utils.findRequiredViewAsType(source, R.id.blockPreviewDistance, "field 'blockPreviewDistance'", LinearLayout.class);
    target.txtPreviewDistance = Utils.findRequiredViewAsType(source, R.id.txtPreviewDistance, "field 'txtPreviewDistance'", TextView.class);
    target.blockPreviewStoreLabel = Utils.findRequiredViewAsType(source, R.id.blockPreviewStoreLabel, "field 'blockPreviewStoreLabel'", FrameLayout.class);
    target.labelPreviewComment = Utils.findRequiredViewAsType(source, R.id.labelPreviewComment, "field 'labelPreviewComment'", ReTextView.class);
    target.storePreviewLabelNew = Utils.findRequiredViewAsType(source, R.id.storePreviewLabelNew, "field 'storePreviewLabelNew'", ReTextView.class);
    target.storePreviewLabelRecommend = Utils.findRequiredViewAsType(source, R.id.storePreviewLabelRecommend, "field 'storePreviewLabelRecommend'", ImageView.class);
    target.iconPreviewTags = Utils.findRequiredViewAsType(source, R.id.iconPreviewTags, "field 'iconPreviewTags'", ReTextView.class);
    // Fetched untyped first so the same view can be stored, after castView checks that it is a
    // ConstraintLayout, and also given a listener.
    view = Utils.findRequiredView(source, R.id.btnStoreInfo, "field 'btnStoreInfo' and method 'onClick'");
    target.btnStoreInfo = Utils.castView(view, R.id.btnStoreInfo, "field 'btnStoreInfo'", ConstraintLayout.class);
    viewBtnStoreInfo = view;
    // Butter Knife's debouncing listener suppresses repeated rapid clicks. All ten listeners call
    // the same onClick with the clicked view, so that method has to tell the sources apart from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the detail bindings use the same ids and widget types as
    // StoreActivity_ViewBinding. A shared id must therefore have a matching widget class in both
    // layouts, or the binding for the mismatched layout throws.
    target.txtBusinessType = Utils.findRequiredViewAsType(source, R.id.txtBusinessType, "field 'txtBusinessType'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTimeSpecific = Utils.findRequiredViewAsType(source, R.id.txtTimeSpecific, "field 'txtTimeSpecific'", TextView.class);
    target.labelComment = Utils.findRequiredViewAsType(source, R.id.labelComment, "field 'labelComment'", ReTextView.class);
    target.txtTags = Utils.findRequiredViewAsType(source, R.id.txtTags, "field 'txtTags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onClick'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", SparkButton.class);
    viewBtnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.blockBtnReport = Utils.findRequiredViewAsType(source, R.id.blockBtnReport, "field 'blockBtnReport'", MaterialRippleLayout.class);
    target.blockTimeMore = Utils.findRequiredViewAsType(source, R.id.blockTimeMore, "field 'blockTimeMore'", ExpandableLayout.class);
    target.blockFullWeekTime = Utils.findRequiredViewAsType(source, R.id.blockFullWeekTime, "field 'blockFullWeekTime'", LinearLayout.class);
    target.blockDayOffTime = Utils.findRequiredViewAsType(source, R.id.blockDayOffTime, "field 'blockDayOffTime'", LinearLayout.class);
    target.blockTimeMemo = Utils.findRequiredViewAsType(source, R.id.blockTimeMemo, "field 'blockTimeMemo'", LinearLayout.class);
    target.txtTimeMemo = Utils.findRequiredViewAsType(source, R.id.txtTimeMemo, "field 'txtTimeMemo'", TextView.class);
    // blockAvgPrice is looked up under R.id.blockPrice, not under an id matching its name.
    target.blockAvgPrice = Utils.findRequiredViewAsType(source, R.id.blockPrice, "field 'blockAvgPrice'", RelativeLayout.class);
    target.txtBranchName = Utils.findRequiredViewAsType(source, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    target.txtAvgPrice = Utils.findRequiredViewAsType(source, R.id.txtAvgPrice, "field 'txtAvgPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onClick'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", ImageView.class);
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoogleSearch, "field 'btnGoogleSearch' and method 'onClick'");
    target.btnGoogleSearch = Utils.castView(view, R.id.btnGoogleSearch, "field 'btnGoogleSearch'", ImageView.class);
    viewBtnGoogleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onClick'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageView.class);
    viewBtnInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mScroll comes from R.id.blockScroll; the activity binding has no matching field.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.blockScroll, "field 'mScroll'", ScrollView.class);
    target.blockStoreLabel = Utils.findRequiredViewAsType(source, R.id.blockStoreLabel, "field 'blockStoreLabel'", FrameLayout.class);
    target.storeLabelNew = Utils.findRequiredViewAsType(source, R.id.storeLabelNew, "field 'storeLabelNew'", ReTextView.class);
    target.storeLabelRecommend = Utils.findRequiredViewAsType(source, R.id.storeLabelRecommend, "field 'storeLabelRecommend'", ImageView.class);
    // Click-only binding: the view is found and given a listener, but it is not cast or stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.blockAddress, "method 'onClick'");
    viewBlockAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blockPhone, "method 'onClick'");
    viewBlockPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplain, "method 'onClick'");
    viewBtnComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call at most once, after construction. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so the guard rejects every later call.
    this.target = null;

    // Resets every field the constructor assigned, in the same order. A binding added to the
    // constructor needs its reset added here too.
    target.blockStoreInfoPreview = null;
    target.blockStoreInformation = null;
    target.previewBanner = null;
    target.previewStoreName = null;
    target.previewAvgCost = null;
    target.previewBranchName = null;
    target.labelOpenStatus = null;
    target.blockPreviewDistance = null;
    target.txtPreviewDistance = null;
    target.blockPreviewStoreLabel = null;
    target.labelPreviewComment = null;
    target.storePreviewLabelNew = null;
    target.storePreviewLabelRecommend = null;
    target.iconPreviewTags = null;
    target.btnStoreInfo = null;
    target.txtBusinessType = null;
    target.txtStoreName = null;
    target.txtAddress = null;
    target.txtDistance = null;
    target.txtPhone = null;
    target.txtTime = null;
    target.txtTimeSpecific = null;
    target.labelComment = null;
    target.txtTags = null;
    target.btnLike = null;
    target.loading = null;
    target.blockBtnReport = null;
    target.blockTimeMore = null;
    target.blockFullWeekTime = null;
    target.blockDayOffTime = null;
    target.blockTimeMemo = null;
    target.txtTimeMemo = null;
    target.blockAvgPrice = null;
    target.txtBranchName = null;
    target.txtAvgPrice = null;
    target.btnFacebook = null;
    target.btnGoogleSearch = null;
    target.btnInstagram = null;
    target.mScroll = null;
    target.blockStoreLabel = null;
    target.storeLabelNew = null;
    target.storeLabelRecommend = null;

    // Each anonymous listener captured the fragment as target, so removing it stops the view from
    // referencing the fragment. The stored View field is dropped afterwards.
    viewBtnStoreInfo.setOnClickListener(null);
    viewBtnStoreInfo = null;
    viewBtnLike.setOnClickListener(null);
    viewBtnLike = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogleSearch.setOnClickListener(null);
    viewBtnGoogleSearch = null;
    viewBtnInstagram.setOnClickListener(null);
    viewBtnInstagram = null;
    viewBlockAddress.setOnClickListener(null);
    viewBlockAddress = null;
    viewBlockPhone.setOnClickListener(null);
    viewBlockPhone = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnComplain.setOnClickListener(null);
    viewBtnComplain = null;
  }
}
