/*
 * Contract Shimmer needs from a target view: readiness, deferred setup and a shimmer toggle.
 */
package com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView;

public interface ShimmerViewBase {
    boolean isReady();
    void setAnimationSetupCallback(ShimmerViewHelper.AnimationSetupCallback animationSetupCallback);
    void setShimmering(boolean isShimmering);
}
