/*
 * Adapts one MainActivity instance into a Kotlin no-argument function, so a single class can stand
 * for many different handlers. The integer given at construction picks which static MainActivity
 * method invoke calls. The activity is passed to that method, and whatever it returns comes back
 * unchanged.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import kotlin.jvm.functions.Function0;

/* Routes a no-argument callback to the MainActivity handler chosen by caseIndex. */
public final class ActivityFunction0Dispatcher implements Function0 {
    public final MainActivity activity;
    /**
     * Set once in the constructor. Values 0 through 9 select a specific handler, and any other
     * value, negative ones included, falls to the default branch and runs onInitialDelayedJob.
     */
    public final int caseIndex;

    public ActivityFunction0Dispatcher(MainActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return MainActivity.invokeShowAddRandomInterstitial(this.activity);
            case 1:
                return MainActivity.showZeroHourIfStatus(this.activity);
            case 2:
                return MainActivity.onCardClicked(this.activity);
            case 3:
                return MainActivity.cardClickHandler2(this.activity);
            case 4:
                return MainActivity.runPendingAction(this.activity);
            case 5:
                return MainActivity.createDelayedDialogTrigger(this.activity);
            case 6:
                return MainActivity.runDeferredAction(this.activity);
            case 7:
                return MainActivity.onDisconnectInterstitialDone(this.activity);
            case 8:
                return MainActivity.onNoDisconnectBlockFinished(this.activity);
            case 9:
                return MainActivity.showNativeAd(this.activity);
            default:
                return MainActivity.onInitialDelayedJob(this.activity);
        }
    }
}
