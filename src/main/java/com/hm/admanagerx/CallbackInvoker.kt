/*
 * Adapts a no-argument callback to the one-argument function type (Any?) -> Unit, so it can be
 * passed where such a function is expected. The argument is discarded. kind is stored and switched
 * on, but every branch of invoke, including else, does the same thing: it calls callback if it is
 * not null.
 */
package com.hm.admanagerx

/**
 * kind accepts any Int, and values outside 0–27 reach the else branch, which behaves the same. A
 * null callback makes invoke do nothing.
 */
class CallbackInvoker(val kind: Int, val callback: (Function0<Unit>)?) : (Any?) -> Unit {
    /**
     * Each constant equals its own number. AdLoadingHandler passes some of them as kind, for
     * example INVOKER_21 and INVOKER_22 for the rewarded-interstitial loaded and denied callbacks,
     * and INVOKER_9 and INVOKER_10 for the Yandex app-open ones.
     */
    companion object {
        const val INVOKER_0 = 0
        const val INVOKER_1 = 1
        const val INVOKER_2 = 2
        const val INVOKER_3 = 3
        const val INVOKER_4 = 4
        const val INVOKER_5 = 5
        const val INVOKER_6 = 6
        const val INVOKER_7 = 7
        const val INVOKER_8 = 8
        const val INVOKER_9 = 9
        const val INVOKER_10 = 10
        const val INVOKER_11 = 11
        const val INVOKER_12 = 12
        const val INVOKER_13 = 13
        const val INVOKER_14 = 14
        const val INVOKER_15 = 15
        const val INVOKER_16 = 16
        const val INVOKER_17 = 17
        const val INVOKER_18 = 18
        const val INVOKER_19 = 19
        const val INVOKER_20 = 20
        const val INVOKER_21 = 21
        const val INVOKER_22 = 22
        const val INVOKER_23 = 23
        const val INVOKER_24 = 24
        const val INVOKER_25 = 25
        const val INVOKER_26 = 26
        const val INVOKER_27 = 27
    }

    /**
     * p1 is ignored in every branch. Example: CallbackInvoker(INVOKER_9, f) invoked with any
     * value, including null, runs f() once and returns Unit.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            INVOKER_0 -> {
                callback?.invoke()
            }

            INVOKER_1 -> {
                callback?.invoke()
            }

            INVOKER_2 -> {
                callback?.invoke()
            }

            INVOKER_3 -> {
                callback?.invoke()
            }

            INVOKER_4 -> {
                callback?.invoke()
            }

            INVOKER_5 -> {
                callback?.invoke()
            }

            INVOKER_6 -> {
                callback?.invoke()
            }

            INVOKER_7 -> {
                callback?.invoke()
            }

            INVOKER_8 -> {
                callback?.invoke()
            }

            INVOKER_9 -> {
                callback?.invoke()
            }

            INVOKER_10 -> {
                callback?.invoke()
            }

            INVOKER_11 -> {
                callback?.invoke()
            }

            INVOKER_12 -> {
                callback?.invoke()
            }

            INVOKER_13 -> {
                callback?.invoke()
            }

            INVOKER_14 -> {
                callback?.invoke()
            }

            INVOKER_15 -> {
                callback?.invoke()
            }

            INVOKER_16 -> {
                callback?.invoke()
            }

            INVOKER_17 -> {
                callback?.invoke()
            }

            INVOKER_18 -> {
                callback?.invoke()
            }

            INVOKER_19 -> {
                callback?.invoke()
            }

            INVOKER_20 -> {
                callback?.invoke()
            }

            INVOKER_21 -> {
                callback?.invoke()
            }

            INVOKER_22 -> {
                callback?.invoke()
            }

            INVOKER_23 -> {
                callback?.invoke()
            }

            INVOKER_24 -> {
                callback?.invoke()
            }

            INVOKER_25 -> {
                callback?.invoke()
            }

            INVOKER_26 -> {
                callback?.invoke()
            }

            INVOKER_27 -> {
                callback?.invoke()
            }

            else -> {
                // Unknown kinds land here and still run the callback, so a kind of 99 behaves the
                // same as INVOKER_0.
                callback?.invoke()
            }
        }
    }
}
