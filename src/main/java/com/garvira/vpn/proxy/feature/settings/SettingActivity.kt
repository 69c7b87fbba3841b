/*
 * Builds the settings screen as three sections of rows and turns each row tap into a navigation,
 * share or dialog action. onCreate inflates the layout, creates the adapter with this activity as
 * its listener and wires the premium card and the back and upgrade buttons. onResume rebuilds the
 * full section list and submits it to the adapter. onSettingSelected maps a tapped row back to an
 * action using a tag string plus the row's index within its section. Several paths choose between
 * two subscription screens by comparing FlavourManager.proScreenType with
 * Constants.PRO_SCREEN_DEFAULT.name.
 */
package com.garvira.vpn.proxy.feature.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.app.utils.views.shimmerTextView.ShimmerButtonAnimator
import com.garvira.vpn.proxy.feature.FaQ.FaqHelpActivity
import com.garvira.vpn.proxy.feature.Feedback.FeedbackMainActivity
import com.garvira.vpn.proxy.feature.language.LanguageActivity
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity
import com.garvira.vpn.proxy.feature.splitTunneling.SplitTunnelingSelection
import com.garvira.vpn.proxy.feature.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionFlavourTwoActivity

import de.blinkt.openvpn.core.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import adapters.SettingsAdapter
import ads.SHOW_APP_OPEN_AD
import common.FeatureGate
import config.FlavourManager
import databinding.ActivitySettingBinding
import databinding.BottomSheetLayoutBinding
import enums.Constants
import extensions.setSafeOnClickListener
import extensions.setVisible
import listeners.UserActionsListener
import models.SettingsItem
import models.SettingsSection
import utils.AppUtils

/**
 * The adapter is constructed with this activity, which is how row taps can reach onSettingSelected
 * through the UserActionsListener interface.
 */
class SettingActivity : AppCompatActivity(), UserActionsListener {

    /**
     * Created in onCreate and used in onResume; the activity lifecycle runs onCreate first, so
     * submitList always finds it initialised.
     */
    private lateinit var settingsAdapter: SettingsAdapter
    /**
     * Nullable and assigned in onCreate, so every call on it goes through ?. and is skipped if it
     * is still null.
     */
    private var app: App? = null
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }
    /**
     * headerText selects the section and settingIndex the position inside it. The strings compared
     * here match the tag values given to the items in onResume, so renaming a tag or reordering
     * items there changes which branch runs. For example, index 3 with "more_features" opens the
     * language screen.
     */
    override fun onSettingSelected(settingIndex: Int, headerText: String) {
        if (headerText == "more_features") {
            when (settingIndex) {
                0 -> {       //speed test
                    startActivity(
                        Intent(
                            this,
                            StartSpeedTestActivity::class.java
                        ).putExtra("INTENT_NAME", "SettingActivity")
                    )
                }
                // Opens split tunnelling with no extras; the bundle built just below is never
                // attached to the intent.
                1 -> {
                    val splitTunnelingIntent = Bundle().apply {
                        this.putString("SPLIT_DRAWER", "split tunelling button on the home drawer")
                    }

                    startActivity(Intent(this, SplitTunnelingSelection::class.java))
                }
                2 -> {
                    try {
                        // The global ad flag is cleared before the app leaves for a system screen.
                        SHOW_APP_OPEN_AD = false
                        // An implicit intent for the system VPN settings screen, launched as a new
                        // task.
                        val intent = Intent("android.net.vpn.SETTINGS")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (ex: java.lang.Exception) {
                        // Reached when starting the intent throws, for example when no activity on
                        // the device handles the action; the user sees a short toast instead of a
                        // crash.
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.vpn_settings_not_found),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
                3 -> {  //language
                    startActivity(
                        Intent(
                            this,
                            LanguageActivity::class.java
                        ).putExtra("INTENT_NAME", "SettingActivity")
                    )
                }
            }
        } else if (headerText == "subscription") {
            when (settingIndex) {
                0 -> {  // manage sub
                    // Manage and restore behave the same way: only the default pro screen type
                    // opens SubscriptionActivity, and every other value opens
                    // SubscriptionFlavourTwoActivity.
                    val currentFlavour = FlavourManager.proScreenType
                    if (currentFlavour == Constants.PRO_SCREEN_DEFAULT.name) {
                        startActivity(Intent(this, SubscriptionActivity::class.java))
                    } else {
                        startActivity(Intent(this, SubscriptionFlavourTwoActivity::class.java))
                    }
                }
                1 -> {  //restore
                    val currentFlavour = FlavourManager.proScreenType
                    if (currentFlavour == Constants.PRO_SCREEN_DEFAULT.name) {
                        startActivity(Intent(this, SubscriptionActivity::class.java))
                    } else {
                        startActivity(Intent(this, SubscriptionFlavourTwoActivity::class.java))
                    }
                }
            }
        } else {
            when (settingIndex) {
                0 -> {  //feedback
                    // The string passed depends on FlavourManager.isQuestionnaireAvailable, but
                    // both paths then open the same feedback screen.
                    if (FlavourManager.isQuestionnaireAvailable) {
                        app?.a("FO_feedback_btn_clicked", "FO_feedback_btn_clicked")
                    } else {
                        app?.a("feedback_btn_clicked", "feedback_btn_clicked")
                    }
                    startActivity(Intent(this, FeedbackMainActivity::class.java))
                }
                1 -> {  //rate us
                    // This local binding shadows the activity's binding property for the rest of
                    // this branch, so binding here refers to the rate-us card.
                    val cardBinding = BottomSheetLayoutBinding.inflate(LayoutInflater.from(this))
                    val binding = cardBinding.incRateUs
                    val bottomSheetDialog = BottomSheetDialog(this)
                    bottomSheetDialog.setContentView(cardBinding.root)
                    bottomSheetDialog.show()

                    // The action button starts disabled and is only enabled by the rating listener
                    // once at least one star is chosen.
                    binding.layoutButtons.btnNo.isEnabled = false
                    binding.layoutButtons.btnContact.maxLines = 1
                    binding.layoutButtons.btnContact.setLines(1)

                    // Dispatchers.Main dispatches the block, so the reset to zero stars runs after
                    // this click handler returns and after the dialog has been shown.
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.ratingBar.rating = 0f
                    }

                    // Set rating change listener
                    binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->

                        val currentFlavour =
                            FlavourManager.proScreenType
                        // Each rating change re-enables the button when the rating is one or more
                        // and sets its background colour.
                        binding.layoutButtons.btnNo.isEnabled = rating >= 1
                        binding.layoutButtons.btnNo.setBackgroundColor(Color.parseColor("#FF5859"))
                        // With PRO_SCREEN_THREE only a rating above 4 shows btn_no, and every
                        // lower rating shows contact_us. For example, 4 stars gives contact_us
                        // here but btn_no under the other screen types.
                        if (currentFlavour == Constants.PRO_SCREEN_THREE.name) {
                            if (rating > 4) {
                                binding.layoutButtons.btnNo.apply {
                                    text = ContextCompat.getString(this@SettingActivity, R.string.btn_no)
                                }
                            } else {
                                binding.layoutButtons.btnNo.apply {
                                    text = ContextCompat.getString(this@SettingActivity, R.string.contact_us)
                                }
                            }
                        } else {
                            // For the other screen types, ratings of 3 or below show contact_us
                            // and ratings of 4 or 5 show btn_no.
                            if (rating <= 3) {
                                binding.layoutButtons.btnNo.apply {
                                    text = ContextCompat.getString(this@SettingActivity, R.string.contact_us)
                                }
                            } else {
                                binding.layoutButtons.btnNo.text = ContextCompat.getString(this@SettingActivity, R.string.btn_no)
                            }
                        }
                    }

                    // This reads the same rating bar the listener updates; the dialog is dismissed
                    // before the rating is handled, whatever its value.
                    binding.layoutButtons.btnNo.setOnClickListener {
                        val rating = cardBinding.incRateUs.ratingBar.rating

                        bottomSheetDialog.dismiss()
                        // Ratings of 1 to 2 and exactly 5 each call app?.a with their own string,
                        // and 3 to 4 do nothing more. Any other value, such as 0, falls to else.
                        when (rating) {
                            in 1f..2f -> {
                                app?.a(
                                    "userRatingOneStar",
                                    "userRatingOneStar"
                                )
                            }

                            in 3f..4f -> Unit

                            5f -> {
                                app?.a(
                                    "userRatingFiveStar",
                                    "userRatingFiveStar"
                                )
                            }

                            else -> {
                                app?.a(
                                    "userRatingZeroStar",
                                    "userRatingZeroStar"
                                )
                                // Because the dialog has already been dismissed, this toast
                                // appears over the settings screen.
                                Toast.makeText(this, "Please Give A Star Rating", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }

                2 -> {  //tell your friends
                    // A plain-text share with a fixed subject and message, sent through the system
                    // chooser so the user picks the target app.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "App recommendation")
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "Check out the best free VPN app, Super Fast VPN!\n https://play.google.com/store/apps/details?id=com.garvira.vpn.proxy&hl=en-us&gl=us"
                        )
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share using"))
                }
                3 -> {  //terms and condition
                    // Nothing happens unless FeatureGate.isAvailable() returns true. When it does,
                    // the ad flag is cleared and the URL is opened with ACTION_VIEW.
                    if (FeatureGate.isAvailable()) {
                        SHOW_APP_OPEN_AD = false

                        val url = "https://terms.example/home"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // A failure to open the browser is swallowed silently, with no toast.
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            // Ignore any exceptions
                        }
                    }
                }
                4 -> {  //faqs
                    startActivity(Intent(this, FaqHelpActivity::class.java))

                }
            }
        }
    }

    /**
     * super runs first and the FlavourManager flag is set afterwards, so the flag is set on every
     * back press, including the back button wired in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        FlavourManager.isBackPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppUtils.setup runs before setContentView, so it runs before the lazy binding is first
        // inflated.
        AppUtils.setup(this)
        setContentView(binding.root)

        // A fresh App instance is created for this activity and kept in the nullable field.
        app = App()

        val recyclerView: RecyclerView = binding.rvSettings
        recyclerView.layoutManager = LinearLayoutManager(this)


        // The !! makes onCreate throw if AppUtils.getLanguageCode returns null.
        val languageCode = AppUtils.getLanguageCode(this)!!

        settingsAdapter = SettingsAdapter(this, languageCode)
        recyclerView.adapter = settingsAdapter



        // The premium card is configured inside a main-thread coroutine, so it is set up after
        // onCreate returns.
        lifecycleScope.launch(Dispatchers.Main) {
            with(binding) {
                incPremiumCard.apply {
                    // != true treats both false and null as not premium, so the card is shown
                    // unless isPremium is exactly true.
                    AppUtils.isPremium(this@SettingActivity).let { isPremium ->
                        root.setVisible(isPremium != true)
                        setSafeOnClickListener({
                            val currentFlavour = FlavourManager.proScreenType
                            if (currentFlavour == Constants.PRO_SCREEN_DEFAULT.name) {
                                val intent =
                                    Intent(this@SettingActivity, SubscriptionActivity::class.java)
                                startActivity(intent)
                            } else {
                                val intent =
                                    Intent(
                                        this@SettingActivity,
                                        SubscriptionFlavourTwoActivity::class.java
                                    )
                                startActivity(intent)
                            }

                        }, root)
                    }
                }
            }
        }


        // The animator is attached to the upgrade button whether or not the premium card ends up
        // visible.
        ShimmerButtonAnimator().animate(binding.incPremiumCard.btnUpgrade)
        // Set click listeners

        // Back button
        setSafeOnClickListener({
            onBackPressed()
        }, binding.btnBack)

        // The upgrade button uses the same screen-type choice as the premium card's own click
        // handler.
        setSafeOnClickListener({
            val currentFlavour =
                FlavourManager.proScreenType

            if (currentFlavour == Constants.PRO_SCREEN_DEFAULT.name) {
                val intent = Intent(this, SubscriptionActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, SubscriptionFlavourTwoActivity::class.java)
                startActivity(intent)
            }
        }, binding.incPremiumCard.btnUpgrade)




    }

    /**
     * The list is rebuilt on every resume, so labels are read again through getString and then
     * resubmitted to the adapter.
     */
    override fun onResume() {
        super.onResume()
        val settingsList = mutableListOf<SettingsSection>()
        // In the more_features section, only the speed test row is created with isVisible true;
        // the other three rows keep their positions 1 to 3 for index matching.
        val versionListMore = getString(R.string.more_features)
        settingsList.add(
            SettingsSection(
                versionListMore,

                listOf(
                    SettingsItem(R.drawable.ic_speedtest, getString(R.string.speed_test), isEnabled = true, isVisible = true, isFirst = true, iconTint = ContextCompat.getColor(this, R.color.purple), "more_features"), // Index 0
                    SettingsItem(R.drawable.ic_split_tunneling, getString(R.string.split_tunneling), isEnabled = true, isVisible = false, isFirst = true, iconTint = ContextCompat.getColor(this, R.color.purple_500), "more_features"), // Index 1
                    SettingsItem(R.drawable.ic_kill_switch, getString(R.string.kill_switch), isEnabled = true, isVisible = false, isFirst = true, iconTint = ContextCompat.getColor(this, R.color.purple_500), "more_features"), // Index 2
                    SettingsItem(R.drawable.ic_language, getString(R.string.language), isEnabled = true, isVisible = false, isFirst = true, iconTint = ContextCompat.getColor(this, R.color.purple_500), "more_features")      // Index 3
                )
            )
        )

        // The subscription rows use the "subscription" tag that onSettingSelected checks, and both
        // rows are visible.
        val versionListSubscription = getString(R.string.subscription)
        settingsList.add(
        SettingsSection(
            versionListSubscription,
            listOf(
            SettingsItem(R.drawable.ic_manage_subscription, getString(R.string.manage_subscription), isEnabled = true, isVisible = true, isFirst = false, tag = "subscription"),
            SettingsItem(R.drawable.ic_restore_subscription, getString(R.string.restore_purchases), isEnabled = true, isVisible = true, isFirst = false, tag = "subscription")
        )))

        // The "others" rows fall to the final else branch, because that branch handles any tag
        // other than "more_features" and "subscription". The sixth row, the version, is created
        // disabled and has no case in that branch.
        val versionListOthers = getString(R.string.others)
        settingsList.add(
        SettingsSection(

            versionListOthers,
                listOf(
            SettingsItem(R.drawable.ic_feedback, getString(R.string.feedback), isEnabled = true, isVisible = true, isFirst = false, tag = "others"),
            SettingsItem(R.drawable.ic_rateus, getString(R.string.rate_us), isEnabled = true, isVisible = true, isFirst = false, tag = "others"),
            SettingsItem(R.drawable.ic_share, getString(R.string.tell_your_friends), isEnabled = true, isVisible = true, isFirst = false, tag = "others"),
            SettingsItem(R.drawable.ic_terms, getString(R.string.terms_and_conditions), isEnabled = true, isVisible = false, isFirst = false, tag = "others"),
            SettingsItem(R.drawable.ic_faqs, getString(R.string.faqs), isEnabled = true, isVisible = true, isFirst = false, tag = "others"),
            SettingsItem(R.drawable.ic_app_version, getString(R.string.version), isEnabled = false, isVisible = true, isFirst = false, tag = "others")
        )))
        // The three sections are submitted in the order they were added: more features,
        // subscription, then others.
        settingsAdapter.submitList(settingsList)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
