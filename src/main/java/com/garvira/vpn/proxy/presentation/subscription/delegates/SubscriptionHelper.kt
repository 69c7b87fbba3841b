package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.app.Application

/**
 * Holds only the Application reference and declares no members.
 */
internal class SubscriptionHelper(
    private val application: Application
)
