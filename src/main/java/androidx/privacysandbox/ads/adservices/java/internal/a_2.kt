/*
 * Bridges a coroutine Deferred into a CallbackToFutureAdapter future, completing the future when
 * the deferred finishes and returning b as the attach result.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class a_2(
    @JvmField val b: Any?,
    @JvmField val a: Deferred<*>
) : CallbackToFutureAdapter.Resolver<Any?> {
    @Suppress("DocumentExceptions")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Passes the deferred's outcome on to the future's completer
        @Suppress("DocumentExceptions")
        a.invokeOnCompletion {
            // A null cause means success, so getCompleted returns without throwing; a cancellation
            // cancels the future, and any other cause fails it.
            if (it != null) {
                if (it is CancellationException) completer.setCancelled() else completer.setException(it)
            } else {
                completer.set(a.getCompleted())
            }
        }
        return b
    }
}
