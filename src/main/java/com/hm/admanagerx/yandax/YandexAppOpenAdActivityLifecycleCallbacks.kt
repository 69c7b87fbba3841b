/*
 * Application activity lifecycle listener whose seven callbacks all have empty bodies, so
 * registering it with an Application has no effect on any activity. It keeps no state and refers
 * to no ad object.
 */
package com.hm.admanagerx.yandax

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class YandexAppOpenAdActivityLifecycleCallbacks:Application.ActivityLifecycleCallbacks{
    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
