/*
 * Provides an injectable implementation of the connection report repository interface; it receives
 * the local data source, and its body adds no members of its own.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.data.repository

import com.garvira.vpn.proxy.presentation.connectionReport.data.datasource.ConnectionReportLocalDataSource
import com.garvira.vpn.proxy.presentation.connectionReport.domain.repository.ConnectionReportRepository
import javax.inject.Inject

class ConnectionReportRepositoryImpl @Inject constructor(localDataSource: ConnectionReportLocalDataSource) :
    ConnectionReportRepository {
}
