/*
 * One Function1 class that serves as several splash activity callbacks, choosing the behavior by a
 * selector fixed at construction and returning the handler's result.
 */
package com.garvira.vpn.proxy.presentation.splash;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class SplashActionFunction implements Function1 {
    public final int selector;
    public final SplashActivity activity;

    public SplashActionFunction(SplashActivity splashActivity, int i) {
        this.selector = i;
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 casts the argument to a list and 1 to a JSON object; 2 and 3 unbox a Boolean,
        // so a null or wrong-typed argument throws.
        switch (this.selector) {
            case 0:
                return SplashActivity.onListReceived(this.activity, (ArrayList) obj);
            case 1:
                return SplashActivity.onJsonReceived(this.activity, (JSONObject) obj);
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return SplashActivity.onStatusChanged(this.activity, booleanValue);
            case 3:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return SplashActivity.onReadyChanged(this.activity, booleanValue2);
            case 4:
                // Selector 4 and every other value ignore the argument, clear isLoaded and return
                // Unit.
                this.activity.isLoaded = false;
                return Unit.INSTANCE;
            default:
                this.activity.isLoaded = false;
                return Unit.INSTANCE;
        }
    }
}
