/*
 * Shows a premium offer dialog in one of six layouts, chosen from Constants.proDialogFlavour, and
 * starts subscription purchases through the activity-scoped SubscriptionViewModel. onViewCreated
 * asks the view model to load subscription items and then builds the chosen layout. Flavours two
 * and five inflate a ViewStub, the monthly flavour uses an included layout, and flavours one,
 * three and four share layoutProFlavourOne. Observers and click listeners are registered only
 * after that, so prices from the subscriptionItems observer land in whichever binding the current
 * flavour uses. Flavours one, three and four also run a countdown on a Timer thread, which
 * onDestroyView cancels before it clears the bindings.
 */
package com.garvira.vpn.proxy.presentation.dialog

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hm.admanagerx.setAppOpenAdEnabled
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.calculateDiscountPercent
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.hideSystemUIForFullScreen
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.logMessage
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.applyGradientColor
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentProDialog
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.Shimmer
import com.garvira.vpn.proxy.databinding.DialogFragmentPremiumOfferBinding
import com.garvira.vpn.proxy.databinding.LayoutProFlavourOneBinding
import com.garvira.vpn.proxy.databinding.LayoutProFlavourThreeBinding
import com.garvira.vpn.proxy.databinding.LayoutProFlavourTwoBinding
import com.garvira.vpn.proxy.databinding.LayoutProUpdateFlavourBinding
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel
import com.garvira.vpn.proxy.presentation.subscription.adapters.ProOffersDetailsAdapter
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timer

@AndroidEntryPoint
class PremiumOfferDialogFragment() : DialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through ?. and becomes a
     * no-op while no view exists.
     */
    private var binding: DialogFragmentPremiumOfferBinding? =
        null

    /**
     * Points at the included layoutProUpdateFlavour. It is only filled in by
     * configureFlavorMonthly, so it stays null for the other flavours.
     */
    private var flavorMonthlyBinding: LayoutProUpdateFlavourBinding? = null
    /**
     * Bound from flavorTwoStub the first time configureFlavorTwo runs. The non-null value also
     * marks the stub as already inflated.
     */
    private var flavorTwoBinding: LayoutProFlavourTwoBinding? = null
    /**
     * Despite its name, this is used by PRO_DIALOG_FLAVOUR_FIVE. It is bound from flavorThreeStub
     * in configureFlavorFive.
     */
    private var flavorThreeBinding: LayoutProFlavourThreeBinding? = null
    /**
     * Scoped to the host activity, so billing state and subscription items are shared with other
     * screens of that activity rather than owned by this dialog.
     */
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    private val proCongratsViewModel: ProCongratsViewModel by activityViewModels()
    private var premiumOfferDialogCallback: PremiumOfferDialogCallback? = null
    private var proCongratsAdapter: ProOffersDetailsAdapter? = null
    /**
     * Holds the countdown started by startCountdownTimer so onDestroyView can stop its background
     * thread.
     */
    private var countdownTimer: Timer? = null

    /**
     * The callback arrives only through this constructor. The framework recreates fragments
     * through the no-arg constructor, so after recreation the callback is null and every call on
     * it uses ?.
     */
    constructor(premiumOfferDialogCallback: PremiumOfferDialogCallback) : this() {
        this.premiumOfferDialogCallback = premiumOfferDialogCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflatedBinding =
            DialogFragmentPremiumOfferBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    /**
     * Cancels the timer before dropping the bindings, so no later tick posts text into a view that
     * no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        countdownTimer = null
        binding = null
        flavorTwoBinding = null
        flavorThreeBinding = null
        flavorMonthlyBinding = null
    }

    /**
     * The order matters. applySavedLanguage runs before setupUI reads string resources. setupUI
     * creates the stub bindings that setupObservers and setupClickListeners later reach through
     * ?., and those calls would silently skip flavours two and five if run earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.applySavedLanguage(activity)
        dialog?.let { it.hideSystemUIForFullScreen() }
        subscriptionViewModel.loadSubscriptionItems()
        setupUI()
        setupObservers()
        setupClickListeners()
    }

    /**
     * Runs after configureFlavorMonthly has set btnGo to subscribe_now and replaces it with
     * claim_offer. updatePricing later sets subscribe_now again and replaces tvPerOffer with the
     * discount text once a price arrives.
     */
    private fun setupMonthlyFlavorValues() {
        flavorMonthlyBinding?.let {
            it.txtOfferTitle.text =
                getString(R.string.exclusive_offer)
            it.txtNewPriceFlavourTwo.text =
                getString(R.string.monthly_premium)
            it.textOfferDiscount.text =
                getString(R.string.exclusive_discount)
            it.tvPerOffer.text =
                getString(R.string.limited_time_offer)

            it.btnGo.text =
                getString(R.string.claim_offer)
            // txtNewPriceFlavourTwo was just set to monthly_premium. This check picks the final
            // label, so only "yearly" gives yearly_premium and any other plan value keeps the
            // monthly text.
            if (Constants.premiumOfferPlan == "yearly") {
                it.txtNewPriceFlavourTwo.text =
                    getString(R.string.yearly_premium)
            } else {
                it.txtNewPriceFlavourTwo.text =
                    getString(R.string.monthly_premium)
            }
            it.termsOfServices.setClickListener { openTermsOfService() }
            it.privacyPolicy.setClickListener { openPrivacyPolicy() }
            it.cancelAnyTime.setClickListener { handleCancelAnytime() }
        }
    }

    /**
     * An extension on RecyclerView so it can be called on rvOffers of both the flavour two and the
     * monthly layouts. Both calls store their adapter in the same proCongratsAdapter field.
     */
    fun RecyclerView.setUpRecyclerView() {
        layoutManager = LinearLayoutManager(activity)

        // Initialize and set the adapter
        proCongratsAdapter = ProOffersDetailsAdapter("dialogs")
        adapter = proCongratsAdapter

        // Observe the ViewModel
        proCongratsViewModel.offers.observe(this@PremiumOfferDialogFragment) { proOfferList ->
            // Submit the fetched data
            proCongratsAdapter?.submitList(proOfferList.toList())
        }
    }


    private fun setupClickListeners() {
        setupCommonClickListeners()
        setupFlavorSpecificClickListeners()
    }

    /**
     * Wires the back button of every flavour layout that currently has a binding.
     * layoutProFlavourOne always exists while binding does, and the two stub bindings exist only
     * after their flavour inflated them.
     */
    private fun setupCommonClickListeners() {
        binding?.apply {
            layoutProFlavourOne
                .backBtn
                .setClickListener {
                    dismissDialog()
                }
        }
        flavorTwoBinding?.apply {
            backBtn.setClickListener { dismissDialog() }
        }

        flavorThreeBinding?.apply {
            backBtn.setClickListener { dismissDialog() }
        }
    }

    /**
     * The when covers all six CurrentProDialog values. ONE, THREE and FOUR all wire
     * layoutProFlavourOne the same way, TWO uses flavorTwoBinding, FIVE uses flavorThreeBinding
     * and MONTHLY uses flavorMonthlyBinding.
     */
    private fun setupFlavorSpecificClickListeners() {
        when (getCurrentFlavor()) {
            CurrentProDialog.PRO_DIALOG_FLAVOUR_ONE -> setupFlavorOneClickListeners()
            CurrentProDialog.PRO_DIALOG_FLAVOUR_TWO -> setupFlavorTwoClickListeners()
            CurrentProDialog.PRO_DIALOG_FLAVOUR_THREE -> setupFlavorThreeClickListeners()
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FOUR -> setupFlavorFourClickListeners()
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FIVE -> setupFlavorFiveClickListeners()
            CurrentProDialog.PRO_DIALOG_FLAVOUR_MONTHLY -> setupFlavorMonthlyClickListeners()
        }
    }

    /**
     * The monthly layout's footer links are wired in setupMonthlyFlavorValues, so only the buy and
     * back buttons are set here.
     */
    private fun setupFlavorMonthlyClickListeners() {
        flavorMonthlyBinding?.apply {
            btnGo.setClickListener { handleSubscribeClick() }
            backBtn.setClickListener {
                dismissDialog()
            }
        }
    }

    private fun setupFlavorTwoClickListeners() {
        flavorTwoBinding?.apply {
            btnGo.root.setClickListener {
                handleSubscribeClick()
            }
            setupCommonLinks(this)
        }
    }

    private fun setupFlavorFourClickListeners() {
        binding?.let { binding ->
            binding.layoutProFlavourOne.apply {
                btnGo.root.setClickListener {
                    handleSubscribeClick()
                }
                setupCommonLinks(this)
            }
        }
    }

    private fun setupFlavorFiveClickListeners() {
        flavorThreeBinding?.apply {
            btnGo.root.setClickListener {
                handleSubscribeClick()
            }
            setupCommonLinks(this)
        }
    }

    private fun setupFlavorThreeClickListeners() {
        binding?.layoutProFlavourOne?.apply {
            btnGo.root.setClickListener {
                handleSubscribeClick()
            }
            setupCommonLinks(this)
        }
    }

    private fun setupFlavorOneClickListeners() {
        binding?.layoutProFlavourOne?.let {
            it.btnGo.root.setClickListener { handleSubscribeClick() }
            setupCommonLinks(it)
        }
    }

    /**
     * Three overloads exist because the three generated binding classes share no common type. Each
     * attaches the same three link handlers.
     */
    private fun setupCommonLinks(binding: LayoutProFlavourOneBinding) {
        binding.privacyPolicy.setClickListener { openPrivacyPolicy() }
        binding.termsOfServices.setClickListener { openTermsOfService() }
        binding.cancelAnyTime.setClickListener { handleCancelAnytime() }
    }

    private fun setupCommonLinks(binding: LayoutProFlavourTwoBinding) {
        binding.privacyPolicy.setClickListener { openPrivacyPolicy() }
        binding.termsOfServices.setClickListener { openTermsOfService() }
        binding.cancelAnyTime.setClickListener { handleCancelAnytime() }
    }

    private fun setupCommonLinks(binding: LayoutProFlavourThreeBinding) {
        binding.termsOfServices.setClickListener { openTermsOfService() }
        binding.privacyPolicy.setClickListener { openPrivacyPolicy() }
        binding.cancelAnyTime.setClickListener { handleCancelAnytime() }
    }

    private fun setupObservers() {
        // Observe ViewModel data
        subscriptionViewModel.billingStatus.observe(viewLifecycleOwner) { isSubscribed ->
            val currentActivity = activity
            // The dialog reloads the app only when all four checks pass: an attached activity, a
            // saved subscription of "yearly_discount", a true billing status and a false
            // "alreadyReloaded" flag. That flag is read here but not written here.
            if (currentActivity != null &&
                AppPreferences.getCurrentSubscription(currentActivity) == "yearly_discount" &&
                isSubscribed &&
                !currentActivity.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean("alreadyReloaded", false)
            ) {
                // Dismisses before reloadScreen, which clears the whole task and restarts at
                // SplashActivity.
                dialog?.dismiss()
                reloadScreen()
            }
        }
        subscriptionViewModel.subscriptionItems.observe(viewLifecycleOwner) { pricingList ->
            updatePricing(pricingList)
        }
    }

    private fun updatePricing(pricingList: ArrayList<SubscriptionItemsModel>) {
        // Picks the item whose PLAN matches Constants.premiumOfferPlan: "yearly" selects the
        // yearly item, and any other value selects the monthly one. If no item matches, the method
        // returns and leaves the labels as they were.
        val selectedItem: SubscriptionItemsModel = (if (Constants.premiumOfferPlan == "yearly") {
            pricingList.find { it.PLAN == "yearly" }
        } else {
            pricingList.find { it.PLAN == "monthly" }
        }) ?: return

        val (mainPrice, secondaryPrice) = calculatePrices(selectedItem)

        when (getCurrentFlavor()) {
            CurrentProDialog.PRO_DIALOG_FLAVOUR_TWO -> flavorTwoBinding?.let {
                it.tvPrice.text = mainPrice
                it.tvDuration.text = secondaryPrice
            }

            // Flavour five writes into flavorThreeBinding, matching configureFlavorFive.
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FIVE -> flavorThreeBinding?.let {
                it.tvPrice.text = mainPrice
                it.tvDuration.text = secondaryPrice
            }

            CurrentProDialog.PRO_DIALOG_FLAVOUR_MONTHLY -> flavorMonthlyBinding?.let {
                // The percentage is derived from both price strings by calculateDiscountPercent,
                // and "% " plus the localized "off" string is appended to it.
                val discountPercentage = secondaryPrice?.let { calculateDiscountPercent(it, mainPrice) }
                val discountText = "$discountPercentage% " + getString(R.string.off)
                it.btnGo.text = getString(R.string.subscribe_now)
                it.tvPerOffer.text = discountText
                // Applies a white-to-blueGradientEnd gradient only while an activity is attached,
                // because ContextCompat.getColor needs a context.
                activity?.let { context ->
                    it.tvPerOffer.applyGradientColor(
                        ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.blueGradientEnd)
                    )
                }
                it.tvPrice.text = mainPrice
                it.tvDuration.text = secondaryPrice
            }

            CurrentProDialog.PRO_DIALOG_FLAVOUR_ONE,
            CurrentProDialog.PRO_DIALOG_FLAVOUR_THREE,
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FOUR -> binding?.layoutProFlavourOne?.let {
                it.tvPrice.text = mainPrice
                it.tvDuration.text = secondaryPrice
            }
        }
    }

    /**
     * Returns (price, secondary text). Any price that is null, empty or "---" gives ("-/-",
     * "-/-"). Otherwise the secondary text is subscriptionItem.discount, and flavours one, three
     * and four append " /" plus the localized year string. For example, a discount of "X" becomes
     * "X /year".
     */
    private fun calculatePrices(subscriptionItem: SubscriptionItemsModel): Pair<String, String?> {
        subscriptionItem.price.let { currentPrice ->
            if (!currentPrice.isNullOrEmpty() && currentPrice != "---") {
                val duration = when {
                    getCurrentFlavor() == CurrentProDialog.PRO_DIALOG_FLAVOUR_ONE ||
                            getCurrentFlavor() == CurrentProDialog.PRO_DIALOG_FLAVOUR_THREE ||
                            getCurrentFlavor() == CurrentProDialog.PRO_DIALOG_FLAVOUR_FOUR -> subscriptionItem.discount + " /" + getString(
                        R.string.year
                    )

                    else -> subscriptionItem.discount
                }
                "TIMER".logMessage("calculatePrices $currentPrice || $duration ")
                return Pair(currentPrice, duration)
            }
        }
        return Pair("-/-", "-/-")
    }

    /**
     * The product id follows the plan: "yearly_discount" for "yearly", "monthly_discount"
     * otherwise. If there is no activity or iapConnector is null, no purchase starts, but both
     * events are still logged and the dialog still closes.
     */
    private fun handleSubscribeClick() {

        if (Constants.premiumOfferPlan == "yearly") {
            activity?.let { subscriptionViewModel.billingManager.iapConnector?.startPurchase(it, "yearly_discount") }
        } else {
            activity?.let { subscriptionViewModel.billingManager.iapConnector?.startPurchase(it, "monthly_discount") }
        }
        // Log Firebase event
        logFirebaseEvent("${getCurrentFlavor().type.lowercase()}_pro_Btn_Clicked")
        logFirebaseEvent("Premium_Offer_Subscribe_Btn_Clicked")
        dialog?.dismiss()
    }

    private fun dismissDialog() {
        // Handle dialog dismissal
        getCurrentFlavor().type.lowercase().let { flavour ->
            logFirebaseEvent("${flavour}_cancel_Btn_Clicked")
        }
        dialog?.dismiss()
    }

    /**
     * Turns off app-open ads and notifies the callback. It then starts the "yearly" subscription
     * flow no matter which plan the offer shows.
     */
    private fun handleCancelAnytime() {
        activity?.let { setAppOpenAdEnabled(it, false) }
        premiumOfferDialogCallback?.onCancelAnytimeClicked()
        activity?.let { subscriptionViewModel.billingManager.iapConnector?.startSubscription(it, "yearly") }
    }

    /**
     * Turns off app-open ads before the browser opens, then notifies the callback.
     */
    private fun openPrivacyPolicy() {
        activity?.let { setAppOpenAdEnabled(it, false) }
        premiumOfferDialogCallback?.onPrivacyPolicyClicked()
        openUrl("https://vendor.example/privacypolicy.html")
    }

    private fun openTermsOfService() {
        activity?.let { setAppOpenAdEnabled(it, false) }
        premiumOfferDialogCallback?.onTermOfConditionClicked()
        openUrl("https://vendor.example/termsandconditions.html")
    }

    /**
     * Any exception from startActivity is swallowed, including the case where no app handles the
     * link, so the tap then does nothing visible.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * Same layout as flavour one with a different background. showShimmer also starts the
     * countdown.
     */
    private fun configureFlavorThree(context: FragmentActivity) {
        binding?.layoutProFlavourOne?.let {
            it.root.background = ContextCompat.getDrawable(context, R.drawable.ic_premium_bg_three)
            it.txtLimitedOffer.text = getElevateText()
            it.btnGo.actionButton.text = getString(R.string.discount_offer)
            showShimmer(it, context)
        }
    }

    /**
     * Builds on the flavour one setup and recolors the offer text, button text and both feature
     * icons to white for the darker background. It also passes amber_shimmer as the reflection
     * color.
     */
    private fun configureFlavorFour(context: FragmentActivity) {
        binding?.layoutProFlavourOne?.let {
            it.root.background = ContextCompat.getDrawable(context, R.drawable.ic_premium_bg_four)
            it.txtLimitedOffer.text = getElevateText()
            it.btnGo.actionButton.text = getString(R.string.discount_offer)
            showShimmer(it, context, ContextCompat.getColor(context, R.color.amber_shimmer))
            it.textOfferDiscount.setTextColor(ContextCompat.getColor(context, R.color.white))
            it.txtLimitedOffer.setTextColor(ContextCompat.getColor(context, R.color.white))
            it.btnGo.actionButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            it.btnGo.root.background = ContextCompat.getDrawable(context, R.drawable.bg_button_flavour_four)
            it.ImageviewUnlimitedWatch.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            it.ImageviewAutoRefresh.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes sure inflate runs a single
     * time. If binding is already gone, the method returns before any setup.
     */
    private fun configureFlavorTwo(context: FragmentActivity) {
        if (flavorTwoBinding == null) {
            val inflatedView = binding?.flavorTwoStub?.inflate() ?: return
            flavorTwoBinding = LayoutProFlavourTwoBinding.bind(inflatedView)
        }
        flavorTwoBinding?.apply {
            root.background = ContextCompat.getDrawable(context, R.drawable.ic_premium_bg_two)
            btnGo.actionButton.text = getString(R.string.subscribe_now)
            btnGo.actionButton.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            btnGo.root.background = ContextCompat.getDrawable(context, R.drawable.bg_button_flavour_two)
            ButtonAnimator(btnGo.root).startAnimation()
            rvOffers.setUpRecyclerView()
        }
        // Hides the shared flavour one layout, which would otherwise sit alongside the inflated
        // flavour two layout.
        binding?.layoutProFlavourOne?.root?.setGone()
    }

    private fun configureFlavorOne(context: FragmentActivity) {
        binding?.layoutProFlavourOne?.let { binding ->
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.ic_premium_bg)
            binding.txtLimitedOffer.text = getElevateText()
            binding.btnGo.actionButton.text = getString(R.string.discount_offer)
            showShimmer(
                binding, context
            )
        }
    }

    /**
     * Uses an included layout, so no stub inflation is needed. The hide calls for the two stub
     * layouts only act if those stubs were inflated earlier, and otherwise do nothing.
     */
    private fun configureFlavorMonthly(context: FragmentActivity) {
        if (flavorMonthlyBinding == null) {
            flavorMonthlyBinding = binding?.layoutProUpdateFlavour
        }
        flavorMonthlyBinding?.let {
            it.btnGo.text = getString(R.string.subscribe_now)
            ButtonAnimator(it.btnGo).startAnimation()
            it.rvOffers.setUpRecyclerView()
        }
        // Setup values and click listeners
        setupMonthlyFlavorValues()

        // Hide other flavor layouts
        binding?.layoutProFlavourOne?.root?.setGone()
        flavorTwoBinding?.root?.setGone()
        flavorThreeBinding?.root?.setGone()
    }

    /**
     * Same one-time ViewStub pattern as configureFlavorTwo, this time for flavorThreeStub. Unlike
     * flavour two, it sets up no RecyclerView or button animation.
     */
    private fun configureFlavorFive(context: FragmentActivity) {
        if (flavorThreeBinding == null) {
            val inflatedView = binding?.flavorThreeStub?.inflate() ?: return
            flavorThreeBinding = LayoutProFlavourThreeBinding.bind(inflatedView)
        }
        flavorThreeBinding?.apply {
            textOfferDiscount.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            btnGo.actionButton.text = getString(R.string.discount_offer)
            btnGo.actionButton.setTextColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )
            btnGo.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_button_flavour_five)
        }
        binding?.layoutProFlavourOne?.root?.setGone()
        flavorTwoBinding?.root?.setGone()
    }


    private fun setupUI() {
        when {
            binding == null -> return
            else -> {
                setLocalValues()
                configureFlavorUI()
            }
        }
    }

    /**
     * The default color is read from the context argument, so callers can omit it. Only flavour
     * four passes its own color.
     */
    private fun showShimmer(
        binding: LayoutProFlavourOneBinding,
        context: FragmentActivity,
        color: Int = ContextCompat.getColor(context, R.color.pro_accent)
    ) {
        val shimmer = Shimmer()
        shimmer.start(binding.tvPerOffer)
        binding.tvPerOffer.setReflectionColor(color)
        shimmer.animationDuration = 2500L
        shimmer.animationStartDelay = 50L
        binding.tvPerOffer.text = getString(R.string.limited_time_offer)
        ButtonAnimator(binding.btnGo.root).startAnimation()
        //----------------------- start countdown timer ------------------------------------------
        startCountdownTimer()
    }

    /**
     * Each tick runs on the Timer's background thread. The tick subtracts one second before
     * formatting, so the first text shown is one second below duration. The last tick cancels the
     * timer but still writes 00:00:00.
     */
    private fun startCountdownTimer(duration: Long = 123456000L) {
        binding?.layoutProFlavourOne?.let { proBinding ->
            var remainingTime = duration
            countdownTimer = timer(initialDelay = 0L, period = 1000L) {
                remainingTime -= 1000L
                if (remainingTime <= 0L) {
                    cancel()
                }
                // Negative remainders are clamped to zero. Hours are not wrapped at 24, so 3725
                // seconds shows as 01:02:05 and longer spans simply show more hours.
                val totalSeconds = remainingTime.coerceAtLeast(0L) / 1000L
                val timeText = String.format(
                    Locale.ROOT,
                    "%02d:%02d:%02d",
                    totalSeconds / 3600,
                    totalSeconds / 60 % 60,
                    totalSeconds % 60
                )
                // Views may only be touched on the main thread, so the text is posted there. When
                // the fragment is detached, activity is null and the update is skipped.
                activity?.runOnUiThread { proBinding.txtTimer.text = timeText }
            }
        }
    }

    /**
     * Returns before any configuration or logging when no activity is attached. Otherwise it
     * builds the layout for the current flavour and logs "<type>_shown".
     */
    private fun configureFlavorUI() {
        val context = activity ?: return
        when (getCurrentFlavor()) {
            CurrentProDialog.PRO_DIALOG_FLAVOUR_ONE -> configureFlavorOne(context)
            CurrentProDialog.PRO_DIALOG_FLAVOUR_TWO -> configureFlavorTwo(context)
            CurrentProDialog.PRO_DIALOG_FLAVOUR_THREE -> configureFlavorThree(context)
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FOUR -> configureFlavorFour(context)
            CurrentProDialog.PRO_DIALOG_FLAVOUR_FIVE -> configureFlavorFive(context)
            CurrentProDialog.PRO_DIALOG_FLAVOUR_MONTHLY -> configureFlavorMonthly(context)
        }
        logFirebaseEvent("${getCurrentFlavor().type.lowercase()}_shown")
    }

    /**
     * Finds the enum value whose type exactly equals Constants.proDialogFlavour. Any unmatched
     * value falls back to PRO_DIALOG_FLAVOUR_ONE.
     */
    private fun getCurrentFlavor(): CurrentProDialog {
        val flavourType = Constants.proDialogFlavour
        val proDialogs = CurrentProDialog.values()
        for (proDialog in proDialogs) {
            if (proDialog.type == flavourType) {
                return proDialog
            }
        }
        return CurrentProDialog.PRO_DIALOG_FLAVOUR_ONE
    }

    /**
     * Fills only the shared flavour one layout with localized strings. The other flavours set
     * their own text in their configure methods.
     */
    private fun setLocalValues(): DialogFragmentPremiumOfferBinding? {
        binding?.layoutProFlavourOne?.apply {
            tvPerOffer.text = getString(R.string.limited_time_offer)
            textOfferDiscount.text = getString(R.string.discount_offer)
            txtDiscount.text = getString(R.string.off)
            cancelAnyTime.text = getString(R.string.cancel_anytime)
            termsOfServices.text = getString(R.string.terms_of_service)
            privacyPolicy.text = getString(R.string.privacy_policy)
        }
        return binding
    }

    /**
     * Joins three localized feature names with "   |   ", giving a single line of the form "A   |
     * B   |   C".
     */
    private fun getElevateText(): String {
        return "${getString(R.string.unlimited_bandwidth)}   |   ${getString(R.string.premium_servers)}   |   ${
            getString(
                R.string.no_ads
            )
        }"
    }

    private fun reloadScreen() {
        val intent = Intent(activity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so SplashActivity
        // starts as the only one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * The same string is passed as both arguments of logFirebase, and the call is skipped while no
     * activity is attached.
     */
    private fun logFirebaseEvent(event: String) {
        activity?.let { it.logFirebase(event, event) }
    }
}
