/*
 * Runs one background speed-test pass over a server list and caches the winner for the next
 * connection. getInstance returns one instance per process, and that instance owns an IO coroutine
 * scope. startPerformanceTests picks configs through ServerMapper, hands a copy to
 * runTestsUseCase, stores any result with fastestServerStorage and then updates AppPreferences
 * flags. The caller and the launched coroutine share isRunning and job, so a call made while a
 * pass is active is dropped, not queued.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.presentation

import android.content.Context
import android.util.Log
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto
import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource
import com.garvira.vpn.proxy.presentation.serversPerformance.data.repository.ServerTestRepositoryImpl
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.mapper.ServerMapper
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.RunPerformanceTestsUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Singleton Manager for Background Server Performance Tests
 * 
 * Runs completely in background once started - no UI dependency
 */
class ServerPerformanceManager private constructor(@JvmField val context: Context) {
    
    // Lazily created local dependencies
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Exposed as a Lazy object rather than a delegated property, so callers read it through value,
     * and the data source is built on that first read.
     */
    @JvmField val networkTestDataSource = lazy { NetworkTestDataSource() }
    /**
     * Also a raw Lazy, and the provider result is cast on the first value access, so a provider
     * returning another type throws ClassCastException there rather than at construction.
     */
    @JvmField val serverTestRepository = lazy { ServerDependencyProvider(this, 0).invoke() as ServerTestRepositoryImpl }
    /**
     * Delegated with by, so its first use inside the coroutine makes the provider call on an IO
     * thread, and later passes reuse the same instance.
     */
    private val runTestsUseCase by lazy { ServerDependencyProvider(this, 1).invoke() as RunPerformanceTestsUseCase }
    private val fastestServerStorage by lazy { ServerDependencyProvider(this, 2).invoke() as FastestServerStorage }
    
    private var job: Job? = null
    /**
     * True from the first line of the launched block until its finally runs; startPerformanceTests
     * checks it to drop repeat requests.
     */
    private var isRunning = false

    /**
     * Start performance tests in background.
     * Safe to call multiple times - will skip if already running.
     */
    fun startPerformanceTests(serversData: ServersListRemoteDto) {
        // Example: while an earlier pass is still testing, a second call logs and returns, and the
        // servers passed with that call are ignored.
        if (isRunning) {
            Log.d("SERVER_PERFORMANCE", "\u23f8\ufe0f Performance tests already running, skipping duplicate request")
            return
        }
        
        // Cancel any existing job
        job?.cancel()
        
        // Launch in background - continues even if user navigates away
        job = scope.launch {
            try {
                isRunning = true
                
                Log.d("SERVER_PERFORMANCE", "\n" + "=".repeat(80))
                Log.d("SERVER_PERFORMANCE", "\ud83d\ude80 TAG-BASED SERVER POOL: Starting Performance Tests")
                Log.d("SERVER_PERFORMANCE", "=".repeat(80))
                Log.d("SERVER_PERFORMANCE", "\ud83d\udcca Total servers available in API: ${serversData.servers.size} || ${serversData.servers}")
                
                // ========================================
                // TAG-BASED SERVER FILTERING
                // ========================================
                val configs = ServerMapper.filterFirstComeConfigs(serversData.servers)
                
                Log.d("SERVER_PERFORMANCE", "\n\u2705 SERVERS WITH 'first_come' TAG:")
                Log.d("SERVER_PERFORMANCE", "   Found: ${configs.size} server(s)")
                
                // Tagged servers win: with three 'first_come' configs the pass tests exactly those
                // three, and with none it tests whatever toNonPremiumConfigs returns for the full
                // list.
                val finalConfigs = if (configs.isNotEmpty()) {
                    Log.d("SERVER_PERFORMANCE", "   \u2713 Using ${configs.size} server(s) with 'first_come' tag")
                    configs.forEachIndexed { index, config ->
                        Log.d("SERVER_PERFORMANCE", "      ${index + 1}. ${config.name} (${config.ip})")
                        Log.d("SERVER_PERFORMANCE", "          Location: ${config.city}, ${config.country}")
                    }
                    configs
                } else {
                    Log.w("SERVER_PERFORMANCE", "\n\u26a0\ufe0f FALLBACK MODE:")
                    Log.w("SERVER_PERFORMANCE", "   No servers with 'first_come' tag found")
                    Log.w("SERVER_PERFORMANCE", "   Strategy: Using first 5 free servers")
                    ServerMapper.toNonPremiumConfigs(serversData.servers)
                }
                
                // An empty selection skips testing and leaves the cached server and the preference
                // flags unchanged.
                if (finalConfigs.isNotEmpty()) {
                    Log.d("SERVER_PERFORMANCE", "\n\ud83d\udccb FINAL SERVER LIST FOR TESTING (${finalConfigs.size} servers):")
                    finalConfigs.forEachIndexed { index, config ->
                        Log.d("SERVER_PERFORMANCE", "   ${index + 1}. ${config.name} (${config.ip})")
                        Log.d("SERVER_PERFORMANCE", "       Location: ${config.city}, ${config.country}")
                    }
                    
                    Log.d("SERVER_PERFORMANCE", "\n" + "=".repeat(80))
                    Log.d("SERVER_PERFORMANCE", "\ud83d\udd2c STARTING COMPREHENSIVE PERFORMANCE ANALYSIS")
                    Log.d("SERVER_PERFORMANCE", "=".repeat(80))
                    
                    // Passes a fresh ArrayList so the use case gets its own list; this coroutine
                    // waits here until the call returns, and null means no server qualified.
                    val fastestServer = runTestsUseCase(ArrayList(finalConfigs))
                    
                    Log.d("SERVER_PERFORMANCE", "\n" + "=".repeat(80))
                    Log.d("SERVER_PERFORMANCE", "\ud83d\udcca PERFORMANCE TESTS COMPLETED")
                    Log.d("SERVER_PERFORMANCE", "=".repeat(80))
                    
                    // The server is saved before any flag is set, so the flags never mark the pool
                    // initialized unless this pass cached a server first.
                    if (fastestServer != null) {
                        // Save the fastest server for next VPN connection
                        fastestServerStorage.saveFastestServer(fastestServer)
                        
                        // ========================================
                        // CHECK IF FIRST-ATTEMPTED TEST
                        // ========================================
                        if (AppPreferences.isFirstTimeUserForServerPool(context)) {
                            // Runs only on a successful pass while isFirstTimeUserForServerPool
                            // still reports true; later passes skip it.
                            AppPreferences.markFirstAppLaunch(context)
                            Log.d("SERVER_PERFORMANCE", "\u2728 First test completed - user marked as returning")
                        }
                        
                        // Mark test as completed
                        AppPreferences.markServerPoolInitialized(context)
                        
                        Log.d("FASTEST_SERVER_FETCH", "\n\ud83c\udf89 FASTEST SERVER CACHED:")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Name: ${fastestServer.serverName}")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 IP: ${fastestServer.host}")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Location: ${fastestServer.location}")
                        // Formats to one decimal in the default locale, so a load of 42.36 logs as
                        // 42.4.
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Load: ${String.format("%.1f", fastestServer.currentLoad)}%")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Response Time: ${fastestServer.avgResponseTime?.let { String.format("%.1f", it) } ?: "N/A"}ms")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Port: ${fastestServer.port} (${fastestServer.protocol})")
                        Log.d("FASTEST_SERVER_FETCH", "   \u2713 Status: ${fastestServer.status}")
                        Log.d("FASTEST_SERVER_FETCH", "\n\ud83d\udca1 This server will be used for next VPN connection")
                    } else {
                        // With no result, neither the storage nor the initialized flag changes, so
                        // a later call can try again.
                        Log.w("FASTEST_SERVER_FETCH", "\u26a0\ufe0f No suitable server found - all servers may be offline")
                    }
                } else {
                    Log.w("SERVER_PERFORMANCE", "\u26a0\ufe0f No servers available for testing")
                }
                
            } catch (e: CancellationException) {
                Log.d("SERVER_PERFORMANCE", "\u23f9\ufe0f Performance tests cancelled")
                // Rethrown so the coroutine ends as cancelled instead of being handled as an
                // error.
                throw e
            } catch (e: Exception) {
                // Any other failure is logged and swallowed, and the SupervisorJob keeps the scope
                // usable for the next start.
                Log.e("SERVER_PERFORMANCE", "\u274c Error running performance tests: ${e.message}", e)
            } finally {
                // Runs on success, failure and cancellation alike, so the flag is cleared and a
                // later call can start a new pass.
                isRunning = false
                Log.d("SERVER_PERFORMANCE", "\u2705 Performance test job completed\n")
            }
        }
    }
    
    companion object {
        /**
         * Volatile, so a thread that reads a non-null instance outside the lock also sees it fully
         * built.
         */
        @Volatile
        private var INSTANCE: ServerPerformanceManager? = null
        
        /**
         * Get singleton instance of the manager.
         * Thread-safe double-check locking pattern.
         */
        fun getInstance(context: Context): ServerPerformanceManager {
            return INSTANCE ?: synchronized(this) {
                // Stores the application context, so the first caller's Activity is not held;
                // later calls reuse this instance whatever context they pass.
                INSTANCE ?: ServerPerformanceManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
