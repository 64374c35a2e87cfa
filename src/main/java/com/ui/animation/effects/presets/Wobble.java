/*
 * Rocks a view through rotation keyframes 0, +a, -a, +a, 0, 0, with the base class's interpolator
 * and repeat settings.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.KeyframeUtils;

public class Wobble extends BaseAnimator {
    @Override public Animator createAnimator(AnimationParams params, View target) {
        float offset = params.getMultiplier();
        // a is 0.3 rad times the multiplier in degrees: about 17.19 at 1 and 8.59 at 0.5. The
        // rotation starts and ends at 0 whatever the view's current angle.
        float[] values = {
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(0.3f * offset),
            (float) Math.toDegrees(-0.3f * offset),
            (float) Math.toDegrees(0.3f * offset),
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(0)};
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
            KeyframeUtils.createKeyframes(DEFAULT, values));
        return ObjectAnimator.ofPropertyValuesHolder(target, rotation);
    }
}
