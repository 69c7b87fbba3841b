package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.app.Application

/**
 * Holds only the Application reference.
 */
class SubscriptionHelper(
    val context: Application
)
