/*
 * Wires HomeActivity's views from a root view. Nine fields are filled by required lookups and
 * casts, and ten views get debouncing click listeners that all forward to the activity's single
 * onClick. adImage is the only view that is both a field and a click target. unbind nulls the nine
 * fields and the stored target, and a second call throws.
 */
package life.myre.re.modules.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import life.myre.re.R;
import life.myre.re.views.ImageView.ScalableImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard there relies on this.
   */
  private HomeActivity target;
  /**
   * One reference per click-listener view, in the order the listeners are attached below.
   */
  private View adImageView;
  private View btnExploreView;
  private View btnGoNotificationCenterView;
  private View btnGetReView;
  private View btnGoSearchView;
  private View btnMyReView;
  private View btnNearbyStoresView;
  private View btnLoginView;
  private View btnMemberCenterView;
  private View btnStoreMapView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names differ from ids here: btnMember comes from blockMemberButton and btnLogin from
    // blockLoginButton, a different view from the R.id.btnLogin click target bound further down.
    target.btnMember = Utils.findRequiredViewAsType(source, R.id.blockMemberButton, "field 'btnMember'", MaterialRippleLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.blockLoginButton, "field 'btnLogin'", MaterialRippleLayout.class);
    target.blockReDescription = Utils.findRequiredViewAsType(source, R.id.blockReDescription, "field 'blockReDescription'", FrameLayout.class);
    target.blockAdSection = Utils.findRequiredViewAsType(source, R.id.blockAdSection, "field 'blockAdSection'", FrameLayout.class);
    target.descriptionImg = Utils.findRequiredViewAsType(source, R.id.descriptionImage, "field 'descriptionImg'", ScalableImageView.class);
    // A single lookup of adImage serves both the adImg field and its click listener, so the error
    // message names both.
    View view = Utils.findRequiredView(source, R.id.adImage, "field 'adImg' and method 'onClick'");
    target.adImg = Utils.castView(view, R.id.adImage, "field 'adImg'", ScalableImageView.class);
    adImageView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens a screen or dialog only once.
    adImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtNewsCount = Utils.findRequiredViewAsType(source, R.id.txtNewsCount, "field 'txtNewsCount'", TextView.class);
    target.txtRcoinWaitingAmount = Utils.findRequiredViewAsType(source, R.id.txtRcoinWaitingAmount, "field 'txtRcoinWaitingAmount'", TextView.class);
    // From here on, each binding is for a click only, with no activity field; every listener calls
    // the same onClick, which switches on the view id.
    btnExploreView = Utils.findRequiredView(source, R.id.btnExplore, "method 'onClick'");
    btnExploreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnGoNotificationCenterView = Utils.findRequiredView(source, R.id.btnGoNotificationCenter, "method 'onClick'");
    btnGoNotificationCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnGetReView = Utils.findRequiredView(source, R.id.btnGetRe, "method 'onClick'");
    btnGetReView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnGoSearchView = Utils.findRequiredView(source, R.id.btnGoSearch, "method 'onClick'");
    btnGoSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMyReView = Utils.findRequiredView(source, R.id.btnMyRe, "method 'onClick'");
    btnMyReView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnNearbyStoresView = Utils.findRequiredView(source, R.id.btnNearbyStores, "method 'onClick'");
    btnNearbyStoresView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.btnLogin is the tap target that opens login; it is a different view from the
    // blockLoginButton container whose visibility updateLoginState controls.
    btnLoginView = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMemberCenterView = Utils.findRequiredView(source, R.id.btnMemberCenter, "method 'onClick'");
    btnMemberCenterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click target; after this, each of the ten ids in the activity's @OnClick list has a
    // listener.
    btnStoreMapView = Utils.findRequiredView(source, R.id.btnStoreMap, "method 'onClick'");
    btnStoreMapView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the nine fields; views reachable solely through the listener references are not
   * touched here.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any repeated call reaches the guard above
    // and throws.
    this.target = null;

    target.toolbar = null;
    target.btnMember = null;
    target.btnLogin = null;
    target.blockReDescription = null;
    target.blockAdSection = null;
    target.descriptionImg = null;
    target.adImg = null;
    target.txtNewsCount = null;
    target.txtRcoinWaitingAmount = null;
  }
}
