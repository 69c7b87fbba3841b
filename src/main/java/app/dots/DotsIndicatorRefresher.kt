/*
 * Runs one of two refresh paths on an indicator, chosen by an integer: type 1 brings the size of b
 * in line with h's count and then reapplies settings, while every other type calls d().
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.a

class DotsIndicatorRefresher(
    val indicator: BaseDotsIndicator,
    val refreshType: Int
) : Runnable {
    override fun run() {
        with(indicator) {
            when (refreshType) {
                0 -> d()
                1 -> {
                    // With 3 entries and a count of 5, a(0) and a(1) are called; with 5 entries
                    // and a count of 3, f() runs twice; equal sizes skip both.
                    if (b.size < h!!.count) {
                        val toCreate = h!!.count - b.size
                        for (i in 0 until toCreate) {
                            a(i)
                        }
                    } else if (b.size > h!!.count) {
                        val toRemove = b.size - h!!.count
                        for (i in 0 until toRemove) {
                            f()
                        }
                    }

                    e()
                    b.forEach { dot ->
                        dot.a(e.toInt())
                    }

                    // h must be non-null for type 1, since every access uses !!; the last block
                    // runs only when h!!.d() is true.
                    if (h!!.d()) {
                        h!!.e()
                        val firstBg = b()
                        h!!.c(firstBg)
                        firstBg.b(0f, h!!.a())
                    }
                }
                else -> d()
            }
        }
    }
}
