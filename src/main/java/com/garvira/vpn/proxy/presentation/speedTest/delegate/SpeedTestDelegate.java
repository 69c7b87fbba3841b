/*
 * Contract for showing and resetting speed test result cards through an injected delegate.
 */
package com.garvira.vpn.proxy.presentation.speedTest.delegate;

import android.content.Context;

import com.garvira.vpn.proxy.databinding.LayoutSpeedTestResultsBinding;

public interface SpeedTestDelegate {

    public static final class DefaultImpls {
    }

    void reset();

    /**
     * Fills one result binding with an icon, title, result text and color.
     */
    void showResults(Context context, LayoutSpeedTestResultsBinding binding, int iconRes, String title, String resultText, int color);
}
