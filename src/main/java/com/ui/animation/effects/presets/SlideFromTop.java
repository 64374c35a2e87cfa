/*
 * Slides a view down into place while it fades in: translationY runs from minus 300 dp in pixels
 * times the multiplier to 0.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class SlideFromTop extends BaseSlideAnimator {
    @Override
    protected Animator createSlideAnimator(AnimationParams params, View target) {
        float px = -AnimationUtils.dpToPx(300) * params.getMultiplier();
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, px, 0);
    }
}
