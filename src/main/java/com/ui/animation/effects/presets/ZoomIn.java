/*
 * Zooms a view in, fading alpha from 0 to 1 while both scales move from twice the multiplier to 1.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;

public class ZoomIn extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        // Multiplier 1 starts at scale 2 and shrinks into place; 0.25 gives 0.5, so the view grows
        // into place instead.
        float scale = 2f * params.getMultiplier();
        PropertyValuesHolder alpha =
            PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder scaleX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, scale, 1);
        PropertyValuesHolder scaleY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scale, 1);
        return ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
    }
}
