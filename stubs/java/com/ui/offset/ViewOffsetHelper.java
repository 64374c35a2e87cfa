// Stand-in for an outside status bar helper whose library is unknown; its one call has the shape
// of StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView).
package com.ui.offset;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Lays a screen out under its status bar and keeps one view clear of the bar. */
public class ViewOffsetHelper {
  /**
   * Lets the content reach under the status bar, makes the bar black at the given alpha (0-255),
   * and moves the view down by the bar's height.
   */
  public static void applyOffset(Activity activity, int statusBarAlpha, View view) {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    Resources resources = activity.getResources();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    params.topMargin += resources.getDimensionPixelSize(
        resources.getIdentifier("status_bar_height", "dimen", "android"));
    view.setLayoutParams(params);
  }
}
