/*
 * The four public factories differ only in the property name they hand to one private builder. The
 * builder creates a float ObjectAnimator on the view and sets its duration and interpolator, and
 * the caller starts it or combines it with others. values are the keyframes; for example, alpha
 * 0f, 1f fades a view in.
 */
package com.dratavia.wd.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Property animations of a view, not started; a null interpolator animates linearly.
 */
public class AnimatorUtil {

    public static ObjectAnimator alphaAnimator(View view, long duration, TimeInterpolator interpolator, float... values) {
        return animator(view, "alpha", duration, interpolator, values);
    }

    public static ObjectAnimator translationYAnimator(View view, long duration, TimeInterpolator interpolator, float... values) {
        return animator(view, "translationY", duration, interpolator, values);
    }

    public static ObjectAnimator scaleXAnimator(View view, long duration, TimeInterpolator interpolator, float... values) {
        return animator(view, "scaleX", duration, interpolator, values);
    }

    public static ObjectAnimator scaleYAnimator(View view, long duration, TimeInterpolator interpolator, float... values) {
        return animator(view, "scaleY", duration, interpolator, values);
    }

    private static ObjectAnimator animator(View view, String property, long duration, TimeInterpolator interpolator, float... values) {
        // ObjectAnimator finds the property by name on the view. When only one value is given, it
        // animates from the property's current value to that value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        // The duration is in milliseconds; for example, 300 is the fade used by popups.
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /** An animator listener doing nothing unless overridden. */
    public static class SimpleAnimationListener extends AnimatorListenerAdapter {
    }
}
