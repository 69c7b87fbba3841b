package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

/**
 * CounterTickRunnable under the name AppSheetDialogFragment posts it by: (target, millis, kind),
 * kind 2 being the disconnect sheet's counter tick.
 */
typealias DelayedConnectionTask = CounterTickRunnable
