/*
 * Lists countries with a flag and a name, and passes a tapped country's name to
 * ServerSuggestionCallback.onMainButtonClicked. It keeps two lists. items is the full set that
 * callers fill, and the displayed rows are whatever was last passed to submitList. searchCountries
 * replaces the displayed rows with a filtered copy of items, so items must be filled before a
 * search, or every search shows nothing.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.databinding.ListItemSuggestionServersBinding
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionCallback
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters.viewHolders.ServersSuggestionViewHolder
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel

class ServerSuggestionAdapter(
    appDialogCallback: ServerSuggestionCallback
) : ListAdapter<ServersSuggestionModel, ServersSuggestionViewHolder>(ServerSuggestionDiffUtilCallback()) {

    /**
     * This is the unfiltered source used for searching. Adding to it does not change the displayed
     * rows by itself.
     */
    val items = arrayListOf<ServersSuggestionModel>()
    val callback = appDialogCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServersSuggestionViewHolder {
        val binding = ListItemSuggestionServersBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_suggestion_servers, parent, false
            )
        )
        return ServersSuggestionViewHolder(binding.root).also { it.binding = binding }
    }

    override fun onBindViewHolder(holder: ServersSuggestionViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // Glide shows the global icon placeholder until the flag loads into flagImage.
            Glide.with(holder.itemView.context)
                .load(item?.icon)
                .placeholder(R.drawable.ic_global_icon)
                .into(flagImage)

            nameText.text = item?.name
            divider3.setVisible()
        }

        // A click on a null item is ignored. Otherwise the name of the country bound here is passed
        // to the callback.
        holder.itemView.setClickListener {
            item?.let { callback.onMainButtonClicked(it.name) }
        }
    }

    /**
     * Shows the countries whose name contains the query, ignoring case; an empty query shows them
     * all. Tells onResult whether nothing matched.
     */
    fun searchCountries(query: String, onResult: (Boolean) -> Unit) {
        // The query " ger " is trimmed to "ger" and matches both "Germany" and "Algeria".
        val matches = items.filter { it.name.contains(query.trim(), ignoreCase = true) }
        // submitList computes the diff off the main thread, so onResult may run before the new
        // rows appear on screen.
        submitList(matches)
        onResult(matches.isEmpty())
    }
}
