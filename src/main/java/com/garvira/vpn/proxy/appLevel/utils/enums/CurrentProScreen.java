package com.garvira.vpn.proxy.appLevel.utils.enums;

/**
 * The paywall screens; Remote Config names one by its name() (Constants.proScreenVariant).
 */
public enum CurrentProScreen {
    PRO_SCREEN_DEFAULT,
    PRO_SCREEN_BROWN
}
