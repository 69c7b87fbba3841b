/*
 * Adapts one of four SettingActivity static handlers to a one-argument Kotlin function, chosen by
 * mode: 0 and 1 cast the argument to View for onItemClicked and onActionClicked, while 2 and any
 * other value treat it as a Boolean for onToggleChanged and onOptionToggled. The handler's return
 * value is passed back to the caller.
 */
package com.garvira.vpn.proxy.presentation.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SettingActionHandler implements Function1 {
    public final int mode;
    public final SettingActivity activity;

    public SettingActionHandler(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Forwards the view click or toggle value to the handler selected by mode
    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                return SettingActivity.onItemClicked(activity, (View) o);
            case 1:
                return SettingActivity.onActionClicked(activity, (View) o);
            case 2:
                {
                    // Unboxing to a primitive means a null argument throws NullPointerException
                    // here, and a non-Boolean argument throws ClassCastException.
                    boolean booleanValue = (Boolean) o;
                    return SettingActivity.onToggleChanged(activity, booleanValue);
                }
            default:
                // Unlike mode 2, the value is cast but not unboxed here, so a null argument
                // reaches the handler as null rather than failing in this method.
                return SettingActivity.onOptionToggled(activity, (Boolean) o);
        }
    }
}
