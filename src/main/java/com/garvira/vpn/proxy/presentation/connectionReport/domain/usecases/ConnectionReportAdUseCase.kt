/*
 * Declares a use case, with one instance per ViewModel scope, that holds the report repository but
 * defines no operations.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases

import com.garvira.vpn.proxy.presentation.connectionReport.domain.repository.ConnectionReportRepository
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class ConnectionReportAdUseCase @Inject constructor(private val repository: ConnectionReportRepository) {
}
