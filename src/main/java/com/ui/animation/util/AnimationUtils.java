package com.ui.animation.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen measures for the presets. */
public final class AnimationUtils {
  private AnimationUtils() {
  }

  /** Density-independent pixels to pixels on this device's screen. */
  public static float dpToPx(float dp) {
    // Uses the system resources, not a context. At density 2.0, 16 dp gives 32 px.
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }

  public static DisplayMetrics getDisplayMetrics(Context context) {
    return context.getResources().getDisplayMetrics();
  }
}
