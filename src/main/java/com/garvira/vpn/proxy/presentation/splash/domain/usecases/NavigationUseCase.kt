/*
 * Chooses the first screen to open after the splash and returns its Intent wrapped in a
 * NavigationResult whose shouldFinish defaults to true. resolveNavigation reads the language and
 * onboarding flags from a private SharedPreferences file and walks a fixed priority order, taking
 * the first branch that matches. Every target Intent carries Constants.isFromStartKey set to true.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import javax.inject.Inject

class NavigationUseCase @Inject constructor() {

    data class NavigationResult(
        val intent: Intent,
        val shouldFinish: Boolean = true
    )

    companion object {

        fun resolveNavigation(
            context: Activity,
            languageShown: Boolean,
            premiumUser: Boolean
        ): NavigationResult {
            // Both flags default to false, so on a first run with no stored values the language
            // and onboarding branches are eligible.
            val pref = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            val isLangShown = pref.getBoolean("is_language_shown", false)
            val isOnboardingShown = pref.getBoolean("is_onboarding_shown", false)


            val intent = when {
                // 1st: Language screen (only once)
                !isLangShown && languageShown -> {
                    Intent(context, LanguageActivity::class.java).apply {
                        putExtra("INTENT_NAME", "ApprovalActivity")
                        putExtra(Constants.isFromStartKey, true)
                    }
                }

                // 2nd: Onboarding (only once)
                !isOnboardingShown && premiumUser -> {
                    Intent(context, IntroActivity::class.java).apply {
                        putExtra(Constants.isFromStartKey, true)
                    }
                }

                // 3rd: Normal app routing
                AppPreferences.isPremium(context) -> {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra(Constants.isFromStartKey, true)
                    }
                }

                // Non-premium users who have finished the first run see a subscription screen
                // chosen by Constants.proScreenVariant. PRO_SCREEN_DEFAULT and PRO_SCREEN_BROWN
                // map to two activities, and any other value maps to
                // SubscriptionFlavourThreeActivity.
                Constants.isFirstRunComplete && !AppPreferences.isPremium(context) -> {
                    when (Constants.proScreenVariant) {
                        "PRO_SCREEN_DEFAULT" -> Intent(context, SubscriptionActivity::class.java)
                        "PRO_SCREEN_BROWN" -> Intent(context, SubscriptionFlavourTwoActivity::class.java)
                        else -> Intent(context, SubscriptionFlavourThreeActivity::class.java)
                    }.apply {
                        putExtra(Constants.isFromStartKey, true)
                    }
                }

                else -> {
                    // Fallback: a non-premium user whose first run is not complete goes straight
                    // to MainActivity.
                    Intent(context, MainActivity::class.java).apply {
                        putExtra(Constants.isFromStartKey, true)
                    }
                }
            }


            return NavigationResult(intent = intent)
        }

    }
}
