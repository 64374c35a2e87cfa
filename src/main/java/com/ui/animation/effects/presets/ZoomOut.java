/*
 * Zooms a view out, fading alpha from 1 to 0 while both scales move from 1 to twice the
 * multiplier.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;

public class ZoomOut extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        // Multiplier 1 ends at scale 2 so the view grows as it vanishes; 0.25 gives 0.5, so it
        // shrinks instead.
        float scale = 2f * params.getMultiplier();
        PropertyValuesHolder alpha =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        PropertyValuesHolder scaleX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1, scale);
        PropertyValuesHolder scaleY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, scale);
        return ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
    }
}
