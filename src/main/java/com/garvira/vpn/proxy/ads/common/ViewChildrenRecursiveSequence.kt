/*
 * Walks the descendants of a view depth first, each parent before its children, and hands them
 * back from a list built when iteration starts; a view that is not a ViewGroup yields nothing.
 */
package com.garvira.vpn.proxy.ads.common

import android.util.Log
import android.view.View
import android.view.ViewGroup

//  Takes list of child view recursively
internal class ViewChildrenRecursiveSequence(private val view: View?) : Sequence<View?> {
    private var viewList = listOf<View>()
    override fun iterator(): Iterator<View?> {
        if (view !is ViewGroup) {
            return emptyList<View?>().iterator()
        }
        val viewIterator = RecursiveViewIterator(view)
        Log.i("TAG", "iterator: ${viewIterator.childCount}")
        // Cleared first so a repeated iteration does not append the same views twice.
        viewList = listOf()
        for (child in viewIterator) {
            viewList = viewList + child
        }
        return viewList.iterator()
    }

    private class RecursiveViewIterator(var view: View?) :
        Iterator<View> {
        override fun hasNext(): Boolean {
            return view?.let {
                val count = (it as ViewGroup).childCount
                (childCount == count).not() || currentIterator?.hasNext() ?: false
            } ?: false
        }

        override fun next(): View {

            if (hasNext().not()) throw NoSuchElementException()

            val returnView: View

            if (currentIterator != null && currentIterator?.hasNext() == true) {
                returnView = currentIterator!!.next()
                return returnView
            }

            (view as ViewGroup).getChildAt(childCount++).apply {
                returnView = this
                // An INVISIBLE group is returned but its children are skipped, while GONE groups
                // are still entered; a root with group A holding a1 and a2, then view B, gives A,
                // a1, a2, B.
                if (this.visibility != View.INVISIBLE) {
                    if (this is ViewGroup) {
                        currentIterator = RecursiveViewIterator(this)
                    }
                }
            }
            return returnView
        }

        var currentIterator: RecursiveViewIterator? = null
        var childCount = 0
    }
}
