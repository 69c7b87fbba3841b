/*
 * Keeps the title, value, icon and tint of the last speed-test result and writes them into a
 * results layout binding. showResults stores all four before it touches any view, and reset sets
 * them back to null until the next showResults call overwrites them.
 */
package com.garvira.vpn.proxy.presentation.speedTest.delegate

import android.content.Context
import android.content.res.ColorStateList

import com.garvira.vpn.proxy.databinding.LayoutSpeedTestResultsBinding

import javax.inject.Inject

class SpeedTestDelegateImpl @Inject constructor() : SpeedTestDelegate {

    private var title: String? = null
    private var value: String? = null
    private var iconResId: Int? = null
    private var tintColor: Int? = null

    override fun reset() {
        title = null
        iconResId = null
        value = null
        tintColor = null
    }

    override fun showResults(
        mContext: Context,
        binding: LayoutSpeedTestResultsBinding?,
        icon: Int,
        title: String,
        value: String,
        color: Int
    ) {
        this.title = title
        this.value = value
        this.iconResId = icon
        this.tintColor = color
        // With a null binding the values are still stored but no view changes; the non-null
        // assertions read fields set just above from non-null parameters.
        binding?.let {
            binding.icon.setImageResource(iconResId!!)
            binding.icon.imageTintList =
                ColorStateList.valueOf(tintColor!!)

            binding.value.text = this.value
            binding.label.text = this.title
        }
    }
}
