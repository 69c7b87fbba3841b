/*
 * Holds the connected screen's state. On creation it loads connection data, premium status and
 * booster status once, and derives banner and booster visibility into a StateFlow. One-time
 * dialogs go out through a SharedFlow. A rewarded-ad reward either extends connection time or
 * marks the booster as used. Time extension goes to ExtendConnectionTimeUseCase with the current
 * vpnHandlerService, which may be null, plus a BindServiceAction that holds this view model.
 * Clearing unbinds the service and resets the service reference and the bound flag.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.AdManagementUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.BindVpnServiceUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckBoosterStatusUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckPremiumStatusUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.ExtendConnectionTimeUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.GetConnectionDataUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.SetBoosterUsedUseCase
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.UnbindVpnServiceUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectedViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connectionDataUseCase: GetConnectionDataUseCase,
    private val premiumStatusUseCase: CheckPremiumStatusUseCase,
    private val boosterStatusUseCase: CheckBoosterStatusUseCase,
    private val boosterUsedUseCase: SetBoosterUsedUseCase,
    private val extendConnectionTimeUseCase: ExtendConnectionTimeUseCase,
    @JvmField val bindVpnServiceUseCase: BindVpnServiceUseCase,
    private val unbindVpnServiceUseCase: UnbindVpnServiceUseCase,
    private val adManagementUseCase: AdManagementUseCase
) : ViewModel() {

    // ── UI State ─────────────────────────────────────────────────────────────
    private val _uiState = MutableStateFlow(ConnectedUiState())
    /**
     * StateFlow always holds a value, so a collector that subscribes late still gets the latest
     * state at once.
     */
    val uiStateFlow: StateFlow<ConnectedUiState> = _uiState.asStateFlow()

    // ── One-Time Events ───────────────────────────────────────────────────────
    private val _events = MutableSharedFlow<ConnectedUiEvent>()
    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped
     * rather than queued.
     */
    val eventFlow: SharedFlow<ConnectedUiEvent> = _events.asSharedFlow()

    // ── VPN Service ───────────────────────────────────────────────────────────
    val serviceBoundLiveData = MutableLiveData<Boolean>()
    /**
     * This is the same object as serviceBoundLiveData, exposed read-only; both are false after
     * onCleared.
     */
    val serviceBoundState: LiveData<Boolean> get() = serviceBoundLiveData

    /**
     * This field is public and mutable, so code outside this class can set it; while it is null,
     * extendConnectionTime passes null to the use case.
     */
    @JvmField
    var vpnHandlerService: VpnHandlerService? = null

    init {
        // The three reads run one after another in a single coroutine, and the state is updated
        // once at the end. For example, isPremium=false and isBoosterUsed=true give
        // shouldShowPremiumBanner=false and shouldShowBooster=true.
        viewModelScope.launch {
            val connectionData = connectionDataUseCase()
            val isPremium = premiumStatusUseCase()
            val isBoosterUsed = boosterStatusUseCase()

            _uiState.update {
                it.copy(
                    connectionData = connectionData,
                    isPremium = isPremium,
                    isBoosterUsed = isBoosterUsed,
                    shouldShowPremiumBanner = !isPremium && !isBoosterUsed,
                    shouldShowBooster = !isPremium
                )
            }
        }
    }

    // ── Ad Events ─────────────────────────────────────────────────────────────

    /** Loads the rewarded ad format whose turn it is (see AdManagementUseCase). */
    fun loadRewardedAd(owner: LifecycleOwner, onLoaded: () -> Unit, onFailed: () -> Unit) =
        adManagementUseCase.loadRewardedAd(owner, onLoaded, onFailed)

    /** A rewarded interstitial was shown, so the next load switches format. */
    fun onRewardedInterstitialAdShown() {
        // Flipping the flag swaps the format that the next loadRewardedAd picks.
        adManagementUseCase.turn = !adManagementUseCase.turn
    }

    fun onRewardEarned(isFromBooster: Boolean) {
        viewModelScope.launch {
            if (!isFromBooster) {
                // Runs as a separate child coroutine, so the dialog event below is emitted without
                // waiting for the extension to finish.
                viewModelScope.launch {
                    // 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes.
                    extendConnectionTime(30 * 60 * 1000L)
                }
                _events.emit(ConnectedUiEvent.ShowCongratulationsDialog)
            } else {
                // The booster is recorded through the use case before the UI state changes, so the
                // stored flag is set before the banner hides.
                boosterUsedUseCase()
                // Booster used: mark it and hide the premium banner.
                _uiState.update { current ->
                    current.copy(
                        isBoosterUsed = true,
                        shouldShowPremiumBanner = false
                    )
                }
                _events.emit(ConnectedUiEvent.ShowThanksDialog)
            }
        }
    }

    // ── Premium ───────────────────────────────────────────────────────────────

    fun updatePremiumStatus(premium: Boolean) {
        viewModelScope.launch {
            // update applies atomically and reads the current booster flag. With premium=false and
            // isBoosterUsed=true, the banner stays hidden while the booster shows.
            _uiState.update { current ->
                current.copy(
                    isPremium = premium,
                    shouldShowPremiumBanner = !premium && !current.isBoosterUsed,
                    shouldShowBooster = !premium
                )
            }
        }
    }

    // Adds milliAdded ms to the store via ExtendConnectionTimeUseCase, then pushes
    // to VpnHandlerService if connected, or binds service to trigger the update.
    private suspend fun extendConnectionTime(milliAdded: Long) {
        // Premium users return here without calling the use case, yet onRewardEarned still emits
        // the congratulations dialog.
        if (_uiState.value.isPremium) {
            logDebug("ConnectedViewModel", "Premium user - no need to add time")
            return
        }

        logDebug(
            "REWARDED_AD_FLOW_CONNECTED_STATUS",
            "ConnectedViewModel.extendConnectionTime(milliAdded=$milliAdded) → invoking use case"
        )

        // Service missing while connected: BindServiceAction binds it again and stores it (see
        // ConnectedCallbacks), so later extensions can pass it to the use case directly.
        extendConnectionTimeUseCase(milliAdded, vpnHandlerService, context, BindServiceAction(this, milliAdded))

        logDebug("ConnectedViewModel", "Connection time extended by ${milliAdded}ms")
        logDebug("REWARDED_AD_FLOW_CONNECTED_STATUS", "ConnectedViewModel.extendConnectionTime completed")
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCleared() {
        super.onCleared()
        // The service is unbound first, then the reference is dropped and the bound flag reset.
        // Setting LiveData.value requires the main thread, which is where onCleared runs.
        unbindVpnServiceUseCase()
        vpnHandlerService = null
        serviceBoundLiveData.value = false
    }
}
