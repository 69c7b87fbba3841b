/*
 * Binds one subscription plan card in a RecyclerView list, drawing price text, badge, tag and
 * selection styling from a SubscriptionItemsModel. All three bind methods follow one shape. First
 * they decide whether this row is the highlighted plan by comparing adapterPosition with the
 * global Constants.selectedPlanType. Then they fill the price, period and title texts, and finally
 * restyle icons and the card stroke according to whether selectedPosition equals this row's
 * position. They differ in colours and drawables, and bindPricingWithScreen also fades in proIcon
 * on the default pro screen. tagLabel must be assigned before a bind call for the new tag text to
 * appear.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters.viewHolders

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.fadeIn
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.normalizeNumericString
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentProScreen
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

/**
 * Each child view is nullable and reached through safe calls, so a layout lacking one of them
 * still binds. card is the exception: it is passed as itemView through card!!, so a null card
 * throws NullPointerException at construction. screenType is compared against CurrentProScreen
 * enum names.
 */
class ProductDetailsViewHolder(
    val badgeView: View?,
    val card: MaterialCardView?,
    val checkIcon: AppCompatImageView?,
    val badgeText: AppCompatTextView?,
    val selectIcon: AppCompatImageView?,
    val proIcon: AppCompatImageView?,
    val titleText: AppCompatTextView?,
    val tagText: AppCompatTextView?,
    val priceText: AppCompatTextView?,
    val periodText: AppCompatTextView?,
    val screenType: String?
) : RecyclerView.ViewHolder(card!!) {

    /**
     * Copied into tagText on every bind. It is never cleared here, so a recycled holder keeps the
     * last value until the caller assigns a new one.
     */
    var tagLabel: String? = null

    /**
     * Binds with the black/orange palette. Because holders are recycled, both highlight branches
     * set the visibility of badgeView, priceText and badgeText explicitly instead of relying on
     * earlier state.
     */
    fun bindPricing(model: SubscriptionItemsModel?, selectedPosition: Int) {
        // Debug trace emitted only for rows whose title resource is the yearly string; it changes
        // nothing on screen.
        if (model?.title == R.string.yearly) {
            logDebug("ArabicPricingDebug", "=== YEARLY VIEWHOLDER DEBUG ===")
            logDebug("ArabicPricingDebug", "Price: ${model.price}")
            logDebug("ArabicPricingDebug", "Discount: ${model.price}")
            val shouldHideOffer = false
            logDebug("ArabicPricingDebug", "Should Hide Offer: $shouldHideOffer")
            logDebug("ArabicPricingDebug", "Country Code: ${model.countryCode}")
            logDebug("ArabicPricingDebug", "Current Offer Package: ${Constants.selectedPlanType}")
            logDebug("ArabicPricingDebug", "Adapter Position: $adapterPosition")
            logDebug("ArabicPricingDebug", "=== END YEARLY VIEWHOLDER DEBUG ===")
        }

        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no bound position.
        // In that case no highlight test matches and the row renders as an ordinary plan.
        val position = adapterPosition


        // Highlighted plan: yearly at position 2 or monthly at position 1
        if (position == 2 && Constants.selectedPlanType == "yearly" || adapterPosition == 1 && Constants.selectedPlanType == "monthly") {
            // Highlight branch. For example, with selectedPlanType "yearly" the row at position 2
            // shows the badge, while position 1 falls to the else branch. priceText is made gone
            // here even though its text is filled just below.
            badgeView?.setVisible()
            priceText?.setGone()
            badgeText?.setVisible()
            // Black is the starting badge tint; the selection block further down may replace it
            // with orange.
            badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.black))
            // Falls back to "-/-" when the model is null, or its price is null, empty or "---".
            // Otherwise it is normalizeNumericString(price) followed by the perType string, using
            // the monthly string when perType is null.
            val priceText1 = if (model != null && !model.price.isNullOrEmpty() && model.price != "---") "${model.price?.let { normalizeNumericString(it) }}${itemView.context.getString(model.perType ?: R.string.monthly)}" else "-/-"
            priceText?.setText(priceText1)
            // Whichever when branch matches, the result is the normalized price (or "-/-" for a
            // null price) followed by the per-type string. Unlike priceText1, an empty or "---"
            // price is passed to normalizeNumericString rather than replaced.
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        } else {
            // Non-highlighted rows hide all three badge and price views, undoing a highlight left
            // behind by a recycled holder.
            badgeView?.setGone()
            priceText?.setGone()
            badgeText?.setGone()
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        }

        // title is a string resource id; a null model sets the title text to null.
        titleText?.text = model?.let { itemView.context.getString(it.title) }
        // Repeats the highlight test, so the tag appears on the same single row as the badge.
        tagText?.setVisible(
            position == 2 && Constants.selectedPlanType == "yearly" ||
                position == 1 && Constants.selectedPlanType == "monthly"
        )

        // Assigned even when the tag is hidden, so the text is already correct if a later bind
        // makes it visible.
        tagText?.text = tagLabel

        // Selection is independent of the highlight: any row, highlighted or not, can be the
        // selected one.
        val isSelected = selectedPosition == adapterPosition

        if (isSelected) {

            // The badge turns orange only when the selected row is at position 2; a selected row
            // at any other position keeps black.
            if (selectedPosition == 2) {
                badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.orange))
            } else {
                badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.black))
            }

            // Selected styling uses the filled drawable tinted white on an orange circle, the
            // selected check box image and an orange card stroke.
            selectIcon?.setImageResource(R.drawable.ic_selected_svg)
            selectIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.white))
            selectIcon?.background = ContextCompat.getDrawable(itemView.context, R.drawable.circle_onboarding_language)
            selectIcon?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.orange))
            checkIcon?.setImageResource(R.drawable.item_selected_box)
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.orange))
        } else {
            // Unselected rows reset image, tint, background, stroke and check image so a holder
            // recycled from a selected row loses that look. Period and price text colours are set
            // only in this branch, so a selected row keeps whatever colours those views already
            // had.
            selectIcon?.setImageResource(R.drawable.ic_selection_svg)
            selectIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.gray))
            selectIcon?.background = null
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.stroke_gray))
            checkIcon?.setImageResource(R.drawable.ic_subscription_check)
            periodText?.setTextColor(itemView.context.getColor(R.color.white))
            priceText?.setTextColor(itemView.context.getColor(R.color.pink))
        }
    }

    /**
     * Same flow as bindPricing with the flavour-three palette. selectIcon is tinted white in both
     * highlight branches before the selection block sets its final tint.
     */
    fun bindPricingFlavourThree(model: SubscriptionItemsModel?, selectedPosition: Int) {
        if (model?.title == R.string.yearly) {
            logDebug("ArabicPricingDebug", "=== YEARLY VIEWHOLDER FLAVOUR THREE DEBUG ===")
            logDebug("ArabicPricingDebug", "Price: ${model.price}")
            logDebug("ArabicPricingDebug", "Discount: ${model.price}")
            val shouldHideOffer = false
            logDebug("ArabicPricingDebug", "Should Hide Offer: $shouldHideOffer")
            logDebug("ArabicPricingDebug", "Country Code: ${model.countryCode}")
            logDebug("ArabicPricingDebug", "Current Offer Package: ${Constants.selectedPlanType}")
            logDebug("ArabicPricingDebug", "Adapter Position: $adapterPosition")
            logDebug("ArabicPricingDebug", "=== END YEARLY VIEWHOLDER FLAVOUR THREE DEBUG ===")
        }

        val position = adapterPosition

        // Same highlight rule as bindPricing: position 2 for "yearly", position 1 for "monthly".
        if (position == 2 && Constants.selectedPlanType == "yearly" || adapterPosition == 1 && Constants.selectedPlanType == "monthly") {
            badgeView?.setVisible()
            priceText?.setGone()
            badgeText?.setVisible()
            selectIcon?.setImageTintList(ContextCompat.getColorStateList(itemView.context, R.color.white))
            val priceText1 = if (model != null && !model.price.isNullOrEmpty() && model.price != "---") "${model.price?.let { normalizeNumericString(it) }}${itemView.context.getString(model.perType ?: R.string.monthly)}" else "-/-"
            priceText?.setText(priceText1)
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        } else {

            badgeView?.setGone()
            priceText?.setGone()
            badgeText?.setGone()
            selectIcon?.setImageTintList(ContextCompat.getColorStateList(itemView.context, R.color.white))
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        }

        titleText?.text = model?.let { itemView.context.getString(it.title) }
        tagText?.setVisible(
            position == 2 && Constants.selectedPlanType == "yearly" ||
                position == 1 && Constants.selectedPlanType == "monthly"
        )

        tagText?.text = tagLabel

        val isSelected = selectedPosition == adapterPosition

        if (isSelected) {

            // Here the badge style depends on both the selected position and the plan type. For
            // example, selectedPosition 1 with "monthly" gets the select_badge_background
            // drawable, while selectedPosition 2 with "monthly" gets a light-gray tint.
            if ((selectedPosition == 2 && Constants.selectedPlanType == "yearly") ||
                (selectedPosition == 1 && Constants.selectedPlanType == "monthly")
            ) {
                Log.d("prodTAG", "setFlavourThreeUI: $selectedPosition")

                badgeText?.background = ContextCompat.getDrawable(itemView.context, R.drawable.select_badge_background)
                badgeText?.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                // The badge text is white in both branches; only the background treatment differs.
                badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.lightGray))
                badgeText?.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }
            // Selected styling: filled icon on the flavour-three circle, mint background on
            // checkIcon and an orange card stroke.
            selectIcon?.setImageResource(R.drawable.ic_selected_svg)
            selectIcon?.background = ContextCompat.getDrawable(itemView.context, R.drawable.circle_onboarding_language_flavour_three)
            selectIcon?.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.white)
            // In this variant checkIcon is styled through its background rather than its image
            // resource.
            checkIcon?.background = ContextCompat.getDrawable(itemView.context, R.drawable.subscription_check_mint)
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.orange_stroke))
        } else {
            selectIcon?.setImageResource(R.drawable.ic_selection_svg)
            selectIcon?.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.black_flavour_three)
            selectIcon?.background = null
            // The unselected state gives checkIcon a solid light-gray background colour, replacing
            // any mint drawable a selected state left there.
            checkIcon?.setBackgroundColor(itemView.context.getColor(R.color.lightGray))
            periodText?.setTextColor(itemView.context.getColor(R.color.white))
            priceText?.setTextColor(itemView.context.getColor(R.color.pink))
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.lightGray))
        }
        // Runs last and overrides the earlier tag visibility. The tag shows at positions 1 and 2
        // whatever the plan type, and is gone at 0 or any other position, including NO_POSITION.
        tagText?.setVisibility(if (adapterPosition == 1 || adapterPosition == 2) View.VISIBLE else View.GONE)
    }

    /**
     * Third variant, using the new-flavour palette. It has no debug trace and adds the pro icon
     * fade-in when the screen is the default pro screen.
     */
    fun bindPricingWithScreen(model: SubscriptionItemsModel?, selectedPosition: Int) {
        val position = adapterPosition
        // Computed up front from the same adapterPosition read that the highlight test uses.
        val isSelected = selectedPosition == adapterPosition

        if (position == 2 && Constants.selectedPlanType == "yearly" || adapterPosition == 1 && Constants.selectedPlanType == "monthly") {
            badgeView?.setVisible()
            priceText?.setGone()
            badgeText?.setVisible()
            // Light-gray starting badge tint, replaced below by orange_new_flavour when the
            // selected row is position 2.
            badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.lightGray))
            val priceText1 = if (model != null && !model.price.isNullOrEmpty() && model.price != "---") "${model.price?.let { normalizeNumericString(it) }}${itemView.context.getString(model.perType ?: R.string.monthly)}" else "-/-"
            priceText?.setText(priceText1)
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        } else {
            badgeView?.setGone()
            priceText?.setGone()
            badgeText?.setGone()
            periodText?.setText("${
                when {
                    Constants.selectedPlanType == "monthly" && adapterPosition == 1 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    Constants.selectedPlanType == "yearly" && adapterPosition == 2 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    adapterPosition == 0 -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                    else -> model?.price?.let { normalizeNumericString(it) } ?: "-/-"
                }
            }${itemView.context.getString(model?.perType ?: R.string.monthly)}")
        }

        // A null model sets the title text to null, as in the other bind methods.
        titleText?.text = model?.let { itemView.context.getString(it.title) }
        tagText?.setVisible(
            (position == 2 && Constants.selectedPlanType == "yearly") ||
                (position == 1 && Constants.selectedPlanType == "monthly")
        )

        tagText?.text = tagLabel

        if (isSelected) {
            // Unlike flavour three, only the selected position matters here, not the plan type.
            if (selectedPosition == 2) {
                badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.orange_new_flavour))
            } else {
                badgeText?.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.lightGray))
            }
            // The selected icon gets the same circle background drawable as bindPricing, but no
            // explicit tint is set in this variant.
            selectIcon?.setImageResource(R.drawable.ic_selected_svg)
            selectIcon?.background = ContextCompat.getDrawable(itemView.context, R.drawable.circle_onboarding_language)
            checkIcon?.setImageResource(R.drawable.item_selected_box_new_flavour)
            // screenType is matched against the enum constant's name, so any other screen value,
            // or null, skips the fade-in.
            if (screenType == CurrentProScreen.PRO_SCREEN_DEFAULT.name)
                proIcon?.fadeIn(300)
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.orange_new_flavour))
        } else {
            // Unselected reset for the new-flavour palette: outline icon with no circle
            // background, new-flavour stroke, unselected check image, and white period text over
            // pink price text.
            selectIcon?.setImageResource(R.drawable.ic_selection_svg)
            selectIcon?.background = null
            card?.setStrokeColor(ContextCompat.getColor(itemView.context, R.color.orange_stroke_new_flavour))
            checkIcon?.setImageResource(R.drawable.ic_unselect_item)
            periodText?.setTextColor(itemView.context.getColor(R.color.white))
            priceText?.setTextColor(itemView.context.getColor(R.color.pink))
        }
    }
}
