package com.garvira.vpn.proxy.appLevel.utils.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ButtonAnimator {
    public final Lazy animator;
    public final View view;


    public ButtonAnimator(View view) {
        this.view = view;
        // The animator is built only on the first getValue, so construction does no animation
        // work.
        // Scale goes 1 → 0.9 → 1 over 1500 ms per cycle, the same value on both axes.
        this.animator = LazyKt.lazy(() -> {
            ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.9f, 1f);
            pulse.setDuration(1500);
            pulse.setInterpolator(new AccelerateDecelerateInterpolator());
            pulse.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            });
            return pulse;
        });
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = (ValueAnimator) animator.getValue();
        if (valueAnimator != null) {
            // -1 equals ValueAnimator.INFINITE, so the animation repeats until it is cancelled or
            // ended elsewhere.
            valueAnimator.setRepeatCount(-1);
        }

        ValueAnimator valueAnimator2 = (ValueAnimator) animator.getValue();
        if (valueAnimator2 != null) {
            valueAnimator2.start();
        }
    }
}
