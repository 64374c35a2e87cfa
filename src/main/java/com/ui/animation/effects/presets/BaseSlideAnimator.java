/*
 * Builds entrance effects that slide a view into place while fading it from alpha 0 to 1, both
 * played together in one AnimatorSet. Subclasses supply only the slide. It gets the provider's
 * interpolator, SPRING unless the params give another, while the fade stays linear.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.InterpolatorType.SPRING;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import com.ui.animation.AnimationParams;

public abstract class BaseSlideAnimator extends BaseAnimator {
  public BaseSlideAnimator() {
    super(SPRING);
  }

  @Override
  public Animator animate(AnimationParams params, View target) {
    // applyInterpolator is skipped, so the set gets no interpolator or repeat settings of its own;
    // only the slide's interpolator is set.
    applyParamInterpolator(params);
    return createAnimator(params, target);
  }

  @Override
  public Animator createAnimator(AnimationParams params, View target) {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator animateFade = createFadeAnimator(params, target);
    Animator animateSlide = createSlideAnimator(params, target);
    animateSlide.setInterpolator(getInterpolator().provide(params));
    animatorSet.play(animateSlide).with(animateFade);
    return animatorSet;
  }

  protected Animator createFadeAnimator(AnimationParams params, View target) {
    Animator animateFade = ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1f);
    animateFade.setInterpolator(new LinearInterpolator());
    return animateFade;
  }

  protected abstract Animator createSlideAnimator(AnimationParams params, View target);
}
