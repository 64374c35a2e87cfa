/*
 * Connects SecurityCodeNoticeFragment to its inflated layout. The constructor looks up the five
 * container views by id and stores them in the fragment's fields. It also sets debouncing click
 * listeners on the settings and ignore buttons; both call the fragment's OnClick, which tells them
 * apart by view id. unbind clears the fields and detaches both listeners once, and calling it
 * again throws IllegalStateException.
 */
package life.myre.re.components.SecurityCodeNotice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SecurityCodeNoticeFragment_ViewBinding implements Unbinder {
  private SecurityCodeNoticeFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners; the fragment has no
   * fields for them.
   */
  private View btnGoSettingView;

  private View btnIgnoreView;

  public SecurityCodeNoticeFragment_ViewBinding(final SecurityCodeNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong view
    // type. A layout change therefore breaks binding at once rather than later.
    target.blockDragZone = Utils.findRequiredViewAsType(source, R.id.blockDragZone, "field 'blockDragZone'", FrameLayout.class);
    target.blockDragItem = Utils.findRequiredViewAsType(source, R.id.blockDragItem, "field 'blockDragItem'", FrameLayout.class);
    target.blockSettingInfo = Utils.findRequiredViewAsType(source, R.id.blockSettingInfo, "field 'blockSettingInfo'", LinearLayout.class);
    target.blockIgnoreInfo = Utils.findRequiredViewAsType(source, R.id.blockIgnoreInfo, "field 'blockIgnoreInfo'", LinearLayout.class);
    target.blockExpand = Utils.findRequiredViewAsType(source, R.id.blockExpand, "field 'blockExpand'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGoSetting, "method 'OnClick'");
    btnGoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIgnore, "method 'OnClick'");
    btnIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityCodeNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockDragZone = null;
    target.blockDragItem = null;
    target.blockSettingInfo = null;
    target.blockIgnoreInfo = null;
    target.blockExpand = null;

    btnGoSettingView.setOnClickListener(null);
    btnGoSettingView = null;
    btnIgnoreView.setOnClickListener(null);
    btnIgnoreView = null;
  }
}
