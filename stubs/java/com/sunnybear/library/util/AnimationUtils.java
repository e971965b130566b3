// Stand-in for com.sunnybear.library (not served by any registry): ready-made view animations.
package com.sunnybear.library.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    /** Fades in from transparent. */
    public static AlphaAnimation getShowAlphaAnimation(int duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }

    /** Grows from nothing to full size about the view's centre. */
    public static ScaleAnimation getAmplificationAnimation(int duration) {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        return animation;
    }

    public static AnimationSet getAnimationSet() {
        return new AnimationSet(true);
    }

    /** One even turn about the view's centre. */
    public static RotateAnimation getRotateAnimationByCenter(int duration) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
