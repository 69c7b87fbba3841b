/*
 * Sends one Firebase Analytics event named eventName, with each given value stored as a string
 * parameter in its bundle.
 */
package com.hm.admanagerx.eventsUtil

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

fun Context.logEvents(eventName: String, vararg values: String){
    try {
        val bundle = Bundle()
        values.forEachIndexed { index, s ->
            val keyName = if (index==0) eventName else "eventName$index"
            bundle.putString(keyName,s)
            Log.d("TAG", "logEvents: $index , $s")
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent(eventName, bundle)
    }catch (e:Throwable){
        // analytics failures are ignored
    }
}
