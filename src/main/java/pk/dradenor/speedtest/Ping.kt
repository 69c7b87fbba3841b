/*
 * Runs the system ping command four times against the given host on a background coroutine and
 * reads its combined output line by line. Each reply line adds its round-trip time, as a whole
 * number of milliseconds, to latencies. The summary line's average goes to onRtt. When output
 * ends, the mean absolute difference between consecutive latencies goes to onAverage. Lines
 * reporting an unreachable or unknown host, or total packet loss, end the run through onError, as
 * do any thrown exceptions.
 */
package pk.dradenor.speedtest

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Ping(builder:Builder) {
    class Builder(val url:String){
        var listener:PingListener? = null
    }
    private var url = ""
    private val map = HashMap<String,Any>()
    private var count = 4
    private val latencies = ArrayList<Int>()
    private val listener:PingListener?
    init{
        this.url = builder.url
        this.count = 4
        this.listener = builder.listener
    }
    fun start(){
        val handler = CoroutineExceptionHandler { _, throwable ->
            listener?.onError(throwable.message.toString())
        }
        CoroutineScope(Dispatchers.Default + handler).launch{
            val process = listOf(
                "ping","-c ${count}","${url}")
                .let(::ProcessBuilder)
                .apply{redirectErrorStream(true)}
                .start()
            val inputStream = process.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line:String? = null
            while ( reader.readLine().also { line = it } != null) {
                val current = line ?: break
                if (current.contains("icmp_seq")){
                    val array = current.split(" ")
                    // The second-to-last space-separated token holds the time: for "64 bytes from
                    // h: icmp_seq=1 ttl=117 time=12.3 ms" it is "time=12.3", giving 12.3, stored
                    // as 12.
                    val rtt = array[array.size-2].replace("time=","").toDoubleOrNull()
                    if (rtt != null) latencies.add(rtt.toInt())
                }
                if (current.startsWith("rtt ")){
                    // Splitting "rtt min/avg/max/mdev = 10.1/12.3/14.5/1.2 ms" on "/" puts the
                    // average, 12.3, at index 4.
                    val rtt = current.split("/")[4].toDouble()
                    listener?.onRtt(rtt)
                    break
                }
                if (current.contains("Unreachable") || current.contains("Unknown") || current.contains("100% packet loss")){
                    listener?.onError("Unreachable/Unknown server")
                    reader.close()
                    process.destroy()
                    // Returning here skips waitFor and onAverage.
                    return@launch
                }
            }
            process.waitFor()
            reader.close()
            var dummy = ArrayList<Int>()
            // Only indices with a following element form a pair, so latencies [10, 14, 11] give
            // differences 4 and 3.
            for(i in 0..latencies.size){
                if (i < latencies.size -1){
                    val x = latencies[i] - latencies[i+1]
                    dummy.add(abs(x))
                }
            }
            // Integer division: differences 4 and 3 give 7 / 2 = 3; fewer than two latencies give
            // 0.
            val jitter = if (dummy.isEmpty()) 0 else dummy.sumOf { it }.div(dummy.size)
            listener?.onAverage(jitter)
        }
    }
    interface PingListener{
        fun onRtt(rtt:Double)
        fun onError(message:String)
        fun onAverage(average:Int)
    }

}
