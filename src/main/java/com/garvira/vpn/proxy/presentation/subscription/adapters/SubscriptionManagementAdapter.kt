/*
 * Shows subscription items in a RecyclerView, where each row gets a localized period label, an
 * optional popular badge and a tinted action button. ListAdapter diffs each submitted list with
 * SubscriptionDiffCallback, so rows are matched by sku and rebound only when the items differ.
 * Every bind connects the row and button taps to the two dispatchers given to the constructor,
 * passing them the bound item.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.databinding.ItemSubscriptionManagementBinding
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementDispatcher
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem

/**
 * onCardClick handles taps anywhere on the row, and onButtonClick handles taps on the action
 * button only.
 */
class SubscriptionManagementAdapter(val onCardClick: SubscriptionManagementDispatcher, val onButtonClick: SubscriptionManagementDispatcher) :
    ListAdapter<SubscriptionManagementItem, SubscriptionManagementAdapter.ViewHolder>(SubscriptionDiffCallback())
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSubscriptionManagementBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ItemSubscriptionManagementBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SubscriptionManagementItem) = with(binding) {
            logDebug("asda",item.displayName)
            // The match ignores case, so "Weekly" and "WEEKLY" both show the seven-days string,
            // while an unlisted name such as "quarterly" is shown unchanged.
            subtitle.text = when(item.displayName.lowercase()){
                "weekly"-> itemView.context.getString(R.string.seven_days)
                "monthly"-> itemView.context.getString(R.string.one_month)
                "monthly_discount"-> itemView.context.getString(R.string.one_month_discount)
                "yearly"->itemView.context.getString(R.string.one_year)
                "yearly_discount"->itemView.context.getString(R.string.one_year_discount)
                else->item.displayName
            }

            val isPriority = item.isPriority
            // A non-priority row gets empty text and a hidden title, so a recycled view keeps no
            // stale badge.
            val priorityText = if (isPriority) itemView.context.getString(R.string.popular) else ""
            title.text = priorityText
            title.isVisible = isPriority

            // Button tint is chosen by the position of the subscription type in its enum
            val color = when (item.subscriptionType.ordinal) {
                0 -> R.color.yellow_color
                1 -> R.color.main_bg_color
                2 -> R.color.green_color
                else -> R.color.red_color
            }.let {
                // The resource is resolved into a single-color state list, so the tint stays the
                // same in every button state.
                ColorStateList.valueOf(ContextCompat.getColor(root.context, it))
            }
            button.backgroundTintList = color
            button.isVisible = item.canCancel

            // Listeners are set again on each bind, so a recycled holder sends out the item it now
            // shows.
            root.setOnClickListener { onCardClick.invoke(item) }
            button.setOnClickListener { onButtonClick.invoke(item) }
        }
    }

    class SubscriptionDiffCallback : DiffUtil.ItemCallback<SubscriptionManagementItem>() {
        override fun areItemsTheSame(oldItem: SubscriptionManagementItem, newItem: SubscriptionManagementItem): Boolean {
            // Rows with the same sku count as one row changed in place, not a removal and an
            // insertion.
            return oldItem.sku == newItem.sku
        }

        override fun areContentsTheSame(oldItem: SubscriptionManagementItem, newItem: SubscriptionManagementItem): Boolean {
            // This relies on the item's equals, and any difference it reports triggers a rebind.
            return oldItem == newItem
        }
    }
}
