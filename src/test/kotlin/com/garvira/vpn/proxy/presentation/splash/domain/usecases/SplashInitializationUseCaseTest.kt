/*
 * Checks the splash start-up flow against a backend with nothing listening. The flow must emit a
 * loading state first. It must end in a state that is no longer loading, asks for a retry, carries
 * an error message and has no server data. No token may be left in the app's preferences. The
 * backend address is read from a system property, and the teardown clears it so that later tests
 * fall back to their default.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Application
import android.content.Context
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.IntegratePerformanceTestUseCase
import com.garvira.vpn.proxy.presentation.splash.splashRepository
import java.net.ServerSocket
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashInitializationUseCaseTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        System.clearProperty("app.backend.url")
    }

    @Test
    fun anUnreachableBackendEndsInARetryableErrorWithNothingStored() {
        // Binding port 0 makes the OS pick a free port. Closing the socket at once leaves that
        // port with no listener, so every connection to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("app.backend.url", "http://127.0.0.1:$closedPort/")
        val states = runBlocking {
            SplashInitializationUseCase(splashRepository(application), IntegratePerformanceTestUseCase(application), SplashTimeoutUseCase(), application)("install-1")
                .toList()
        }
        assertTrue(states.first().isLoading)
        val last = states.last()
        assertFalse(last.isLoading)
        assertTrue(last.shouldRetry)
        assertTrue(!last.errorMessage.isNullOrEmpty())
        assertNull(last.serversData)
        // The default of "" means a key that was never written also passes, as does one written
        // empty.
        assertEquals("", application.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getString("barrier_token", ""))
    }
}
