/*
 * Shows the FAQ screen: it calls AppPreferences.applySavedLanguage, inflates the layout and sets
 * the toolbar title. It then attaches one FaqClickListener to the back icon and one to each of the
 * seven questions. The seven flags record which answers are open and are read and flipped only by
 * those listeners.
 */
package com.garvira.vpn.proxy.presentation.FaQ

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ActivityFaqHelpBinding

class FaqHelpActivity : AppCompatActivity() {
    /**
     * All flags start false, matching answers that are collapsed on first show; they are not
     * saved, so a recreated activity starts collapsed again.
     */
    var firstExpanded = false
    var secondExpanded = false
    var thirdExpanded = false
    var fourthExpanded = false
    var fifthExpanded = false
    var sixthExpanded = false
    var seventhExpanded = false
    /**
     * Assigned in onCreate before any listener is attached, so clicks always see an initialized
     * binding.
     */
    lateinit var binding: ActivityFaqHelpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)
        binding = ActivityFaqHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.title.text = getString(R.string.faq_title)
        binding.appBar.navIcon.setOnClickListener(FaqClickListener(this, backClickIndex))
        binding.firstQuestion.setOnClickListener(FaqClickListener(this, 1))
        binding.secondQuestion.setOnClickListener(FaqClickListener(this, 2))
        binding.thirdQuestion.setOnClickListener(FaqClickListener(this, 3))
        binding.fourthQuestion.setOnClickListener(FaqClickListener(this, 4))
        binding.fifthQuestion.setOnClickListener(FaqClickListener(this, 5))
        binding.sixthQuestion.setOnClickListener(FaqClickListener(this, 6))
        binding.seventhQuestion.setOnClickListener(FaqClickListener(this, 7))
    }

    companion object {
        /**
         * Kept apart from the question indexes 1 to 7 so the listener's first branch means back.
         */
        const val backClickIndex = 0
    }
}
