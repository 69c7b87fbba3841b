/*
 * Runs the intro screen and decides where the app goes after it. onCreate sets up the view binding
 * and sends IntroViewModel navigation events to an IntroNavigator. It also sets up Firebase Remote
 * Config, whose fetch result goes to RemoteConfigFetchListener, and hooks the skip and next
 * buttons to their listeners. navigateAway uses AppConfig to choose the next screen, clears the
 * task, marks the intro as shown in preferences and finishes. Back press also calls navigateAway.
 */
package com.garvira.vpn.proxy.feature.introScreen

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.app.activity.MainActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionFlavourTwoActivity

import dagger.hilt.android.AndroidEntryPoint

import config.AppConfig

import databinding.ActivityIntroBinding

import proscreen.ProScreenType

import ui.ViewUtils

import utils.ActivityUtils

import intro.ApproveClickListener
import intro.IntroBaseActivity
import intro.IntroNavigator
import intro.IntroViewModel
import intro.RemoteConfigFetchListener
import intro.SkipClickListener

@AndroidEntryPoint
class IntroActivity : IntroBaseActivity() {
    val viewModel: IntroViewModel by viewModels()
    var shouldShowIntro: Boolean = true
    var remoteConfig: FirebaseRemoteConfig? = null
    var binding: ActivityIntroBinding? = null
    /**
     * Passed to setDefaultsAsync, so should_show_intro_native reads true until a fetched value is
     * activated.
     */
    val defaultValues: Map<String, Any> = mapOf(
        "should_show_intro_native" to true
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        // The non-null assertion holds because binding was assigned on the line above.
        setContentView(binding!!.root)

        ActivityUtils.setupWindow(this)

        viewModel.navigationEvent.observe(this, IntroNavigator(this))

        // Checked only once in onCreate; if binding or the pager is null, null == 0 is false and
        // the get_started label is set.
        if (binding?.vpIntro?.currentItem == 0) {
            binding?.nextBtn?.tvNext?.text = getString(R.string.next)
        } else {
            binding?.nextBtn?.tvNext?.text = getString(R.string.get_started)

        }

        remoteConfig = FirebaseRemoteConfig.getInstance()
        // With 3600 seconds, fetches within one hour of the last one are served from the cache
        // rather than the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.setDefaultsAsync(defaultValues)

        val task: Task<Boolean>? = remoteConfig?.fetchAndActivate()
        task?.addOnCompleteListener(RemoteConfigFetchListener(this))

        binding?.apply {
            ViewUtils.setOnSafeClickListener(SkipClickListener(this@IntroActivity), btnSkip)
            // Inside apply, this is the binding, so the approve listener gets both the binding and
            // the activity.
            ViewUtils.setOnSafeClickListener(ApproveClickListener(this, this@IntroActivity), nextBtn.approveBtn)
        }
    }

    fun navigateAway() {
        // For example, showProScreen true with the type equal to PRO_SCREEN_DEFAULT's name opens
        // SubscriptionActivity, and any other type opens the flavour-two screen.
        val mainIntent =
            if (AppConfig.showProScreen) {
                if (AppConfig.proScreenType == ProScreenType.PRO_SCREEN_DEFAULT.name) {
                    Intent(this, SubscriptionActivity::class.java)
                } else {
                    Intent(this, SubscriptionFlavourTwoActivity::class.java)
                }
            } else {
                Intent(this, MainActivity::class.java)
            }

        mainIntent.apply {
            // Together these flags start a new task and clear the old one, so the user cannot go
            // back to the intro.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(AppConfig.IS_LANGUAGE_CHANGE, true)
        }
        // Written asynchronously with apply before the activity starts, so later launches can see
        // that the intro was already shown.
        getSharedPreferences("TurboVPN", MODE_PRIVATE).edit().putBoolean("is_language_shown", true)
            .apply()
        startActivity(mainIntent)
        finish()
    }


    /**
     * Back press moves on to the next screen, just as finishing the intro does, and does not
     * simply close the screen.
     */
    override fun onBackPressed() {
        navigateAway()
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }


}
