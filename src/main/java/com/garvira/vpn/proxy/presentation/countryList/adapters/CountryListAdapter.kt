/*
 * Shows one expandable card per group in expandableListTitle, and each card holds a nested
 * CitiesAdapter over that group's servers from expandableListDetail. Two mutable fields carry the
 * screen's state. expandedGroupIndex decides the single group whose panel is open.
 * selectedServerModel is handed to every nested adapter and turns the arrow of the group that
 * holds it upward. A card tap changes expandedGroupIndex and its own panel at once, while
 * segmentedToggle and enableToggles only change the two fields, so the views follow them on the
 * next bind. Binding the selected group also stores its name under "country" in the
 * "connection_data" preferences.
 */
package com.garvira.vpn.proxy.presentation.countryList.adapters

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.loadFlagImage
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.LayoutCountryListGroupBinding
import com.garvira.vpn.proxy.domain.models.GroupModel
import com.garvira.vpn.proxy.domain.models.ServerModel
import com.garvira.vpn.proxy.presentation.countryList.ServerSelectionCallback
import com.garvira.vpn.proxy.presentation.countryList.adapters.viewHolders.CountryListViewHolder
import de.blinkt.openvpn.core.App
import listeners.ServerClickHandler

/**
 * Groups are keys of expandableListDetail, so each lookup relies on GroupModel equality and hash
 * code; selectedGroupIndex both seeds expandedGroupIndex and picks the row whose bind writes the
 * country name.
 */
class CountryListAdapter(
    private val expandableListTitle: MutableList<GroupModel>,
    private val expandableListDetail: HashMap<GroupModel, MutableList<ServerModel>>,
    private val selectedGroupIndex: Int?,
    @JvmField val serverSelectionCallback: ServerSelectionCallback,
    private val selectedServer: String,
    private val selectedServerIp: String,
    private val viewLifecycleOwner: LifecycleOwner,
    val isPremiumUnlocked: Boolean
) : RecyclerView.Adapter<CountryListViewHolder>() {

    /**
     * Null until a toggle method sets it; when it is set, the group whose server list contains it
     * shows an up arrow.
     */
    @JvmField var selectedServerModel: ServerModel? = null

    /**
     * At most one group is open at a time, and null means every panel is collapsed.
     */
    @JvmField var expandedGroupIndex: Int? = selectedGroupIndex

    override fun getItemCount() = expandableListTitle.size

    override fun onBindViewHolder(holder: CountryListViewHolder, position: Int) {
        // getOrNull skips binding for a position beyond the list instead of throwing.
        val model = expandableListTitle.getOrNull(position)
        if (model != null) {

            holder.binding.tvCountryName.text = if (model.Name == "United States of America") {
                "United States"
            } else {
                model.Name
            }

            // Returns the context itself when it is an AppCompatActivity, or the base context of a
            // ContextWrapper when that base is one; in any other case it returns null and no flag
            // is loaded.
            fun getAppCompatActivity(context: Context): AppCompatActivity? {
                return when (context) {
                    is AppCompatActivity -> context
                    is ContextWrapper -> (if(context.baseContext is AppCompatActivity) context.baseContext else null) as AppCompatActivity?
                    else -> null
                }
            }

            val appCompatActivity = getAppCompatActivity(holder.itemView.context)
            if (appCompatActivity != null) {
                holder.binding.flagIc.loadFlagImage(model.Flag, appCompatActivity)
            }

            // Only the selected group's bind writes "country", so the stored value stays the
            // selected group's name.
            if (position == selectedGroupIndex) {
                holder.itemView.context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
                    .edit().apply {
                        putString("country", model.Name)
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background.
                        apply()
                    }
            }


            // Only groups without a known category get the default tag text
            when (model.description) {
                "Location" -> {}
                "Streaming" -> {}

                "Gaming" -> {}

                else -> {
                    holder.binding.tvDescription.text = holder.itemView.context.getString(R.string.default_server_tag)
                }
            }

            // Becomes true only when App.connection_status is 2 or 3.
            var connectionState = false

           val selectedIp = selectedServerIp

            App.connection_status.apply {
                connectionState = this == 2 || this == 3
            }


            with(holder.binding) {
                // isSelectedCountry compares selectedServerIp with the group's Name.
                val isSelectedCountry = selectedIp == model.Name
                val isPremiumServer = model.Premium
                val isUserPremium = AppPreferences.isPremium(holder.itemView.context)
                // The shadow shows only for the matching group while connectionState is true. It
                // stays hidden when a premium server meets a non-premium user and
                // isPremiumUnlocked is false, but with isPremiumUnlocked true the same group shows
                // it.
                if (isSelectedCountry && connectionState) {
                    if (isPremiumServer && !isUserPremium && !isPremiumUnlocked) {
                        ivShadow.setGone()
                    } else ivShadow.setVisible()
                } else ivShadow.setGone()
            }

            // A group missing from the map counts as 0, which takes the plural string; only a
            // count of exactly 1 uses the singular, so 1 gives the city string and 3 gives the
            // cities string.
            val citiesCount = expandableListDetail[model]?.size ?: 0
            val txtString = holder.itemView.context.getString(R.string.city)
            val selectedServerTxt = holder.itemView.context.getString(
                  if (citiesCount == 1) R.string.city else R.string.cities
            )
            val selectedServerStr = "$citiesCount $selectedServerTxt"
            holder.binding.tvCitiesCount.text = selectedServerStr

            // Click event for each group
            holder.binding.cardGroup.setOnClickListener {
                // Tapping the open group sets the index to null and collapses it, while tapping
                // another group opens that one; only this row's panel changes here, and other rows
                // show the new index when they are next bound.
                expandedGroupIndex = if (expandedGroupIndex == position) null else position
                if (expandedGroupIndex == position) holder.binding.clHidden.setVisible() else holder.binding.clHidden.setGone()
            }

           // This is for highlighting current selected server
            val arrowBtn = holder.binding.ivArrow
            val cities = expandableListDetail[model]
            // contains uses ServerModel equality, so the arrow follows the selected server and not
            // whether the panel is open.
            if (selectedServerModel != null && cities != null && cities.contains(selectedServerModel)) {
                arrowBtn.setImageResource(R.drawable.arrow_up)
            } else {
                arrowBtn.setImageResource(R.drawable.arrow_down)
            }


            val transitionSet = AutoTransition()
            transitionSet.setDuration(200L)
            // Started before the visibility change below, so that change animates over 200 ms.
            TransitionManager.beginDelayedTransition(holder.binding.cardGroup, transitionSet)

            // Show the cities list

            if (expandedGroupIndex == position) holder.binding.clHidden.setVisible() else holder.binding.clHidden.setGone()

            holder.binding.rvCities.apply {
                layoutManager = LinearLayoutManager(context)
                // A group missing from the map gets an empty nested list.
                val citiesItems = expandableListDetail[model] ?: emptyList()
                // A fresh layout manager and CitiesAdapter are built on every bind. A click hands
                // the group and server positions to the callback with a pending action that marks
                // the server as selected once the selection goes ahead.
                @Suppress("UNCHECKED_CAST")
                adapter = CitiesAdapter(citiesItems, selectedServerModel, selectedServer,
                    ServerClickHandler(this@CountryListAdapter, position, model) as (ServerModel, Int) -> Unit, isPremiumUnlocked)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_country_list_group, parent, false)
        val holder = CountryListViewHolder(itemView)
        val binding = LayoutCountryListGroupBinding.bind(itemView)
        holder.binding = binding
        val sharedPreferences = parent.context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        val ip = sharedPreferences.getString("ip", "")
        return holder
    }

    /**
     * Marks the server at serverIndex of the group at groupIndex as the selected one, in the
     * expanded group, without selecting it again.
     */
    fun segmentedToggle(serverIndex: Int, groupIndex: Int) {
        // Nothing is notified here, so rows show the new state on their next bind. An out-of-range
        // groupIndex throws from the list lookup, while an out-of-range serverIndex leaves
        // selectedServerModel null.
        expandedGroupIndex = groupIndex
        selectedServerModel = expandableListDetail[expandableListTitle[groupIndex]]?.getOrNull(serverIndex)
    }

    /**
     * Expands the group at groupIndex with no server marked, or the one at serverIndex when it is
     * not -1.
     */
    fun enableToggles(groupIndex: Int, serverIndex: Int) {
        // Same steps as segmentedToggle with the arguments swapped; for example, enableToggles(2,
        // -1) opens group 2 and clears the selected server, since getOrNull(-1) is null.
        expandedGroupIndex = groupIndex
        selectedServerModel = expandableListDetail[expandableListTitle[groupIndex]]?.getOrNull(serverIndex)
    }
}
