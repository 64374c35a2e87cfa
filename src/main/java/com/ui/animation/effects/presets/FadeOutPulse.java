/*
 * Fades a view from alpha 1 to 0 and back again, pulsing in reverse mode.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;

public class FadeOutPulse extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0);
    }

    @Override
    protected void applyRepeat(Animator animator, AnimationParams params) {
        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        // A repeat count r of 0 or more becomes 2r + 1, an even number of passes, so the view ends
        // at alpha 1; r = 0 gives one fade out and back.
        objectAnimator.setRepeatCount((params.getRepeatCount() * 2) + 1);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }
}
