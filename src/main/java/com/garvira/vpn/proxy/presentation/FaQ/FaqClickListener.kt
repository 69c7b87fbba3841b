/*
 * Handles every tap on the FAQ screen with one listener class whose behaviour is fixed by the
 * index given at construction. Index backClickIndex sends the activity back, and 1 to 6 toggle the
 * matching answer. Every other index toggles the seventh. A toggle reads the expanded flag kept on
 * FaqHelpActivity, shows or hides the answer view, swaps the arrow between ic_up and ic_down and
 * flips the flag. Because the flags live on the activity, state survives across listener
 * instances.
 */
package com.garvira.vpn.proxy.presentation.FaQ

import android.view.View

import com.garvira.vpn.proxy.R

class FaqClickListener(val activity: FaqHelpActivity, val index: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; the index alone picks the branch.
     */
    override fun onClick(v: View?) {
        when (index) {
            // Checked first, so index 0 never reaches the toggle branches.
            FaqHelpActivity.backClickIndex -> activity.onBackPressed()
            // Example: with firstExpanded false, a tap shows the answer, sets the arrow to ic_up
            // and stores true; the next tap hides it, restores ic_down and stores false.
            1 -> if (!activity.firstExpanded) {
                activity.binding.firstAnswer.visibility = View.VISIBLE
                activity.binding.firstArrow.setImageResource(R.drawable.ic_up)
                activity.firstExpanded = true
            } else {
                activity.binding.firstAnswer.visibility = View.GONE
                activity.binding.firstArrow.setImageResource(R.drawable.ic_down)
                activity.firstExpanded = false
            }
            2 -> if (!activity.secondExpanded) {
                activity.binding.secondAnswer.visibility = View.VISIBLE
                activity.binding.secondArrow.setImageResource(R.drawable.ic_up)
                activity.secondExpanded = true
            } else {
                activity.binding.secondAnswer.visibility = View.GONE
                activity.binding.secondArrow.setImageResource(R.drawable.ic_down)
                activity.secondExpanded = false
            }
            3 -> if (!activity.thirdExpanded) {
                activity.binding.thirdAnswer.visibility = View.VISIBLE
                activity.binding.thirdArrow.setImageResource(R.drawable.ic_up)
                activity.thirdExpanded = true
            } else {
                activity.binding.thirdAnswer.visibility = View.GONE
                activity.binding.thirdArrow.setImageResource(R.drawable.ic_down)
                activity.thirdExpanded = false
            }
            4 -> if (!activity.fourthExpanded) {
                activity.binding.fourthAnswer.visibility = View.VISIBLE
                activity.binding.fourthArrow.setImageResource(R.drawable.ic_up)
                activity.fourthExpanded = true
            } else {
                activity.binding.fourthAnswer.visibility = View.GONE
                activity.binding.fourthArrow.setImageResource(R.drawable.ic_down)
                activity.fourthExpanded = false
            }
            5 -> if (!activity.fifthExpanded) {
                activity.binding.fifthAnswer.visibility = View.VISIBLE
                activity.binding.fifthArrow.setImageResource(R.drawable.ic_up)
                activity.fifthExpanded = true
            } else {
                activity.binding.fifthAnswer.visibility = View.GONE
                activity.binding.fifthArrow.setImageResource(R.drawable.ic_down)
                activity.fifthExpanded = false
            }
            6 -> if (!activity.sixthExpanded) {
                activity.binding.sixthAnswer.visibility = View.VISIBLE
                activity.binding.sixthArrow.setImageResource(R.drawable.ic_up)
                activity.sixthExpanded = true
            } else {
                activity.binding.sixthAnswer.visibility = View.GONE
                activity.binding.sixthArrow.setImageResource(R.drawable.ic_down)
                activity.sixthExpanded = false
            }
            else -> if (!activity.seventhExpanded) {
                activity.binding.seventhAnswer.visibility = View.VISIBLE
                activity.binding.seventhArrow.setImageResource(R.drawable.ic_up)
                activity.seventhExpanded = true
            } else {
                activity.binding.seventhAnswer.visibility = View.GONE
                activity.binding.seventhArrow.setImageResource(R.drawable.ic_down)
                activity.seventhExpanded = false
            }
        }
    }
}
