package com.garvira.vpn.proxy.presentation.serversPerformance.data.repository

import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository.ServerTestRepository

/**
 * Plain pass-through to the data source. runTcpTest and runUdpTest take the port first and the
 * host last, unlike testTcpPort and testUdpPort, and forward their arguments in that order.
 */
class ServerTestRepositoryImpl(
    private val dataSource: NetworkTestDataSource
) : ServerTestRepository {

    override suspend fun pingHost(host: String) =
        dataSource.getNetworkMetrics(host)

    override suspend fun testTcpPort(host: String, port: Int) =
        dataSource.testTcpConnection(host, port)

    override suspend fun testUdpPort(host: String, port: Int) =
        dataSource.testUdpConnection(host, port)

    override suspend fun runTcpTest(port: Int, numSyn: Int, host: String) =
        dataSource.runTcpTest(port, numSyn, host)

    override suspend fun runUdpTest(port: Int, numSyn: Int, host: String) =
        dataSource.runUdpTest(port, numSyn, host)

}
