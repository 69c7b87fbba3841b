/*
 * Shows a list of theme choices and highlights one as selected with a visible check, a stroked
 * card and a fully opaque icon, while the other rows are dimmed. The selection lives in
 * selectedPosition. It is set either from outside through updateSelectedPosition or by tapping a
 * row, and both paths redraw every row. After a tap the position is also passed to
 * itemClickListener. The secondary constructor supplies AppThemeDiffUtils as the diff callback.
 */
package com.garvira.vpn.proxy.presentation.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setInvisible
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.ItemListAppThemeBinding
import com.garvira.vpn.proxy.presentation.dialog.adapter.viewHolders.AppThemeViewHolder
import com.garvira.vpn.proxy.presentation.dialog.models.AppThemeDataModel

class AppThemeAdapter(
    callback: DiffUtil.ItemCallback<AppThemeDataModel>
) : ListAdapter<AppThemeDataModel, AppThemeViewHolder>(callback) {

    /**
     * Null means no row is selected. The value is an adapter position, not an item, so it keeps
     * pointing at the same index if a new list is submitted.
     */
    var selectedPosition: Int? = null
    var itemClickListener: ((Int) -> Unit)? = null

    constructor(itemClickListener: (Int) -> Unit) : this(AppThemeDiffUtils()) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Marks the row at position as the chosen theme and redraws the rows.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppThemeViewHolder {
        val binding = ItemListAppThemeBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_app_theme, parent, false)
        )
        // onBindViewHolder reads holder.binding, so it must be assigned here before the holder is
        // returned.
        return AppThemeViewHolder(binding.root).apply { this.binding = binding }
    }

    override fun onBindViewHolder(holder: AppThemeViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            selectedIcon.setImageResource(item.icon)
            title.text = item.title

            // With selectedPosition 2, row 2 shows the check, a stroke of 3 and alpha 1, and rows
            // 0, 1 and 3 hide the check, drop the stroke and dim to 0.5.
            if(selectedPosition == null || selectedPosition != position){
                ivCheck.setInvisible()
                card.strokeWidth = 0
                selectedIcon.setAlpha(0.5f)
            } else{
                ivCheck.setVisible()
                card.strokeWidth = 3
                selectedIcon.setAlpha(1f)
            }
        }

        // The selection is stored and all rows are redrawn before the listener hears of it, so the
        // highlight moves even when no listener is set.
        holder.binding.root.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            itemClickListener?.invoke(position)
        }
    }
}
