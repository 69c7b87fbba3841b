/*
 * Runs an endless shimmer sweep on a view that must implement ShimmerViewBase, animating its
 * gradientX property from 0 to the view's width. If the view has no size yet, the setup is stored
 * as its setup callback and runs once the view is ready. The animator field also acts as a guard:
 * start does nothing while it runs, and the end listener nulls it so a later start builds a new
 * one.
 */
package com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class Shimmer {
    public ObjectAnimator animator;
    public long animationDuration = 1000;
    public long animationStartDelay = 0;

    public Shimmer() {
    }

    public final void start(final View target) {
        if (animator != null && animator.isRunning()) {
            return;
        }

        final Runnable runner = () -> {
            ShimmerViewBase shimmerViewBase = (ShimmerViewBase) target;
            shimmerViewBase.setShimmering(true);
            float width = (float) target.getWidth();
            // Width is read only after the view is ready, so the sweep covers the laid-out width;
            // the target must expose setGradientX for this property name.
            animator = ObjectAnimator.ofFloat(target, "gradientX", 0, width);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(animationDuration);
            animator.setStartDelay(animationStartDelay);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ((ShimmerViewBase) target).setShimmering(false);
                    target.postInvalidateOnAnimation();
                    animator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animator.start();
        };

        if (!((ShimmerViewBase) target).isReady()) {
            ((ShimmerViewBase) target).setAnimationSetupCallback(() -> runner.run());
        } else {
            runner.run();
        }
    }
}
