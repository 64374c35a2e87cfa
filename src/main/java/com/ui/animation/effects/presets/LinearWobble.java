/*
 * Rocks a view through rotation keyframes 0, +a, -a, +a, 0, 0, starting and ending at 0 whatever
 * its current angle. It uses a linear interpolator unless the params give another.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.Animations.InterpolatorType;
import com.ui.animation.util.KeyframeUtils;

public class LinearWobble extends BaseAnimator {
    public LinearWobble() {
        super(InterpolatorType.LINEAR);
    }

    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        float offset = params.getMultiplier();
        // The angle is 0.3 rad times the multiplier, turned into degrees for View.ROTATION: a
        // multiplier of 1 gives about 17.19 degrees, 2 gives about 34.38.
        float deg = 0.3f * offset;
        float[] values = {
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(deg),
            (float) Math.toDegrees( -deg),
            (float) Math.toDegrees(deg),
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(0)};
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
            KeyframeUtils.createKeyframes(DEFAULT, values));
        return ObjectAnimator.ofPropertyValuesHolder(target, rotation);
    }
}
