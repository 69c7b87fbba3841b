package com.garvira.vpn.proxy.appLevel.utils.enums;

/**
 * The kinds of the app's dialogs; a dialog fragment is handed the name() of one and lays itself
 * out by it.
 */
public enum CurrentDialog {
    NO_INTERNET,
    OPEN_SETTINGS,
    OPEN_DATE_TIMER_SETTINGS,
    SPLIT_TUNNELING_DIALOG,
    THANK_YOU_DIALOG,
    BOOST_UP_AD_DIALOG,
    BOOSTER_DIALOG,
    DISCONNECT,
    UPDATE_AD_DIALOG,
    APP_NOT_AVAILABLE_DIALOG,
    CONNECTION_FAILED,
    CONNECTION_INTERUPTED,
    SERVER_BUSY,
    EXIT_SPEED_TEST,
    REWARDED_AD,
    REWARDED_AD_DIALOG
}
