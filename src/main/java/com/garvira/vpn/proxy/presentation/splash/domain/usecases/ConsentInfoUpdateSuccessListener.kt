/*
 * Implements the consent info update success callback, which throws NullPointerException when it
 * is called.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.google.android.ump.ConsentInformation

internal class ConsentInfoUpdateSuccessListener : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        throw NullPointerException()
    }
}
