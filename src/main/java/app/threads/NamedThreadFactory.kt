package app.threads

import com.yandex.mobile.ads.impl.c82

import java.util.concurrent.ThreadFactory

/**
 * A [ThreadFactory] that creates threads with the given name and daemon flag.
 */
class NamedThreadFactory(
    val kind: Int,
    val name: String,
    val daemon: Boolean,
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        // Kind 0 builds a plain named thread; other kinds pass the same name, flag and runnable to
        // c82.c.
        return when (kind) {
            0 -> {
                val thread = Thread(runnable, name)
                thread.isDaemon = daemon
                thread
            }
            else -> c82.c(name, daemon, runnable)
        }
    }
}
