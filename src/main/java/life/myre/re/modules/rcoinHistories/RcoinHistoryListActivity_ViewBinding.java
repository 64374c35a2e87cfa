/*
 * Connects the activity's annotated fields and back-button handler to views found under a given
 * root view, and undoes this on unbind. The constructor fills pager and tab and attaches a
 * debounced click listener that forwards to target.onClick. unbind clears those references and may
 * run only once.
 */
package life.myre.re.modules.rcoinHistories;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import life.myre.re.R;

public class RcoinHistoryListActivity_ViewBinding implements Unbinder {
  private RcoinHistoryListActivity target;

  private View viewBtnBack;

  public RcoinHistoryListActivity_ViewBinding(final RcoinHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    // The debounced listener drops rapid repeat clicks, so one burst of taps triggers back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RcoinHistoryListActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tab = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
