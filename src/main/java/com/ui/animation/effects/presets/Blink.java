/*
 * Fades a view from alpha 1 to 0 and back repeatedly, reversing direction on each repeat.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;

public class Blink extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        PropertyValuesHolder alpha =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0);
        return ObjectAnimator.ofPropertyValuesHolder(target, alpha);
    }

    // Blinks three times per requested repetition, and at least three times
    @Override protected void applyRepeat(Animator animator, AnimationParams params) {
        int count = params.getRepeatCount();
        // A repeat count of 0 counts as 1, so 0 or 1 give 3 repeats, four passes ending back at
        // alpha 1; 2 gives 6 repeats, seven passes ending at alpha 0.
        count = count == 0 ? 1 : count;
        int repeatCount = 3 * count;
        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }
}
