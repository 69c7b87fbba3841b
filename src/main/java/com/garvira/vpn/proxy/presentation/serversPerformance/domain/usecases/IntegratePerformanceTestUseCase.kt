package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases

import android.content.Context
import android.util.Log
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto
import com.garvira.vpn.proxy.presentation.serversPerformance.presentation.ServerPerformanceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * SIMPLE INTEGRATION: Use Case for triggering background performance tests
 * 
 * Everything happens in the background - no UI, no complexity
 */
class IntegratePerformanceTestUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Trigger background performance tests with provided server data
     */
    fun triggerPerformanceTests(serversData: ServersListRemoteDto) {
        // Any exception from getting the manager or launching the job is logged and swallowed
        // here, so callers never see a failure. Errors inside the running tests are handled by the
        // manager.
        try {
            Log.d("SERVER_PERFORMANCE", "\ud83d\ude80 IntegratePerformanceTestUseCase: Triggering background performance tests")
            Log.d("SERVER_PERFORMANCE", "\ud83d\udcca Servers available: ${serversData.servers.size}")
            
            // Initialize manager if needed
            val manager = ServerPerformanceManager.getInstance(context)
            
            // Start background tests
            manager.startPerformanceTests(serversData)
            
            // This only means the job was launched or skipped as a duplicate, not that any test
            // has finished.
            Log.d("SERVER_PERFORMANCE", "\u2705 Performance tests initiated successfully")
            Log.d("SERVER_PERFORMANCE", "\ud83d\udca1 Tests will continue in background even if user navigates away")

        } catch (e: Exception) {
            Log.e("SERVER_PERFORMANCE", "\u274c Error initiating performance tests: ${e.message}", e)
        }
    }
}
