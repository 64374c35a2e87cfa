/*
 * Fades a view out from alpha 1 to 0, then the base class applies its interpolator and the params'
 * repeat settings.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;

public class FadeOut extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0);
    }
}
