package com.garvira.vpn.proxy.appLevel.utils.enums;

/**
 * The limited-time offer dialog's layouts; type is the value Remote Config names one by
 * (Constants.proDialogFlavour).
 */
public enum CurrentProDialog {
    PRO_DIALOG_FLAVOUR_ONE("PRO_DIALOG_FLAVOUR_ONE"),
    PRO_DIALOG_FLAVOUR_TWO("PRO_DIALOG_FLAVOUR_TWO"),
    PRO_DIALOG_FLAVOUR_THREE("PRO_DIALOG_FLAVOUR_THREE"),
    PRO_DIALOG_FLAVOUR_FOUR("PRO_DIALOG_FLAVOUR_FOUR"),
    PRO_DIALOG_FLAVOUR_FIVE("PRO_DIALOG_FLAVOUR_FIVE"),
    PRO_DIALOG_FLAVOUR_MONTHLY("PRO_DIALOG_FLAVOUR_MONTHLY");

    private final String type;

    CurrentProDialog(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
