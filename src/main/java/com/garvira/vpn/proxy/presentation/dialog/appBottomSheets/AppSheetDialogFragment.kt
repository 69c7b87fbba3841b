/*
 * Shows a dialog whose buttons, texts and countdown are set up from the key in currentDialog,
 * which picks one of five cases. Values arrive through the secondary constructor, and
 * onViewCreated applies them through init, then registers LiveData observers and click listeners.
 * Each listener and observer passes its event to AppSheetDialogFragmentFunction with a numeric
 * code. The companion handlers take the fragment as a parameter and read or write its private
 * fields. For a non-premium DISCONNECT dialog, subscription data fills a premium banner with a
 * yearly price and discount, and AppDialogsViewModel's visibility and trigger values mirror the
 * dialog's state.
 */
package com.garvira.vpn.proxy.presentation.dialog.appBottomSheets

import android.content.DialogInterface
import app.callbacks.DeferredCallRunner
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.hm.admanagerx.AdConfigManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.applyGradientColor
import com.garvira.vpn.proxy.appLevel.extensions.calculateDiscountPercent
import com.garvira.vpn.proxy.appLevel.extensions.dismissSafely
import com.garvira.vpn.proxy.appLevel.extensions.fadeOutInVisible
import com.garvira.vpn.proxy.appLevel.extensions.loadNativeAdDefaults
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.parseCurrencyAmount
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setInvisible
import com.garvira.vpn.proxy.appLevel.extensions.setupTransparentDialog
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.vibrate
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.BottomSheetDisconnectBinding
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.CounterTickRunnable
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel
import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat

@AndroidEntryPoint
class AppSheetDialogFragment() : Hilt_AppSheetDialogFragment() {
    /**
     * Set in onCreateView. Every view-touching method goes through binding?.apply, so calls made
     * before inflation do nothing.
     */
    private var binding: BottomSheetDisconnectBinding? = null
    /**
     * Scoped to this fragment, so the visibility and trigger values live only as long as this
     * dialog.
     */
    private val appDialogsViewModel: AppDialogsViewModel by viewModels()
    /**
     * Scoped to the host activity, so billing status and subscription items are shared with the
     * activity's other screens.
     */
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()

    /**
     * Selects the branch in init and the handlers. The recognised keys are "DISCONNECT",
     * "unSaveChanges", "reconnect_vpn", "SPEED_TEST" and "REWARDED_LOADING_DIALOG". Any other key,
     * or null, leaves the layout as inflated.
     */
    var currentDialog: String? = null
    private var icon: Int? = null
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * init never reads this. It is only copied into the AppDialogDataModel built in
     * onDialogVisibilityChanged, and onDismiss resets it to true.
     */
    private var isCancelVisible: Boolean? = null
    private var appDialogCallback: AppDialogCallback? = null
    /**
     * Read only by showDisconnectAd, which does nothing when this is null.
     */
    private var appCompactActivity: AppCompatActivity? = null
    private var shouldShowDisconnectPremiumBanner: Boolean = true
    /**
     * Kept so that onDestroy can cancel a countdown started by init.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Chains to the no-argument constructor, then writes the values straight into fields rather
     * than into an arguments Bundle. An instance built with the no-argument constructor keeps the
     * defaults: null texts, a banner flag of true and no callback.
     */
    constructor(
        currentDialog: String, icon: Int?, title: String, subtitle: String? = null,
        isCancelVisible: Boolean,
        appDialogCallback: AppDialogCallback?,
        appCompactActivity: AppCompatActivity? = null,
        shouldShowDisconnectPremiumBanner: Boolean
    ) : this() {
        this.currentDialog = currentDialog
        this.icon = icon
        this.title = title
        this.subtitle = subtitle
        this.isCancelVisible = isCancelVisible
        this.appDialogCallback = appDialogCallback
        this.appCompactActivity = appCompactActivity
        this.shouldShowDisconnectPremiumBanner = shouldShowDisconnectPremiumBanner

    }

    /**
     * Reconfigures the inflated layout for the current key. For example, "DISCONNECT" hides the
     * icon, shows the spinner and counter, and turns the action button into an accent-tinted
     * "disconnect now" button before starting the countdown.
     */
    private fun init() = binding?.apply {
        when (currentDialog) {
            "DISCONNECT" -> {
                isCancelable = true
                btnCancel.setVisible()
                btnNo.setGone()
                ivIcon.setInvisible()
                pbLoading.setVisible()
                tvCounter.setVisible()
                tvNotificationSubtitle.setGone()
                actionButton.root.setVisible()
                actionButton.secondaryButton.text =
                    activity.let { getString(R.string.disconnect_now) }
                actionButton.secondaryButton.backgroundTintList =
                    activity?.let {
                        ColorStateList.valueOf(
                            ContextCompat.getColor(it, R.color.colorAccent)
                        )
                    }
                // Runs after tvCounter is made visible, because startCounter writes its first
                // value there straight away.
                startCounter()
                actionButton.root.isEnabled = true
            }

            "unSaveChanges" -> {
                isCancelable = true
                ivIcon.setGone()
                pbLoading.setGone()
                tvCounter.setGone()
                tvNotificationSubtitle.setGone()
                actionButton.root.setVisible()
                btnNo.setVisible()
                actionButton.secondaryButton.text =
                    activity.let { getString(R.string.save_changes) }
                btnNo.text = activity.let { getString(R.string.cancel_btn_txt) }
                actionButton.root.isEnabled = true
            }

            "reconnect_vpn" -> {
                isCancelable = true
                ivIcon.setGone()
                pbLoading.setGone()
                tvCounter.setGone()
                tvNotificationSubtitle.setGone()
                actionButton.root.setVisible()
                actionButton.secondaryButton.text =
                    activity.let { getString(R.string.reconnectt) }
                btnNo.text = activity.let { getString(R.string.cancel_btn_txt) }
                actionButton.root.isEnabled = true
            }

            "SPEED_TEST" -> {
                // This key cannot be closed by back or by an outside touch. It vibrates the device
                // once and shows the icon passed to the constructor, if there is one.
                isCancelable = false
                shakeMe()
                ivIcon.setVisible()
                pbLoading.fadeOutInVisible()
                actionButton.root.isEnabled = true
                actionButton.secondaryButton.text =
                    activity.let { getString(R.string.close_btn) }
                icon?.let { ivIcon.setImageResource(it) }
            }

            "REWARDED_LOADING_DIALOG" -> {
                // Sets the flag both on the live dialog and on the fragment, so the dialog stays
                // modal even if it is rebuilt from the fragment flag.
                dialog?.setCancelable(false)
                isCancelable = false
                // The action button is removed, so while the counter runs this dialog offers no
                // visible button.
                btnCancel.setInvisible()
                ivIcon.setInvisible()
                pbLoading.setVisible()
                tvCounter.setVisible()
                actionButton.root.setGone()
                startCounter()
                actionButton.secondaryButton.text =
                    activity.let { getString(R.string.disconnect_now) }
            }
        }
    }

    private fun reloadScreen() {
        // The clear-task and new-task flags finish the whole back stack, leaving SplashActivity as
        // the only activity.
        val intent = Intent(activity, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Wires four buttons to AppSheetDialogFragmentFunction with codes 3, 2, 0 and 1. What each
     * code runs is decided inside that class.
     */
    private fun setClickListener() = binding?.apply {
        btnNo.setClickListener { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 3).invoke(it) }

        actionButton.root.setClickListener { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 2).invoke(it) }

        btnCancel.setClickListener { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 0).invoke(it) }

        premiumBanner.btnGo.setClickListener { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 1).invoke(it) }
    }

    /**
     * Shown in the banner description when the yearly item's price is null, empty or "---".
     */
    val emptyPrice = "-/-"

    private fun setObserver() = appDialogsViewModel.apply {

        // Banner pricing is observed only for a DISCONNECT dialog while the user is not premium,
        // so the other keys never receive billing or item updates.
        if (currentDialog == "DISCONNECT" && !AppPreferences.isPremium(activity)) {
            subscriptionViewModel.billingStatus.observe(viewLifecycleOwner) { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 4).invoke(it) }

            subscriptionViewModel.subscriptionItemsLive.observe(viewLifecycleOwner) { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 5).invoke(it) }
        }

        // Uses viewLifecycleOwner, which exists only once a view has been created, so this method
        // must run from onViewCreated or later.
        visibility.observe(viewLifecycleOwner) { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 6).invoke(it) }

        trigger.observe(viewLifecycleOwner) { AppSheetDialogFragmentFunction(this@AppSheetDialogFragment, 7).invoke(it) }

    }


    /**
     * INVISIBLE rather than GONE keeps the space for a missing title or subtitle, so the layout
     * does not shift when the texts change.
     */
    private fun setValues() = binding?.apply {
        AppPreferences.applySavedLanguage(activity)
        tvNotificationTitle.visibility = if (title != null) View.VISIBLE else View.INVISIBLE
        tvNotificationTitle.text = title
        tvNotificationSubtitle.visibility = if (subtitle != null) View.VISIBLE else View.INVISIBLE
        tvNotificationSubtitle.text = subtitle
    }

    private fun shakeMe() {
        activity?.vibrate()
    }

    /**
     * Loads a large native ad into exitAdLayout through the activity passed in the constructor.
     */
    private fun showDisconnectAd(binding: BottomSheetDisconnectBinding) {
        appCompactActivity?.loadNativeAdDefaults(
            binding.exitAdLayout,
            "native large",
            {},
            AdConfigManager.DISCONNECT_DIALOG_NATIVE
        )
    }

    /**
     * The timer runs for 6000 ms with a 1000 ms interval. The first onTick fires right after start
     * with about 6000 ms left, and later ticks follow about once a second. The text shows "5"
     * before any tick arrives.
     */
    private fun startCounter() = binding?.apply {
        tvCounter.text = "5"
        val handler = Handler(Looper.getMainLooper())
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick is posted to the main looper with this binding and the remaining
                // milliseconds, so the view update runs on the UI thread.
                handler.post(CounterTickRunnable(this@apply, millisUntilFinished, CounterTickRunnable.KIND_DISCONNECT_FINISH))
            }

            override fun onFinish() {
                // On completion, posts a DeferredCallRunner with code 10, the binding and this
                // fragment to the main looper.
                handler.post(DeferredCallRunner(10, this@apply, this@AppSheetDialogFragment))
            }
        }.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the dialog host adds the returned root
        // itself.
        return BottomSheetDisconnectBinding.inflate(inflater, container, false).apply {
            binding = this
            AppPreferences.applySavedLanguage(activity)
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any further onTick or onFinish from being posted after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Clears the display texts and sets the shared visibility back to true, so the next use of the
     * view model starts from a shown state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        icon = null
        title = null
        subtitle = null
        appDialogsViewModel.setVisibility(true)
        isCancelVisible = true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Order matters: the window is made transparent first. init must run before setObserver and
     * setClickListener because it sets currentDialog-specific visibility and cancelability that
     * the handlers assume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupTransparentDialog()

        subscriptionViewModel.loadSubFragments()
        init()
        setObserver()
        setClickListener()
    }

    companion object {
        /** Kept for the merged dispatcher NavigationActionInvoker: the sheet's no-op callback. */
        @JvmStatic
        fun returnUnit(): Any = Unit

        @JvmStatic
        fun onSkipClick(fragment: AppSheetDialogFragment, view: View?): Any = with(fragment) {
            binding?.apply {
                if (currentDialog.equals("DISCONNECT")) {
                    dialog?.let { it1 -> it1.dismissSafely(activity) }
                } else if (currentDialog.equals("unSaveChanges")) {
                    appDialogCallback?.onConfirm()
                    dialog?.let { it1 -> it1.dismissSafely(activity) }
                }
            }
            Unit
        }

        @JvmStatic
        fun onDismissClick(fragment: AppSheetDialogFragment, view: View?): Any = with(fragment) {
            binding?.apply {
                when (currentDialog) {
                    "DISCONNECT", "unSaveChanges", "reconnect_vpn", "SPEED_TEST" -> {
                        appDialogCallback?.onDismiss()
                        appDialogsViewModel.setVisibility(false)
                        dialog?.let { dialogInstance -> dialogInstance.dismissSafely(activity) }
                    }
                }
            }
            Unit
        }

        @JvmStatic
        fun onCancelDialogClick(fragment: AppSheetDialogFragment, view: View?): Any = with(fragment) {
            binding?.apply {
                appDialogCallback?.onCancel()
                appDialogsViewModel.setVisibility(false)
                dialog?.let { dialogInstance -> dialogInstance.dismissSafely(activity) }
            }
            Unit
        }

        @JvmStatic
        fun onPremiumClick(fragment: AppSheetDialogFragment, view: View?): Any = with(fragment) {
            binding?.apply {
                activity?.let { logFirebase(it, "premium_btn_clicked_from_disconnect_dialog", "premium_btn_clicked_from_disconnect_dialog") }
                activity?.let { activity ->
                    subscriptionViewModel.billingManager.iapConnector?.startPurchase(
                        activity,
                        "yearly"
                    )
                }

                try {
                    if (isAdded && !isDetached && activity != null && activity?.isFinishing == false && !activity?.isDestroyed!!)
                        dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }

        @JvmStatic
        fun onPremiumStateChanged(fragment: AppSheetDialogFragment, status: Boolean): Any = with(fragment) {
            binding?.apply {
                if (AppPreferences.getCurrentSubscription(activity) == "yearly" && status &&
                    !activity!!.getSharedPreferences("TurboVPN", 0).getBoolean("alreadyReloaded", false)
                ) {
                    dialog?.let { it.dismissSafely(activity) }
                    reloadScreen()
                }
            }
            Unit
        }

        @JvmStatic
        fun onSubscriptionItemsChanged(fragment: AppSheetDialogFragment, items: ArrayList<SubscriptionItemsModel>): Any = with(fragment) {
            binding?.apply {
                if (items.isNotEmpty()) {
                    items.forEach { item ->
                        if (item.PLAN == "yearly") {
                            val priceStr = item.price
                            try {
                                if (!priceStr.isNullOrEmpty() && priceStr.length > 0 && priceStr != "---") {
                                    // The map's first key is used as the currency symbol and its
                                    // first value as the amount.
                                    val priceAmountMap = priceStr?.parseCurrencyAmount(item.countryCode)
                                    // The yearly price marked up by 25%, rounded to a whole number
                                    val price =
                                        if (!priceAmountMap.isNullOrEmpty()) {
                                            val amount = priceAmountMap.values.first().toDouble()
                                            // DecimalFormat("##") rounds to a whole number with
                                            // half-even rounding. For example, an amount of 39.99
                                            // gives 49.9875, which formats as "50" and reads back
                                            // as 50.0, so the description becomes the symbol
                                            // followed by " 50.0".
                                            DecimalFormat("##").format(0.25 * amount + amount).toDouble()
                                        } else "---"

                                    val symbol: String =
                                        if (!priceAmountMap.isNullOrEmpty()) {
                                            priceAmountMap.keys.first()
                                        } else {
                                            "---"
                                        }
                                    binding?.premiumBanner?.description?.text = symbol + " " + price

                                    // The item's discount value and the raw price string go
                                    // through calculateDiscountPercent. The result is shown both
                                    // in the banner price text and in the button's R.string.button
                                    // format, each with a percent sign.
                                    val actualPrice = item.discount
                                    val actualDigit =
                                        actualPrice?.let { calculateDiscountPercent(it, priceStr) }
                                    val actualDigitTxt = "$actualDigit% ${getString(R.string.off)}"
                                    binding?.premiumBanner?.btnGo?.text = String.format(
                                        getString(R.string.button),
                                        "${actualPrice?.let { calculateDiscountPercent(it, priceStr) }}%"
                                    )

                                    binding?.premiumBanner?.price?.text = actualDigitTxt

                                    activity?.let {
                                        binding?.premiumBanner?.price?.let { priceView ->
                                            priceView.applyGradientColor(
                                                ContextCompat.getColor(it, R.color.orangeDiscount),
                                                ContextCompat.getColor(it, R.color.colorPrimary)
                                            )
                                        }
                                    }
                                } else {
                                    binding?.premiumBanner?.description?.text = emptyPrice
                                }
                                // The footer always shows the raw price string, or "---" when it
                                // is null or empty.
                                binding?.premiumBanner?.footer?.text =
                                    if (!priceStr.isNullOrEmpty() && priceStr.length > 0) priceStr else "---"
                            } catch (e: NumberFormatException) {
                                binding?.premiumBanner?.description?.text = "---"
                                binding?.premiumBanner?.footer?.text = "---"
                            }
                        }
                    }
                }
            }
            Unit
        }

        @JvmStatic
        fun onDialogVisibilityChanged(fragment: AppSheetDialogFragment, status: Boolean): Any = with(fragment) {
            binding?.apply {
                if (!status) {
                    appDialogsViewModel.setVisibility(true)
                    val appDialogModel =
                        AppDialogDataModel(
                            currentDialog ?: "",
                            icon ?: 0,
                            title ?: "",
                            subtitle ?: "",
                            0,
                            isCancelVisible ?: true,
                            appDialogCallback
                        )
                    appDialogsViewModel.setTrigger(value = appDialogModel)
                }
            }
            Unit
        }

        @JvmStatic
        fun onDialogModelChanged(fragment: AppSheetDialogFragment, appDialogModel: AppDialogDataModel): Any = with(fragment) {
            binding?.apply {
                currentDialog = appDialogModel.currentDialog
                icon = appDialogModel.icon
                title = appDialogModel.title
                subtitle = appDialogModel.subtitle
                isCancelVisible = appDialogModel.isCancelVisible
                appDialogCallback = appDialogModel.appDialogCallback
                setValues()
            }
            Unit
        }
    }
}
