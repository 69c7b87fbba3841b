/*
 * Shows a screen of seven question rows whose answers open and close on tap. onCreate inflates the
 * layout, titles the app bar, wires the back button and binds each qNLayout click to its own
 * showOptionsN method. Each of those methods reads and flips one private flag, so the flag tracks
 * whether that answer is shown; all flags start false, so a row's first tap expands it.
 */
package com.garvira.vpn.proxy.feature.FaQ

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.garvira.vpn.proxy.R
import databinding.FaqBinding
import utils.AppUtils

class FaqHelpActivity : BaseActivity() {

    private lateinit var binding: FaqBinding

    /**
     * One open-state flag per row; nothing stores them in the Bundle, so they return to false
     * whenever onCreate runs again.
     */
    private var firstFlag = false
    private var secondFlag = false
    private var thirdFlag = false
    private var fourthFlag = false
    private var fifthFlag = false
    private var sixthFlag = false
    private var seventhFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.init(this@FaqHelpActivity)
        // Inflated with no parent, then passed to setContentView so its root becomes the screen.
        binding = FaqBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        binding.incAppBar.title.text = getString(R.string.faqs)

        binding.incAppBar.back.setOnClickListener {
            finish()
        }

        // Row N's listener calls showOptionsN, which touches only ansN, arrowN and the Nth flag.
        binding.q1Layout.setOnClickListener {
            showOptions1()
        }

        binding.q2Layout.setOnClickListener {
            showOptions2()
        }

        binding.q3Layout.setOnClickListener {
            showOptions3()
        }

        binding.q4Layout.setOnClickListener {
            showOptions4()
        }

        binding.q5Layout.setOnClickListener {
            showOptions5()
        }

        binding.q6Layout.setOnClickListener {
            showOptions6()
        }

        binding.q7Layout.setOnClickListener {
            showOptions7()
        }
    }

    /**
     * If open, hides ans1 with GONE so it takes no space and turns arrow1 back to 0 degrees;
     * otherwise shows it and turns the arrow to 180. Two taps go VISIBLE/180, then GONE/0, with
     * the flag false again.
     */
    private fun showOptions1() {
        if (firstFlag) {
            binding.ans1.visibility = View.GONE
            binding.arrow1.rotation = 0F
            firstFlag = false
        } else {
            binding.ans1.visibility = View.VISIBLE
            binding.arrow1.rotation = 180F
            firstFlag = true
        }
    }

    /**
     * Same toggle for ans2, arrow2 and secondFlag.
     */
    private fun showOptions2() {
        if (secondFlag) {
            binding.ans2.visibility = View.GONE
            binding.arrow2.rotation = 0F
            secondFlag = false
        } else {
            binding.ans2.visibility = View.VISIBLE
            binding.arrow2.rotation = 180F
            secondFlag = true
        }
    }

    /**
     * Same toggle for ans3, arrow3 and thirdFlag.
     */
    private fun showOptions3() {
        if (thirdFlag) {
            binding.ans3.visibility = View.GONE
            binding.arrow3.rotation = 0F
            thirdFlag = false
        } else {
            binding.ans3.visibility = View.VISIBLE
            binding.arrow3.rotation = 180F
            thirdFlag = true
        }
    }

    /**
     * Same toggle for ans4, arrow4 and fourthFlag.
     */
    private fun showOptions4() {
        if (fourthFlag) {
            binding.ans4.visibility = View.GONE
            binding.arrow4.rotation = 0F
            fourthFlag = false
        } else {
            binding.ans4.visibility = View.VISIBLE
            binding.arrow4.rotation = 180F
            fourthFlag = true
        }
    }

    /**
     * Same toggle for ans5, arrow5 and fifthFlag.
     */
    private fun showOptions5() {
        if (fifthFlag) {
            binding.ans5.visibility = View.GONE
            binding.arrow5.rotation = 0F
            fifthFlag = false
        } else {
            binding.ans5.visibility = View.VISIBLE
            binding.arrow5.rotation = 180F
            fifthFlag = true
        }
    }

    /**
     * Same toggle for ans6, arrow6 and sixthFlag.
     */
    private fun showOptions6() {
        if (sixthFlag) {
            binding.ans6.visibility = View.GONE
            binding.arrow6.rotation = 0F
            sixthFlag = false
        } else {
            binding.ans6.visibility = View.VISIBLE
            binding.arrow6.rotation = 180F
            sixthFlag = true
        }
    }

    /**
     * Same toggle for ans7, arrow7 and seventhFlag.
     */
    private fun showOptions7() {
        if (seventhFlag) {
            binding.ans7.visibility = View.GONE
            binding.arrow7.rotation = 0F
            seventhFlag = false
        } else {
            binding.ans7.visibility = View.VISIBLE
            binding.arrow7.rotation = 180F
            seventhFlag = true
        }
    }
}
