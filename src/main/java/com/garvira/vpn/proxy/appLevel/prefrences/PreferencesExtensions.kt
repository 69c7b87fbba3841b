package com.garvira.vpn.proxy.appLevel.prefrences

import android.content.Context

/*
 * The AppPreferences statics in the receiver form that Kotlin screens call them in.
 */

fun Context.applySavedLanguage() = AppPreferences.applySavedLanguage(this)

fun Context.isPremium() = AppPreferences.isPremium(this)

fun Context.isFirstAppOpenShown() = AppPreferences.isFirstAppOpenShown(this)

fun Context.isFoSplashRetryPending() = AppPreferences.isFoSplashRetryPending(this)

fun Context.setFoSplashRetryPending(pending: Boolean) = AppPreferences.setFoSplashRetryPending(this, pending)

fun Context.disableFoSplashEligible() = AppPreferences.disableFoSplashEligible(this)
