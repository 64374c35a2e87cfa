/*
 * Squashes and stretches a view with X and Y scale keyframes in opposite phase, so one axis grows
 * while the other shrinks.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.KeyframeUtils;

public class Pulse extends BaseAnimator {
    @Override public Animator createAnimator(AnimationParams params, View target) {
        float offset = params.getMultiplier();
        // Only the peaks scale with the multiplier. At 1, X runs 1, 1.3, 0.7, 1.3, 1, 1 while Y
        // runs 1, 0.7, 1.3, 0.7, 1, 1; the 0.7 troughs stay fixed.
        float[] scaleXValues = {1, 1.3f * offset, 0.7f, 1.3f * offset, 1, 1};
        PropertyValuesHolder sx = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
            KeyframeUtils.createKeyframes(DEFAULT, scaleXValues));
        float[] scaleYValues = {1, 0.7f, 1.3f * offset, 0.7f, 1, 1};
        PropertyValuesHolder sy = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
            KeyframeUtils.createKeyframes(DEFAULT, scaleYValues));
        return ObjectAnimator.ofPropertyValuesHolder(target, sx, sy);
    }
}
