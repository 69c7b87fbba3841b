/*
 * Click listener shared by two speed test buttons, routing by an action id fixed at construction.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

import android.view.View;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final int actionId;
    public final SpeedTestAdsActivity activity;

    public SpeedTestClickListener(SpeedTestAdsActivity speedTestAdsActivity, int i) {
        this.actionId = i;
        this.activity = speedTestAdsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes to the back handler; any other value, not only 1, starts the test, so unknown
        // ids behave as start.
        switch (this.actionId) {
            case 0:
                SpeedTestAdsActivity.handleBackClick(this.activity, view);
                return;
            default:
                SpeedTestAdsActivity.handleStartButtonClick(this.activity, view);
                return;
        }
    }
}
