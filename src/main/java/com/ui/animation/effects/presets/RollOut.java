/*
 * Drops a view towards the bottom of the display while tilting it, the two animators played
 * together in one AnimatorSet. Only the drop takes the provider's interpolator.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import com.ui.animation.AnimationParams;
import com.ui.animation.util.AnimationUtils;

public class RollOut extends BaseAnimator {
    @Override
    public Animator animate(AnimationParams params, View target) {
        // The base animate is bypassed, so the set gets no interpolator or repeat settings; the
        // params interpolator is still applied first for createSlideOut to read.
        applyParamInterpolator(params);
        return createAnimator(params, target);
    }

    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationOut = createSlideOut(params, target);
        ObjectAnimator rotateOut = createTilt(target);
        animatorSet.play(translationOut).with(rotateOut);
        return animatorSet;
    }

    private ObjectAnimator createTilt(View target) {
        float degree = target.getRotation();
        // PI / 12 radians is 15 degrees, the end angle of the tilt whatever the view's current
        // rotation.
        float rotation = (float) Math.toDegrees(Math.PI / 12);
        return ObjectAnimator.ofFloat(target, View.ROTATION, degree, rotation);
    }

    private ObjectAnimator createSlideOut(AnimationParams params, View target) {
        DisplayMetrics displayMetrics =
            AnimationUtils.getDisplayMetrics(target.getContext());
        // The drop is the display height less the view's top: 2000 px tall with the view at y 500
        // gives 1500 px at multiplier 1, starting from translationY 0.
        float height = displayMetrics.heightPixels - target.getY();
        float px = height * params.getMultiplier();
        ObjectAnimator translate =
            ObjectAnimator.ofFloat(target, View.TRANSLATION_Y.getName(), 0, px);
        translate.setInterpolator(getInterpolator().provide(params));
        return translate;
    }
}
