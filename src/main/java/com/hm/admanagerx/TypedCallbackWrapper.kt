package com.hm.admanagerx

import com.google.android.gms.ads.rewarded.RewardItem
import com.yandex.mobile.ads.rewarded.Reward

/**
 * Forwards a single callback argument to [callback]; [kind] selects the expected argument type
 * (0: any value, 3 and 8: [RewardItem], 6: [Reward], otherwise a [String]).
 */
class TypedCallbackWrapper(
    private val kind: Int,
    private val callback: Function1<*, *>?
) : (Any?) -> Any? {
    /**
     * The callback's result is discarded; Unit is always returned.
     */
    override fun invoke(payload: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val callback = callback as ((Any?) -> Any?)?
        when (kind) {
            // Kind 0 throws when callback is null; other kinds skip it.
            0 -> callback!!.invoke(payload)
            // A payload of another type throws ClassCastException.
            3, 8 -> callback?.invoke(payload as RewardItem)
            6 -> callback?.invoke(payload as Reward)
            else -> callback?.invoke(payload as String)
        }
        return Unit
    }
}
