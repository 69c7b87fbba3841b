/*
 * Checks which server ServerManagementUseCase picks when the user has chosen none, against a
 * server list written to the app's files directory before each test. The list holds Berlin and
 * Paris as free servers, Amsterdam as premium and Moscow in Russia. The first test shows that a
 * free user always gets Paris when Berlin is the address to avoid, that the pick and the list's
 * OpenVPN config are saved, and that a premium user's picks cover exactly Amsterdam and Paris. The
 * second stores a fastest-server result for Berlin and expects it taken unless it is the address
 * to avoid.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Confidence
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.LoadStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.NetworkMetrics
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PerformanceMetrics
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Protocol
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerTestResult
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server a connection goes to when the user has chosen none. */
@RunWith(RobolectricTestRunner::class)
class ServerManagementUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val useCase = ServerManagementUseCase(context)

    @Before
    fun serverList() {
        fun server(id: Int, city: String, country: String, ip: String, premium: Boolean) =
            """{"id":$id,"city":"$city","country":"$country","flag":"cc$id","ip":"$ip","premium":$premium,
               "location":{"latitude":"1.$id","longitude":"2.$id"}}"""
        // Written before each test under the name server.json in filesDir, the file the use case
        // is expected to read the list from.
        File(context.filesDir, "server.json").writeText(
            """{"openvpn":{"certificate":"client\nremote 198.51.100.1 1194 udp"},"servers":[
               ${server(1, "Berlin", "Germany", "198.51.100.1", false)},
               ${server(2, "Amsterdam", "Netherlands", "198.51.100.2", true)},
               ${server(3, "Moscow", "Russia", "198.51.100.3", false)},
               ${server(4, "Paris", "France", "198.51.100.4", false)}]}"""
        )
    }

    @Test
    fun withoutAFreshFastestServerAFreeUserGetsAFreeServerOutsideRussiaOtherThanTheOneToAvoid() {
        // Ten picks give the same server each time, since Paris is the only free server left once
        // Berlin and Moscow are ruled out.
        repeat(10) {
            // The address to avoid is passed with spaces around it and still keeps Berlin out, so
            // it is matched after trimming.
            assertEquals("198.51.100.4", useCase.chooseServer(" 198.51.100.1 ")?.serverIp)
        }
        val saved = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        assertEquals("Paris", saved.getString("name", null))
        assertEquals("France", saved.getString("group", null))
        assertEquals("198.51.100.4", useCase.getActiveServerIp())
        // The config stored is the list's own certificate text, unchanged.
        assertEquals(
            "client\nremote 198.51.100.1 1194 udp",
            context.getSharedPreferences("DevID", Context.MODE_PRIVATE).getString("config", null)
        )

        AppPreferences.setPremium(context, true)
        // Forty picks so that every server a premium user may get turns up; the set must hold
        // exactly these two.
        val premiumChoices = (1..40).mapNotNull { useCase.chooseServer("198.51.100.1")?.serverIp }.toSet()
        assertEquals(setOf("198.51.100.2", "198.51.100.4"), premiumChoices)
    }

    @Test
    fun aFreshFastestServerIsTakenUnlessItIsTheOneToAvoid() {
        val metrics = PerformanceMetrics(10.0, Confidence.HIGH, 20.0, 1.0, 100.0, 3, 3, 0, 0.0)
        // Saved just now, so the result counts as fresh.
        FastestServerStorage(context).saveFastestServer(
            ServerTestResult(
                "Berlin", "198.51.100.1", "Berlin, Germany", 1194, Protocol.UDP, true, true, 5.0, 10.0, 8.5,
                Confidence.HIGH, 20.0, LoadStatus.LOW, ServerStatus.ONLINE, false, metrics, NetworkMetrics(0.0, 3.0)
            )
        )

        assertEquals("Berlin", useCase.chooseServer(null)?.cityName)
        // Berlin is the address to avoid, so the pick falls back to Paris, the free choice outside
        // Russia.
        assertEquals("198.51.100.4", useCase.chooseServer("198.51.100.1")?.serverIp)
    }
}
