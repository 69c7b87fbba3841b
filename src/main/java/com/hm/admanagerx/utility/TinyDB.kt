/*
 * Thin wrapper over the private SharedPreferences file "app_db" that reads and writes boolean
 * values by key.
 */
package com.hm.admanagerx.utility

import android.content.Context
import android.content.SharedPreferences

class TinyDB(appContext: Context) {
    private val preference: SharedPreferences = appContext.getSharedPreferences("app_db", Context.MODE_PRIVATE)

    fun getBooleanValue(key:String,defaultValue:Boolean) = preference.getBoolean(key, defaultValue)
    /**
     * The second argument is the value that gets stored, despite its name. apply() updates memory
     * at once and writes to disk in the background.
     */
    fun putBooleanValue(key:String,defaultValue:Boolean) = preference.edit().putBoolean(key, defaultValue).apply()
    companion object {
        // Builds a new TinyDB on every call; instances share data only through the same
        // preferences file.
        fun getInstance(context: Context): TinyDB {
            return TinyDB(context)
        }
    }
}
