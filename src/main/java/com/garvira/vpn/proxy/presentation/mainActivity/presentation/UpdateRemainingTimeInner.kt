/*
 * Empty suspend extension on MainActivityViewModel; calling it returns without suspending or
 * touching state.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

internal suspend fun MainActivityViewModel.updateRemainingTimeInner() {
    // Does nothing
}
