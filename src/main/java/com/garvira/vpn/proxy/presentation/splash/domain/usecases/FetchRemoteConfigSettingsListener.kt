/*
 * A generic task completion listener that builds a map of config keys to default values and then
 * throws NullPointerException.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class FetchRemoteConfigSettingsListener<TResult> : OnCompleteListener<TResult> {
    override fun onComplete(settingsTask: Task<TResult>) {
        // Most flags default to false. can_show_pro_screen, splash_inter_count and
        // should_show_self_notification default to true, and the pro screen, pro dialog and offer
        // package keys have string defaults.
        mapOf(
            "is_user_from_china" to false,
            "should_show_language_screen" to false,
            "should_show_onboarding_screen" to false,
            "should_show_iap_full_screen_and_dialog" to false,
            "random_pro_screen" to false,
            "can_show_pro_screen" to true,
            "current_pro_screen" to "PRO_SCREEN_DEFAULT",
            "current_pro_dialog" to "PRO_DIALOG_FLAVOUR_MONTHLY",
            "is_russian_region" to false,
            "splash_inter_count" to true,
            "appopen_splash_config_key" to false,
            "current_offer_package" to "yearly",
            "should_show_self_notification" to true
        )
        throw NullPointerException()
    }
}
