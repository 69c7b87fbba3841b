/*
 * Wraps an optional callback as a Unit-taking function, and every kind simply invokes it.
 */
package com.hm.admanagerx

class UnitCallback(val kind: Int, val callback: (() -> Unit)?) : (Unit) -> Unit { override operator fun invoke(p1: Unit) { when (kind) { 0 -> { callback?.invoke() } else -> { callback?.invoke() } } } }
