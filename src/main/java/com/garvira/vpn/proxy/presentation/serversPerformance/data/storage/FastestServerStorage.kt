/*
 * Caches the outcome of one server test in a private SharedPreferences file and reads it back.
 * saveFastestServer overwrites the single stored entry, shifting the previously stored current
 * load into the previous-load slot. loadFastestServer rebuilds that entry, or returns null when
 * the name or IP is missing. hasFastestServer and isFastestServerFresh answer presence and age
 * from the same keys. getOptimalServer2 looks the cached IP up in the server list held by
 * AppPreferences to build a full server model.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.domain.models.ServerModel
import com.garvira.vpn.proxy.presentation.serversPerformance.data.models.FastestServerInfo as OptimalServerInfo
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerTestResult

class FastestServerStorage(val context: Context) {
    companion object {
        private const val TAG = "FASTEST_SERVER_STORAGE"
        private const val PREF_NAME = "fastest_server_prefs"
        private const val KEY_SERVER_NAME = "server_name"
        private const val KEY_SERVER_IP = "server_ip"
        private const val KEY_CITY = "city"
        private const val KEY_COUNTRY = "country"
        private const val KEY_PORT = "port"
        private const val KEY_PROTOCOL = "protocol"
        private const val KEY_CURRENT_LOAD = "current_load"
        private const val KEY_PREVIOUS_LOAD = "previous_load"
        private const val KEY_AVG_RESPONSE_TIME = "avg_response_time"
        private const val KEY_STATUS = "status"
        private const val KEY_PREMIUM = "premium"
        private const val KEY_TIMESTAMP = "timestamp"
        /**
         * Read by isFastestServerFresh as 20 * 60 * 1000 = 1,200,000 ms.
         */
        private const val CACHE_VALIDITY_MINUTES = 20L
    }

    /**
     * The preferences file is opened on first access, not when the storage object is built.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }


    /**
     * This nested class is what loadFastestServer returns; the OptimalServerInfo alias in the
     * imports names a different FastestServerInfo class.
     */
    data class FastestServerInfo(
        val serverName: String,
        val serverIp: String,
        val city: String,
        val country: String,
        val port: Int,
        val protocol: String,
        val currentLoad: Double,
        val previousLoad: Double,
        val avgResponseTime: Double,
        val status: String,
        val premium: Boolean,
        val timestamp: Long
    )

    fun saveFastestServer(result: ServerTestResult) {
        preferences.edit {
            putString(KEY_SERVER_NAME, result.serverName)
            putString(KEY_SERVER_IP, result.host)
            // Location is split on commas, so "Paris, France" gives city "Paris" and country
            // "France". A location with no comma puts the same text in both fields, and "A, B, C"
            // keeps only A and C.
            putString(KEY_CITY, result.location.split(",").firstOrNull()?.trim() ?: "")
            putString(KEY_COUNTRY, result.location.split(",").lastOrNull()?.trim() ?: "")
            putInt(KEY_PORT, result.port)
            putString(KEY_PROTOCOL, result.protocol.name)
            // SharedPreferences has no double type, so doubles are narrowed to Float and lose
            // precision.
            // The load of the server saved before this one is kept as the previous load.
            putFloat(KEY_PREVIOUS_LOAD, preferences.getFloat(KEY_CURRENT_LOAD, 0f))
            putFloat(KEY_CURRENT_LOAD, result.currentLoad.toFloat())
            // A null response time is saved as 0, so after loading, 0.0 cannot be told apart from
            // a missing value.
            putFloat(KEY_AVG_RESPONSE_TIME, result.avgResponseTime?.toFloat() ?: 0f)
            putString(KEY_STATUS, result.status.name)
            putBoolean(KEY_PREMIUM, result.premium)
            // The stored time comes from the test result, not from the moment of saving, so
            // freshness measures the age of the test itself.
            putLong(KEY_TIMESTAMP, result.timestamp)
        }
        Log.d(TAG, "\uD83D\uDCBE Fastest server saved: ${result.serverName} (${result.host}) - Load: ${result.currentLoad}%")
    }

    fun loadFastestServer(): FastestServerInfo? {
        return try {
            // The early return leaves the whole function with null, so an entry lacking a name or
            // IP is treated as no entry.
            val serverName = preferences.getString(KEY_SERVER_NAME, null) ?: return null
            val serverIp = preferences.getString(KEY_SERVER_IP, null) ?: return null
            val city = preferences.getString(KEY_CITY, "") ?: ""
            val country = preferences.getString(KEY_COUNTRY, "") ?: ""
            // These defaults apply only when a key is absent, for example data written before that
            // key existed.
            val port = preferences.getInt(KEY_PORT, 443)
            val protocol = preferences.getString(KEY_PROTOCOL, "TCP") ?: "TCP"
            val currentLoad = preferences.getFloat(KEY_CURRENT_LOAD, 0f).toDouble()
            val avgResponseTime = preferences.getFloat(KEY_AVG_RESPONSE_TIME, 0f).toDouble()
            val status = preferences.getString(KEY_STATUS, "UNKNOWN") ?: "UNKNOWN"
            val premium = preferences.getBoolean(KEY_PREMIUM, false)
            val timestamp = preferences.getLong(KEY_TIMESTAMP, 0L)

            FastestServerInfo(
                serverName = serverName,
                serverIp = serverIp,
                city = city,
                country = country,
                port = port,
                protocol = protocol,
                currentLoad = currentLoad,
                previousLoad = preferences.getFloat(KEY_PREVIOUS_LOAD, 0f).toDouble(),
                avgResponseTime = avgResponseTime,
                status = status,
                premium = premium,
                timestamp = timestamp
            ).also {
                Log.d(TAG, "\uD83D\uDCD6 Retrieved fastest server: ${it.serverName} (${it.serverIp}) - Load: ${it.currentLoad}%")
            }
        } catch (e: Exception) {
            Log.e(TAG, "\u274C Error retrieving fastest server: ${e.message}")
            null
        }
    }

    /**
     * Both keys must exist, which matches the cases where loadFastestServer can return a value.
     */
    fun hasFastestServer(): Boolean {
        val hasName = preferences.contains(KEY_SERVER_NAME)
        val hasIp = preferences.contains(KEY_SERVER_IP)
        val hasAll = hasName && hasIp
        Log.d(TAG, "\uD83D\uDD0D hasFastestServer() check:")
        Log.d(TAG, "   Has SERVER_NAME key: $hasName")
        Log.d(TAG, "   Has SERVER_IP key: $hasIp")
        Log.d(TAG, "   Result: $hasAll")
        if (hasName) {
            Log.d(TAG, "   Cached server name: ${preferences.getString(KEY_SERVER_NAME, null)}")
        }
        return hasAll
    }

    fun isFastestServerFresh(): Boolean {
        val cachedTimestamp = preferences.getLong(KEY_TIMESTAMP, 0L)
        val currentTime = System.currentTimeMillis()
        val threshold = CACHE_VALIDITY_MINUTES * 60 * 1000
        val age = currentTime - cachedTimestamp
        // Worked cases: saved 15 minutes ago gives an age of 900,000 ms, so the entry is fresh; 25
        // minutes gives 1,500,000 ms, so it is stale. With no timestamp the age equals the current
        // epoch time, so the result is false. A timestamp in the future gives a negative age and
        // counts as fresh.
        val isFresh = age < threshold

        Log.d(TAG, "\uD83D\uDD52 isFastestServerFresh() check:")
        Log.d(TAG, "   Cached timestamp: $cachedTimestamp")
        Log.d(TAG, "   Current time: $currentTime")
        Log.d(TAG, "   Age: ${age / 1000}s (${age / 60000} minutes)")
        Log.d(TAG, "   Cache validity: $CACHE_VALIDITY_MINUTES minutes")
        Log.d(TAG, "   Is Fresh: $isFresh")

        if (cachedTimestamp == 0L) {
            Log.w(TAG, "\u26A0\uFE0F WARNING: Timestamp is 0L - cache was never saved or was corrupted!")
        }

        return isFresh
    }

    /**
     * Same result as hasFastestServer, including its logging.
     */
    fun hasFastestServer2(): Boolean = hasFastestServer()

    fun isFastestServerFresh2(): Boolean = isFastestServerFresh()

    /** The cached fastest server as the server list's model, or null when the list no longer has it. */
    fun getOptimalServer2(): OptimalServerInfo? {
        val cached = loadFastestServer() ?: return null
        // The match uses the IP alone and takes the first listed server with it. The method
        // returns null if the server JSON cannot be read or no longer contains that IP.
        val server = AppPreferences.readServerJson(context)?.servers?.firstOrNull { it.ip == cached.serverIp } ?: return null
        return OptimalServerInfo(ServerModel().apply {
            // The numeric server id fills both the ID and the file ID, and the country becomes the
            // group.
            SetID(server.id.toString())
            SetFileID(server.id.toString())
            SetName(server.name)
            SetIp(server.ip)
            SetFlag(server.flag)
            SetGroup(server.country)
            SetPremium(server.premium)
            lat = server.location.latitude
            lng = server.location.longitude
        })
    }
}
