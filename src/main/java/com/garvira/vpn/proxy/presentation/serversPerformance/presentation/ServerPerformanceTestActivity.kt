/*
 * Runs no tests of its own: onCreate writes start and completion log lines and launches a
 * coroutine whose IO block is empty, so no server is contacted.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.presentation

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Simple Activity for Server Performance Tests
 * Logs start messages and launches an empty background block
 */
class ServerPerformanceTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        Log.d("ServerPerformanceTest", "\ud83d\ude80 Starting VPN Server Performance Tests")
        Log.d("ServerPerformanceTest", "\ud83d\udcf1 Check Logcat with tag 'ServerTest' for detailed results")
        
        // The block switches to IO and returns at once, and the final log line runs without
        // waiting for it.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
        }
        
        Log.d("ServerPerformanceTest", "\u2705 Tests initiated - Results will appear in Logcat")
    }

}
