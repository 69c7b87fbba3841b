/*
 * Lazily walks every descendant of a view using a stack of child sequences. The current
 * ViewChildrenSequence is drained, and each ViewGroup with children met along the way has its
 * children pushed. When the current sequence runs out, the most recently pushed one is popped, so
 * the order is not plain depth-first. A root that is not a ViewGroup yields nothing.
 */
package com.hm.admanagerx.utility

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

internal class ViewChildrenRecursiveSequence(val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        if (view !is ViewGroup) return emptyList<View>().iterator()
        return RecursiveViewIterator(view)
    }

    /**
     * Example: if the root has groups A(a1, a2) and B(b1) as children, the iterator yields A, then
     * B, then b1 (pushed last), then a1 and a2.
     */
    private class RecursiveViewIterator(view: View) : Iterator<View> {
        private val pendingStack = ArrayList<Sequence<View>>().also {
            it.add(ViewChildrenSequence(view))
        }

        private var currentIterator = if (pendingStack.isEmpty()) {
            throw NoSuchElementException()
        } else {
            pendingStack.removeAt(pendingStack.lastIndex).iterator()
        }

        /**
         * Pops at most one pending sequence. That is enough because only groups with children are
         * pushed, so a popped sequence has elements unless the tree changed.
         */
        override fun hasNext(): Boolean {
            if (!currentIterator.hasNext()) {
                if (pendingStack.isEmpty()) {
                    return false
                }

                currentIterator = if (pendingStack.isEmpty()) {
                    throw NoSuchElementException()
                } else {
                    pendingStack.removeAt(pendingStack.lastIndex).iterator()
                }
            }

            return currentIterator.hasNext()
        }

        override fun next(): View {
            if (!hasNext()) {
                throw NoSuchElementException()
            }

            val nextView = currentIterator.next()
            // Empty groups are skipped so that an exhausted sequence never sits on the stack.
            if (nextView is ViewGroup && nextView.childCount > 0) {
                pendingStack.add(ViewChildrenSequence(nextView))
            }

            return nextView
        }
    }
}

/** Every descendant of this view (see ViewChildrenRecursiveSequence). */
fun View.allChildViews(): Sequence<View> = ViewChildrenRecursiveSequence(this)
