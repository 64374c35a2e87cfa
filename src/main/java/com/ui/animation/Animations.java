package com.ui.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The shared names of the presets: their keyframe fractions, the factory they implement and the
 * interpolators they start from.
 */
public final class Animations {
  /** Six evenly spaced keyframe fractions, one for each value a keyframed preset gives. */
  public static final float[] DEFAULT = {0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f};

  private Animations() {
  }

  /** Builds an animator for one view from the given parameters. */
  public interface AnimationFactory {
    Animator animate(AnimationParams params, View target);
  }

  /** Gives the interpolator an animation runs on. */
  public interface InterpolatorProvider {
    TimeInterpolator provide(AnimationParams params);
  }

  public enum InterpolatorType implements InterpolatorProvider {
    BZR_EASE_IN {
      @Override public TimeInterpolator provide(AnimationParams params) {
        // Control points (0.42, 0) and (1, 1): starts slow and ends at full speed. The params are
        // not read.
        return new PathInterpolator(0.42f, 0f, 1f, 1f);
      }
    },
    /** Overshoots the end and settles on it; a larger multiplier swings wider. */
    SPRING {
      @Override public TimeInterpolator provide(AnimationParams params) {
        // Read once here, so later changes to the multiplier don't reach this interpolator.
        final float swing = params.getMultiplier();
        // With swing 1 the peak is near input π/12 ≈ 0.26, where 1 + e^−1.57 ≈ 1.21 (21% past the
        // end). With swing 2 it is about 1.46.
        return input -> (float) (1 - Math.exp(-input * 6 / swing) * Math.cos(input * 12));
      }
    },
    LINEAR {
      @Override public TimeInterpolator provide(AnimationParams params) {
        return new LinearInterpolator();
      }
    }
  }
}
