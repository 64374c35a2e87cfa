/*
 * Turns a view half a turn about its X axis, starting from its current rotationX.
 */
package com.ui.animation.effects.presets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import com.ui.animation.AnimationParams;

public class FlipX extends BaseAnimator {
    @Override
    public Animator createAnimator(AnimationParams params, View target) {
        // Reading the current angle makes flips add up: from 30 the view goes to 210, and a second
        // flip goes on to 390.
        float ori = target.getRotationX();
        PropertyValuesHolder rotationX =
            PropertyValuesHolder.ofFloat(View.ROTATION_X, ori, ori + 180);
        return ObjectAnimator.ofPropertyValuesHolder(target, rotationX);
    }
}
