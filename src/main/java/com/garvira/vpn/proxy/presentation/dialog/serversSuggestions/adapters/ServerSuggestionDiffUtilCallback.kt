/*
 * Tells the ListAdapter how to diff country rows. Rows with the same name count as the same item.
 * A row is redrawn when == reports its old and new models as unequal.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters

import androidx.recyclerview.widget.DiffUtil

import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel

class ServerSuggestionDiffUtilCallback
    : DiffUtil.ItemCallback<ServersSuggestionModel>() {

    override fun areItemsTheSame(
        oldItem: ServersSuggestionModel, newItem: ServersSuggestionModel
    ): Boolean {
        // Two countries with the same name are treated as one row during animations and moves.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: ServersSuggestionModel, newItem: ServersSuggestionModel
    ): Boolean {
        return oldItem == newItem
    }
}
