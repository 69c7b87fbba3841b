/*
 * Implements the consent info update failure callback, which throws NullPointerException for any
 * formError, null included.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

internal class ConsentInfoUpdateFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        throw NullPointerException()
    }
}
