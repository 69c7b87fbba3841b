/*
 * Estimates server load by timing repeated TCP connects to port 443, then turns the average time,
 * its spread, the failure rate and the local hour into a 0–100 score with a confidence level.
 * estimateServerLoad does the sampling and scoring and returns PerformanceMetrics. The companion
 * functions are separate probes that share no state: reachability, TCP connect, UDP send/receive
 * and DNS timing. Every function runs on Dispatchers.IO and catches network exceptions, turning
 * them into a false, a penalty value or a fallback result.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource

import android.util.Log
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Confidence
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.NetworkMetrics
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PerformanceMetrics
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Network testing utilities
 */
class NetworkTestDataSource {

    /**
     * Test network performance
     *
     * Algorithm factors:
     * 1. Base score from RTT (Round Trip Time)
     * 2. Jitter penalty (variance in measurements)
     * 3. Packet loss penalty
     * 4. Time-of-day adjustment (peak vs off-peak)
     *
     * Results topLoad score (0-100) with confidence level
     */
    suspend fun estimateServerLoad(targetHost: String, sampleCount: Int): PerformanceMetrics {
        return withContext(Dispatchers.IO) {
            val latencies = mutableListOf<Double>()
            var successCount = 0
            // packetsSent counts one per attempt, so for a positive sampleCount it ends equal to
            // sampleCount; the loss figures are derived from it minus successCount.
            var packetsSent = 0

            Log.d("NetworkTest", "   📊 Analyzing server performance...")

            repeat(sampleCount) { attempt ->
                packetsSent++
                val startTime = System.currentTimeMillis()

                try {
                    val socket = Socket()
                    // Each sample is a full handshake with a 2000 ms connect timeout, so one
                    // attempt can take about two seconds.
                    socket.connect(InetSocketAddress(targetHost, 443), 2000)
                    socket.close()
                    val endTime = System.currentTimeMillis()
                    latencies.add((endTime - startTime).toDouble())
                    successCount++
                } catch (_: Exception) {
                    // A failed attempt is recorded as the 2000 ms timeout, so failures raise the
                    // average and the jitter. For example, 40, 40, 40 and one failure average 530
                    // ms.
                    latencies.add(2000.0) // Max penalty
                }

                // Waits 150 ms between attempts but not after the last one.
                if (attempt < sampleCount - 1) delay(150)
            }

            val packetLoss = if (packetsSent > 0) {
                ((packetsSent - successCount).toDouble() / packetsSent) * 100
            } else 100.0

            // Every attempt adds one entry, so this list is empty only when sampleCount is zero or
            // negative; then loss is 100 and load is full.
            if (latencies.isEmpty()) {
                Log.d("NetworkTest", "❌ FAILED")
                return@withContext PerformanceMetrics(
                    estimatedLoad = 100.0,
                    confidence = Confidence.LOW,
                    avgResponse = null,
                    responseStd = 0.0,
                    successRate = 0.0,
                    samples = sampleCount,
                    packetsSent = packetsSent,
                    packetsLost = packetsSent - successCount,
                    packetLossRate = packetLoss
                )
            }

            val avgLatency = latencies.average()

            // Calculate standard deviation (jitter)
            val jitter = if (latencies.size > 1) {
                // This is population variance, dividing by n. For 40, 40, 40, 2000 it gives
                // 720300, so jitter is about 849 ms.
                val variance = latencies.map { (it - avgLatency).pow(2) }.average()
                sqrt(variance)
            } else 0.0

            // This is reached only with sampleCount above zero, so the division is defined; 3 of 4
            // successes gives 75.
            val successRate = (successCount.toDouble() / sampleCount) * 100

            var topLoad = 0.0

            // The parts add up: latency 5–80, jitter 0–20, failures 0–25 and hour 0–15. For
            // example, 60 ms average, 15 ms jitter, no failures, at 20:00 gives 25 + 0 + 0 + 15 =
            // 40.
            topLoad += when {
                avgLatency < 30 -> 5.0
                avgLatency < 50 -> 10.0
                avgLatency < 100 -> 25.0
                avgLatency < 200 -> 50.0
                else -> 80.0
            }


            topLoad += when {
                jitter > 50 -> 20.0
                jitter > 20 -> 10.0
                else -> 0.0
            }


            topLoad += when {
                successRate < 80 -> 25.0
                successRate < 95 -> 10.0
                else -> 0.0
            }


            // The hour uses the device's default time zone, so the same server scores differently
            // by time of day; hours 0–7 add nothing.
            val currentHour =
                java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            val timeAdjustment = when (currentHour) {
                in 19..23 -> 15.0  // Peak hours (7 PM - 11 PM)
                in 8..12 -> 10.0  // Morning (8 AM - 12 PM)
                in 13..18 -> 5.0  // Afternoon
                else -> 0.0  // Off-peak
            }
            topLoad += timeAdjustment

            // The parts can total 140, so only the upper bound can apply, because every part is
            // non-negative.
            topLoad = topLoad.coerceIn(0.0, 100.0)

            // Determine confidence based on measurement quality
            val confidence = when {
                // Both thresholds are strict, so exactly 95% success or exactly 30 ms jitter is
                // MEDIUM at best.
                successRate > 95 && jitter < 30 -> Confidence.HIGH
                successRate > 80 && jitter < 50 -> Confidence.MEDIUM
                else -> Confidence.LOW
            }

            Log.d(
                "NetworkTest",
                "⚡ ${avgLatency.formatLatency()}ms avg | " +
                        "📦 Packets: $packetsSent sent, ${packetsSent - successCount} lost " +
                        "(${packetLoss.formatLatency()}% loss)"
            )

            // avgResponse and responseStd include the 2000 ms penalties, not just the successful
            // connects.
            PerformanceMetrics(
                estimatedLoad = topLoad,
                confidence = confidence,
                avgResponse = avgLatency,
                responseStd = jitter,
                successRate = successRate,
                samples = sampleCount,
                packetsSent = packetsSent,
                packetsLost = packetsSent - successCount,
                packetLossRate = packetLoss
            )
        }
    }

    /**
     * Format number to 1 decimal place
     */
    private fun Double.formatLatency(): String = "%.1f".format(this)

    companion object {

        /**
         * Simple ping implementation using InetAddress
         */
        suspend fun pingHost(host: String, count: Int): Boolean {
            return withContext(Dispatchers.IO) {
                try {
                    // The host is resolved once; if that throws, no attempt is made and the result
                    // is false.
                    val address = InetAddress.getByName(host)
                    var successCount = 0

                    repeat(count) {
                        // Each check waits up to 2000 ms. The result is true if any attempt
                        // succeeds, and false when count is zero or less.
                        if (address.isReachable(2000)) {
                            successCount++
                        }
                        if (it < count - 1) delay(200)
                    }

                    successCount > 0
                } catch (e: Exception) {
                    Log.d("NetworkTest", "Ping failed: ${e.message}")
                    false
                }
            }
        }

        /**
         * Test TCP connection to specific port
         * More reliable than ICMP ping for some servers
         */
        suspend fun testTcpConnection(port: Int, timeout: Int, host: String): Boolean {
            return withContext(Dispatchers.IO) {
                try {
                    // The timeout is given in seconds. The result is true only if the handshake
                    // completes in time; a refusal, a resolution failure or a timeout gives false.
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(host, port), timeout * 1000)
                        socket.close()
                        true
                    }
                } catch (e: Exception) {
                    Log.d("NetworkTest", "TCP connection failed: ${e.message}")
                    false
                }
            }
        }

        /**
         * Test UDP connection (for VPN-like protocols)
         */
        suspend fun testUdpConnection(port: Int, timeout: Int, host: String): Boolean {
            return withContext(Dispatchers.IO) {
                try {
                    // The seconds-based timeout bounds only the wait for a reply.
                    DatagramSocket().use { socket ->
                        socket.soTimeout = timeout * 1000

                        // Send a test packet
                        val data = byteArrayOf(0x38, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
                        val packet = DatagramPacket(data, data.size, InetAddress.getByName(host), port)
                        // A resolution or send failure goes to the outer catch and returns false.
                        socket.send(packet)

                        // Try to receive response (might timeout, which is OK for some servers)
                        val buffer = ByteArray(1024)
                        val responsePacket = DatagramPacket(buffer, buffer.size)

                        try {
                            // Any reply of at least one byte returns true.
                            socket.receive(responsePacket)
                            socket.close()
                            responsePacket.length > 0
                        } catch (_: SocketTimeoutException) {
                            // A silent server still counts as reachable, so false comes only from
                            // exceptions other than a receive timeout.
                            socket.close()
                            // Timeout might still mean success for some protocols
                            true
                        }
                    }
                } catch (e: Exception) {
                    Log.d("NetworkTest", "UDP connection failed: ${e.message}")
                    false
                }
            }
        }

        /**
         * Get additional network metrics
         */
        suspend fun getNetworkMetrics(host: String): NetworkMetrics {
            return withContext(Dispatchers.IO) {
                try {
                    val startTime = System.currentTimeMillis()
                    // Time the DNS resolution
                    InetAddress.getByName(host)
                    // The time is measured on the wall clock around a single lookup.
                    val resolveTime = System.currentTimeMillis() - startTime

                    // Over 100 ms adds 15 and over 50 ms adds 8, so 75 ms gives 8.0 and exactly 50
                    // ms gives 0.
                    val loadFactor = when {
                        resolveTime > 100 -> 15.0
                        resolveTime > 50 -> 8.0
                        else -> 0.0
                    }

                    NetworkMetrics(
                        networkLoadFactor = loadFactor,
                        dnsResponseTime = resolveTime.toDouble()
                    )
                } catch (e: Exception) {
                    Log.d("NetworkTest", "Network metrics failed: ${e.message}")
                    // On a lookup failure the load factor falls back to 10.0 and no DNS time is
                    // reported.
                    NetworkMetrics(networkLoadFactor = 10.0, dnsResponseTime = null)
                }
            }
        }
    }
}
