// Stand-in for StatusBarUtil (com.jaeger.statusbarutil:library), written from the project's calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colouring. */
public class StatusBarUtil {
  /** Makes the status bar black at the given alpha (0-255) over the window. */
  public static void setTranslucent(Activity activity, int statusBarAlpha) {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
  }
}
