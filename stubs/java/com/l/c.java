// Stand-in for RichPath's RichPathAnimator (com.github.tarek360.RichPath), under the obfuscated
// names the project calls.
package com.l;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.richpath.b_2;

/** Builds and starts one rotation animation for each of the given paths. */
public class c {
  private final b_2[] paths;
  private long duration = 300;
  private long startDelay;
  private TimeInterpolator interpolator;
  private float[] rotation;
  private int repeatMode = ValueAnimator.RESTART;
  private int repeatCount;

  private c(b_2[] paths) {
    this.paths = paths;
  }

  /** Starts building an animation of these paths. */
  public static c b(b_2... paths) {
    return new c(paths);
  }

  /** Sets the duration in ms. */
  public c b(long ms) {
    duration = ms;
    return this;
  }

  public c a(TimeInterpolator interpolator) {
    this.interpolator = interpolator;
    return this;
  }

  /** Sets the rotation values in degrees, passed through in turn. */
  public c a(float... degrees) {
    rotation = degrees;
    return this;
  }

  /** Sets the start delay in ms. */
  public c a(long ms) {
    startDelay = ms;
    return this;
  }

  /** Sets the repeat mode, as ValueAnimator's RESTART (1) or REVERSE (2). */
  public c a(int mode) {
    repeatMode = mode;
    return this;
  }

  /** Sets the repeat count; -1 repeats for ever. */
  public c b(int count) {
    repeatCount = count;
    return this;
  }

  /** Starts the animations. */
  public void a() {
    for (b_2 path : paths) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(path, "rotation", rotation);
      animator.setDuration(duration);
      animator.setStartDelay(startDelay);
      animator.setInterpolator(interpolator);
      animator.setRepeatMode(repeatMode);
      animator.setRepeatCount(repeatCount);
      animator.start();
    }
  }
}
