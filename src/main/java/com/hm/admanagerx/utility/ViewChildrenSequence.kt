/*
 * Iterates the direct children of a view by index and yields nothing when the view is not a
 * ViewGroup. The child count is captured when the iterator is created and rechecked on each
 * hasNext. Adding or removing children during iteration therefore throws
 * ConcurrentModificationException.
 */
package com.hm.admanagerx.utility

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class ViewChildrenSequence(val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        if (view !is ViewGroup) return emptyList<View>().iterator()
        return ViewIterator(view)
    }

    class ViewIterator(private val group: ViewGroup) : Iterator<View> {
        private var index = 0
        /**
         * Only count changes are detected; a child swapped for another keeps the count the same.
         */
        private val expectedCount: Int = group.childCount

        private fun checkCount() {
            if (expectedCount != group.childCount) {
                throw ConcurrentModificationException()
            }
        }

        override fun hasNext(): Boolean {
            checkCount()
            return index < expectedCount
        }

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            return group.getChildAt(index++)
        }
    }

}
