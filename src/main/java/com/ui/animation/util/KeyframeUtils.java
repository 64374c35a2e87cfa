package com.ui.animation.util;

import android.animation.Keyframe;

/** Pairs keyframe fractions with values. */
public final class KeyframeUtils {
  private KeyframeUtils() {
  }

  /** One float keyframe per fraction; the two arrays are read in step and must be as long. */
  public static Keyframe[] createKeyframes(float[] fractions, float[] values) {
    // Length comes from fractions. A shorter values array throws, extra values are ignored, and
    // empty input gives an empty array.
    Keyframe[] keyframes = new Keyframe[fractions.length];
    for (int i = 0; i < fractions.length; i++) {
      keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
    }
    return keyframes;
  }
}
