/*
 * Moves the indicator's pager to the clicked dot, using an integer to pick which indicator class
 * to cast to: 0 and 1 each name one class, any other value the third. The move happens only when
 * dots are clickable and the index is below the pager's count.
 */
package app.dots

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotsClickListener(
    val indicator: BaseDotsIndicator,
    val index: Int,
    val indicatorType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (indicatorType) {
            0 -> {
                (indicator as DotsIndicator).apply {
                    // A null pager counts as zero pages, so nothing happens; with 4 pages, index 4
                    // is ignored and 3 is passed to b.
                    if (dotsClickable && index < (pager?.count ?: 0)) {
                        pager!!.b(index)
                    }
                }
            }
            1 -> {
                (indicator as SpringDotsIndicator).apply {
                    if (dotsClickable && index < (pager?.count ?: 0)) {
                        pager!!.b(index)
                    }
                }
            }
            else -> {
                (indicator as WormDotsIndicator).apply {
                    if (dotsClickable && index < (pager?.count ?: 0)) {
                        pager!!.b(index)
                    }
                }
            }
        }
    }
}
