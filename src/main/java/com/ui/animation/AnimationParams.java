package com.ui.animation;

import android.animation.ValueAnimator;
import com.ui.animation.Animations.InterpolatorProvider;

/**
 * What a preset is told about one animation: its interpolator (null keeps the preset's own), how
 * often and how it repeats, how strong it is, and where the scale and translation presets start
 * and end. Nothing sets them yet, so every animation runs on these defaults.
 */
public class AnimationParams {
  /**
   * Null means the preset keeps its own interpolator.
   */
  private InterpolatorProvider interpolator;
  /**
   * Zero runs the animation once; ValueAnimator.INFINITE repeats without end.
   */
  private int repeatCount;
  /**
   * RESTART begins each repeat at the start value; REVERSE runs every other repeat backwards. Only
   * matters when repeatCount is not zero.
   */
  private int repeatMode = ValueAnimator.RESTART;
  /**
   * SPRING divides its decay by this, so 2 swings wider than 1.
   */
  private float multiplier = 1f;
  /**
   * With start and end both 1 the scale presets leave the size unchanged.
   */
  private float scaleXStart = 1f;
  private float scaleXEnd = 1f;
  private float scaleYStart = 1f;
  private float scaleYEnd = 1f;
  /**
   * With start and end both 0 the translation presets leave the position unchanged.
   */
  private float translateXStart;
  private float translateXEnd;
  private float translateYStart;
  private float translateYEnd;

  public InterpolatorProvider getInterpolator() {
    return interpolator;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public int getRepeatMode() {
    return repeatMode;
  }

  public float getMultiplier() {
    return multiplier;
  }

  public float getScaleXStart() {
    return scaleXStart;
  }

  public float getScaleXEnd() {
    return scaleXEnd;
  }

  public float getScaleYStart() {
    return scaleYStart;
  }

  public float getScaleYEnd() {
    return scaleYEnd;
  }

  public float getTranslateXStart() {
    return translateXStart;
  }

  public float getTranslateXEnd() {
    return translateXEnd;
  }

  public float getTranslateYStart() {
    return translateYStart;
  }

  public float getTranslateYEnd() {
    return translateYEnd;
  }

}
