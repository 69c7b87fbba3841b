/*
 * Shows settings as sections, each a header over a nested RecyclerView of its rows.
 * onCreateViewHolder inflates the section layout and stores the binding on the holder.
 * onBindViewHolder fills the header and gives the nested list its own SettingsDetailsAdapter,
 * which carries this adapter's language and click listener.
 */
package com.garvira.vpn.proxy.presentation.settings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.ListItemLayoutSettingsBinding
import com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders.SettingsViewHolder
import com.garvira.vpn.proxy.presentation.settings.callback.SetOnSettingsItemClickListener
import com.garvira.vpn.proxy.presentation.settings.models.SettingsMainModel

class SettingsAdapter(
    val itemClickListener: SetOnSettingsItemClickListener,
    val language: String
) :
    ListAdapter<SettingsMainModel, SettingsViewHolder>(SettingsListDiffCallback()) {
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvHeader.text = item.headerText
        holder.binding.tvHeader.setVisible()
        // A new layout manager and a new child adapter are set on every bind, so a recycled holder
        // never keeps the previous section's rows; the child list is then submitted fresh.
        holder.binding.rvSettings.layoutManager =
            LinearLayoutManager(holder.itemView.context)
        holder.binding.rvSettings.adapter =
            SettingsDetailsAdapter(SettingsDetailsAdapter.SettingsDetailsListDiffCallback()).apply {
                this.language = this@SettingsAdapter.language
                this.itemClickListener = this@SettingsAdapter.itemClickListener
            }

        (holder.binding.rvSettings.adapter as SettingsDetailsAdapter).submitList(item.settingsModelList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val binding =
            ListItemLayoutSettingsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // SettingsViewHolder receives only the root view, so binding is assigned afterwards;
        // onBindViewHolder reads holder.binding and depends on this.
        return SettingsViewHolder(binding.root).apply {
            this.binding = binding
        }
    }

    class SettingsListDiffCallback : DiffUtil.ItemCallback<SettingsMainModel>() {
        override fun areItemsTheSame(
            oldItem: SettingsMainModel,
            newItem: SettingsMainModel
        ): Boolean {
            // Sections count as the same item only when their whole row lists are equal, so a
            // section whose rows change is treated as a different item rather than an updated one.
            return oldItem.settingsModelList == newItem.settingsModelList
        }

        override fun areContentsTheSame(
            oldItem: SettingsMainModel,
            newItem: SettingsMainModel
        ): Boolean {
            return oldItem.equals(newItem)
        }

    }
}
