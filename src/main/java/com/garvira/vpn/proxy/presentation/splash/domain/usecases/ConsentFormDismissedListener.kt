/*
 * Implements the consent form dismissal callback, which throws NullPointerException whatever
 * formError is passed, null included.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

internal class ConsentFormDismissedListener : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        throw NullPointerException()
    }
}
