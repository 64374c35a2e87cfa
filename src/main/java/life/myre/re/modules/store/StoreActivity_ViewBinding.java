/*
 * Binds the views of StoreActivity's layout into the activity's fields and wires up click
 * handling, then tears both down again. The constructor finds each required view by id inside
 * source, casts it to the field's widget type and stores it on the activity. Nine clickable views
 * get a debouncing listener that passes the clicked view to the activity's single onClick method.
 * unbind must run after the constructor and only once: it nulls the activity's fields and detaches
 * every listener, so the views stop reaching the activity through those listeners.
 */
package life.myre.re.modules.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.varunest.sparkbutton.SparkButton;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is what makes a
   * repeated unbind call throw.
   */
  private StoreActivity target;

  /**
   * Raw references to the clickable views, kept here because unbind still needs them after it has
   * nulled the activity's fields. Five of them (address, phone, back, share, complain) have no
   * field on the activity at all.
   */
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
   * Knife's Utils throw IllegalStateException carrying the quoted description, so binding fails at
   * once instead of leaving a null field to crash later.
   */
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.txtBusinessType = Utils.findRequiredViewAsType(source, R.id.txtBusinessType, "field 'txtBusinessType'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTimeSpecific = Utils.findRequiredViewAsType(source, R.id.txtTimeSpecific, "field 'txtTimeSpecific'", TextView.class);
    target.labelComment = Utils.findRequiredViewAsType(source, R.id.labelComment, "field 'labelComment'", ReTextView.class);
    target.txtTags = Utils.findRequiredViewAsType(source, R.id.txtTags, "field 'txtTags'", TextView.class);
    // A view that both fills a field and takes clicks is fetched untyped once. castView then
    // checks it against the widget type (SparkButton here) before it is stored, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onClick'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", SparkButton.class);
    // The untyped reference is kept so unbind can remove this listener later.
    viewBtnLike = view;
    // Butter Knife's DebouncingOnClickListener suppresses repeated clicks that arrive in quick
    // succession. All nine listeners call the same onClick with the clicked view, so that method
    // has to tell the sources apart from the view it receives.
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
    // The field name and the layout id differ: blockAvgPrice is looked up under R.id.blockPrice. A
    // rename on either side must keep this pairing.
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
    target.blockStoreLabel = Utils.findRequiredViewAsType(source, R.id.blockStoreLabel, "field 'blockStoreLabel'", FrameLayout.class);
    target.storeLabelNew = Utils.findRequiredViewAsType(source, R.id.storeLabelNew, "field 'storeLabelNew'", ReTextView.class);
    target.storeLabelRecommend = Utils.findRequiredViewAsType(source, R.id.storeLabelRecommend, "field 'storeLabelRecommend'", ImageView.class);
    // Click-only binding: the view is found and given a listener, but it is never cast or stored
    // on the activity, so its widget class does not matter here.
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
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so the guard above rejects every later call.
    this.target = null;

    // Resets every field the constructor assigned, in the same order. A binding added to the
    // constructor needs its reset added here too.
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
    target.blockStoreLabel = null;
    target.storeLabelNew = null;
    target.storeLabelRecommend = null;

    // Each anonymous listener captured the activity as target, so removing it stops the view from
    // referencing the activity. The stored View field is dropped afterwards.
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
