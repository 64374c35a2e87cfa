/*
 * Moves a view up into place from a translationY of 800 dp in pixels to 0. It uses the SPRING
 * interpolator unless the params give another; the multiplier is not used.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.InterpolatorType.SPRING;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class SpringSlideDown extends BaseAnimator {
  public SpringSlideDown() {
    super(SPRING);
  }

  @Override
  public Animator createAnimator(AnimationParams params, View target) {
    PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(
        View.TRANSLATION_Y, AnimationUtils.dpToPx(800), 0);
    return ObjectAnimator.ofPropertyValuesHolder(target, translation);
  }
}
