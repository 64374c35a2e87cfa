/*
 * Connects the activity's three annotated view fields and its single click handler to the inflated
 * layout, and detaches them in unbind. ButterKnife.bind constructs it. Each of the eleven buttons
 * is looked up by id and kept in a field here so unbind can clear its listener. Each button is
 * also given a debouncing listener that forwards to the same onClick, which chooses the action by
 * view id.
 */
package life.myre.re.modules.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is what makes a second unbind call return early.
   */
  private MemberActivity target;

  private View btnOrdersView;

  private View btnUsualStoresView;

  private View btnEditMobileView;

  private View btnEditSecurityCodeView;

  private View btnServiceView;

  private View btnEditProfileView;

  private View btnMyReView;

  private View btnGoLikeStoresView;

  private View btnShareView;

  private View btnBackView;

  private View btnSettingView;

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // The layout id txtUserNkName is bound to the field named txtNickName; the quoted text names
    // that field in the error raised if the view is missing or has another type.
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txtUserNkName, "field 'txtNickName'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.blockSecurityMenu = Utils.findRequiredViewAsType(source, R.id.blockSecurityMenu, "field 'blockSecurityMenu'", ExpandableLayout.class);
    // Buttons are fetched as plain views, since only their presence is needed and the handler
    // takes a View.
    view = Utils.findRequiredView(source, R.id.btnOrders, "method 'onClick'");
    btnOrdersView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUsualStores, "method 'onClick'");
    btnUsualStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditMobile, "method 'onClick'");
    btnEditMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditSecurityCode, "method 'onClick'");
    btnEditSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnService, "method 'onClick'");
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditProfile, "method 'onClick'");
    btnEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyRe, "method 'onClick'");
    btnMyReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoLikeStores, "method 'onClick'");
    btnGoLikeStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every button shares the one onClick, so an id registered here that is absent from its switch
    // would do nothing when clicked.
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A null target means unbind already ran, so repeated calls are harmless.
    if (target == null) return;
    this.target = null;

    // After this, any use of these activity fields throws NullPointerException instead of reaching
    // views from the unbound layout.
    target.txtNickName = null;
    target.loading = null;
    target.blockSecurityMenu = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener; the button field is then released.
    btnOrdersView.setOnClickListener(null);
    btnOrdersView = null;
    btnUsualStoresView.setOnClickListener(null);
    btnUsualStoresView = null;
    btnEditMobileView.setOnClickListener(null);
    btnEditMobileView = null;
    btnEditSecurityCodeView.setOnClickListener(null);
    btnEditSecurityCodeView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    btnEditProfileView.setOnClickListener(null);
    btnEditProfileView = null;
    btnMyReView.setOnClickListener(null);
    btnMyReView = null;
    btnGoLikeStoresView.setOnClickListener(null);
    btnGoLikeStoresView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }

}
