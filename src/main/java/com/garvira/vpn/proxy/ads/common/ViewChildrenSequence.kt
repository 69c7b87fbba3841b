/*
 * Iterates the direct children of a ViewGroup in index order, without descending into them.
 */
package com.garvira.vpn.proxy.ads.common

import android.view.View
import android.view.ViewGroup

internal class ViewChildrenSequence(view: ViewGroup) : Sequence<View?> {
    val view: View = view

    override fun iterator(): Iterator<View?> {
        if (view !is ViewGroup) {
            return emptyList<View?>().iterator()
        }
        return ViewIterator(view as ViewGroup)
    }

    private class ViewIterator(val view: ViewGroup) : Iterator<View> {
        /**
         * The count is fixed at creation, and hasNext throws ConcurrentModificationException once
         * it differs; 3 children growing to 4 fails on the next check.
         */
        private val childCount: Int = view.childCount
        var index: Int = 0
        override fun hasNext(): Boolean {
            val count = view.childCount
            if (childCount != count) throw ConcurrentModificationException()
            return index < childCount
        }

        override fun next(): View {
            if (hasNext().not()) throw NoSuchElementException()
            return view.getChildAt(index++)
        }
    }
}
