/*
 * Shows a fixed list of fourteen languages in a RecyclerView and hands the adapter the app's
 * current language. It wires the app bar's confirm button to a LanguageClickListener that carries
 * a language code. On create it applies the stored locale, logs a shown event that depends on
 * first-open state, and starts a remote config fetch. A back press from the approval flow stores
 * that the language screen was shown, then opens the subscription or main screen on a cleared
 * task.
 */
package com.garvira.vpn.proxy.feature.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.app.activity.MainActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionFlavourTwoActivity
import de.blinkt.openvpn.core.App
import base.BaseActivity
import utils.AppUtils
import extensions.ScreenConfigMap
import adapter.LanguageAdapter
import action.LanguageClickListener
import model.LanguageItem
import listeners.ConsentCompleteListener
import databinding.LanguageBinding
import clicks.RetryClickListener
import remote.ConsentInformation
import remote.RemoteConfigSettings
import config.AppConfig
import java.util.Locale

class LanguageActivity : BaseActivity() {

    private var enabled = false
    private lateinit var binding: LanguageBinding
    private var app: App? = null
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * If the INTENT_NAME extra is absent, toString on the null String gives the text "null", so
     * the check in onBackPressed fails and normal back handling runs.
     */
    private lateinit var activityIntent: String
    private var remoteConfig: ConsentInformation? = null
    private var isFirstLaunch = true




    /**
     * Stays empty until the adapter callback reports a pick; the confirm button does not read this
     * field directly.
     */
    private var selectedLanguage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and before getString fills the title below.
        AppUtils.setLocale(this@LanguageActivity)
        binding = LanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.applyWindowSettings(this)

        app = App()
        // First-open sessions log under an FO_ prefixed event name so they stay separate from
        // later visits.
        if (AppConfig.isFirstOpen) {
            app!!.logEvent(
                "FO_Language_Activity_Shown", "FO_Language_Activity_Shown"
            )
        } else {
            app!!.logEvent("Language_Activity_Shown", "Language_Activity_Shown")
        }
        binding.incAppBar.tvTitle.text = getString(R.string.language)
        binding.incAppBar.btnGenericAnim.visibility = View.VISIBLE

        val screenConfigMap = ScreenConfigMap
        remoteConfig = ConsentInformation.getInstance()

        // Configure remoteConfig settings
        val settings = RemoteConfigSettings.Builder().apply {
            this.setFetchIntervalSeconds(3600L) // fetch interval in seconds
        }.build()

        remoteConfig?.setConfigSettings(settings)


        // Safe calls skip both the settings and the fetch when getInstance returns null; the
        // result goes to ConsentCompleteListener with this activity and 2.
        remoteConfig?.fetch()
            ?.addOnCompleteListener(ConsentCompleteListener(this, 2))


        activityIntent = intent.getStringExtra("INTENT_NAME").toString()

        binding.incAppBar.btnBack.setOnClickListener(RetryClickListener(this, 5))


        val languageList = mutableListOf<LanguageItem>()
        // Each entry holds a display name, flag drawable and language code; Java's Locale has long
        // used the code "in" for Indonesian.
        languageList.add(LanguageItem("English", R.drawable.english, "en"))
        languageList.add(LanguageItem("Deutsch", R.drawable.garmany, "de"))
        languageList.add(LanguageItem("हिन्दी", R.drawable.hindi, "hi"))
        languageList.add(LanguageItem("Indonesia", R.drawable.indonasia, "in"))
        languageList.add(LanguageItem("Italiana", R.drawable.italy, "it"))
        languageList.add(LanguageItem("Melayu", R.drawable.malysia, "ms"))
        languageList.add(LanguageItem("Pyccknn", R.drawable.russia, "ru"))
        languageList.add(LanguageItem("Svenska", R.drawable.swedan, "sv"))
        languageList.add(LanguageItem("Dansk", R.drawable.denmark, "da"))
        languageList.add(LanguageItem("Nederlands", R.drawable.natherland, "nl"))
        languageList.add(LanguageItem("Türkçe", R.drawable.turky, "tr"))
        languageList.add(LanguageItem("Korean", R.drawable.ic_korea, "ko"))
        languageList.add(LanguageItem("Portuguese", R.drawable.purtgal, "pt"))
        languageList.add(LanguageItem("français", R.drawable.france, "fr"))
        val language = AppUtils.currentLan(this@LanguageActivity)
        // Every pick replaces the confirm button's listener with one carrying the new code, so
        // only the last pick counts.
        languageAdapter = LanguageAdapter(languageList, this@LanguageActivity,language) { selectedLanguageCode, selectedPosition ->
            selectedLanguage = selectedLanguageCode
            binding.incAppBar.btnGenericAnim.setOnClickListener(
                LanguageClickListener(
                    DEFAULT_VALUE, this@LanguageActivity,
                    selectedLanguage
                )
            )

        }
        binding.languageRecycler.layoutManager = LinearLayoutManager(this)
        binding.languageRecycler.adapter = languageAdapter
        val defaultLanguage = Locale.getDefault().language
        // Until a row is picked, the button uses the device locale rather than
        // AppUtils.currentLan, so a German device with the app in English sends "de" if confirmed
        // without a pick.
        binding.incAppBar.btnGenericAnim.setOnClickListener(
            LanguageClickListener(
                DEFAULT_VALUE, this@LanguageActivity,
                defaultLanguage
            )
        )



    }

    /**
     * The destination is the subscription screen when showSubscription is set, with the variant
     * chosen by proScreenType; otherwise it is MainActivity.
     */
    private fun openNextScreen() {
        val intent = if (AppConfig.showSubscription) {
            if (AppConfig.proScreenType == "PRO_SCREEN_DEFAULT") {
                Intent(this@LanguageActivity, SubscriptionActivity::class.java)
            } else {
                Intent(this@LanguageActivity, SubscriptionFlavourTwoActivity::class.java)
            }
        } else {
            Intent(this@LanguageActivity, MainActivity::class.java)
        }
        // Clearing the task means back from the next screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(AppConfig.fromLanguageKey, true)
        // The flag is written before startActivity and finish, so it is already stored when the
        // next screen starts.
        getSharedPreferences("TurboVPN", MODE_PRIVATE).edit {
            putBoolean(
                "is_language_shown", true
            )
        }
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {

        // Only a launch tagged "ApprovalActivity" turns back into moving forward; app is non-null
        // here because onCreate assigns it.
        if (activityIntent == "ApprovalActivity") {
            if (AppConfig.isFirstOpen) {
                app!!.logEvent("FO_language_backpress_clicked", "FO_language_backpress_clicked")
            } else {
                app!!.logEvent("language_backpress_clicked", "language_backpress_clicked")
            }
            openNextScreen()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
