/*
 * A function object taking a connection flag. Invoking it has no effect.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

class InternetDialogResultHandler : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {

    }
}
