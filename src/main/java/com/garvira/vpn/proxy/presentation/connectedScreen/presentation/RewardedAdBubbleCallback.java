package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Logs which rewarded-ad load callback fired and then forwards to the wrapped callback.
 * A tag of 0 stands for onLoaded, any other value for onFailed.
 */
public final class RewardedAdBubbleCallback implements Function0<Unit> {

    /**
     * Only 0 selects the onLoaded log line. Every other value, such as 1 or -5, logs as onFailed.
     */
    public final int tag;
    public final Function0<Unit> callback;

    public RewardedAdBubbleCallback(int tag, Function0<Unit> callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        // Both branches call the same wrapped callback. The tag changes only the log text, never
        // the result.
        switch (tag) {
            case 0: {
                ContextKt.logDebug("REWARDED_AD_FLOW_CONNECTED_STATUS",
                        "UseCase.loadRewardedAd onLoaded() callback \u2192 bubbling up");
                callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                ContextKt.logDebug("REWARDED_AD_FLOW_CONNECTED_STATUS",
                        "UseCase.loadRewardedAd onFailed() callback \u2192 bubbling up");
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
