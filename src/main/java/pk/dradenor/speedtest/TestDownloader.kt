/*
 * Measures download throughput by opening `connections` parallel download coroutines against
 * images under baseUrl. A monitor loop reports the current speed every 100 ms until
 * durationSeconds pass or a failure sets cancelled. It then reports total megabits over elapsed
 * seconds. cancelled, totalBytes and running live in the companion object, so every instance
 * shares them. running keeps a second start from overlapping a test in progress. connections,
 * baseUrl, durationSeconds and listener must be set before start.
 */
package pk.dradenor.speedtest

import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestDownloader  {
    companion object{
        var cancelled = false
        var totalBytes = 0
        var running = false
        /**
         * BigDecimal rejects NaN and infinite values with an exception, so those become 0.0;
         * 12.3456 becomes 12.35.
         */
        fun Double.roundTwoDecimals(): Double {
            return try {
                BigDecimal(this).setScale(2, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                0.0
            }

        }
    }
    var connections:Int = 0
    var listener: TestDownloadListener? = null
    private var startTime:Long = 0
    var baseUrl = ""
    var durationSeconds = 0
    private var elapsedSeconds:Double = 0.0
    private var speed = 0.0
    fun start() {
        // A start while a test is running does nothing, and leaves its cancellation as it is.
        synchronized(TestDownloader) {
            if (running) return
            running = true
            cancelled = false
        }
        // Setting cancelled here also makes the monitor loop and any running workers stop.
        val handler = CoroutineExceptionHandler { _, throwable ->
            cancelled = true
            throwable.message?.let{
                listener?.onError(it)
            }
        }
        CoroutineScope(Dispatchers.Default + handler).launch {
            listener?.onStart()
            totalBytes = 0
            elapsedSeconds = 0.0
            startTime = System.currentTimeMillis()
            //Launch Threads
            for (i in 1..connections) {
                // Each worker has its own handler, so a failure in one worker cancels the whole
                // test and reports its message.
                val h2 = CoroutineExceptionHandler { _, throwable ->
                    cancelled = true
                    throwable.message?.let{
                        listener?.onError(it)
                    }
                }
                CoroutineScope(Dispatchers.Default + h2).launch {
                    val downloadSTartTime = System.currentTimeMillis()
                    var connection: HttpURLConnection? = null
                    val urls = listOf(
                        "${baseUrl}random4000x4000.jpg",
                        "${baseUrl}random4000x4000.jpg",
                        "${baseUrl}random4000x4000.jpg",
                        "${baseUrl}random4000x4000.jpg",
                        "${baseUrl}random3000x3000.jpg",
                        "${baseUrl}random2000x2000.jpg",
                        "${baseUrl}random1000x1000.jpg"
                    )
                    var inputStream: InputStream? = null
                    try {
                        // URLs are tried in order, largest image first. A non-200 answer sets
                        // cancelled, reports the message and moves on to the next URL. Reading
                        // ends after the first URL that answers 200.
                        for (url in urls) {
                            val obj = URL(url)
                            connection = obj.openConnection() as HttpURLConnection
                            connection.connect()
                            if (connection.responseCode == 200) {
                                var bytesRead = 0
                                val buffer = ByteArray(10240)
                                inputStream = connection.inputStream
                                while ((inputStream?.read(buffer))?.also { bytesRead = it } != -1) {
                                    // All workers add into the shared totalBytes concurrently, so
                                    // updates are made under the companion's lock.
                                    synchronized(TestDownloader.Companion) {
                                        totalBytes += bytesRead
                                    }
                                    val downloadEndTime = System.currentTimeMillis()
                                    val downloadDuration = (downloadEndTime - downloadSTartTime) / 1000.0
                                    // If totalBytes has wrapped negative past Int.MAX_VALUE, the
                                    // speed is reported as 0.0.
                                    if (totalBytes >= 0) {
                                        // This division is on floating point: 1,200,000 bytes over
                                        // 2.0 s gives 9.6 / 2.0 = 4.8.
                                        speed = (totalBytes * 8 / 1e6) / downloadDuration
                                        speed = speed.roundTwoDecimals()
                                    } else {
                                        speed = 0.0
                                    }
                                    // elapsedSeconds is written only by the monitor loop, so
                                    // workers stop once that loop has recorded a time beyond
                                    // durationSeconds.
                                    if (elapsedSeconds > durationSeconds) {
                                        break
                                    } else if(cancelled){
                                        break
                                    }
                                }
                                break
                            } else {
                                cancelled = true
                                connection.responseMessage?.let{
                                    listener?.onError(it)
                                }
                                connection.disconnect()
                            }
                        }
                    } finally {
                        inputStream?.close()
                        connection?.disconnect()
                    }
                }
            }
            delay(100)
            //Update UI Periodically
            do {
                running = true
                val currentTime = System.currentTimeMillis()
                elapsedSeconds = (currentTime - startTime) / 1000.0
                listener?.onProgress(speed)
                // The loop ends without waiting for workers, which stop on their own at their next
                // read check.
                if (elapsedSeconds >= durationSeconds || cancelled ) {
                    break
                }
                delay(100)
            }while (true)
            //Finish The Test
            running = false
            val endTime = System.currentTimeMillis()
            val timeDuration = (endTime - startTime) / 1000.0
            elapsedSeconds = timeDuration
            // For example, 25,000,000 bytes over 10.0 s gives 200 / 10 = 20.0 Mbit/s. A zero
            // elapsed time yields infinity, which roundTwoDecimals turns into 0.0.
            val result = (totalBytes * 8 / 1e6) / elapsedSeconds
            listener?.onFinish(result.roundTwoDecimals())
            running = false
        }
    }

    class Builder{
        var listener: TestDownloadListener? = null
    }

    /**
     * Both speed values are in megabits per second. onError can fire once per failing worker, so a
     * single test may report several errors.
     */
    interface TestDownloadListener{
        fun onProgress(progress:Double)
        fun onFinish(result:Double)
        fun onError(message:String)
        fun onStart()
    }
}
