/*
 * Drives a countdown in the premium offer layout, reading and lowering the remaining milliseconds
 * held in a LongRef shared with whoever schedules the task. Each run splits that time into 30-day
 * months, days, hours, minutes and seconds, then shows either one month or day label or a
 * zero-padded clock. View writes go through the fragment's lifecycleScope on the main dispatcher,
 * because a TimerTask runs on its Timer's background thread. Each run subtracts 1000 ms, so the
 * display is right only if runs are one second apart; at zero or below the task cancels itself.
 */
package com.garvira.vpn.proxy.presentation.dialog

import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.LayoutProFlavourOneBinding
import java.util.Locale
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountdownTimerTask(
    val ref: Ref.LongRef,
    val fragment: PremiumOfferDialogFragment,
    val binding: LayoutProFlavourOneBinding
) : TimerTask() {
    override fun run() {
        if (ref.element > 0) {
            val context = fragment.activity
            // A null activity means the fragment is detached: nothing is drawn, but the countdown
            // still advances below.
            if (context != null) {

                fun updateUI(first: String, second: String, third: String) {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {

                        // A lone first value is a month or day label, so the clock fields are
                        // hidden.
                        if (first != "" && second == "" && third == "") {
                            binding.tvHour.text = first
                            binding.tvDivider.setGone()
                            binding.tvMinutes.setGone()
                            binding.tvDivider2.setGone()
                            binding.tvSecond.setGone()
                        } else {
                            // Each part is padded to two digits, e.g. 5 becomes 05.
                            binding.tvHour.text = String.format(Locale.getDefault(), "%02d", first.toLong())
                            binding.tvMinutes.text =
                                String.format(Locale.getDefault(), "%02d", second.toLong())
                            binding.tvSecond.text =
                                String.format(Locale.getDefault(), "%02d", third.toLong())

                            binding.tvDivider.setVisible()
                            binding.tvMinutes.setVisible()
                            binding.tvDivider2.setVisible()
                            binding.tvSecond.setVisible()
                        }
                    }
                }

                // The sub-second part is dropped, e.g. 90,500 ms gives 90 s.
                val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(ref.element)

                // Months
                val months = timeInSeconds / (30 * 24 * 60 * 60)
                val monthRemainder = timeInSeconds % (30 * 24 * 60 * 60)

                // Days
                val days = monthRemainder / (24 * 60 * 60)
                val dayRemainder = monthRemainder % (24 * 60 * 60)

                // Hours
                val hours = dayRemainder / (60 * 60)
                val hourRemainder = dayRemainder % (60 * 60)

                // Minutes
                val minutes = hourRemainder / 60

                // Seconds
                val seconds = hourRemainder % 60

                // Branches are tried in order, so the largest unit wins: 2,678,400 s (31 days)
                // shows "1 month", and 90,000 s shows "1 day".
                when {
                    months > 0 -> {
                        val monthText =
                            context.getString(if (months > 1) R.string.months else R.string.month)
                        val formattedMonths =
                            String.format(Locale.getDefault(), "%d $monthText", months)
                        updateUI(formattedMonths, "", "")
                    }

                    days > 0 -> {
                        val dayText = context.getString(if (days > 1) R.string.days else R.string.day)
                        val formattedDays = String.format(Locale.getDefault(), "%d $dayText", days)
                        updateUI(formattedDays, "", "")
                    }

                    // Under one day a clock is shown, e.g. 3,725 s gives 01, 02, 05.
                    hours >= 0 -> updateUI(hours.toString(), minutes.toString(), seconds.toString())

                    minutes >= 0 -> updateUI(hours.toString(), minutes.toString(), seconds.toString())

                    seconds > 0 -> updateUI(hours.toString(), minutes.toString(), seconds.toString())

                    else -> updateUI("", "", "")
                }
            }

            ref.element = ref.element - 1000
        } else {
            // This stops further runs of this task only; the Timer itself keeps running.
            cancel()
        }
    }
}
