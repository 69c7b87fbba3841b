/*
 * Keeps the main screen's state: the module tiles, the premium flag, the connection and remaining
 * time text, the connection state and a time-warning value. Each time text is published twice, to
 * LiveData and to a StateFlow, so both kinds of observer see it. Premium status comes from
 * AppPreferences or the ad manager library and is cached in isPremium; checkPremiumStatusChange
 * compares that cache with a fresh read. initializeTimer and synchronizeScreenTimers repair the
 * stored free time through TimerSyncManager before publishing text on the main thread.
 * Disconnecting blanks every timer string and wipes the settings preferences, and several time
 * strings are also copied into shared Constants fields.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.parseDurationToMillis
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.models.ModulesModel
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext val appContext: Context, val dialogManagementUseCase: DialogManagementUseCase
) : ViewModel() {
    /**
     * The settings file is opened only on first use, which is inside clearPreferences.
     */
    private val preferencesLazy = lazy {
        appContext.applicationContext.getSharedPreferences(
            Constants.APP_SETTING_PREF_NAME,
            Context.MODE_PRIVATE
        )
    }

    private val modules = MutableLiveData<ArrayList<ModulesModel>>()
    val modulesView: LiveData<ArrayList<ModulesModel>> = modules

    private val premiumStatus = MutableLiveData<Boolean>()
    val premiumStatusView: LiveData<Boolean> = premiumStatus

    private val connectionTime = MutableLiveData<String>()
    val connectionTimeView: LiveData<String> = connectionTime

    private val remainingTime = MutableLiveData<String>()
    val remainingTimeView: LiveData<String> = remainingTime

    /**
     * This dash pattern is the not-connected placeholder; onConnectionStateChanged writes the same
     * value back on disconnect.
     */
    private val connectionTimeFlow = MutableStateFlow("-/-:-/-:-/-")
    val connectionTimeFlowView: StateFlow<String> = connectionTimeFlow

    private val remainingTimeFlow = MutableStateFlow("-/-:-/-:-/-")
    val remainingTimeFlowView: StateFlow<String> = remainingTimeFlow

    private val connectionState = MutableLiveData<Boolean?>()
    val connectionStateView: LiveData<Boolean?> = connectionState

    /**
     * Cached premium status that checkPremiumStatusChange compares against. Only that method and
     * initializeTimer overwrite it; onPremiumUpgraded reads it but leaves it unchanged.
     */
    private var isPremium: Boolean = false

    /**
     * modules.value can only be set on the main thread, so the view model must be constructed
     * there. timeWarning is initialised below this block, so code run from here must not touch it.
     */
    init {
        loadModules()
        isPremium = isPremiumUser()
    }

    companion object {
        /**
         * 365 days in milliseconds (365 × 86,400,000). It serves as the premium session length and
         * as the exclusive upper bound for a valid stored free time.
         */
        private const val PREMIUM_YEAR_MILLIS = 31_536_000_000L

    }


    private fun isPremiumUser(): Boolean {
        // Either source reporting premium is enough.
        return AppPreferences.isPremium(appContext) || com.hm.admanagerx.isPremiumUser(appContext)
    }

    /**
     * Check if premium status has changed and synchronize timers accordingly
     */
    fun checkPremiumStatusChange(): Boolean {
        val currentPremiumStatus = isPremiumUser()
        // Example: a cache of false and a fresh true runs the upgrade branch, while a cache of
        // true and a fresh false runs the downgrade branch.
        val statusChanged = isPremium != currentPremiumStatus

        if (statusChanged) {
            val oldPremiumStatus = isPremium

            if (currentPremiumStatus) {
                // TimerSyncManager is told synchronously, but the UI text is only reset once the
                // launched coroutine runs on the main looper.
                TimerSyncManager.onPremiumStatusChanged(appContext, true)
                // User just became premium - initialize unlimited timers for current session only
                viewModelScope.launch(Dispatchers.Main) {
                    loadModules()
                    // Set UI state
                    connectionTime.value = "00:00:00"
                    connectionTimeFlow.value = "00:00:00"
                    remainingTime.value = "∞"
                    remainingTimeFlow.value = "∞"

                    logDebug("PREMIUM_STATUS", "✓ Free to premium upgrade completed - unlimited timer active")

                    // Update modules
                    onPremiumStatusChanged(true)
                }
            } else if (oldPremiumStatus) {
                TimerSyncManager.onPremiumStatusChanged(appContext, false)
                // User lost premium status - reset to remote config free time
                viewModelScope.launch(Dispatchers.Main) {
                    loadModules()
                    // Set UI state
                    val str = formatDuration(TimerSyncManager.getRemoteConfigDuration(appContext))
                    remainingTime.value = str
                    remainingTimeFlow.value = str
                    connectionTime.value = "00:00:00"
                    connectionTimeFlow.value = "00:00:00"

                    // Update modules
                    onPremiumStatusChanged(false)
                }
            }

            // These lines run before either launched coroutine. Because premiumStatus is set with
            // value, the caller must be on the main thread.
            isPremium = currentPremiumStatus
            premiumStatus.value = currentPremiumStatus
        }

        return statusChanged
    }

    /**
     * Initialize timer based on current premium status
     * Premium calls assignUnlimitedTime, free calls assignLimitedTime if needed
     */
    fun initializeTimer(isPremium: Boolean) {
        // For premium, a failed unlimited assignment falls back to a limited one. For free, a
        // limited assignment happens only when the stored time is zero or negative: a stored 0
        // triggers assignLimitedTime(-1), while a stored 600000 is kept and shown.
        viewModelScope.launch(Dispatchers.IO) {
            if (isPremium) {
                if (!TimerSyncManager.assignUnlimitedTime(appContext)) {
                    // If unlimited assignment failed, attempt limited with default
                    TimerSyncManager.assignLimitedTime(-1, appContext)
                }
            } else {
                if (AppPreferences.getUserConnectionTime2(appContext) <= 0L) {
                    TimerSyncManager.assignLimitedTime(-1, appContext)
                }
            }
            // The text is set on the main thread because setValue on LiveData requires it.
            withContext(Dispatchers.Main) {
                if (isPremium) {
                    connectionTime.value = "00:00:00"
                    connectionTimeFlow.value = "00:00:00"
                    remainingTime.value = "∞"
                    remainingTimeFlow.value = "∞"

                } else {
                    // The stored value is read again here, so it reflects any assignment made just
                    // above.
                    val str = formatDuration(AppPreferences.getUserConnectionTime2(appContext))
                    remainingTime.value = str
                    remainingTimeFlow.value = str
                    connectionTime.value = "00:00:00"
                    connectionTimeFlow.value = "00:00:00"

                }
            }


            // This records the caller's flag rather than the preferences, so a later
            // checkPremiumStatusChange compares against this argument.
            this@MainViewModel.isPremium = isPremium

        }
    }

    fun updateRemainingTime(formattedTime: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // postValue queues the LiveData update, while the StateFlow takes the new string at
            // once.
            remainingTime.postValue(formattedTime)
            remainingTimeFlow.value = formattedTime
            // Persist to prefs on IO
            withContext(Dispatchers.IO) {
                // The displayed countdown is stored as milliseconds, so getConnectionDuration and
                // the timer setup resume from it.
                AppPreferences.setUserConnectionTime2(formattedTime.parseDurationToMillis(), appContext)
            }

            // The latest formatted time is copied into this shared field under its existing name.
            Constants.currentSubscriptionId = formattedTime
        }
    }


    fun onConnectionStateChanged(connected: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            connectionState.postValue(connected)
            // clearPreferences sets connectionState to null synchronously, but the false queued by
            // postValue above arrives later. Observers therefore see null and then false.
            if (!connected) {
                connectionTime.value = "-/-:-/-:-/-"
                connectionTimeFlow.value = "-/-:-/-:-/-"
                remainingTime.value = "-/-:-/-:-/-"
                remainingTimeFlow.value = "-/-:-/-:-/-"
                Constants.currentSubscriptionId = "-/-:-/-:-/-"
                clearPreferences()
            }
        }
    }

    /**
     * The result comes from the premium check, then the stored free time, then remote config.
     * Examples: premium gives 31,536,000,000; a stored 900000 gives 900000; a stored 0 or a value
     * of a year or more gives the remote-config duration.
     */
    fun getConnectionDuration(): Long {
        // Simple method to get current connection duration using TimerSyncManager
        return if (TimerSyncManager.isPremiumValid(appContext)) {
            PREMIUM_YEAR_MILLIS
        } else {
            // Prefer stored free remaining time; fallback to remote config
            val stored = AppPreferences.getUserConnectionTime2(appContext)
            if (stored in 1..<PREMIUM_YEAR_MILLIS) stored else TimerSyncManager.getRemoteConfigDuration(
                appContext
            )
        }
    }

    /**
     * The tiles do not depend on the flag, so this only rebuilds them.
     */
    fun onPremiumStatusChanged(isPremium: Boolean) {
        // Load modules with updated status
        loadModules()
    }

    /**
     * wasPremium is the cached value from before the upgrade, because this method never updates
     * isPremium.
     */
    fun onPremiumUpgraded() {
        viewModelScope.launch(Dispatchers.Main) {
            // Synchronize timers for the premium upgrade
            TimerSyncManager.syncTimersForStatusChange(
                context = appContext,
                isNowPremium = true,
                wasPremium = isPremium
            )

            // Update UI immediately
            remainingTime.postValue("00:00:00")
            remainingTimeFlow.value = "00:00:00"

            connectionTime.postValue("00:00:00")
            connectionTimeFlow.value = "00:00:00"
            // Reload modules
            loadModules()
            TimerSyncManager.refreshTimerDisplays(appContext)
        }
    }

    /**
     * Builds three fixed tiles whose content does not vary with premium status. Setting
     * modules.value requires the main thread.
     */
    fun loadModules() {
        val modulesList =
            arrayListOf(
                ModulesModel(
                    R.drawable.button_disconnect_icon,
                    R.string.connect_status_text,
                    ContextCompat.getColor(appContext, R.color.greenColor), false, true
                ),
                ModulesModel(
                    R.drawable.v2_earth_icon,
                    R.string.change_country_hint_text,
                    ContextCompat.getColor(appContext, R.color.blue), false, true
                ),
                ModulesModel(
                    R.drawable.ic_ad_free_icon,
                    R.string.d_play_subscriptions_ad_free_title,
                    ContextCompat.getColor(appContext, R.color.redColor), true, false
                )
            )
        modules.value = modulesList
    }

    // The splash asks the home screen to fetch the server list again once the purchase status is
    // known; the home screen observes this request.
    val fetchServersRequest = MutableLiveData<Boolean>()

    /**
     * postValue lets any thread raise the request.
     */
    fun fetchServers() = fetchServersRequest.postValue(true)

    /**
     * The whole settings file is cleared, not selected keys, and connectionState is reset to null.
     */
    fun clearPreferences() {
        // Reset any in-memory UI state related to time warnings
        timeWarning.value = 0
        val prefs = preferencesLazy.value
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
        connectionState.value = null
    }

    val timeWarning = MutableLiveData<Int>()
    val timeWarningView: LiveData<Int> = timeWarning

    /**
     * postValue queues the warning, so the newest value wins if several arrive before delivery.
     */
    fun triggerTimeWarning(duration: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            timeWarning.postValue(duration)
        }
    }

    /**
     * This counts up, while the remaining time counts down separately, and the value is also
     * copied to the shared field.
     */
    fun updateConnectionTime(formattedTime: String) {
        // Only update connectionTime - this should count up
        viewModelScope.launch(Dispatchers.Main) {
            connectionTime.postValue(formattedTime)
            connectionTimeFlow.value = formattedTime
            Constants.currentSubscriptionId = formattedTime
        }
    }


    /**
     * Nothing is shown unless the activity is an AppCompatActivity.
     */
    fun showRewardedLoadingDialog(activity: FragmentActivity) {
        (activity as? AppCompatActivity)?.let {

            // The activity itself is handed to the sheet.
            val fragment = AppSheetDialogFragment(
                currentDialog = "REWARDED_LOADING_DIALOG",
                icon = null,
                title = activity.getString(R.string.purchasing_please_wait),
                subtitle = activity.getString(R.string.wait_a_bit),
                isCancelVisible = false,
                appDialogCallback = null,
                appCompactActivity = (activity as? AppCompatActivity),
                shouldShowDisconnectPremiumBanner = false
            )
            it.showBottomSheet(
                "open_rewarded_is_loading_dialog_tag", fragment
            )
        }
    }

    /** The not-ready sheet of a rewarded ad: its main button retries, dismissing it declines. */
    fun showRewardedAdNotLoadedDialog(activity: FragmentActivity, onRetry: () -> Unit, onBack: () -> Unit, onNoThanks: () -> Unit) {
        // The retry callback is wired to the main button, back to the neutral button, and no
        // thanks to the cancel action.
        DialogManagementUseCase.showRewardedNotReadyDialog(activity, onCancelClick = onNoThanks, onMainClick = onRetry, onNeutralClick = onBack)
    }

    fun synchronizeScreenTimers() {
        viewModelScope.launch(Dispatchers.IO) {
            // Use synchronized timer management for consistent behavior across screens
            synchronized(TimerSyncManager.lock) {
                val premiumValid =
                    AppPreferences.isPremium(appContext) || com.hm.admanagerx.isPremiumUser(appContext)
                val storedMs = AppPreferences.getUserConnectionTime2(appContext)

                if (premiumValid) {
                    Constants.sessionTimeoutMillis = PREMIUM_YEAR_MILLIS
                    TimerSyncManager.refreshTimerDisplays(appContext)
                } else {
                    // Free mode
                    if (storedMs > 0L && storedMs < PREMIUM_YEAR_MILLIS) {
                        Constants.sessionTimeoutMillis = storedMs
                        Constants.currentRegion = formatDuration(storedMs)
                    } else {
                        val defaultDuration =
                            TimerSyncManager.getRemoteConfigDuration(appContext)
                        AppPreferences.setUserConnectionTime2(
                            defaultDuration,
                            appContext
                        )
                        Constants.sessionTimeoutMillis = defaultDuration
                        Constants.currentRegion = formatDuration(defaultDuration)
                        TimerSyncManager.assignedTime = defaultDuration
                    }
                    TimerSyncManager.refreshTimerDisplays(appContext)
                }
            }

            // Premium is read again after the lock is released. Premium users get their connection
            // text reset to zero, while free users get remaining time from the possibly
            // just-repaired stored value.
            val premium = isPremiumUser()
            val durationString =
                if (premium) "00:00:00" else formatDuration(AppPreferences.getUserConnectionTime2(appContext))

            withContext(Dispatchers.Main) {
                if (premium) {
                    connectionTime.postValue(durationString)
                    connectionTimeFlow.value = durationString

                } else {
                    remainingTime.postValue(durationString)
                    remainingTimeFlow.value = durationString

                }
            }
        }
    }


}
