/*
 * Binds StoreMapActivity's view fields from a root view and routes clicks on eleven controls into
 * the activity's single onClick(View), each through a debouncing listener. The constructor does
 * every lookup and listener hookup at once. unbind reverses that work by nulling the activity
 * fields and detaching every listener, and it may run only once per binding. The activity field
 * values must not be used after unbind.
 */
package life.myre.re.modules.store.map;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class StoreMapActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear it; null afterwards marks the binding as already cleared.
   */
  private StoreMapActivity target;

  /**
   * Each clickable view is also stored here so unbind can remove its listener, including views
   * such as btnBack that have no field on the activity.
   */
  private View viewBtnMyPosition;

  private View viewBtnSearchArea;

  private View viewBtnFilterTime;

  private View viewBtnFilterAvgCost;

  private View viewBtnCategoryMenu;

  private View viewBtnBack;

  private View viewBtnListBack;

  private View viewBtnFilterMenu;

  private View viewBtnListFilterMenu;

  private View viewBtnGoSearch;

  private View viewBtnListGoSearch;

  /**
   * Precondition: source must contain every referenced id. The required-view lookups throw when
   * one is missing, and the quoted description is used in that error message.
   */
  public StoreMapActivity_ViewBinding(final StoreMapActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup also checks that the found view is of the given class.
    target.blockMap = Utils.findRequiredViewAsType(source, R.id.blockMap, "field 'blockMap'", FrameLayout.class);
    target.blockSearchBar = Utils.findRequiredViewAsType(source, R.id.blockSearchBar, "field 'blockSearchBar'", AppBarLayout.class);
    target.blockListSearchBar = Utils.findRequiredViewAsType(source, R.id.blockListSearchBar, "field 'blockListSearchBar'", AppBarLayout.class);
    target.blockStoreInfo = Utils.findRequiredViewAsType(source, R.id.blockStoreInfo, "field 'blockStoreInfo'", FrameLayout.class);
    target.blockStoreList = Utils.findRequiredViewAsType(source, R.id.blockStoreList, "field 'blockStoreList'", FrameLayout.class);
    target.blockMapMenuBarPosition = Utils.findRequiredViewAsType(source, R.id.blockMapMenuBarPosition, "field 'blockMapMenuBarPosition'", FrameLayout.class);
    // The view is looked up once, then cast for the activity field, so the same View object serves
    // as both the field value and the listener holder.
    view = Utils.findRequiredView(source, R.id.btnMyPosition, "field 'btnMyPosition' and method 'onClick'");
    target.btnMyPosition = Utils.castView(view, R.id.btnMyPosition, "field 'btnMyPosition'", ReTextView.class);
    viewBtnMyPosition = view;
    // The debouncing wrapper suppresses rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven controls share this one handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.bottomMargin = Utils.findRequiredView(source, R.id.bottomMargin, "field 'bottomMargin'");
    view = Utils.findRequiredView(source, R.id.btnSearchArea, "field 'btnSearchArea' and method 'onClick'");
    target.btnSearchArea = Utils.castView(view, R.id.btnSearchArea, "field 'btnSearchArea'", LinearLayout.class);
    viewBtnSearchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilterTime, "field 'btnFilterTime' and method 'onClick'");
    target.btnFilterTime = Utils.castView(view, R.id.btnFilterTime, "field 'btnFilterTime'", TextView.class);
    viewBtnFilterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilterAvgCost, "field 'btnFilterAvgCost' and method 'onClick'");
    target.btnFilterAvgCost = Utils.castView(view, R.id.btnFilterAvgCost, "field 'btnFilterAvgCost'", LinearLayout.class);
    viewBtnFilterAvgCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtFilterAvgCost = Utils.findRequiredViewAsType(source, R.id.txtFilterAvgCost, "field 'txtFilterAvgCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCategoryMenu, "field 'btnCategoryMenu' and method 'onClick'");
    target.btnCategoryMenu = Utils.castView(view, R.id.btnCategoryMenu, "field 'btnCategoryMenu'", TextView.class);
    viewBtnCategoryMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSearchTitle = Utils.findRequiredViewAsType(source, R.id.txtSearchTitle, "field 'txtSearchTitle'", TextView.class);
    target.txtListSearchTitle = Utils.findRequiredViewAsType(source, R.id.txtListSearchTitle, "field 'txtListSearchTitle'", TextView.class);
    // The field name differs from the layout id container_main.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'mainContainer'", FrameLayout.class);
    target.iconLoading = Utils.findRequiredViewAsType(source, R.id.iconLoading, "field 'iconLoading'", ProgressBar.class);
    target.iconListLoading = Utils.findRequiredViewAsType(source, R.id.iconListLoading, "field 'iconListLoading'", ProgressBar.class);
    // btnBack and the controls after it only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListBack, "method 'onClick'");
    viewBtnListBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilterMenu, "method 'onClick'");
    viewBtnFilterMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListFilterMenu, "method 'onClick'");
    viewBtnListFilterMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoSearch, "method 'onClick'");
    viewBtnGoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListGoSearch, "method 'onClick'");
    viewBtnListGoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the instance field can be nulled before any fields
    // are cleared; a second call throws.
    StoreMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set by the constructor, so later access from the activity sees
    // null rather than detached views.
    target.blockMap = null;
    target.blockSearchBar = null;
    target.blockListSearchBar = null;
    target.blockStoreInfo = null;
    target.blockStoreList = null;
    target.blockMapMenuBarPosition = null;
    target.btnMyPosition = null;
    target.bottomMargin = null;
    target.btnSearchArea = null;
    target.btnFilterTime = null;
    target.btnFilterAvgCost = null;
    target.txtFilterAvgCost = null;
    target.btnCategoryMenu = null;
    target.txtSearchTitle = null;
    target.txtListSearchTitle = null;
    target.mainContainer = null;
    target.iconLoading = null;
    target.iconListLoading = null;

    // Removes each listener before dropping the view reference, so the views no longer hold
    // listeners that call back into the activity.
    viewBtnMyPosition.setOnClickListener(null);
    viewBtnMyPosition = null;
    viewBtnSearchArea.setOnClickListener(null);
    viewBtnSearchArea = null;
    viewBtnFilterTime.setOnClickListener(null);
    viewBtnFilterTime = null;
    viewBtnFilterAvgCost.setOnClickListener(null);
    viewBtnFilterAvgCost = null;
    viewBtnCategoryMenu.setOnClickListener(null);
    viewBtnCategoryMenu = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnListBack.setOnClickListener(null);
    viewBtnListBack = null;
    viewBtnFilterMenu.setOnClickListener(null);
    viewBtnFilterMenu = null;
    viewBtnListFilterMenu.setOnClickListener(null);
    viewBtnListFilterMenu = null;
    viewBtnGoSearch.setOnClickListener(null);
    viewBtnGoSearch = null;
    viewBtnListGoSearch.setOnClickListener(null);
    viewBtnListGoSearch = null;
  }
}
