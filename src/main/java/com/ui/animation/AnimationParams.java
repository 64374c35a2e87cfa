package com.ui.animation;

import android.animation.ValueAnimator;
import com.ui.animation.Animations.InterpolatorProvider;

/**
 * What a preset is told about one animation: its interpolator (null keeps the preset's own), how
 * often and how it repeats, how strong it is, and where the scale and translation presets start
 * and end.
 */
public class AnimationParams {
  private InterpolatorProvider interpolator;
  private int repeatCount;
  private int repeatMode = ValueAnimator.RESTART;
  private float multiplier = 1f;
  private float scaleXStart = 1f;
  private float scaleXEnd = 1f;
  private float scaleYStart = 1f;
  private float scaleYEnd = 1f;
  private float translateXStart;
  private float translateXEnd;
  private float translateYStart;
  private float translateYEnd;

  public InterpolatorProvider getInterpolator() {
    return interpolator;
  }

  public void setInterpolator(InterpolatorProvider interpolator) {
    this.interpolator = interpolator;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public void setRepeatCount(int repeatCount) {
    this.repeatCount = repeatCount;
  }

  public int getRepeatMode() {
    return repeatMode;
  }

  public void setRepeatMode(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  public float getMultiplier() {
    return multiplier;
  }

  public void setMultiplier(float multiplier) {
    this.multiplier = multiplier;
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

  public void setScaleX(float start, float end) {
    scaleXStart = start;
    scaleXEnd = end;
  }

  public void setScaleY(float start, float end) {
    scaleYStart = start;
    scaleYEnd = end;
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

  public void setTranslateX(float start, float end) {
    translateXStart = start;
    translateXEnd = end;
  }

  public void setTranslateY(float start, float end) {
    translateYStart = start;
    translateYEnd = end;
  }
}
