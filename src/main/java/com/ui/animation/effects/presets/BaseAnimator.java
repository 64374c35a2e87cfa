/*
 * Base for the preset effects. animate runs fixed steps. First an interpolator from the params
 * replaces the stored provider. Then the subclass's createAnimator builds the animator for the
 * target view. Last, applyInterpolator sets the provider's interpolator and the repeat settings on
 * it. The provider is instance state, so an interpolator passed once in the params stays in effect
 * for later calls on the same instance.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.Animations.AnimationFactory;
import com.ui.animation.Animations.InterpolatorProvider;
import com.ui.animation.Animations.InterpolatorType;

public abstract class BaseAnimator implements AnimationFactory {
  /**
   * Starts as BZR_EASE_IN or the constructor's argument; provide(params) is called on it for each
   * animator built.
   */
  private InterpolatorProvider interpolator;

  public BaseAnimator() {
    interpolator = InterpolatorType.BZR_EASE_IN;
  }

  public BaseAnimator(InterpolatorProvider interpolator) {
    this.interpolator = interpolator;
  }

  @Override
  public  Animator animate(AnimationParams params, View target) {
    applyParamInterpolator(params);
    Animator animator = createAnimator(params, target);
    applyInterpolator(params, animator);
    return animator;
  }

  public abstract Animator createAnimator(AnimationParams params, View target);

  protected void applyInterpolator(AnimationParams params, Animator animator) {
    animator.setInterpolator(interpolator.provide(params));
    applyRepeat(animator, params);
  }

  protected void applyRepeat(Animator animator, AnimationParams params) {
    // An AnimatorSet is not a ValueAnimator, so animators built as sets get no repeat count or
    // mode here.
    if (animator instanceof ValueAnimator) {
      ((ValueAnimator) animator).setRepeatCount(params.getRepeatCount());
      ((ValueAnimator) animator).setRepeatMode(params.getRepeatMode());
    }
  }

  // An interpolator given in the params replaces the current one
  protected void applyParamInterpolator(AnimationParams params) {
    final InterpolatorProvider paramInterpolator = params.getInterpolator();
    if (paramInterpolator != null) {
      setInterpolator(paramInterpolator);
    }
  }

  public InterpolatorProvider getInterpolator() {
    return interpolator;
  }

  public void setInterpolator(InterpolatorProvider interpolator) {
    this.interpolator = interpolator;
  }
}
