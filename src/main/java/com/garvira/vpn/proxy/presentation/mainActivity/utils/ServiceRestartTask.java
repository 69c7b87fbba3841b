/*
 * Keeps one session duration in agreement across two places, the static
 * Constants.sessionTimeoutMillis and the value read and written through AppPreferences, and then
 * checks both again later. The constructor's argument order picks the mode: (duration, context)
 * builds the fixing pass and (context, duration) builds the check pass. The fixing pass overwrites
 * whichever value differs from the expected duration, calls OpenVPNService.J0(), and posts a check
 * pass to the main thread two seconds later. Both passes log under the tag TimerSyncManager and
 * turn any exception into a single log line.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.appLevel.extensions.DateKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

import de.blinkt.openvpn.core.OpenVPNService;

public final class ServiceRestartTask implements Runnable {
    /**
     * 0 selects the fixing pass and any other value falls to the check branch; only the
     * constructors set it, and only to 0 or 1.
     */
    public final int mode;
    /**
     * Both stored values are compared to this with exact equality, so a difference of even one
     * millisecond counts as a mismatch.
     */
    public final long expectedDurationMs;
    /**
     * Used for the preference reads and writes, and handed on unchanged to the follow-up check
     * task.
     */
    public final Context appContext;

    /** Restarts the timer after making sure the stored durations match the expected one. */
    public ServiceRestartTask(long expectedDurationMs, Context appContext) {
        // Setting 0 here is what binds the (duration, context) argument order to the fixing pass.
        this.mode = 0;
        this.expectedDurationMs = expectedDurationMs;
        this.appContext = appContext;
    }

    /** Validates the stored durations after a restart. */
    public ServiceRestartTask(Context appContext, long expectedDurationMs) {
        // Setting 1 here binds the (context, duration) order to the check-only branch, which the
        // fixing pass relies on when it schedules itself a follow-up.
        this.mode = 1;
        this.appContext = appContext;
        this.expectedDurationMs = expectedDurationMs;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    Context context = this.appContext;
                    try {
                        long currentConstants = Constants.sessionTimeoutMillis;
                        long expected = this.expectedDurationMs;
                        // For example, with an expected value of 3600000 and a current value of
                        // 1800000, both numbers are logged and the field is set back to 3600000.
                        if (currentConstants != expected) {
                            ContextKt.logDebug("TimerSyncManager",
                                    "CRITICAL: Constants time mismatch before service restart - fixing");
                            ContextKt.logDebug("TimerSyncManager",
                                    "Expected: " + expected + "ms, Actual: " + currentConstants + "ms");
                            Constants.sessionTimeoutMillis = expected;
                        }
                        // The preference value is checked on its own, so it gets fixed even when
                        // the Constants value already matched.
                        long currentStored = AppPreferences.getUserConnectionTime2(context);
                        if (currentStored != expected) {
                            ContextKt.logDebug("TimerSyncManager",
                                    "CRITICAL: Stored time mismatch before service restart - fixing");
                            ContextKt.logDebug("TimerSyncManager", "Expected: " + DateKt.formatDuration(expected)
                                    + ", Actual: " + DateKt.formatDuration(currentStored));
                            AppPreferences.setUserConnectionTime2(expected, context);
                        }
                        // Reached only after both values equal the expected duration; if anything
                        // above throws, this call, the log line and the scheduled check are all
                        // skipped.
                        OpenVPNService.J0();
                        ContextKt.logDebug("TimerSyncManager",
                                "Timer restarted naturally for free user with corrected duration: "
                                .concat(DateKt.formatDuration(expected)));
                        // Posting through a main-looper Handler runs the check on the main thread
                        // about 2000 ms later, whichever thread ran this task; the (context,
                        // duration) order makes it a mode 1 task.
                        new Handler(Looper.getMainLooper()).postDelayed(new ServiceRestartTask(context, expected), 2000L);
                    } catch (Exception e) {
                        // Only the exception message is logged, with no rethrow or retry, so a
                        // failed fix is visible only in the log.
                        ContextKt.logDebug("TimerSyncManager", "Natural timer restart failed: " + e.getMessage());
                    }
                    return;
                }
            default:
                {
                    Context context = this.appContext;
                    try {
                        long currentConstants = Constants.sessionTimeoutMillis;
                        long currentStored = AppPreferences.getUserConnectionTime2(context);
                        long expected = this.expectedDurationMs;
                        // Success needs both values to match at once; in that case a single line
                        // is logged and the task returns early.
                        if (currentConstants == expected && currentStored == expected) {
                            ContextKt.logDebug("TimerSyncManager",
                                    "\u2713 Service restart validation successful - all values correct");
                            return;
                        }
                        // A mismatch is only reported and is not corrected here, so the values
                        // stay as they are until another fixing pass runs.
                        ContextKt.logDebug("TimerSyncManager",
                                "\u26a0 Service restart validation failed - values may need attention");
                        ContextKt.logDebug("TimerSyncManager",
                                "Expected: " + DateKt.formatDuration(expected) + ", Constants: "
                                + DateKt.formatDuration(currentConstants) + ", Stored: "
                                + DateKt.formatDuration(currentStored));
                    } catch (Exception e) {
                        // As in the fixing pass, an exception is reduced to its message in the
                        // log.
                        ContextKt.logDebug("TimerSyncManager", "Error in service restart validation: " + e.getMessage());
                    }
                    return;
                }
        }
    }
}
