/*
 * Binds the rows of a pro offers list, each an OfferDataModel with an icon and a title string
 * resource. The icon image, title style and icon tint depend on the global
 * Constants.proScreenVariant and Constants.proDialogFlavour and on currentView, so one adapter
 * serves both dialogs and the pro screen. ListAdapter diffs submitted lists with
 * ProCongratsDiffUtils.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.databinding.ItemListProOffersBinding
import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel
import com.garvira.vpn.proxy.presentation.subscription.adapters.viewHolders.ProOffersDetailsViewHolder

class ProOffersDetailsAdapter(val currentView: String) :
    ListAdapter<OfferDataModel?, ProOffersDetailsViewHolder?>(
        ProCongratsDiffUtils()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProOffersDetailsViewHolder {
        val binding = ItemListProOffersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The binding is attached after the holder is built. onBindViewHolder dereferences it with
        // !!, so every holder must come from this method.
        return ProOffersDetailsViewHolder(binding.getRoot()).apply {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: ProOffersDetailsViewHolder, position: Int) {
        // A null entry in the submitted list throws here.
        val item = getItem(position)!!

        // The default variant replaces each item's own icon with one check mark and makes the
        // title bold at 18sp. Every other variant shows item.icon and leaves the title style as it
        // is.
        if (Constants.proScreenVariant == "PRO_SCREEN_DEFAULT") {
            holder.binding!!.icon.setImageResource(
                R.drawable.ic_subscription_check
            )
            val typeface = ResourcesCompat.getFont(
                holder.itemView.getContext(),
                R.font.font_bold
            )
            val title = holder.binding!!.title
            title.setTypeface(typeface)
            title.setTextSize(18f)
        } else {
            holder.binding!!.icon.setImageResource(item.icon)
        }

        // Set icon tint based on dialog and theme
        holder.binding!!.icon.setImageTintList(
            if (currentView == "dialogs") {
                // Inside dialogs, both flavours resolve to pro_accent. For any other currentView,
                // the brown variant uses color_brown, the default variant yellow_accent and any
                // other variant pro_accent. For example, PRO_SCREEN_DEFAULT outside dialogs tints
                // the icon yellow_accent.
                if (Constants.proDialogFlavour == "PRO_DIALOG_BROWN") {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(holder.binding!!.root.context, R.color.pro_accent)
                    )
                } else {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(holder.binding!!.root.context, R.color.pro_accent)
                    )
                }
            } else {
                if (Constants.proScreenVariant == "PRO_SCREEN_BROWN") {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding!!.root.context,
                            R.color.color_brown
                        )
                    )
                } else if (Constants.proScreenVariant == "PRO_SCREEN_DEFAULT") {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding!!.root.context,
                            R.color.yellow_accent
                        )
                    )
                } else {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.binding!!.root.context,
                            R.color.pro_accent
                        )
                    )
                }
            }
        )

        // item.title is a string resource ID, resolved in the row's context.
        holder.binding!!.title.setText(holder.itemView.context.getString(item.title))
    }
}
