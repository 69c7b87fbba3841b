/*
 * Runs the Retrofit API services built by ModuleForNetwork against in-process local servers, which
 * are started before each test and stopped after it. A guest client registers a device, and the
 * returned token is stored in preferences. The authenticated client then fetches the server list,
 * which must hold premium and free servers, more than one country, and an OpenVPN config naming
 * the first server's address. Emptying the token must make the same call fail with HTTP 401.
 */
package com.garvira.vpn.proxy.data

import android.app.Application
import android.content.Context
import com.garvira.vpn.proxy.di.ModuleForNetwork
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import kotlinx.coroutines.runBlocking
import localservers.LocalServers
import localservers.forTheApp
import localservers.stopForTheApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServiceTest {
    private lateinit var servers: LocalServers

    @Before
    fun startLocalServers() {
        // Port 0 lets the servers choose a free port, so the test never depends on a fixed one.
        servers = LocalServers.start(0).forTheApp()
    }

    @After
    fun stopLocalServers() {
        servers.stopForTheApp()
    }

    @Test
    fun guestTokenOpensTheServerListWhichRefusesRequestsWithoutIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val guestApi = ModuleForNetwork.provideApiServiceWithoutAuth(ModuleForNetwork.provideRetrofitWithoutAuth(context))
        val registration = guestApi.doUserRegistration(UserRegistrationRequestModel("device-1", "android"))!!
        assertTrue(registration.state)
        assertEquals("device-1", registration.response.username)

        val prefs = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
        // commit writes the token to "barrier_token" in the TurboVPN file before the authenticated
        // client below is built and called.
        prefs.edit().putString("barrier_token", registration.response.token).commit()
        val api = ModuleForNetwork.provideApiServiceWithAuth(ModuleForNetwork.provideRetrofitWithAuth(context))
        val list = api.getServerList()!!
        assertTrue(list.servers.any { it.premium } && list.servers.any { !it.premium })
        assertTrue(list.servers.map { it.country }.distinct().size > 1)
        // The config text must contain a "remote" line with the ip of the first listed server.
        assertTrue(list.openvpn.certificate!!.contains("remote " + list.servers[0].ip))

        prefs.edit().putString("barrier_token", "").commit()
        // assertThrows takes a plain lambda, so the suspend call is wrapped in its own
        // runBlocking. The thrown HttpException carries the status code checked next.
        val refused = assertThrows(HttpException::class.java) { runBlocking { api.getServerList() } }
        assertEquals(401, refused.code())
    }
}
