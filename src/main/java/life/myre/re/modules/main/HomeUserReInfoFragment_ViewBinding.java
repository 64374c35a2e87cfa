/*
 * Connects the fragment's annotated fields and click handler to views in the inflated layout, and
 * detaches them again in unbind. ButterKnife.bind constructs it. Each view is looked up by id, and
 * each of the three buttons is kept in a field here so its listener can be cleared later. Every
 * button forwards to the one onClick, which chooses the action by view id.
 */
package life.myre.re.modules.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class HomeUserReInfoFragment_ViewBinding implements Unbinder {
  private HomeUserReInfoFragment target;

  private View btnGoLikeStoresView;

  private View btnGoTopStoresView;

  private View btnMemberCenterView;

  public HomeUserReInfoFragment_ViewBinding(final HomeUserReInfoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field or method when the id is
    // missing or the view has another type.
    target.txtUserNkName = Utils.findRequiredViewAsType(source, R.id.txtUserNkName, "field 'txtUserNkName'", TextView.class);
    target.txtUserReNumber = Utils.findRequiredViewAsType(source, R.id.txtUserReNumber, "field 'txtUserReNumber'", TextView.class);
    target.txtMyReMemo = Utils.findRequiredViewAsType(source, R.id.txtMyReMemo, "field 'txtMyReMemo'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.btnGoLikeStores, "method 'onClick'");
    btnGoLikeStoresView = view;
    // The debouncing listener drops further clicks that arrive before the next frame, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoTopStores, "method 'onClick'");
    btnGoTopStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMemberCenter, "method 'onClick'");
    btnMemberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeUserReInfoFragment target = this.target;
    // A second call finds target already null and returns, so unbinding more than once is
    // harmless.
    if (target == null) return;
    this.target = null;

    // After this, touching these fields in the fragment throws NullPointerException rather than
    // reaching detached views.
    target.txtUserNkName = null;
    target.txtUserReNumber = null;
    target.txtMyReMemo = null;
    target.loading = null;

    // Clearing each listener drops the view's reference to the fragment held by the anonymous
    // listener; the button field is then released.
    btnGoLikeStoresView.setOnClickListener(null);
    btnGoLikeStoresView = null;
    btnGoTopStoresView.setOnClickListener(null);
    btnGoTopStoresView = null;
    btnMemberCenterView.setOnClickListener(null);
    btnMemberCenterView = null;
  }

}
