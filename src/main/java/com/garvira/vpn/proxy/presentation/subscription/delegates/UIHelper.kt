/*
 * Sets the text of the subscription screen's action button. Each call resets the global default
 * plan to yearly and sets the button label. When no subscription items are loaded, it fills the
 * first_price_button string with dash prices. If that string splits into two lines, the first line
 * is sized at 17dp and the rest at 11dp.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ActionButtonBinding
import com.garvira.vpn.proxy.presentation.mainActivity.utils.StringFormattingHelper
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

/**
 * Holds no state; everything comes in through the method arguments.
 */
class UIHelper {



    /**
     * binding may be null. Every button access uses safe calls, so a null binding changes no view.
     */
    fun bindSubscriptionButton(
        activity: AppCompatActivity,
        items: ArrayList<SubscriptionItemsModel>,
        binding: ActionButtonBinding?
    ) {
        // This global is overwritten on every call, whatever plan it held before.
        Constants.defaultPlanType = "yearly"

        if (items.isNotEmpty()) {
            binding?.secondaryButton?.text = activity.getString(R.string.action_button)

            val subscriptionType = AppPreferences.getCurrentSubscription(activity)
            if (items.size > 2) {
                if (Constants.selectedPlanType == "yearly") {
                    items[2]
                } else {
                    items[2]
                }
            }

        } else {
            binding?.secondaryButton?.text = activity.getString(R.string.action_button)

            // Define default string with placeholders
            val priceText = "--/--"
            val secondPriceText = "--/--"

            // Load the string with placeholders inserted
            val originalPriceText = StringFormattingHelper.formatString(
                activity,
                R.string.first_price_button,
                priceText,
                secondPriceText
            )

            // Apply styled text if button exists
            binding?.secondaryButton?.let { button ->
                val lines = originalPriceText.split("\n")

                // split yields exactly two parts only when the text has exactly one newline. With
                // none or several, the text is set without size spans.
                if (lines.size == 2) {
                    val spannableString = SpannableString(originalPriceText)
                    val priceLine = lines[0]
                    // The small span starts at this length, so it also covers the newline. For
                    // example, with an 8-character first line the large span is 0–8 and the small
                    // span runs from 8 to the end.
                    val priceLineLength = priceLine.length

                    // applyDimension converts dp to pixels for the screen density. For example,
                    // 17dp at density 2.0 gives 34.0, and toInt truncates any fraction.
                    val largeTextSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        17f,
                        button.resources.displayMetrics
                    ).toInt()
                    spannableString.setSpan(
                        AbsoluteSizeSpan(largeTextSize),
                        0,
                        priceLineLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val smallTextSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        11f,
                        button.resources.displayMetrics
                    ).toInt()
                    spannableString.setSpan(
                        AbsoluteSizeSpan(smallTextSize),
                        priceLineLength,
                        originalPriceText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    button.text = spannableString
                } else {
                    button.text = originalPriceText
                }
            }

        }
    }


}
