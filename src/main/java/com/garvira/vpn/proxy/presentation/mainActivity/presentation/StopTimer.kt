/*
 * Declares one suspend function that is private to this file.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

private suspend fun stopTimer() {
    TODO()
}
