package pk.dradenor.speedtest

import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pk.dradenor.speedtest.TestDownloader.Companion.roundTwoDecimals

/**
 * Measures the upload speed: each connection posts blocks of random bytes to the server's upload
 * URL until the duration is over, and counts the bytes that the server says it received
 * ("size=N"). Progress and the result are in megabits per second.
 */
class TestUploader {
    companion object {
        /**
         * Shared by every instance and every connection coroutine, as in TestDownloader: all
         * connections add to one byte count and stop on one flag.
         */
        var cancelled = false
        var totalBytes = 0L
        var running = false
        private const val BLOCK_SIZE = 256 * 1024
    }
    var connections: Int = 0
    var listener: TestUploadListener? = null
    var url = ""
    var durationSeconds = 0
    private var startTime: Long = 0
    private var elapsedSeconds: Double = 0.0

    fun start() {
        synchronized(TestUploader) {
            if (running) return
            running = true
            cancelled = false
        }
        val handler = CoroutineExceptionHandler { _, _ ->
            cancelled = true
            listener?.onError()
        }
        CoroutineScope(Dispatchers.Default + handler).launch {
            listener?.onStart()
            totalBytes = 0
            elapsedSeconds = 0.0
            startTime = System.currentTimeMillis()
            for (i in 1..connections) {
                CoroutineScope(Dispatchers.IO + handler).launch {
                    val block = Random.nextBytes(BLOCK_SIZE)
                    while (!cancelled && elapsedSeconds < durationSeconds) {
                        val connection = URL(url).openConnection() as HttpURLConnection
                        try {
                            connection.requestMethod = "POST"
                            connection.doOutput = true
                            connection.setFixedLengthStreamingMode(block.size)
                            connection.outputStream.use { it.write(block) }
                            if (connection.responseCode == 200) {
                                val answer = connection.inputStream.bufferedReader().use { it.readText() }
                                val received = answer.substringAfter("size=").trim().toLongOrNull() ?: 0L
                                synchronized(TestUploader) { totalBytes += received }
                            } else {
                                cancelled = true
                                listener?.onError()
                            }
                        } finally {
                            connection.disconnect()
                        }
                    }
                }
            }
            delay(100)
            //Update UI Periodically
            do {
                running = true
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0
                listener?.onProgress((totalBytes * 8 / 1e6 / elapsedSeconds).roundTwoDecimals())
                if (elapsedSeconds >= durationSeconds || cancelled) {
                    break
                }
                delay(100)
            } while (true)
            //Finish The Test; a cancelled or failed run has no result.
            running = false
            elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0
            if (!cancelled) listener?.onFinish((totalBytes * 8 / 1e6 / elapsedSeconds).roundTwoDecimals())
        }
    }

    interface TestUploadListener {
        fun onProgress(progress: Double)
        fun onFinish(result: Double)
        fun onError()
        fun onStart()
    }
}
