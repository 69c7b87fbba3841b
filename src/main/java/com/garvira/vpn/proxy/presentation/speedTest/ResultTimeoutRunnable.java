/*
 * Delayed task that starts the upload test only if the activity's run id still equals the id
 * captured when it was posted.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

public final class ResultTimeoutRunnable implements Runnable {
    public final SpeedTestAdsActivity$4 callback;
    /**
     * Run id snapshot; on a mismatch, or when the uploader is null, run() does nothing.
     */
    public final long expectedCount;

    public ResultTimeoutRunnable(SpeedTestAdsActivity$4 callback, long j) {
        this.callback = callback;
        this.expectedCount = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long currentRunId;
        currentRunId = SpeedTestAdsActivity.getCurrentRunId(this.callback.this$0);
        // Only act if no newer run has started since this runnable was posted
        if (this.expectedCount == currentRunId && SpeedTestAdsActivity.getTestUploader(this.callback.this$0) != null) {
            SpeedTestAdsActivity.getTestUploader(this.callback.this$0).start();
        }
    }
}
