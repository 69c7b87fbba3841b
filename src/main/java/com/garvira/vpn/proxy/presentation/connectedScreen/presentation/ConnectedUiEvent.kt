package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

/**
 * One-off UI events emitted for the Connected screen.
 */
sealed class ConnectedUiEvent {
    /**
     * Singletons: repeated emissions are the same instance and compare equal.
     */
    object ShowThanksDialog : ConnectedUiEvent()
    object ShowCongratulationsDialog : ConnectedUiEvent()
    /**
     * These are plain classes, so each emission is a new instance that never equals the one
     * before.
     */
    class NavigateToSubscription : ConnectedUiEvent()
    class ShowRewardedNotReadyDialog : ConnectedUiEvent()
    class ShowRewardedLoadingDialog : ConnectedUiEvent()
    class DismissRewardedLoadingDialog : ConnectedUiEvent()

    /** When an unexpected error happens. */
    data class ShowError(val message: String) : ConnectedUiEvent()

}
