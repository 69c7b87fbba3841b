package pk.dradenor.speedtest

import android.app.Application
import android.os.Looper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import localservers.LocalServers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pk.dradenor.speedtest.models.ServersResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedTestTest {
    private lateinit var servers: LocalServers

    @Before
    fun startLocalServers() {
        servers = LocalServers.start(0)
        System.setProperty("app.speedtest.url", servers.settings()["app.speedtest.url"]!!)
    }

    @After
    fun stopLocalServers() {
        servers.stop()
        System.clearProperty("app.speedtest.url")
    }

    @Test
    fun nearestServerGivesPositiveDownloadAndUploadSpeeds() {
        val found = CompletableFuture<ServersResponse>()
        Servers().fetch(object : Servers.ServerStatusListener {
            override fun onSuccess(response: ServersResponse) {
                found.complete(response)
            }

            override fun onError() {
                found.completeExceptionally(AssertionError("no speed-test servers"))
            }
        })
        // The listener is called on the main thread, which this test thread must run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!found.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val server = found.get(0, TimeUnit.SECONDS).servers.minBy { it.distance }

        val download = CompletableFuture<Double>()
        TestDownloader().apply {
            baseUrl = server.url.replace("upload.php", "")
            durationSeconds = 1
            connections = 2
            listener = object : TestDownloader.TestDownloadListener {
                override fun onProgress(progress: Double) {}
                override fun onFinish(result: Double) { download.complete(result) }
                override fun onError(message: String) { download.completeExceptionally(AssertionError(message)) }
                override fun onStart() {}
            }
        }.start()
        assertTrue(download.get(10, TimeUnit.SECONDS) > 0)

        val upload = CompletableFuture<Double>()
        TestUploader().apply {
            url = server.url
            durationSeconds = 1
            connections = 2
            listener = object : TestUploader.TestUploadListener {
                override fun onProgress(progress: Double) {}
                override fun onFinish(result: Double) { upload.complete(result) }
                override fun onError() { upload.completeExceptionally(AssertionError("upload failed")) }
                override fun onStart() {}
            }
        }.start()
        assertTrue(upload.get(10, TimeUnit.SECONDS) > 0)
    }
}
