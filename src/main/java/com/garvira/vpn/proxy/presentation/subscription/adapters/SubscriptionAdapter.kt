/*
 * Shows the subscription plans as selectable cards. selectedIndex is the shared selection: it is
 * seeded when holders are created from Constants.selectedPlanType and the stored current
 * subscription, read by every bind, and overwritten by a tap. A tap rebinds all rows and reports
 * the position to itemListener. screenName picks the card layout, and the holder's screen type
 * picks the pricing method.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.normalizeNumericString
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ListItemPremiumFlavourOneBinding
import com.garvira.vpn.proxy.databinding.ListItemPremiumFlavourTwoBinding
import com.garvira.vpn.proxy.presentation.subscription.SubItemInterface
import com.garvira.vpn.proxy.presentation.subscription.adapters.viewHolders.ProductDetailsViewHolder
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

class SubscriptionAdapter(callback: DiffUtil.ItemCallback<SubscriptionItemsModel>) :
    ListAdapter<SubscriptionItemsModel, ProductDetailsViewHolder?>(
        callback
    ) {
    /**
     * Index 0, 1 and 2 stand for weekly, monthly and yearly, the order in which
     * SubscriptionViewModel builds its plans.
     */
    var selectedIndex: Int = 0
    var itemListener: SubItemInterface? = null
    /**
     * Read only when holders are created, so it has to be set before the list is shown.
     */
    var screenName: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsViewHolder {
        AppPreferences.getCurrentSubscription(parent.context)
        // Recomputed on every holder creation: 2 when the selected plan type is "yearly",
        // otherwise 1. A stored subscription ID then overrides it, with discount plans mapping to
        // their base plan; for example, "yearly_discount" gives 2. Any other stored value keeps
        // the default.
        selectedIndex = if (Constants.selectedPlanType == "yearly") 2 else 1

        // Set selectedIndex based on the stored subscription
        val currentSubscription = AppPreferences.getCurrentSubscription(parent.context)
        currentSubscription?.let {
            when (it) {
                "weekly" -> selectedIndex = 0
                "monthly" -> selectedIndex = 1
                "yearly" -> selectedIndex = 2
                "monthly_discount" -> selectedIndex = 1
                "yearly_discount" -> selectedIndex = 2
                else -> {}
            }
        }

        // Only PRO_SCREEN_DEFAULT inflates the flavour-one layout and passes its container.
        // PRO_SCREEN_BROWN and every other name inflate flavour two with no container. screenName
        // is also handed to the holder.
        return if (screenName == "PRO_SCREEN_DEFAULT") {
            val binding = ListItemPremiumFlavourOneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ProductDetailsViewHolder(
                binding.container,
                binding.cardView,
                binding.firstImage,
                binding.firstText,
                binding.secondImage,
                binding.thirdImage,
                binding.fifthText,
                binding.fourthText,
                binding.thirdText,
                binding.secondText,
                screenName
            )
        } else if (screenName == "PRO_SCREEN_BROWN") {
            val binding = ListItemPremiumFlavourTwoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ProductDetailsViewHolder(
                null,
                binding.cardView,
                binding.firstImage,
                binding.firstText,
                binding.secondImage,
                binding.thirdImage,
                binding.fifthText,
                binding.fourthText,
                binding.thirdText,
                binding.secondText,
                screenName
            )
        } else {
            val binding = ListItemPremiumFlavourTwoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ProductDetailsViewHolder(
                null,
                binding.cardView,
                binding.firstImage,
                binding.firstText,
                binding.secondImage,
                binding.thirdImage,
                binding.fifthText,
                binding.fourthText,
                binding.thirdText,
                binding.secondText,
                screenName
            )
        }
    }

    override fun onBindViewHolder(holder: ProductDetailsViewHolder, position: Int) {
        val item = getItem(position)
        // The selection is read once, so all binding below uses the same index.
        val selected = selectedIndex

        try {
            var tagLabel = ""
            if (item != null) {
                val freeTrialDays = item.extractNumberTrialDays
                // Every branch yields the same text: the normalized price followed by the item's
                // period string, with R.string.monthly used when perType is null.
                val perText = if ((holder.adapterPosition == 2 && Constants.selectedPlanType == "yearly")
                    || (holder.adapterPosition == 1 && Constants.selectedPlanType == "monthly")
                ) {
                    item.price?.let { normalizeNumericString(it) } +
                            holder.itemView.context.getString(item.perType ?: R.string.monthly)
                } else if (holder.adapterPosition == 0) {
                    item.price?.let { normalizeNumericString(it) } +
                            holder.itemView.context.getString(item.perType ?: R.string.monthly)
                } else if (Constants.selectedPlanType == "monthly" && holder.adapterPosition == 1) {
                    item.price?.let { normalizeNumericString(it) } + holder.itemView.context.getString(
                        item.perType ?: R.string.monthly
                    )
                } else if (Constants.selectedPlanType == "yearly" && holder.adapterPosition == 2) {
                    item.price?.let { normalizeNumericString(it) } + holder.itemView.context.getString(
                        item.perType ?: R.string.monthly
                    )
                } else {
                    item.price?.let { normalizeNumericString(it) } +
                            holder.itemView.context.getString(item.perType ?: R.string.monthly)
                }

                // With trial days and a price text, trial_then_price is filled with both.
                // Otherwise, the days value and the item's trial string are joined with a space.
                tagLabel = if (!freeTrialDays.isNullOrEmpty() && perText.isNotEmpty()) {
                    String.format(
                        holder.itemView.context.getString(R.string.trial_then_price),
                        freeTrialDays,
                        perText
                    )
                } else {
                    freeTrialDays + " " + holder.itemView.context.getString(item.trial)
                }
            }
            // A null item leaves the tag label empty.
            holder.tagLabel = tagLabel

            val check = item?.price

            logDebug("ProductDetailsViewHolder", "onBind: " + check)

            holder.badgeText?.text = String.format(holder.itemView.context.getString(R.string.most_popular))

            // Bind pricing based on screen type
            when (holder.screenType) {
                "PRO_SCREEN_DEFAULT" -> {
                    holder.bindPricing(item, selected)
                }

                "PRO_SCREEN_BROWN" -> {
                    holder.bindPricingFlavourThree(item, selected)
                }

                "PRO_SCREEN_GREEN" -> {
                    holder.bindPricingWithScreen(item, selected)
                }

                else -> {
                    holder.bindPricing(item, selected)
                }
            }
        } catch (_: Exception) {
        }

        // Select the clicked plan and notify the listener
        holder.itemView.setOnClickListener {
            // Stores the row's current position as the selection and rebinds every row against it,
            // then reports the same position. For example, tapping the yearly card sets
            // selectedIndex to 2.
            selectedIndex = holder.adapterPosition
            notifyDataSetChanged()
            if (itemListener != null) {
                itemListener!!.onItemClick(holder.adapterPosition)
            }
        }
    }
}
