/*
 * Fades a view in from alpha 0 to 1, then the base class applies its interpolator and the params'
 * repeat settings.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;

public class FadeIn extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1f);
    }
}
