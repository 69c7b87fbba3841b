/*
 * Finishes a Remote Config fetch task by casting its untyped constructor slots to the service,
 * activity, binding and callback types of the branch chosen by mode. A caller must pass objects
 * matching that branch, or the casts throw ClassCastException. On success it reads flags from the
 * service's remoteConfig, then loads or shows the native ad, and only then invokes the callback
 * with those flags. On failure no callback runs, and the ad uses the flag the service already
 * holds.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.services

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.garvira.vpn.proxy.databinding.ActivityIntroBinding
import com.garvira.vpn.proxy.databinding.ActivityLanguageBinding
import com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService

/**
 * Shared completion listener: it applies the fetched remote config for the intro screen (mode 0)
 * or the language screen (any other mode).
 */
class ConfigCompleteHandler(
    private val target:   Any?,   // config service
    private val activity: Any?,   // AppCompatActivity
    private val binding:  Any?,   // view binding
    private val payload:  Any?,   // completion callback
    private val mode:     Int,
) : OnCompleteListener<Any> {

    companion object {
        /**
         * Only this value selects the intro branch; every other mode, for example 1 or -1, goes to
         * the language branch.
         */
        private const val MODE_INTRO = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any>) {
        when (mode) {
            MODE_INTRO -> {
                val hostActivity        = target   as FirebaseConfigService
                val adaptedActivity     = activity as AppCompatActivity
                val b                   = binding  as ActivityIntroBinding

                if (task.isSuccessful) {
                    // Requires the service's remoteConfig to be set before the task completes; if
                    // it is null here, the !! throws NullPointerException.
                    val config              = hostActivity.remoteConfig!!
                    // The flag is read only when the key appears among all known keys, which
                    // getKeysByPrefix("") returns; otherwise it is false. For example, an absent
                    // key gives false, and a key present with value true gives true.
                    val shouldLoadAdmobNative = if (config.getKeysByPrefix("").contains("large_native_config_key")) config.getBoolean("large_native_config_key") else false
                    val presentFullDialog   = config.getBoolean("should_show_iap_full_screen_and_dialog")

                    // The ad load runs before the callback, and the callback receives the ad flag
                    // first and the full-screen IAP flag second.
                    FirebaseConfigService.loadIntroNativeAd(adaptedActivity, b, shouldLoadAdmobNative)
                    (payload as (Boolean, Boolean) -> Unit)
                        .invoke(shouldLoadAdmobNative, presentFullDialog)
                } else {
                    // A failed fetch falls back to the service's current isShouldShowAdmobNativeAd
                    // value and skips the callback.
                    FirebaseConfigService
                        .loadIntroNativeAd(adaptedActivity, b, hostActivity.isShouldShowAdmobNativeAd)
                }
            }

            else -> {
                val service  = target  as LanguageFirebaseConfigService
                val act      = activity as AppCompatActivity
                val b        = binding  as ActivityLanguageBinding

                if (task.isSuccessful) {
                    val config              = service.remoteConfig!!
                    val shouldShowOnBoarding = config.getBoolean("should_show_onboarding_screen")
                    val presentFullDialog   = config.getBoolean("should_show_iap_full_screen_and_dialog")
                    val shouldLoadAdmobNative = if (config.getKeysByPrefix("").contains("large_native_config_key")) config.getBoolean("large_native_config_key") else false
                    // Storing the fresh flag on the service lets a later failed fetch reuse it,
                    // and it is also the third value passed to the callback below.
                    service.isShouldShowAdmobNativeAd = shouldLoadAdmobNative

                    // Callback argument order is the onboarding flag, then the full-screen IAP
                    // flag, then the ad flag.
                    LanguageFirebaseConfigService.showLanguageNativeAd(act, b, shouldLoadAdmobNative)
                    (payload as (Boolean, Boolean, Boolean) -> Unit)
                        .invoke(shouldShowOnBoarding, presentFullDialog, service.isShouldShowAdmobNativeAd)
                } else {
                    LanguageFirebaseConfigService
                        .showLanguageNativeAd(act, b, service.isShouldShowAdmobNativeAd)
                }
            }
        }
    }
}
