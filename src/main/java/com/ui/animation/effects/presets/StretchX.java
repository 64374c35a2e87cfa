/*
 * Scales a view's width from the params' start to end X scale, taken as given with no multiplier;
 * the base class then applies interpolator and repeat.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;

public class StretchX extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        return ObjectAnimator.ofFloat(target, View.SCALE_X,
            params.getScaleXStart(), params.getScaleXEnd());
    }
}
