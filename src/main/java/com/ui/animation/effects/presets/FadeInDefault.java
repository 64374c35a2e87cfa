/*
 * Builds the same fade from alpha 0 to 1 as FadeIn, with the base class's default interpolator
 * unless the params give one.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;

public class FadeInDefault extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1f);
    }
}
