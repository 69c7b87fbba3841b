/*
 * Checks a list of VPN servers one after another and returns one result per configured port,
 * logging progress and a summary to Logcat. For each server it runs a reachability probe and a
 * performance probe through the repository. It then blends the server's static load with the live
 * estimate, weighted by the probe's confidence, and tests each port. The results build up in a
 * local list, and the summary section counts, sorts and prints that list before returning it. All
 * the work runs inside invoke on Dispatchers.Default.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases

import android.util.Log
import com.garvira.vpn.proxy.presentation.serversPerformance.data.repository.ServerTestRepositoryImpl
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Confidence
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.LoadStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerTestResult
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Protocol
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository.ServerTestRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TestAllServersUseCase(
    repository: ServerTestRepositoryImpl
) {
    /**
     * Only members declared on ServerTestRepository are reachable through this field, even though
     * the constructor requires the concrete implementation.
     */
    private val repository: ServerTestRepository = repository

    /**
     * Kotlin's String.format uses the default locale, so the separator can be a comma on some
     * devices.
     */
    private fun Double.formatOneDecimal(): String = "%.1f".format(this)

    /**
     * An empty input list gives an empty result. A server with no ports is still probed and logged
     * but adds nothing to the returned list.
     */
    suspend operator fun invoke(servers: List<ServerConfig>): List<ServerTestResult> = withContext(Dispatchers.Default) {
        val results = mutableListOf<ServerTestResult>()

        Log.d("ServerTest", "🔍 VPN Server Network Status Check")
        Log.d("ServerTest", "=".repeat(70))
        // The timestamp is used only for this log header and is not stored in any result.
        val testTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        Log.d("ServerTest", "⏰ Test Time: $testTime")
        Log.d("ServerTest", "🌐 Testing ${servers.size} servers across multiple continents")
        Log.d("ServerTest", "=".repeat(70))

        for (server in servers) {
            val premiumIcon = if (server.premium) "👑" else "🆓"
            Log.d("ServerTest", "\n🌍 Testing ${server.name} (${server.ip}) $premiumIcon")
            Log.d("ServerTest", "📍 Location: ${server.city}, ${server.country}")
            Log.d("ServerTest", "📊 Server Load: ${server.load}%")
            Log.d("ServerTest", "-".repeat(50))

            // Test ping connectivity
            Log.d("ServerTest", "🏓 Ping test...")
            // The "ping" verdict comes from testUdpPort, not from pingHost. It is computed once
            // per server and decides the status of every port below.
            val isPingable = repository.testUdpPort(server.ip, 3)
            Log.d("ServerTest", if (isPingable) "✅ SUCCESS" else "❌ FAILED")

            // Server performance and load estimation
            Log.d("ServerTest", "⏱️ Analyzing server performance...")
            // This result supplies estimatedLoad, confidence and avgResponse, and is also kept
            // whole as performanceMetrics.
            val performanceResult = repository.testTcpPort(server.ip, 5)

            // The pingHost result is used here only for the DNS log line and is kept as
            // networkMetrics.
            val networkPerformance = repository.pingHost(server.ip)

            // Use estimated load results
            val staticLoad = server.load.toDouble()
            val estimatedLoad = performanceResult.estimatedLoad
            val confidence = performanceResult.confidence

            // Higher confidence gives the live estimate more weight than the static value
            val currentLoad = when (confidence) {
                // The weights in each branch sum to 1, so the blend always lies between the static
                // and estimated values. For static 40 and estimated 80: HIGH gives 12+56=68,
                // MEDIUM gives 60, and LOW gives 28+24=52.
                Confidence.HIGH -> (staticLoad * 0.3 + estimatedLoad * 0.7)
                Confidence.MEDIUM -> (staticLoad * 0.5 + estimatedLoad * 0.5)
                Confidence.LOW -> (staticLoad * 0.7 + estimatedLoad * 0.3)
            }

            // The bands are half-open at their upper bound. Exactly 20 is MEDIUM, exactly 70 is
            // CRITICAL, and the 68 from the example above is HIGH.
            val loadStatus = when {
                currentLoad < 20 -> LoadStatus.LOW
                currentLoad < 40 -> LoadStatus.MEDIUM
                currentLoad < 70 -> LoadStatus.HIGH
                else -> LoadStatus.CRITICAL
            }

            val loadIcon = when (loadStatus) {
                LoadStatus.LOW -> "🟢"
                LoadStatus.MEDIUM -> "🟡"
                LoadStatus.HIGH -> "🟠"
                LoadStatus.CRITICAL -> "🔴"
            }

            // A null average response is shown as "N/A" rather than failing the log line.
            val avgResponseText = performanceResult.avgResponse?.let { "${it.formatOneDecimal()}ms" } ?: "N/A"
            Log.d("ServerTest", "📊 Server Load: ${currentLoad.formatOneDecimal()}% $loadIcon (Static: ${staticLoad}%, Estimated: ${estimatedLoad.formatOneDecimal()}%)")
            Log.d("ServerTest", "🎯 Confidence: ${confidence.name}")
            Log.d("ServerTest", "⚡ Avg Response: $avgResponseText")
            // The DNS line is skipped entirely when no DNS time was measured.
            networkPerformance.dnsResponseTime?.let {
                Log.d("ServerTest", "🌐 DNS Response: ${it.toDouble().formatOneDecimal()}ms")
            }

            // Test each port
            for (config in server.ports) {
                Log.d("ServerTest", "🔌 Testing ${config.protocol} port ${config.port}...")

                // This when is exhaustive over Protocol, so any new protocol value has to be
                // handled here before the code compiles.
                val isPortOpen = when (config.protocol) {
                    Protocol.TCP -> repository.runTcpTest(config.port, 5, server.ip)
                    Protocol.UDP -> repository.runUdpTest(config.port, 3, server.ip)
                }

                Log.d("ServerTest", if (isPortOpen) "✅ OPEN" else "❌ CLOSED/FILTERED")

                // An open port on a host that failed the probe is classed as OFFLINE, not as
                // partially available.
                val status = when {
                    isPingable && isPortOpen -> ServerStatus.ONLINE
                    isPingable -> ServerStatus.PING_ONLY
                    else -> ServerStatus.OFFLINE
                }

                // Every port entry repeats the server-level values (loads, confidence, metrics),
                // so a server with three ports adds three rows that share those values.
                results.add(
                    ServerTestResult(
                        serverName = server.name,
                        host = server.ip,
                        location = "${server.city}, ${server.country}",
                        port = config.port,
                        protocol = config.protocol,
                        pingSuccess = isPingable,
                        portOpen = isPortOpen,
                        staticLoad = staticLoad,
                        estimatedLoad = estimatedLoad,
                        currentLoad = currentLoad,
                        loadConfidence = confidence,
                        avgResponseTime = performanceResult.avgResponse,
                        loadStatus = loadStatus,
                        status = status,
                        premium = server.premium,
                        performanceMetrics = performanceResult,
                        networkMetrics = networkPerformance
                    )
                )

                val statusText = when (status) {
                    ServerStatus.ONLINE -> "🟢 ONLINE"
                    ServerStatus.PING_ONLY -> "🟡 PING ONLY"
                    ServerStatus.OFFLINE -> "🔴 OFFLINE"
                }
                Log.d("ServerTest", "📊 Status: $statusText")
            }
        }

        // Display comprehensive summary with detailed load analysis
        Log.d("ServerTest", "\n" + "=".repeat(70))
        Log.d("ServerTest", "📋 GLOBAL VPN NETWORK SUMMARY")
        Log.d("ServerTest", "=".repeat(70))

        // These counts are per endpoint (server and port), not per server.
        val onlineCount = results.count { it.status == ServerStatus.ONLINE }
        val pingOnlyCount = results.count { it.status == ServerStatus.PING_ONLY }
        val offlineCount = results.count { it.status == ServerStatus.OFFLINE }
        // Premium endpoints are counted only when they are ONLINE.
        val premiumCount = results.count { it.status == ServerStatus.ONLINE && it.premium }

        Log.d("ServerTest", "📈 Total Endpoints: ${results.size}")
        Log.d("ServerTest", "🟢 Online: $onlineCount")
        Log.d("ServerTest", "🟡 Partial: $pingOnlyCount")
        Log.d("ServerTest", "🔴 Offline: $offlineCount")
        Log.d("ServerTest", "👑 Premium Online: $premiumCount")
        // For example, 3 online out of 4 endpoints prints 75.0. With no endpoints, the double
        // division yields NaN, which is what gets printed.
        Log.d("ServerTest", "📊 Success Rate: ${(onlineCount.toDouble().div(results.size) * 100).formatOneDecimal()}%")

        // Show best servers by live load
        val onlineServers = results.filter { it.status == ServerStatus.ONLINE }
        if (onlineServers.isNotEmpty()) {
            // sortedBy is stable, so equal loads keep their test order. A server with several
            // online ports can take more than one of the five places.
            val best5 = onlineServers.sortedBy { it.currentLoad }.take(5)
            Log.d("ServerTest", "\n⭐ Top 5 Lowest Load Servers (Live Estimate):")
            best5.forEachIndexed { index, server ->
                val confidenceIcon = when (server.loadConfidence) {
                    Confidence.HIGH -> "🎯"
                    Confidence.MEDIUM -> "📊"
                    Confidence.LOW -> "❓"
                }
                val loadIcon = when (server.loadStatus) {
                    LoadStatus.LOW -> "🟢"
                    LoadStatus.MEDIUM -> "🟡"
                    LoadStatus.HIGH -> "🟠"
                    LoadStatus.CRITICAL -> "🔴"
                }
                val premiumIcon = if (server.premium) "👑" else ""
                val avgResponse = server.avgResponseTime?.let { "${it.formatOneDecimal()}ms" } ?: "N/A"

                Log.d("ServerTest", "   ${index + 1}. ${server.serverName} $premiumIcon - ${server.location}")
                Log.d("ServerTest", "      Load: ${server.currentLoad.formatOneDecimal()}% $loadIcon | Response: $avgResponse | Confidence: $confidenceIcon")
            }
        }

        // The header widths match the row format below, apart from the trailing trend and premium
        // markers.
        Log.d("ServerTest", "\n📊 Detailed Results (Live Load Estimates):")
        Log.d("ServerTest", String.format("%-18s %-20s %-6s %-8s %-7s %-10s", "Server", "Location", "Port", "Static%", "Live%", "Status"))
        Log.d("ServerTest", "-".repeat(80))
        results.forEach { result ->
            val statusStr = when (result.status) {
                ServerStatus.ONLINE -> "ONLINE"
                ServerStatus.PING_ONLY -> "PING ONLY"
                ServerStatus.OFFLINE -> "OFFLINE"
            }
            // Cutting to 18 characters plus ".." keeps long locations within the 20-character
            // column.
            val location = if (result.location.length > 20) result.location.take(18) + ".." else result.location

            // Trend indicator
            val loadTrend = result.currentLoad - result.staticLoad
            val trendIcon = when {
                loadTrend > 5 -> "↗️"
                loadTrend < -5 -> "↘️"
                else -> "➡️"
            }

            val premiumIcon = if (result.premium) "👑" else ""

            // Server names are cut to 16 characters so they stay inside the 18-character column.
            Log.d("ServerTest", String.format(
                "%-18s %-20s %-6d %-7.1f %-6.1f %-10s %s %s",
                result.serverName.take(16),
                location,
                result.port,
                result.staticLoad,
                result.currentLoad,
                statusStr,
                trendIcon,
                premiumIcon
            ))
        }

        // This text is fixed and is printed whatever the probes returned.
        Log.d("ServerTest", "\n🔍 Load Estimation Method:")
        Log.d("ServerTest", "   • Response time analysis (5 samples per server)")
        Log.d("ServerTest", "   • Connection consistency measurement")
        Log.d("ServerTest", "   • Network path optimization detection")
        Log.d("ServerTest", "   • Time-of-day load adjustment")
        Log.d("ServerTest", "   • Combined with static baseline values")

        // The list is returned in test order: servers as given, with the ports of each server in
        // their configured order.
        return@withContext results
    }

    companion object
}
