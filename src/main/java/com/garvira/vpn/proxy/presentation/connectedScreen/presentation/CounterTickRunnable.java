/*
 * Runs one of four delayed actions chosen by the kind code, using target and millis as that
 * action's inputs. The two rewarded kinds read the service reference from a ConnectedViewModel or
 * a ConnectedRewardedAdManager; when it is set, they extend connection time by millis and refresh
 * the timer. The disconnect kind updates a bottom sheet, and the notification kind forwards millis
 * to MainActivity. Every branch casts target to the type its kind expects, so a mismatched pair
 * throws ClassCastException when run.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.databinding.BottomSheetDisconnectBinding;
import com.garvira.vpn.proxy.presentation.connectedScreen.utils.ConnectedRewardedAdManager;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService;

/**
 * Runnable shared by several delayed posts; {@code kind} selects what is done
 * with {@code target} and {@code millis}.
 */
public final class CounterTickRunnable implements Runnable {

    /**
     * Any kind outside 0 to 3 does nothing.
     */
    public static final int KIND_CONNECTED_RETRY = 0;
    public static final int KIND_REWARDED_AD_DURATION = 1;
    public static final int KIND_DISCONNECT_FINISH = 2;
    public static final int KIND_NOTIFICATION_TIMER = 3;

    public final Object target;
    public final long millis;
    public final int kind;

    public CounterTickRunnable(Object target, long millis, int kind) {
        this.target = target;
        this.millis = millis;
        this.kind = kind;
    }

    /** Extends the connection time by 30 minutes. */
    public CounterTickRunnable(ConnectedRewardedAdManager manager) {
        // 1000 × 60 × 30 gives 1,800,000 ms.
        this(manager, 1000L * 60 * 30, KIND_REWARDED_AD_DURATION);
    }

    @Override
    public void run() {
        switch (kind) {
            case KIND_CONNECTED_RETRY: {
                ConnectedViewModel vm = (ConnectedViewModel) target;
                VpnHandlerService s = vm.vpnHandlerService;
                // The reference is read when the runnable runs, not when it is posted. If it is
                // still null, only a log line is written and nothing is rescheduled.
                if (s != null) {
                    ContextKt.logDebug("REWARDED_AD_FLOW_CONNECTED_STATUS", "Retry after delay \u2192 extending time");
                    s.extendConnectionTime(millis);
                    s.refreshTimer();
                } else {
                    ContextKt.logDebug("REWARDED_AD_FLOW_CONNECTED_STATUS", "Retry after delay \u2192 service still null");
                }
                break;
            }
            case KIND_REWARDED_AD_DURATION: {
                ConnectedRewardedAdManager cram = (ConnectedRewardedAdManager) target;
                VpnHandlerService s = cram.vpnHandlerService;
                if (s != null) {
                    s.extendConnectionTime(millis);
                    s.refreshTimer();
                }
                break;
            }
            case KIND_DISCONNECT_FINISH: {
                BottomSheetDisconnectBinding binding = (BottomSheetDisconnectBinding) target;
                // Exceptions from the view updates are printed and swallowed rather than thrown
                // out of run().
                try {
                    binding.actionButton.primaryButton.setEnabled(false);
                    // Integer division truncates: 4,500 ms shows 4, while any value under 1,000 ms
                    // gives 0 and leaves the previous text in place.
                    int currentTime = (int) (millis / 1000);
                    if (currentTime > 0) {
                        binding.tvCounter.setText(String.valueOf(currentTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case KIND_NOTIFICATION_TIMER: {
                MainActivity.onUpdateTimeCallback((MainActivity) target, millis);
                break;
            }
        }
    }
}
