/*
 * Swings a view by rocking and sliding it sideways at once. A rotation runs through 0, +a, -a, +a,
 * 0, 0 degrees, and a translationX follows the same shape with 30 dp steps. Both play together in
 * one AnimatorSet; the rotation is linear while the slide takes the provider's interpolator.
 */
package com.ui.animation.effects.presets;

import static com.ui.animation.Animations.DEFAULT;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;
import com.ui.animation.util.KeyframeUtils;

public class Swing extends BaseAnimator {
    @Override
    public Animator animate(AnimationParams params, View target) {
        // The base animate is bypassed, so the set gets no interpolator or repeat settings of its
        // own. The params interpolator is still applied first, since createTranslation reads it.
        applyParamInterpolator(params);
        return createAnimator(params, target);
    }

    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator animateRotation = createRotation(params, target);
        Animator animateTranslation = createTranslation(params, target);
        animatorSet.play(animateTranslation).with(animateRotation);
        return animatorSet;
    }

    private Animator createRotation(AnimationParams params, View target) {
        float offset = params.getMultiplier();
        // a is 0.3 rad times the multiplier in degrees, about 17.19 at multiplier 1; the rotation
        // starts and ends at 0 whatever the view's current angle.
        float[] values = {
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(0.3f * offset),
            (float) Math.toDegrees(-0.3f * offset),
            (float) Math.toDegrees(0.3f * offset),
            (float) Math.toDegrees(0),
            (float) Math.toDegrees(0)};
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
            KeyframeUtils.createKeyframes(DEFAULT, values));
        ObjectAnimator rotationAnimator =
            ObjectAnimator.ofPropertyValuesHolder(target, rotation);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        return rotationAnimator;
    }

    private Animator createTranslation(AnimationParams params, View target) {
        float px = AnimationUtils.dpToPx(30);
        float offset = params.getMultiplier();
        // With multiplier 1 the slide peaks at plus and minus the pixel value of 30 dp, starting
        // and ending at translationX 0.
        float[] values = {0, px * offset, -px * offset, px * offset, 0, 0};
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
            KeyframeUtils.createKeyframes(DEFAULT, values));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, rotation);
        animator.setInterpolator(getInterpolator().provide(params));
        return animator;
    }
}
