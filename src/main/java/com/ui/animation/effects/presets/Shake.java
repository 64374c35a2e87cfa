/*
 * Shakes a view sideways with translationX keyframes 0, +d, -d, +d, 0, 0, where d is 30 dp in
 * pixels times the multiplier.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;
import com.ui.animation.util.KeyframeUtils;

public class Shake extends BaseAnimator {
    @Override public Animator createAnimator(AnimationParams params, View target) {
        float px = AnimationUtils.dpToPx(30);
        float offset = params.getMultiplier();
        // Keyframes are absolute, so the shake starts and ends at translationX 0 whatever the
        // view's offset was; a multiplier of 2 doubles d.
        float[] values = {0, px * offset, -px * offset, px * offset, 0, 0};
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
            KeyframeUtils.createKeyframes(DEFAULT, values));
        return ObjectAnimator.ofPropertyValuesHolder(target, rotation);
    }
}
