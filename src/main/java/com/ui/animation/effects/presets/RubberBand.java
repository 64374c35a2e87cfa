/*
 * Pulses a view's scale evenly through keyframes 0, +0.2m, -0.2m, +0.2m, 0, 0 on a target-less
 * property named scale. A listener turns it into scaleX and scaleY each frame.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.KeyframeUtils;

public class RubberBand extends BaseAnimator {
    @Override public Animator createAnimator(AnimationParams params, View target ) {
        float offset = params.getMultiplier();
        float[] values = {0, 0.2f * offset, -0.2f * offset, 0.2f * offset, 0, 0};
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("scale",
            KeyframeUtils.createKeyframes(DEFAULT, values));
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(holder);
        ((ValueAnimator) animator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int initialWidth = -1;

            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // The width seen on the first frame is the reference for the scale
                if (initialWidth == -1) {
                    initialWidth = target.getWidth();
                }

                float value = (float) animation.getAnimatedValue("scale");
                // While the width stays as it was on the first frame, the scale is 1 plus the
                // value: 0.2 gives 1.2, -0.2 gives 0.8. getWidth is the layout width, which
                // setScaleX leaves unchanged.
                float scale =
                    (target.getWidth() + target.getWidth() * value) / initialWidth;

                target.setScaleX(scale);
                target.setScaleY(scale);
            }
        });

        return animator;
    }
}
