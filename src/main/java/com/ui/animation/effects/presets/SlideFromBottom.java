/*
 * Slides a view up into place from below while it fades in. translationY starts at 300 dp in
 * pixels times the multiplier and ends at 0.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class SlideFromBottom extends BaseSlideAnimator {
    @Override
    protected Animator createSlideAnimator(AnimationParams params, View target) {
        return createTranslateBottom(params, target);
    }

    protected ObjectAnimator createTranslateBottom(AnimationParams params, View target) {
        float px = AnimationUtils.dpToPx(300) * params.getMultiplier();
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, px, 0);
    }
}
