/*
 * RecyclerView adapter over a fixed list of ModulesModel rows. Each row inflates
 * ListItemSecondaryModuleBinding, shows the model's tinted icon and title, and sends clicks to
 * ModulesCallbacks.onModuleClicked with the row's position. The info icon's visibility also
 * depends on two Boolean flags in the "TurboVPN" shared preferences, read again on every bind.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.ListItemSecondaryModuleBinding
import com.garvira.vpn.proxy.presentation.mainActivity.ModulesCallbacks
import com.garvira.vpn.proxy.presentation.mainActivity.adapters.viewHolders.ModulesViewHolder
import com.garvira.vpn.proxy.presentation.mainActivity.models.ModulesModel

class ModulesAdapter(
    val modulesModelList: List<ModulesModel>,
    val modulesCallbacks: ModulesCallbacks
) : RecyclerView.Adapter<ModulesViewHolder>() {


    override fun getItemCount(): Int {
        return modulesModelList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModulesViewHolder {
        return ModulesViewHolder(
            ListItemSecondaryModuleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ModulesViewHolder, position: Int) {
        val module = modulesModelList[position]

        with(holder.binding) {
            imageView.imageTintList =
                ColorStateList.valueOf(module.iconColor)
            imageView.setImageResource(module.icon)
            textView.text = holder.itemView.context.getString(module.title)
            // Set from isInfo first, then possibly overridden by the preference checks below.
            iconView.setVisible(module.isInfo)

            // Row 0 hides the icon when speed_test_popup is true, row 1 when
            // current_location_popup is true; for example, with both true, row 1 fails the first
            // test and is hidden by the second, and other rows keep isInfo.
            if (rootLayout.context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean(
                    "speed_test_popup", false) && holder.adapterPosition == 0) {
                iconView.setGone()
            } else if (rootLayout.context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean(
                    "current_location_popup", false) && holder.adapterPosition == 1) {
                iconView.setGone()
            } else {
                iconView.setVisible(module.isInfo)
            }

            // The listener captures the position passed to this bind, and each rebind replaces it.
            holder.itemView.setClickListener{
                modulesCallbacks.onModuleClicked(position)
            }
        }
    }

}
