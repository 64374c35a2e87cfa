package life.myre.re.modules.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.balysv.materialripple.MaterialRippleLayout;

import life.myre.re.R;
import life.myre.re.views.ImageView.ScalableImageView;

/**
 * Binds HomeActivity's views and sends clicks on its ten buttons to a single onClick.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;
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

    // These are the fields HomeActivity reads directly; a missing view in the layout fails here
    // instead of later.
    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnMember = b_2.a(source, R.id.blockMemberButton, "field 'btnMember'", MaterialRippleLayout.class);
    target.btnLogin = b_2.a(source, R.id.blockLoginButton, "field 'btnLogin'", MaterialRippleLayout.class);
    target.blockReDescription = b_2.a(source, R.id.blockReDescription, "field 'blockReDescription'", FrameLayout.class);
    target.blockAdSection = b_2.a(source, R.id.blockAdSection, "field 'blockAdSection'", FrameLayout.class);
    target.descriptionImg = b_2.a(source, R.id.descriptionImage, "field 'descriptionImg'", ScalableImageView.class);
    // adImage is both a field and a click source, so it is looked up once and then cast.
    View view = b_2.a(source, R.id.adImage, "field 'adImg' and method 'onClick'");
    target.adImg = b_2.b(view, R.id.adImage, "field 'adImg'", ScalableImageView.class);
    adImageView = view;
    adImageView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.txtNewsCount = b_2.a(source, R.id.txtNewsCount, "field 'txtNewsCount'", TextView.class);
    target.txtRcoinWaitingAmount = b_2.a(source, R.id.txtRcoinWaitingAmount, "field 'txtRcoinWaitingAmount'", TextView.class);
    // The remaining buttons are click sources only and are not stored as fields on the activity.
    btnExploreView = b_2.a(source, R.id.btnExplore, "method 'onClick'");
    btnExploreView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnGoNotificationCenterView = b_2.a(source, R.id.btnGoNotificationCenter, "method 'onClick'");
    btnGoNotificationCenterView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnGetReView = b_2.a(source, R.id.btnGetRe, "method 'onClick'");
    btnGetReView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnGoSearchView = b_2.a(source, R.id.btnGoSearch, "method 'onClick'");
    btnGoSearchView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnMyReView = b_2.a(source, R.id.btnMyRe, "method 'onClick'");
    btnMyReView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnNearbyStoresView = b_2.a(source, R.id.btnNearbyStores, "method 'onClick'");
    btnNearbyStoresView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // This is the btnLogin view id; the activity's btnLogin field is bound to blockLoginButton
    // instead.
    btnLoginView = b_2.a(source, R.id.btnLogin, "method 'onClick'");
    btnLoginView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnMemberCenterView = b_2.a(source, R.id.btnMemberCenter, "method 'onClick'");
    btnMemberCenterView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    btnStoreMapView = b_2.a(source, R.id.btnStoreMap, "method 'onClick'");
    btnStoreMapView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; click listeners remain on their views.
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
