/*
 * Backs the splash flow: it stores and reads three strings in the private "TurboVPN"
 * SharedPreferences file, forwards registration and server-list requests to their use cases, and
 * compares the device clock with the Date header of a remote response. The getters return empty
 * strings until saveServerConfig has written their keys. checkServerTime calls the companion's
 * getServerTime, which makes a blocking HTTP HEAD request, then compares the two times. Any
 * failure along that path lets the user through.
 */
package com.garvira.vpn.proxy.presentation.splash.data.repository

import android.app.Application
import android.content.Context
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.domain.usecases.serversList.ServersListUseCase
import com.garvira.vpn.proxy.domain.usecases.userRegistration.UserRegistrationUseCase
import com.garvira.vpn.proxy.presentation.splash.domain.models.DateTimeValidation
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.abs

class SplashRepositoryImpl @Inject constructor(
    private val application: Application,
    private val userRegistrationUseCase: UserRegistrationUseCase,
    private val serversListUseCase: ServersListUseCase,
) : SplashRepository {

    companion object {
        /**
         * Returns the response's Date header as epoch millis. It returns 0 when the header is
         * missing, cannot be parsed or the request throws, and checkServerTime reads 0 as "time
         * unknown".
         */
        private fun getServerTime(): Long {
            return try {
                // The app.timecheck.url system property can replace the default base. The base
                // must end with a slash, because the path is appended to it directly.
                val url = URL(System.getProperty("app.timecheck.url", "https://worldtimeapi.org/") + "api/timezone/UTC")
                val connection = url.openConnection() as HttpURLConnection
                // HEAD fetches only headers, so no body is downloaded. The 5 s connect and read
                // timeouts bound how long the splash waits.
                connection.requestMethod = "HEAD"
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()

                val serverDateString = connection.getHeaderField("Date")
                connection.disconnect()

                serverDateString?.let { dateString ->
                    val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    // The pattern is the HTTP header date layout: day name, day, month name, year,
                    // time and zone. Locale.US keeps the day and month names English whatever the
                    // device locale.
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    dateFormat.parse(dateString)?.time ?: 0L
                } ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
    }

    /**
     * Each key gets its own editor. The password write uses commit, which writes synchronously,
     * while the other two use apply.
     */
    override fun saveServerConfig(username: String, password: String, token: String) {
        application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
            .putString("username", username).apply()
        application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
            .putString("password", password).commit()
        application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit()
            .putString("barrier_token", token).apply()
    }

    /**
     * Returns the value saved under username by saveServerConfig, or the empty default if nothing
     * was saved, so the !! does not trip on a missing key.
     */
    override fun getCachedToken(): String {
        return application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("username", "")!!
    }

    override suspend fun registerUser(requestModel: UserRegistrationRequestModel) =
        userRegistrationUseCase.invoke(requestModel)

    /**
     * Returns the value saved under barrier_token, or empty if nothing was saved.
     */
    override fun getRegion(): String {
        return application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("barrier_token", "")!!
    }

    /**
     * Returns the value saved under password, or empty if nothing was saved.
     */
    override fun getUserId(): String {
        return application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("password", "")!!
    }

    override suspend fun getServersList(code: String) =
        serversListUseCase.invoke(code)

    /**
     * Check if device time is significantly different from server time
     */
    override suspend fun checkServerTime(): DateTimeValidation {
        return try {
            // Device time is read before the request starts, so network latency counts toward the
            // measured difference.
            val deviceTime = System.currentTimeMillis()
            // This makes a blocking call that runs on whichever dispatcher invokes this suspend
            // function.
            val serverTime = getServerTime()

            // A value of 0 or less means getServerTime could not get a time.
            if (serverTime > 0) {
                // abs treats a fast clock and a slow clock alike. A device 360000 ms ahead or
                // behind gives 360000, which exceeds the limit. Exactly 300000 still passes,
                // because the check is strictly greater.
                val timeDifference = abs(deviceTime - serverTime)
                // Allow 5 minutes difference (300000 ms)
                val maxDifference = 5 * 60 * 1000

                if (timeDifference > maxDifference) {
                    // The invalid result carries the localized incorrect_date_time_error_message
                    // string for display.
                    DateTimeValidation(
                        isValid = false,
                        message = application.getString(R.string.incorrect_date_time_error_message)
                    )
                } else {
                    DateTimeValidation(isValid = true, message = "")
                }
            } else {
                // If we can't get server time, don't block the user
                DateTimeValidation(isValid = true, message = "")
            }
        } catch (e: Exception) {
            // If there's any error, don't block the user
            DateTimeValidation(isValid = true, message = "")
        }
    }
}
