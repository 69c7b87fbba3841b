/*
 * Checks DateTimeValidationUseCase over a SplashRepositoryImpl built the way the app's component
 * builds it. timeServer answers every HTTP request with an empty 200 whose Date header is shifted
 * from this machine's clock. The check must fail for a one-hour shift, pass for a one-minute
 * shift, and pass when nothing answers. The plain Application keeps the app's own start-up out of
 * this test. timeServer is internal and is also used by SplashActivityTest.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.app.Application
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.data.repository.RemoteRepositoryImpl
import com.garvira.vpn.proxy.di.ModuleForNetwork
import com.garvira.vpn.proxy.domain.usecases.serversList.ServersListUseCase
import com.garvira.vpn.proxy.domain.usecases.userRegistration.UserRegistrationUseCase
import com.garvira.vpn.proxy.presentation.splash.data.repository.SplashRepositoryImpl
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.DateTimeValidationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRepositoryImplTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        // Cleared so no later test reaches a time server that is already closed.
        System.clearProperty("app.timecheck.url")
    }

    @Test
    fun theClockCheckFailsOnlyWhenTheTimeServerAnswersWithATimeFarFromTheDevice() = runBlocking {
        // The same check runs three times, and each run picks up the URL set just before it.
        val check = DateTimeValidationUseCase(splashRepository(application))

        timeServer(60 * 60 * 1000L).use {
            System.setProperty("app.timecheck.url", "http://127.0.0.1:${it.localPort}/")
            val wrongClock = check()
            // A clock one hour off fails with the app's error message.
            assertFalse(wrongClock.isValid)
            assertEquals(application.getString(R.string.incorrect_date_time_error_message), wrongClock.message)
        }
        timeServer(60 * 1000L).use {
            System.setProperty("app.timecheck.url", "http://127.0.0.1:${it.localPort}/")
            // A one-minute difference passes.
            assertTrue(check().isValid)
        }
        // A time server that cannot be reached does not hold the user up.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("app.timecheck.url", "http://127.0.0.1:$closedPort/")
        assertTrue(check().isValid)
    }
}

/** A time server whose clock runs [offsetMillis] away from this machine's. */
internal fun timeServer(offsetMillis: Long): ServerSocket {
    // Port 0 lets the system pick a free port, with a backlog of 50, bound only to the loopback
    // address.
    val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    // A daemon thread does not keep the test JVM alive.
    thread(isDaemon = true) {
        // Closing the socket makes accept() throw, and runCatching ends the loop quietly.
        runCatching {
            while (true) socket.accept().use { client ->
                val reader = client.getInputStream().bufferedReader()
                // Reads the request headers up to the blank line, or stops early at end of stream.
                while (reader.readLine()?.isNotEmpty() == true) Unit
                // The HTTP date format in GMT. With an offset of 3600000 ms, the header names a
                // time one hour ahead.
                val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }
                    .format(Date(System.currentTimeMillis() + offsetMillis))
                // Content-Length 0 tells the client there is no body. use() closes the connection
                // after this single response.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nDate: $date\r\nContent-Length: 0\r\n\r\n".toByteArray())
            }
        }
    }
    return socket
}

/** The splash repository as the app's component builds it. */
internal fun splashRepository(application: Application): SplashRepositoryImpl {
    // Three Retrofit services: without auth, with auth, and for the country list.
    val remote = RemoteRepositoryImpl(
        ModuleForNetwork.provideApiServiceWithoutAuth(ModuleForNetwork.provideRetrofitWithoutAuth(application)),
        ModuleForNetwork.provideApiServiceWithAuth(ModuleForNetwork.provideRetrofitWithAuth(application)),
        ModuleForNetwork.provideApiServiceCountryList(ModuleForNetwork.provideRetrofitCountryList(application)),
    )
    // Both use cases run their calls on Dispatchers.IO.
    return SplashRepositoryImpl(
        application,
        UserRegistrationUseCase(remote, Dispatchers.IO),
        ServersListUseCase(remote, Dispatchers.IO)
    )
}
