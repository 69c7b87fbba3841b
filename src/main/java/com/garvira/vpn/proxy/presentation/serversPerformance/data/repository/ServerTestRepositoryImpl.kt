package com.garvira.vpn.proxy.presentation.serversPerformance.data.repository

import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository.ServerTestRepository

/**
 * Plain pass-through to the data source: pingHost gives the network metrics, testTcpPort the load
 * estimate from that many samples, testUdpPort the ping with that many tries, and runTcpTest and
 * runUdpTest (port first, host last) the port probe with that timeout in seconds.
 */
class ServerTestRepositoryImpl(
    private val dataSource: NetworkTestDataSource
) : ServerTestRepository {

    override suspend fun pingHost(host: String) =
        NetworkTestDataSource.getNetworkMetrics(host)

    override suspend fun testTcpPort(host: String, port: Int) =
        dataSource.estimateServerLoad(host, port)

    override suspend fun testUdpPort(host: String, port: Int) =
        NetworkTestDataSource.pingHost(host, port)

    override suspend fun runTcpTest(port: Int, numSyn: Int, host: String) =
        NetworkTestDataSource.testTcpConnection(port, numSyn, host)

    override suspend fun runUdpTest(port: Int, numSyn: Int, host: String) =
        NetworkTestDataSource.testUdpConnection(port, numSyn, host)

}
