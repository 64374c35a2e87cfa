/*
 * Slides a view rightwards into place while it fades in. translationX starts at minus 300 dp in
 * pixels times the multiplier and ends at 0.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class SlideFromLeft extends BaseSlideAnimator {
    @Override
    protected Animator createSlideAnimator(AnimationParams params, View target) {
        return createTranslateLeft(params, target);
    }

    protected ObjectAnimator createTranslateLeft(AnimationParams params, View target) {
        float px = -AnimationUtils.dpToPx(300) * params.getMultiplier();
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_X, px, 0);
    }
}
