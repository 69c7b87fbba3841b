package com.garvira.vpn.proxy.appLevel.utils.views;

import android.animation.ValueAnimator;
import android.view.View;

import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedSwitchFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ButtonAnimator {
    public final Lazy animator;
    public final View view;


    public ButtonAnimator(View view) {
        this.view = view;
        // The animator is built only on the first getValue, so construction does no animation
        // work.
        this.animator = LazyKt.lazy(new ConnectedSwitchFunction(this, 21));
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
