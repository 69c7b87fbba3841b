/*
 * Runnable that formats a ping result in milliseconds, stores it in shared App state, and shows it
 * in the speed test screen's ping card through the activity's delegate.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

import androidx.core.content.ContextCompat;

import com.garvira.vpn.proxy.R;

import de.blinkt.openvpn.core.App;

import java.util.Locale;

public final class PingResultRunnable implements Runnable {
    public final SpeedTestAdsActivity$7 listener;
    public final double pingResult;

    public PingResultRunnable(SpeedTestAdsActivity$7 listener, double d) {
        this.listener = listener;
        this.pingResult = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Locale locale = Locale.getDefault();
        // Uses the default locale and two decimals, so 23.456 becomes "23.46" plus the localized
        // milliseconds label; the decimal separator follows the locale.
        String format = String.format(locale, "%.2f %s", new Object[]{Double.valueOf(this.pingResult), this.listener.this$0.getString(R.string.milliseconds)});
        App.setPintxt(format);
        SpeedTestAdsActivity speedTestAdsActivity = this.listener.this$0;
        // Reads the text back from App, so the card shows whatever App holds at this moment.
        speedTestAdsActivity.speedTestDelegate.showResults(speedTestAdsActivity, SpeedTestAdsActivity.getBinding(speedTestAdsActivity).resultsLayout.pingResult, R.drawable.ic_speed_test_ping_new, this.listener.this$0.getString(R.string.ping), App.getPintxt(), ContextCompat.getColor(this.listener.this$0, R.color.blueGradientStart));
    }
}
