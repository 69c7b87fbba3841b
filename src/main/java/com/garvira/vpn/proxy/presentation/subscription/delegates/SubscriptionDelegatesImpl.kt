/*
 * Drives a subscription plan picker with weekly, monthly and yearly plans, using views and view
 * models handed in by the screen. initialize stores them, sets one of the three flags in
 * subscriptionState from the saved subscription or Constants.selectedPlanType, and preselects the
 * matching adapter row. observeViewModels then wires LiveData observers and fills prices from
 * Constants.subscriptionItemsCache, a fallback list or live data. It also sets the action button
 * labels, which updatePrices and the update*Button methods rewrite from the same flags. Most
 * methods return early or do nothing while the stored fields are null, so initialize has to run
 * first; onStart and onDestroy switch app-open ads off and back on around the screen's visible
 * life.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.app.Application
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hm.admanagerx.setAppOpenAdEnabled
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.getRemoteConfigBoolean
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.internetBroadCast.InternetConnectivityChecker
import com.garvira.vpn.proxy.appLevel.utils.internetBroadCast.InternetConnectivityListener
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.databinding.ActionButtonBinding
import com.garvira.vpn.proxy.databinding.DialogPaymentSubscriptionBinding
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.utils.StringFormattingHelper
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel
import com.garvira.vpn.proxy.presentation.subscription.adapters.ProOffersDetailsAdapter
import com.garvira.vpn.proxy.presentation.subscription.adapters.SubscriptionAdapter
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every view and view-model field below starts null and is filled only by initialize; the class
 * keeps no other link to the screen.
 */
class SubscriptionDelegatesImpl @Inject constructor(
    val application: Application
) : SubscriptionDelegates {

    /**
     * Methods read these fields through ?. or an early return, so a missing view skips its part of
     * the work instead of throwing.
     */
    var subscriptionViewModel: SubscriptionViewModel? = null
    var closeIcon: ImageView? = null
    var progressBar: ProgressBar? = null
    var plansRecyclerView: RecyclerView? = null
    var actionButtonBinding: ActionButtonBinding? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var termsText: TextView? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Decides which way updateOfferFlag maps the offer condition onto Constants.isFirstLaunch.
     */
    var skipOfferCheck: Boolean = false
    var activity: AppCompatActivity? = null
    var dialogBinding: DialogPaymentSubscriptionBinding? = null
    var offersRecyclerView: RecyclerView? = null
    var proCongratsViewModel: ProCongratsViewModel? = null
    var userComingFrom: String = ""

    /**
     * Set to true by the reconnect callback in checkInternet and to false when observeViewModels
     * fills the list from the cache.
     */
    var internetAvailable = false

    var offersAdapter: ProOffersDetailsAdapter? = null

    val analyticsHelper = AnalyticsHelper(application)
    val subscriptionHelper = SubscriptionHelper(application)
    val uiHelper = UIHelper()
    /**
     * Built on the first getSubscriptionAdapter call; the cast requires the provider to return a
     * SubscriptionAdapter for code 0, or a ClassCastException is thrown.
     */
    val adapterLazy = lazy { SubscriptionAdapterProvider(this, 0)() as SubscriptionAdapter }
    /**
     * Same pattern with code 1 for the connectivity checker; onDestroy reads it too, so the
     * checker is created there even if checkInternet never ran.
     */
    val internetCheckerLazy = lazy { SubscriptionAdapterProvider(this, 1)() as InternetConnectivityChecker }

    /**
     * Defaults to yearly; each assignment block in this class sets exactly one of the three flags
     * true.
     */
    val subscriptionState = SubscriptionState().apply {
        isWeekly = false
        isMonthly = false
        isYearly = true
    }

    override fun initialize(
        subscriptionViewModel: SubscriptionViewModel,
        closeIcon: ImageView?,
        progressBar: ProgressBar?,
        plansRecyclerView: RecyclerView?,
        actionButtonBinding: ActionButtonBinding?,
        titleText: TextView?,
        subtitleText: TextView?,
        termsText: TextView?,
        lifecycleOwner: LifecycleOwner?,
        skipOfferCheck: Boolean,
        activity: AppCompatActivity,
        dialogBinding: DialogPaymentSubscriptionBinding?,
        offersRecyclerView: RecyclerView?,
        proCongratsViewModel: ProCongratsViewModel,
        userComingFrom: String
    ) {
        this.subscriptionViewModel = subscriptionViewModel
        this.closeIcon = closeIcon
        this.progressBar = progressBar
        this.plansRecyclerView = plansRecyclerView
        this.actionButtonBinding = actionButtonBinding
        this.titleText = titleText
        this.subtitleText = subtitleText
        this.termsText = termsText
        this.lifecycleOwner = lifecycleOwner
        this.skipOfferCheck = skipOfferCheck
        this.activity = activity
        this.dialogBinding = dialogBinding
        this.offersRecyclerView = offersRecyclerView
        this.proCongratsViewModel = proCongratsViewModel
        this.userComingFrom = userComingFrom

        // This when has no else, so an unknown saved value leaves the yearly default from the
        // field initializer.
        subscriptionState.apply {
            val currentSubscription = AppPreferences.getCurrentSubscription(activity)
            when (currentSubscription) {
                "weekly" -> {
                    isWeekly = true
                    isMonthly = false
                    isYearly = false
                }

                "monthly", "monthly_discount" -> {
                    isWeekly = false
                    isMonthly = true
                    isYearly = false
                }

                "yearly", "yearly_discount" -> {
                    isWeekly = false
                    isMonthly = false
                    isYearly = true
                }
            }
        }

        // The !! needs a non-null saved value. Only the empty string, meaning no subscription,
        // falls back to Constants.selectedPlanType, and anything other than "monthly" there
        // becomes yearly.
        when (AppPreferences.getCurrentSubscription(this.activity)!!) {
            "" -> {
                when (Constants.selectedPlanType) {
                    "monthly" -> {
                        subscriptionState.apply {
                            isWeekly = false
                            isMonthly = true
                            isYearly = false
                        }
                    }

                    "yearly" -> {
                        subscriptionState.apply {
                            isWeekly = false
                            isMonthly = false
                            isYearly = true
                        }
                    }

                    else -> {
                        subscriptionState.apply {
                            isWeekly = false
                            isMonthly = false
                            isYearly = true
                        }
                    }
                }
            }

            else -> {}
        }

        // Position of the plan to preselect in the plans list
        val index = when (AppPreferences.getCurrentSubscription(this.activity)) {
            "weekly" -> 0
            "monthly", "monthly_discount" -> 1
            "yearly", "yearly_discount" -> 2
            else -> {
                // Same fallback as above expressed as a position: for example a saved "" with
                // selectedPlanType "weekly" gives 2, the yearly row, while a saved
                // "monthly_discount" gives 1.
                when (Constants.selectedPlanType) {
                    "monthly" -> 1
                    "yearly" -> 2
                    else -> 2
                }
            }
        }

        // notifyDataSetChanged is needed because changing selectedIndex alone does not tell the
        // RecyclerView to redraw its rows.
        getSubscriptionAdapter().apply {
            selectedIndex = index
            notifyDataSetChanged()
        }
    }

    /**
     * All three are required; if initialize has not supplied them, no observers are attached.
     */
    override fun observeViewModels() {
        val activity = activity ?: return
        val viewModel = subscriptionViewModel ?: return
        val lifecycleOwner = lifecycleOwner ?: return

        // Each callback object gets this delegate plus a numeric code, and the same classes are
        // reused below with different codes.
        proCongratsViewModel?.offers?.observe(lifecycleOwner, DelegateCallback(this, 1))

        viewModel.hasSubscription.observe(
            lifecycleOwner,
            SubscriptionActionListener(
                this@SubscriptionDelegatesImpl,
                activity, 1
            )
        )

        // Picks one of three sources. An empty cache with network observes the live list, an empty
        // cache offline uses the list from Constants.getSubscriptionItems, and a filled cache is
        // shown directly.
        if (Constants.subscriptionItemsCache.isEmpty()) {
            if (AppPreferences.isNetworkConnected(activity)) {
                viewModel.subscriptionItemsLive?.observe(
                    lifecycleOwner,
                    DelegateCallback(this@SubscriptionDelegatesImpl, 0)
                )
            } else {
                // Offline there is nothing to wait for, so the spinner is hidden before the
                // fallback prices are drawn.
                progressBar?.setGone()
                val subscriptionItems = Constants.getSubscriptionItems(activity)
                updatePrices(subscriptionItems)
                getSubscriptionAdapter().apply {
                    submitList(subscriptionItems)
                }
            }
        } else {
            progressBar?.setGone()
            // Cleared so that only a later reconnect callback sets it again.
            internetAvailable = false
            updatePrices(Constants.subscriptionItemsCache)
            getSubscriptionAdapter().apply {
                submitList(Constants.subscriptionItemsCache)
            }
        }

        viewModel.billingStatus?.observe(
            lifecycleOwner, SubscriptionActionListener(
                this@SubscriptionDelegatesImpl, activity, 6
            )
        )

        // When the user already holds a known plan, the label becomes "your current plan" and
        // return exits observeViewModels itself, not just this let, so the when that follows is
        // skipped.
        actionButtonBinding?.let { bindingAction ->
            val currentSubscription = AppPreferences.getCurrentSubscription(activity)
            when (currentSubscription) {
                "weekly" -> {
                    // For example, a saved "monthly" with the monthly flag set makes
                    // updateButtonForPlan change nothing, and the label set next stands.
                    updateButtonForPlan(currentSubscription)
                    bindingAction.secondaryButton.text =
                        this@SubscriptionDelegatesImpl.activity?.getString(R.string.your_current_plan)
                    return
                }

                "monthly", "monthly_discount" -> {
                    updateButtonForPlan(currentSubscription)
                    bindingAction.secondaryButton.text =
                        this@SubscriptionDelegatesImpl.activity?.getString(R.string.your_current_plan)
                    return
                }

                "yearly", "yearly_discount" -> {
                    updateButtonForPlan(currentSubscription)
                    bindingAction.secondaryButton.text =
                        this@SubscriptionDelegatesImpl.activity?.getString(R.string.your_current_plan)
                    return
                }
            }

            when {
                // With no known saved plan, the label follows the selected flag. Yearly binds the
                // button from the cache after the saved language is applied.
                subscriptionState.isYearly -> {
                    AppPreferences.applySavedLanguage(application)
                    this@SubscriptionDelegatesImpl.activity?.let { activity ->
                        uiHelper.bindSubscriptionButton(
                            activity = activity,
                            items = Constants.subscriptionItemsCache,
                            binding = bindingAction
                        )
                    }
                }

                subscriptionState.isMonthly -> {
                    // Recorded in Constants so other code sees monthly as the default plan;
                    // updatePrices sets the same value.
                    Constants.defaultPlanType = "monthly"
                    bindingAction.secondaryButton?.text =
                        this@SubscriptionDelegatesImpl.activity?.getString(R.string.start_trial_now)
                }

                else -> {
                    bindingAction.secondaryButton?.text =
                        this@SubscriptionDelegatesImpl.activity?.getString(R.string.continue_with_ads)
                }
            }
        }
    }

    /**
     * Both callbacks post to the main thread through the lifecycle scope, so view updates happen
     * on the UI thread; with no lifecycleOwner they do nothing.
     */
    override fun checkInternet() {
        val checker = internetCheckerLazy.value
        checker.addListener(object : InternetConnectivityListener {
            override fun onInternetDisconnected() {
                lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    progressBar?.setGone()
                    AppPreferences.showToast(
                        activity,
                        activity?.getString(R.string.retry_connection_found)
                    )
                }
            }

            override fun onInternetConnected() {
                lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    // The spinner appears only when there are no cached items to show while
                    // loadSubFragments fetches.
                    if (Constants.subscriptionItemsCache.isEmpty()) {
                        progressBar?.setVisible()
                    }
                    internetAvailable = true
                    subscriptionViewModel?.loadSubFragments()
                }
            }
        })
    }

    /**
     * Animates the primary button only for the default screen variant; any exception from the
     * animator is swallowed so the screen still opens.
     */
    override fun applyButtonAnimation() {
        try {
            if (Constants.proScreenVariant == "PRO_SCREEN_DEFAULT") {
                actionButtonBinding?.primaryButton?.let { button ->
                    val animator = ButtonAnimator(button)
                    animator.startAnimation()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Uses the lazily built adapter, the same instance that initialize preselected and
     * observeViewModels fills.
     */
    override fun setupRecyclerView() {
        plansRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = getSubscriptionAdapter()
        }
    }

    /**
     * A two-column grid; each call builds a new adapter and replaces offersAdapter.
     */
    override fun setupOffersRecycler() {
        offersRecyclerView?.apply {
            layoutManager = GridLayoutManager(context, 2)
            offersAdapter = ProOffersDetailsAdapter("Sub_Screens")
            adapter = offersAdapter
        }
    }

    /**
     * Click listeners get codes 0, 2, 3, 4 and 5 on this delegate, while codes 1 and 6 are used
     * above for LiveData observers.
     */
    override fun setupClickListeners() {
        val activity = activity ?: return
        actionButtonBinding?.primaryButton?.let {
            it.setClickListener(SubscriptionActionListener(this, activity, 0))
        }
        termsText?.setClickListener(SubscriptionActionListener(this, activity, 2))
        closeIcon?.setClickListener(SubscriptionActionListener(this, activity, 3))
        titleText?.setClickListener(SubscriptionActionListener(this, activity, 4))
        subtitleText?.setClickListener(SubscriptionActionListener(this, activity, 5))
    }

    /**
     * Undoes onStart by re-enabling app-open ads, then stops the connectivity checker.
     */
    override fun onDestroy() {
        activity?.let { setAppOpenAdEnabled(it, true) }
        internetCheckerLazy.value.stopListening()
    }

    /**
     * Turns app-open ads off while this screen is started.
     */
    override fun onStart() {
        activity?.let { setAppOpenAdEnabled(it, false) }
    }

    fun getSubscriptionAdapter(): SubscriptionAdapter {
        return adapterLazy.value
    }

    /**
     * Reads items by position: 0 weekly, 1 monthly, 2 yearly, the same order as the index in
     * initialize. Nothing is written if activity or dialogBinding is null, and each block below
     * checks the list size first, so short lists are allowed.
     */
    fun updatePrices(subscriptionItemsModels: ArrayList<SubscriptionItemsModel>) {
        val tab = activity ?: return
        val binding = dialogBinding ?: return
        val actionButtonBinding = actionButtonBinding

        // Same flag-driven button choice as in observeViewModels, but bound from the items passed
        // in rather than from the cache.
        when {
            subscriptionState.isYearly -> {
                Constants.defaultPlanType = "yearly"
                uiHelper.bindSubscriptionButton(tab, subscriptionItemsModels, actionButtonBinding)
            }

            subscriptionState.isMonthly -> {
                Constants.defaultPlanType = "monthly"
                actionButtonBinding?.secondaryButton?.text = tab.getString(R.string.start_trial_now)
            }

            else -> actionButtonBinding?.secondaryButton?.text =
                tab.getString(R.string.continue_with_ads)
        }

        val currentSubscription = AppPreferences.getCurrentSubscription(tab)

        when {
            subscriptionState.isWeekly -> {
                if (currentSubscription != "weekly" &&
                    subscriptionItemsModels.isNotEmpty()
                ) {
                    subscriptionItemsModels[0].price
                    tab.getString(R.string.per_week_label)
                }
            }

            subscriptionState.isMonthly && Constants.selectedPlanType == "monthly" -> {
                if (currentSubscription != "monthly" &&
                    currentSubscription != "monthly_discount"
                ) {
                    if (subscriptionItemsModels.size > 1) {
                        subscriptionItemsModels[1]
                        subscriptionItemsModels[1]
                    }
                }
            }

            subscriptionState.isYearly -> {
                if (currentSubscription != "yearly") {
                    if (currentSubscription != "yearly_discount") {
                    }
                }
            }
        }

        // substringBefore drops the suffix and returns the whole string if the suffix is absent.
        // For example, if the price were "$4.99 /week" and R.string.per_week were " /week", the
        // text passed in is "$4.99/-".
        if (subscriptionItemsModels.isNotEmpty()) {
            var itemCost =
                subscriptionItemsModels[0].price?.substringBefore(tab.getString(R.string.per_week))
            itemCost = StringFormattingHelper.formatString(
                tab,
                R.string.week_cost,
                "$itemCost/-"
            )
            binding.weeklyPriceText.text = itemCost
        }

        // Both branches build the same text: the monthly price cut before R.string.per_month with
        // "/-" appended. Trial days are fed to both disclaimers and to month_cost.
        if (subscriptionItemsModels.size > 1) {
            var itemCost =
                if (subscriptionItemsModels[1].price != subscriptionItemsModels[1].price && Constants.selectedPlanType == "monthly") {
                    subscriptionItemsModels[1].price?.substringBefore(tab.getString(R.string.per_month)) + "/-"
                } else {
                    subscriptionItemsModels[1].price?.substringBefore(tab.getString(R.string.per_month)) + "/-"
                }
            val trialDays = subscriptionItemsModels[1].extractNumberTrialDays
            var disclaimer =
                String.format(tab.getString(R.string.trial_disclaimer_weekly_version), trialDays)
            binding.monthlyTrialDisclaimerText.text = disclaimer
            disclaimer =
                String.format(tab.getString(R.string.trial_disclaimer_weekly_period), trialDays)
            binding.monthlyTrialPeriodText.text = disclaimer
            itemCost = StringFormattingHelper.formatString(
                tab,
                R.string.month_cost,
                itemCost,
                trialDays
            )
            binding.monthlyPriceText.text = itemCost
        }

        // The yearly price is cut the same way using R.string.per_year, and its trial days are
        // passed to year_cost.
        if (subscriptionItemsModels.size > 2) {
            var itemCost =
                if (subscriptionItemsModels[2].price != subscriptionItemsModels[2].price && Constants.selectedPlanType == "yearly") {
                    subscriptionItemsModels[2].price?.substringBefore(tab.getString(R.string.per_year)) + "/-"
                } else {
                    subscriptionItemsModels[2].price?.substringBefore(tab.getString(R.string.per_year)) + "/-"
                }

            itemCost = StringFormattingHelper.formatString(
                tab,
                R.string.year_cost,
                itemCost,
                subscriptionItemsModels[2].extractNumberTrialDays
            )
            binding.yearlyPriceText.text = itemCost
        }

        // Unlike the monthly block, empty trial days become "---" before they reach the yearly
        // disclaimers.
        if (subscriptionItemsModels.size > 2) {
            val trialDays =
                subscriptionItemsModels[2].extractNumberTrialDays.ifEmpty { "---" }

            var disclaimer = StringFormattingHelper.formatString(
                tab,
                R.string.trial_disclaimer_yearly_version,
                trialDays
            )
            binding.yearlyTrialDisclaimerText.text = disclaimer

            disclaimer = StringFormattingHelper.formatString(
                tab,
                R.string.trial_disclaimer_yearly_period,
                trialDays
            )
            binding.yearlyTrialPeriodText.text = disclaimer
        }
    }

    /**
     * skipOfferCheck inverts the result. For example, skipOfferCheck false with no rewarded ad
     * showing and the remote flag false gives isFirstLaunch true, while skipOfferCheck true with a
     * rewarded ad showing gives true as well.
     */
    fun updateOfferFlag() {
        val shouldOffer = Constants.isRewardedAdShowing ||
            getRemoteConfigBoolean("should_show_offer_dialog_after_splash")

        Constants.isFirstLaunch = if (skipOfferCheck) {
            shouldOffer
        } else {
            !shouldOffer
        }
    }

    /**
     * Only the selected plan's button is refreshed, and only when planType is not already that
     * plan; otherwise the caller sets the label itself.
     */
    fun updateButtonForPlan(planType: String) {
        when {
            subscriptionState.isWeekly -> {
                if (planType != "weekly") updateWeeklyButton()
            }

            subscriptionState.isMonthly -> {
                if (planType != "monthly" && planType != "monthly_discount") {
                    updateMonthlyButton()
                }
            }

            subscriptionState.isYearly -> {
                if (planType != "yearly" && planType != "yearly_discount") {
                    updateYearlyButton()
                }
            }
        }
    }

    /**
     * The label is chosen from the saved subscription, not the flags: "your current plan" for
     * either monthly value, otherwise "start trial now".
     */
    fun updateMonthlyButton() {
        val currentSubscription = AppPreferences.getCurrentSubscription(activity)
        if (currentSubscription != "monthly" &&
            currentSubscription != "monthly_discount" && activity != null
        ) {
            if (Constants.subscriptionItemsCache.size > 1) {
                Constants.subscriptionItemsCache[1]
                if (Constants.selectedPlanType == "monthly") {
                    Constants.subscriptionItemsCache[1]
                } else {
                    Constants.subscriptionItemsCache[1]
                }
            }
        }
        val currentSubscriptionCheck = AppPreferences.getCurrentSubscription(activity)
        actionButtonBinding?.secondaryButton?.text =
            if (currentSubscriptionCheck == "monthly" ||
                currentSubscriptionCheck == "monthly_discount"
            ) {
                activity?.getString(R.string.your_current_plan)
            } else {
                activity?.getString(R.string.start_trial_now)
            }
    }

    /**
     * Weekly is the ad-supported option, so a non-weekly user sees "continue with ads".
     */
    fun updateWeeklyButton() {
        val currentSubscription = AppPreferences.getCurrentSubscription(activity)
        actionButtonBinding?.secondaryButton?.text =
            if (currentSubscription == "weekly") {
                activity?.getString(R.string.your_current_plan)
            } else {
                activity?.getString(R.string.continue_with_ads)
            }
    }

    /**
     * The bind happens only for users not on a yearly plan. The label assignment comes after it,
     * so it is the last write to secondaryButton made by this method.
     */
    fun updateYearlyButton() {
        var currentSubscription = AppPreferences.getCurrentSubscription(activity)
        if (currentSubscription != "yearly" && currentSubscription != "yearly_discount") {
            activity?.let { activity ->
                uiHelper.bindSubscriptionButton(
                    activity = activity,
                    items = Constants.subscriptionItemsCache,
                    binding = actionButtonBinding
                )
            }
        }
        currentSubscription = AppPreferences.getCurrentSubscription(activity)
        actionButtonBinding?.secondaryButton?.text =
            if (currentSubscription == "yearly") {
                activity?.getString(R.string.your_current_plan)
            } else if (currentSubscription == "yearly_discount") {
                activity?.getString(R.string.your_current_plan)
            } else {
                activity?.getString(R.string.start_trial_now)
            }
    }
}
