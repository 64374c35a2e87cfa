/*
 * Moves a view leftwards from a translationX of 800 dp in pixels to 0 while its X scale shrinks
 * from 3 times the multiplier to 1. Both use SPRING unless the params give another; multiplier 1
 * starts it three times as wide.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.InterpolatorType.SPRING;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class SpringSlideRightScale extends BaseAnimator {
  public SpringSlideRightScale() {
    super(SPRING);
  }

  @Override
  public Animator createAnimator(AnimationParams params, View target) {
    PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(
        View.TRANSLATION_X, AnimationUtils.dpToPx(800), 0);
    float scale = 3f * params.getMultiplier();
    PropertyValuesHolder scaling = PropertyValuesHolder.ofFloat(View.SCALE_X, scale, 1);
    return ObjectAnimator.ofPropertyValuesHolder(target, translation, scaling);
  }
}
