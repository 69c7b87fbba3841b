/*
 * Builds a fixed list of eighteen server configurations and passes it to TestAllServersUseCase in
 * one call. Each run of runServerTests wires its own chain anew: a NetworkTestDataSource goes into
 * a ServerTestRepositoryImpl, which goes into the use case, so no state carries over between runs.
 * The work sits inside coroutineScope, so the function suspends until that block and any
 * coroutines started as its children have finished.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.presentation

import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource
import com.garvira.vpn.proxy.presentation.serversPerformance.data.repository.ServerTestRepositoryImpl
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PortConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Protocol
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.TestAllServersUseCase
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state and takes no arguments; everything runServerTests needs is created inside the
 * method.
 */
class ServerTestRunner() {
    // Tests every bundled server on TCP 443 and UDP 1194

    suspend fun runServerTests() {
        // coroutineScope makes the caller wait for the block, and an exception thrown inside it is
        // rethrown to the caller of runServerTests.
        coroutineScope {
            // A new data source and repository are made per call; the repository takes the data
            // source as its only constructor argument here.
            val dataSource = NetworkTestDataSource()
            val repository = ServerTestRepositoryImpl(
                dataSource = dataSource,
            )
            // The use case is called through its invoke operator below, written as tasuc(servers).
            val tasuc = TestAllServersUseCase(repository)

            // Every entry carries the same two PortConfig values, TCP 443 then UDP 1194, in that
            // order; ports are given per server, so a new entry must list its own.
            val servers = listOf(
                ServerConfig("Bern", "203.0.113.1", "Bern", "Switzerland", 24.12, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Brussels", "203.0.113.2", "Brussels", "Belgium", 13.05, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Coventry - I", "203.0.113.3", "Coventry", "United Kingdom", 25.85, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Coventry - II", "203.0.113.4", "Coventry", "United Kingdom", 26.02, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Frankfurt am Main", "203.0.113.5", "Frankfurt am Main", "Germany", 23.75, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Helsinki - II", "203.0.113.6", "Helsinki", "Finland", 41.1, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Izmir", "203.0.113.7", "Izmir", "Turkey", 15.6, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Lisbon", "203.0.113.8", "Lisbon", "Portugal", 11.47, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Madrid - I", "203.0.113.9", "Madrid", "Spain", 24.43, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Madrid - II", "203.0.113.10", "Madrid", "Spain", 15.55, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Meppel - I", "203.0.113.11", "Meppel", "Netherlands", 4.9, true, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Moscow - I", "203.0.113.12", "Moscow", "Russia", 6.08, true, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("New Delhi", "203.0.113.13", "New Delhi", "India", 4.6, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Rome", "203.0.113.14", "Rome", "Italy", 19.73, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Roubaix", "203.0.113.15", "Roubaix", "France", 0.0, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Secaucus", "203.0.113.16", "Secaucus", "United States", 7.75, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Toronto", "203.0.113.17", "Toronto", "Canada", 55.8, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP))),
                ServerConfig("Wellington", "203.0.113.18", "Wellington", "New Zealand", 9.22, false, listOf(PortConfig(443, Protocol.TCP), PortConfig(1194, Protocol.UDP)))
            )

            // Hands the whole list over in one call; whatever the use case returns is not kept
            // here.
            tasuc(servers)
        }
    }
}
