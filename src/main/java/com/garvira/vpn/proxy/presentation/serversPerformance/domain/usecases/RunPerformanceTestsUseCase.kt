/*
 * Tests a list of server configs concurrently and returns the single best-scoring server, or null.
 * For each config, testServer runs a gating repository check, then three repository calls in
 * parallel. It blends the config's static load with the measured load and keeps a result only when
 * the port check also passes. invoke gathers the kept results and scores each by packet loss,
 * response time and blended load. It returns the lowest score. The class holds no mutable state,
 * so the parallel tests share only the repository.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases

import android.util.Log
import com.garvira.vpn.proxy.presentation.serversPerformance.data.repository.ServerTestRepositoryImpl
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Confidence
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.LoadStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PortConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Protocol
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerStatus
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerTestResult
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository.ServerTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Callers run it like a function through the operator invoke. Each call starts a fresh batch of
 * tests with nothing carried over from earlier calls.
 */
class RunPerformanceTestsUseCase(
    repository: ServerTestRepositoryImpl
) {
    /**
     * The constructor takes the concrete implementation but stores it under the interface type, so
     * the body can use only ServerTestRepository members.
     */
    private val repository: ServerTestRepository = repository

    companion object {
        private const val TAG = "SERVER_PERFORMANCE"
    }

    // Helper function to get status icon
    private fun getStatusIcon(status: LoadStatus): String = when (status) {
        // This when is an expression over the enum, so it must cover every LoadStatus constant;
        // adding a constant without a branch stops compilation.
        LoadStatus.LOW -> "🟢"
        LoadStatus.MEDIUM -> "🟡"
        LoadStatus.HIGH -> "🟠"
        LoadStatus.CRITICAL -> "🔴"
    }

    /**
     * Test a single server with packet loss tracking
     */
    private suspend fun testServer(serverConfig: ServerConfig): ServerTestResult? {
        // Any exception from the repository calls or the scoring below reaches the catch and
        // becomes null, so one failing server never aborts the whole batch in invoke.
        try {
            Log.d(TAG, "\n📊 Testing: ${serverConfig.name} (${serverConfig.ip})")

            // Ping the host
            val pingSuccess = repository.testUdpPort(serverConfig.ip, 1)
            // A false result ends the test before any parallel work starts, so pingSuccess is true
            // for the rest of the method.
            if (!pingSuccess) {
                Log.d(TAG, "❌ Ping failed - skipping ${serverConfig.name}")
                return null
            }
            Log.d(TAG, "✅ Ping: SUCCESS")

            // With an empty ports list, port 443 over TCP is tested and reported in the result
            // instead.
            val primaryPort = serverConfig.ports.firstOrNull()
                ?: PortConfig(443, Protocol.TCP)

            // Run the three tests concurrently and await their results
            val (performanceMetrics, networkMetrics, portTestResult) = coroutineScope {
                // coroutineScope returns only after all three async blocks finish. If one throws,
                // its siblings are cancelled and the exception propagates to the catch below.
                val performanceMetricsDeferred = async {
                    repository.testTcpPort(serverConfig.ip, 3)
                }

                val networkMetricsDeferred = async {
                    repository.pingHost(serverConfig.ip)
                }

                val portTestDeferred = async {
                    // Every protocol other than TCP is routed to runUdpTest.
                    when (primaryPort.protocol) {
                        Protocol.TCP -> repository.runTcpTest(primaryPort.port, 2, serverConfig.ip)
                        else -> repository.runUdpTest(primaryPort.port, 2, serverConfig.ip)
                    }
                }
                // All three jobs are already running, so awaiting them in sequence still waits
                // only as long as the slowest one.
                Triple(
                    performanceMetricsDeferred.await(),
                    networkMetricsDeferred.await(),
                    portTestDeferred.await()
                )
            }

            // Now proceed with the main logic using the awaited results
            Log.d(TAG, if (portTestResult) "✅ Port: OPEN" else "❌ Port: CLOSED")

            // Static load from the server config
            val baseLoad = serverConfig.load

            val hybridLoadScore = performanceMetrics.estimatedLoad
            val confidence = performanceMetrics.confidence

            // Each pair of weights sums to 1, and higher confidence trusts the measured score
            // more. Example: HIGH with baseLoad 50 and hybridLoadScore 20 gives 15 + 14 = 29.
            val calculatedLoad = when (confidence) {
                Confidence.HIGH -> 0.3 * baseLoad + 0.7 * hybridLoadScore
                Confidence.MEDIUM -> 0.5 * baseLoad + hybridLoadScore * 0.5
                Confidence.LOW -> 0.7 * baseLoad + 0.3 * hybridLoadScore
            }

            // Bands are checked in ascending order with strict less-than. The 29 above is MEDIUM,
            // exactly 40 is HIGH, and 70 or more is CRITICAL, with no upper cap.
            val loadStatus = when {
                calculatedLoad < 20 -> LoadStatus.LOW
                calculatedLoad < 40 -> LoadStatus.MEDIUM
                calculatedLoad < 70 -> LoadStatus.HIGH
                else -> LoadStatus.CRITICAL
            }

            val responseTime = performanceMetrics.avgResponse
            // String.format uses the device's default locale, so the decimal separator in these
            // logs can be a comma.
            val responseTimeText = if (responseTime != null) "${String.format("%.1f", responseTime)}ms" else "N/A"

            Log.d(TAG, "📊 Server Load: ${String.format("%.1f", calculatedLoad)}% ${getStatusIcon(loadStatus)}")
            Log.d(TAG, "🎯 Confidence: ${confidence.name}")
            Log.d(TAG, "⚡ Avg Response: $responseTimeText")
            Log.d(TAG, "📈 Success Rate: ${String.format("%.1f", performanceMetrics.successRate)}%")
            Log.d(TAG, "📦 Packet Loss: ${String.format("%.1f", performanceMetrics.packetLossRate)}% (${performanceMetrics.packetsLost}/${performanceMetrics.packetsSent} lost)")

            // Because pingSuccess is already true here, the outcome depends on portTestResult:
            // ONLINE when the port is open, PING_ONLY otherwise.
            val status = when {
                pingSuccess && portTestResult -> {
                    ServerStatus.ONLINE
                }
                pingSuccess -> {
                    ServerStatus.PING_ONLY
                }
                else -> {
                    ServerStatus.OFFLINE
                }
            }

            val statusText = when (status) {
                ServerStatus.ONLINE -> "🟢 ONLINE"
                ServerStatus.PING_ONLY -> "🟡 PING ONLY"
                ServerStatus.OFFLINE -> "🔴 OFFLINE"
            }
            Log.d(TAG, "📊 Status: $statusText")

            // Only ONLINE results are returned, so every non-null entry that invoke collects is
            // ONLINE.
            if (status == ServerStatus.ONLINE) {
                // currentLoad holds the blended value from above, while estimatedLoad keeps the
                // repository's unblended score. Both full metric objects are carried along for the
                // ranking in invoke.
                val result = ServerTestResult(
                    serverName = serverConfig.name,
                    host = serverConfig.ip,
                    location = "${serverConfig.city}, ${serverConfig.country}",
                    port = primaryPort.port,
                    protocol = primaryPort.protocol,
                    pingSuccess = pingSuccess,
                    portOpen = portTestResult,
                    staticLoad = baseLoad,
                    estimatedLoad = hybridLoadScore,
                    currentLoad = calculatedLoad,
                    loadConfidence = confidence,
                    avgResponseTime = responseTime,
                    loadStatus = loadStatus,
                    status = status,
                    premium = serverConfig.premium,
                    performanceMetrics = performanceMetrics,
                    networkMetrics = networkMetrics
                )
                Log.d(TAG, "✅ Server added to results")
                return result
            } else {
                Log.d(TAG, "⏭️ Server skipped (not fully online)")
                return null
            }
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace, and the failure surfaces to the
            // caller just as a missing result.
            Log.e(TAG, "❌ Error testing ${serverConfig.name}: ${e.message}")
            return null
        }
    }

    /**
     * Run performance tests on all servers in PARALLEL
     */
    suspend operator fun invoke(serverConfigs: ArrayList<ServerConfig>): ServerTestResult? =
        withContext(Dispatchers.IO) {
            // An empty list returns null without touching the repository.
            if (serverConfigs.isEmpty()) {
                Log.w(TAG, "⚠️ No servers provided for testing")
                return@withContext null
            }

            Log.d(TAG, "🚀 Starting PARALLEL performance tests for ${serverConfigs.size} servers")

            // Track start time
            val startTime = System.currentTimeMillis()

            // Launch all server tests concurrently (PARALLEL)
            val results = coroutineScope {
                // Each config gets its own async job on the IO dispatcher. awaitAll keeps input
                // order, and filterNotNull drops servers that failed, threw or were skipped.
                serverConfigs.map { serverConfig ->
                    async {
                        testServer(serverConfig)
                    }
                }.awaitAll()
                    .filterNotNull()
            }

            // Wall-clock seconds around the parallel block. The figure tracks the slowest server,
            // not the sum of all servers.
            val totalTime = (System.currentTimeMillis() - startTime) / 1000.0
            Log.d(TAG, "⏱️ Total test time: ${String.format("%.2f", totalTime)}s (PARALLEL)")

            // Reached when no server produced a result; the caller gets null.
            if (results.isEmpty()) {
                Log.w("FASTEST_SERVER_FETCH", "⚠️ No online servers found")
                return@withContext null
            }
            val onlineServers = results.filter { it.status == ServerStatus.ONLINE }

            if (onlineServers.isEmpty()) {
                // Only the first three results are named, joined by "||", to keep the warning
                // short.
                val fallbackServers = results.take(3).joinToString("||") { server ->
                    "${server.serverName} (${server.location}) at ${server.host}"
                }
                Log.w("FASTEST_SERVER_FETCH", "⚠️ No servers with ONLINE status found (filtered from ${results.size} results $fallbackServers)")
                return@withContext null
            }
            val onlineServersText =  onlineServers.take(3).joinToString("||") { server ->
                "${server.serverName} (${server.location}) at ${server.host}"
            }
            Log.d("FASTEST_SERVER_FETCH", "\n🔍 Finding best server from ${onlineServers.size} ONLINE servers...  $onlineServersText")
            Log.d("FASTEST_SERVER_FETCH", "✅ REQUIREMENT: Only servers with Status=ONLINE are considered")
            Log.d("FASTEST_SERVER_FETCH", "📦 Optimized for: Lowest packet loss for reliable performance")
            // Lower is better. Example: 10% packet loss, no average response and a currentLoad of
            // 30 give 5 + 10 + 12 = 27.
            val bestServer = onlineServers.map { server ->
                val packetLossScore = server.performanceMetrics.packetLossRate * 0.5
                // A missing average response counts as 100.0, which adds a fixed 10 points.
                val responseScore = (server.avgResponseTime ?: 100.0) * 0.1
                val loadScore = server.currentLoad * 0.4
                val compositeScore = packetLossScore + responseScore + loadScore
                Log.d("FASTEST_SERVER_FETCH", "📊 ${server.serverName}:")
                Log.d("FASTEST_SERVER_FETCH", "   📦 Packets: ${server.performanceMetrics.packetsSent} sent, ${server.performanceMetrics.packetsLost} lost (${ String.format("%.1f", server.performanceMetrics.packetLossRate)}% loss) (50% PRIMARY)")
                val avgResponse = server.avgResponseTime?.let { String.format("%.1f", it) } ?: "N/A"
                Log.d("FASTEST_SERVER_FETCH", "   ⚡ Response: ${avgResponse}ms (10% SECONDARY) | Load: ${String.format("%.1f", server.currentLoad)}% ${getStatusIcon(server.loadStatus)} (40% TERTIARY)")
                Log.d("FASTEST_SERVER_FETCH", "   Composite Score: ${String.format("%.2f", compositeScore)} (lower = better)")
                server to compositeScore
            }
                .minByOrNull { (_, score) -> score }
                ?.first

            if (bestServer != null) {

                Log.d("FASTEST_SERVER_FETCH", "\n🏆 BEST SERVER IDENTIFIED (LOWEST PACKET LOSS):")
                Log.d("FASTEST_SERVER_FETCH", "   Name: ${bestServer.serverName}")
                Log.d("FASTEST_SERVER_FETCH", "   IP: ${bestServer.host}")
                Log.d("FASTEST_SERVER_FETCH", "   Location: ${bestServer.location}")
                Log.d("FASTEST_SERVER_FETCH", "   🟢 Status: ${bestServer.status.name} (REQUIRED)")
                Log.d("FASTEST_SERVER_FETCH", "   📦 Packet Loss: ${String.format("%.1f", bestServer.performanceMetrics.packetLossRate)}% (${bestServer.performanceMetrics.packetsLost}/${bestServer.performanceMetrics.packetsSent} lost) (PRIMARY - 50%)")
                Log.d("FASTEST_SERVER_FETCH", "   ⚡ Response Time: ${bestServer.avgResponseTime?.let { String.format("%.1f", it) } ?: "N/A"}ms (SECONDARY - 10%)")
                Log.d("FASTEST_SERVER_FETCH", "   📊 Server Load: ${String.format("%.1f", bestServer.currentLoad)}% ${getStatusIcon(bestServer.loadStatus)} (TERTIARY - 40%)")
                Log.d("FASTEST_SERVER_FETCH", "   🎯 Confidence: ${bestServer.loadConfidence.name}")
                Log.d("FASTEST_SERVER_FETCH", "   💎 Premium: ${if (bestServer.premium) "Yes 👑" else "No 🆓"}")
                Log.d("FASTEST_SERVER_FETCH", "   ")
                Log.d("FASTEST_SERVER_FETCH", "   💡 Optimized for: Low packet loss = Reliable & stable connection")
            }

            // minByOrNull keeps the first minimum, so when two servers tie, the one earlier in
            // serverConfigs wins.
            return@withContext bestServer
        }
}
