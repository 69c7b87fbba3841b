/*
 * A singleton holding process-wide mutable state that any screen reads and writes directly:
 * premium and plan selection, ad gating flags and timestamps, connection state, cached server
 * groups and cached subscription items. There is no locking or change notification, so a reader
 * sees whatever the last write in the current process left, and every field returns to its
 * initializer when the process restarts. Fields marked @JvmField appear to Java as plain static
 * fields instead of getter and setter pairs.
 */
package com.garvira.vpn.proxy.appLevel.constant

import android.content.Context
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.domain.models.GroupModel
import com.garvira.vpn.proxy.domain.models.ServerModel
import com.garvira.vpn.proxy.presentation.splitTunneling.models.AppList
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

object Constants {
     var isPremiumActive = false

    var currentSubscriptionId: String? = null

    var currentCountryCode: String? = null

    var currentRegion: String? = null

    var lastSyncTime: Long = 0

    var lastAdTimestamp: Long = 0

    var adIntervalMillis: Long = 0

    @JvmField
    var settingsCache: HashMap<GroupModel, List<ServerModel>>? = null

    var isFirstLaunch = false

    val isLogEnabled = true

    @JvmField
    var isAutoConnect = true

    var isOnboardingEnabled = true

    var isConnecting = false

    var isNotificationsEnabled = true

    var selectedPlanType: String = "yearly"

    var isAdShow = false // true = ad show, false = not show

    var isRateAppEnabled = true
    var isRewardedAdShowing = false
    var proScreenVariant = "PRO_SCREEN_BROWN"
    var proDialogFlavour = "PRO_DIALOG_FLAVOUR_MONTHLY"
    var defaultPlanType: String ="yearly"
    var isInterstitialEnable: Boolean = true
    var isInterstitialShown: Boolean = false
    var isNativeLowEnable: Boolean = true
    var isSplashDone: Boolean = false
    var isPurchasePending: Boolean = false
    var isAppOpenEnable = false
    var showNativeAds = false
    @JvmField
    var sessionTimeoutMillis: Long = 45L * 60L * 1000L
    /**
     * One shared mutable list; changes made through this reference are seen by every other reader.
     */
    var excludedAppsList: MutableList<AppList> = mutableListOf()
    var lastErrorMessage: String = ""
    /**
     * Fixed string keys; anything that writes or reads a value under the same key must use these
     * exact texts.
     */
    val userFromSubScreenKey: String = "user_coming_from_to_sub_screen"
    val isFromStartKey: String = "is_from_start"

    /**
     * Starts empty and is filled only by outside assignment or mutation.
     */
    var subscriptionItemsCache = arrayListOf<SubscriptionItemsModel>()

    val weeklyPriceText = "---"
    val monthlyPriceText = "---"
    val yearlyPriceText = "---"

    @JvmField
    var isPaywallEnabled = true
    var isSubscriptionFlowEnabled = true
    var isPromoEnabled = true

    // Set and read by the screens during one run; like the rest, none of these is persisted.
    const val APP_SETTING_PREF_NAME = "app_setting_pref"
    var isFirstRunComplete = false
    var isTrialActive = false
    var isAppInForeground = true
    var activeTimerValue: String? = null
    var updateTimerStatus = false
    var remainingTimeText = "00:00:00"
    var reconnectSource = ""
    var serverDisconnected = false
    var premiumOfferPlan = "yearly"
    var currentPlan = ""
    var tempPlanType: String? = null
    var showOfferDialogAfterSplash = false
    var showOnboarding = false
    var proProductList: List<SubscriptionItemsModel> = emptyList()

    enum class ConnectionState { CONNECTED, CONNECTING, DISCONNECTED }

    /**
     * Starts DISCONNECTED on each process start.
     */
    var connectionState = ConnectionState.DISCONNECTED

    /** The part of the day a connection is said to peak in; one is picked at random per connection. */
    enum class ConnectionPeakTime { MORNING, AFTERNOON, EVENING, NIGHT }

    /**
     * Starts at EVENING until something assigns another value.
     */
    var runningPeakTime = ConnectionPeakTime.EVENING

    /**
     * Builds a new list on every call, so callers may change it without touching
     * subscriptionItemsCache. The rows are weekly, monthly, yearly, in that order; only the yearly
     * row gets "---" as its trial-days text, the other two get an empty string.
     */
    fun getSubscriptionItems(context: Context): ArrayList<SubscriptionItemsModel> {
        val items = arrayListOf<SubscriptionItemsModel>()
        items.add(SubscriptionItemsModel(R.string.weekly_promo_code, price = weeklyPriceText, PLAN = "weekly", extractNumberTrialDays = "", countryCode = "---", discount = null, perType = null))
        items.add(SubscriptionItemsModel(R.string.monthly, price = monthlyPriceText, PLAN = "monthly", extractNumberTrialDays = "", countryCode = "---", discount = null, perType = null))
        items.add(SubscriptionItemsModel(R.string.yearly, price = yearlyPriceText, PLAN = "yearly", extractNumberTrialDays = "---", countryCode = "---", discount = null, perType = null))
        return items
    }
}
