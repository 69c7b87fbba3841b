/*
 * Renders offer rows, each with an icon, a badge, a label and a count text taken from the item's
 * string resources. One adapter-wide isVisible flag shows or hides the icon and the count on every
 * row at once. Nothing here redraws rows when the flag changes, so a new value only reaches rows
 * that are bound afterwards. The icon and badge tints are fixed colours that are the same for
 * every item.
 */
package com.garvira.vpn.proxy.presentation.dialog.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.ItemListProCongratsBinding
import com.garvira.vpn.proxy.presentation.dialog.adapter.viewHolders.ProCongratsViewHolder
import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel

class ProCongratsAdapter(
    callback: DiffUtil.ItemCallback<OfferDataModel>
) : ListAdapter<OfferDataModel, ProCongratsViewHolder>(callback) {

    lateinit var type: String
    var isVisible: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProCongratsViewHolder {
        val binding = ItemListProCongratsBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_pro_congrats, parent, false)
        )
        // onBindViewHolder reads holder.binding, so it is attached here before the holder is
        // returned.
        return ProCongratsViewHolder(binding.root).apply { this.binding = binding }
    }

    override fun onBindViewHolder(
        holder: ProCongratsViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.apply {
            // ivCount and ivIcon get the same flag, so they always appear or disappear together.
            ivCount.apply {
                setVisible(isVisible)
            }
            ivIcon.apply {
                setVisible(isVisible)
                setImageResource(item.icon)
                // Each icon is recoloured with the same tint regardless of its drawable's own
                // colours.
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(root.context,
                        R.color.color999999
                    ))
            }
            badge.apply {
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(root.context,
                        R.color.color000000
                    ))
            }
            // title and subTitle are string resource ids that are resolved through the row's
            // context, so the text follows the device language.
            label.text = holder.itemView.context.getString(item.title)
            ivCount.text = holder.itemView.context.getString(item.subTitle)
        }
    }
}
