/*
 * Downloads speed-test XML through Retrofit, reads each client and server element, and turns every
 * server into an STServer with its distance in kilometres. fetch starts a main-dispatcher
 * coroutine, runs read on the IO dispatcher, and reports the outcome through ServerStatusListener.
 * read checks type on each call, so type must be set before fetch.
 */
package pk.dradenor.speedtest

import android.util.Xml
import java.io.IOException
import java.io.StringReader
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import pk.dradenor.speedtest.models.STServer
import pk.dradenor.speedtest.models.ServersResponse
import pk.dradenor.speedtest.network.SpeedTestServices
import pk.dradenor.speedtest.repository.SpeedTestRepo
import retrofit2.Retrofit

/**
 * Finds the speed-test servers. The "public" type reads the client's place (speedtest-config.php)
 * and the public server list; any other type reads the premium config, which holds both. Each
 * server gets its distance from the client, and the listener is called on the main thread.
 */
class Servers {
    var type = "public"

    fun fetch(listener: ServerStatusListener) {
        CoroutineScope(Dispatchers.Main).launch {
            // Any exception from read becomes null and so onError: a failed HTTP status, a missing
            // body, or a lat or lon that is not a number.
            val response = try {
                withContext(Dispatchers.IO) { read() }
            } catch (e: Exception) {
                null
            }
            if (response != null) listener.onSuccess(response) else listener.onError()
        }
    }

    private suspend fun read(): ServersResponse {
        val repo = SpeedTestRepo(services())
        val documents = if (type == "public") listOf(repo.getProvider(), repo.getServersPublic()) else listOf(repo.getServersPremium())
        // If no client element appears, the client stays at 0.0, 0.0 and every distance is
        // measured from that point.
        var clientLat = 0.0
        var clientLon = 0.0
        val places = ArrayList<Triple<String, Double, Double>>()
        for (document in documents) {
            // single() takes the flow's one emitted response and throws if the flow emits none or
            // more than one.
            val answer = document.single()
            if (!answer.isSuccessful) throw IOException("HTTP ${answer.code()}")
            val parser = Xml.newPullParser()
            parser.setInput(StringReader(answer.body()!!.string()))
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only start tags carry attributes, so text and end events are skipped.
                if (parser.eventType != XmlPullParser.START_TAG) continue
                // A missing attribute gives 0.0, while a non-numeric value throws
                // NumberFormatException.
                val lat = parser.getAttributeValue(null, "lat")?.toDouble() ?: 0.0
                val lon = parser.getAttributeValue(null, "lon")?.toDouble() ?: 0.0
                when (parser.name) {
                    "client" -> { clientLat = lat; clientLon = lon }
                    "server" -> places.add(Triple(parser.getAttributeValue(null, "url"), lat, lon))
                }
            }
        }
        // Distances are computed only after every document is parsed, so the client element may
        // come from either document. If several client elements appear, the last one wins.
        return ServersResponse(places.map { STServer(it.first, distanceKm(clientLat, clientLon, it.second, it.third)) })
    }

    private fun services(): SpeedTestServices {
        val client = OkHttpClient.Builder().build()
        // The base URL can be overridden by the system property app.speedtest.url. A new
        // OkHttpClient is built on every read.
        return Retrofit.Builder().baseUrl(System.getProperty("app.speedtest.url", "https://www.speedtest.net/"))
            .client(client).build().create(SpeedTestServices::class.java)
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // For points one degree of latitude apart: a ≈ 7.6e-5, the central angle ≈ 0.01745 rad,
        // and 6371 × 0.01745 ≈ 111.2 km.
        return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /**
     * Both callbacks run on the main thread, because fetch launches on Dispatchers.Main.
     */
    interface ServerStatusListener {
        fun onSuccess(response: ServersResponse)
        fun onError()
    }
}
