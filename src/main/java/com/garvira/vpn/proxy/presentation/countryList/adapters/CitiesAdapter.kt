/*
 * Fills each row of a server list with the server name, a category icon, a signal icon, a pro
 * badge and a selection mark, and forwards row taps to onServerClick with the server and its
 * position. A row counts as matching when it equals selectedServerModel, when its ID equals
 * selectedServer, or when its IP equals the "ip" stored in the "connection_data" preferences. A
 * matching row is marked only while App.connection_status is 2 or 3 and isPremiumUnlocked is
 * false. The badge and the mark are set on every path, so a recycled row does not keep another
 * server's state.
 */
package com.garvira.vpn.proxy.presentation.countryList.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.LayoutCountryListDetailBinding
import com.garvira.vpn.proxy.domain.models.ServerModel
import com.garvira.vpn.proxy.presentation.countryList.adapters.viewHolders.CitiesHolder
import de.blinkt.openvpn.core.App
import java.util.Objects

class CitiesAdapter(private val serverModelList: List<ServerModel>,
                    private val selectedServerModel: ServerModel?,
                    private val selectedServer: String,
                    @JvmField val onServerClick: (ServerModel, Int) -> Unit,
                    private val isPremiumUnlocked: Boolean) : RecyclerView.Adapter<CitiesHolder>() {

    override fun getItemCount() = serverModelList.size

    override fun onBindViewHolder(holder: CitiesHolder, position: Int) {
        val model = serverModelList[position]
        val servername = model.Name
        // Read on every bind, so a row follows the IP last stored under "ip" even if it changed
        // after this adapter was built.
        val savedip = holder.itemView.context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("ip", "")
        holder.binding.tvCityName.text = model.Name
        holder.binding.serverStrength.setVisible()

        // Descriptions other than these three set no category image.
        when (model.Description) {
            "Location" -> holder.binding.ivCategory.setImageResource(R.drawable.ic_location)
            "Streaming" -> holder.binding.ivCategory.setImageResource(R.drawable.ic_streaming)
            "Gaming" -> holder.binding.ivCategory.setImageResource(R.drawable.ic_gaming)
        }

        // set networkStrength icon by strength level
        when (model.strength?.ordinal) {
            0 -> {
                holder.binding.serverStrength.setBackgroundResource(R.drawable.ic_signal_excellent)
            }

            1 -> {
                holder.binding.serverStrength.setBackgroundResource(R.drawable.ic_signal_good)
            }

            2 -> {
                holder.binding.serverStrength.setBackgroundResource(R.drawable.ic_signal_fair)
            }
            else -> {
                // A null strength or an ordinal above 2 gets the same icon as ordinal 0.
                holder.binding.serverStrength.setBackgroundResource(R.drawable.ic_signal_excellent)
            }
        }


        holder.binding.root.setOnClickListener {
            // position is the one captured when this row was bound.
            onServerClick(model, position)
        }

        model.toString()
        Objects.toString(selectedServerModel)

        // check if premium

        val isPremium = model.Premium
        // The pro badge needs both a premium server and a user whom AppPreferences does not report
        // as premium, so a premium user sees no badge on any row.
        if (isPremium && !AppPreferences.isPremium(holder.itemView.context)) {
            holder.binding.ivPro.setVisible()
        } else {
            holder.binding.ivPro.setGone()
        }

        if (model.equals(selectedServerModel) ||  selectedServer == model.ID || savedip==model.IP) {
            // Even a matching row shows the check only for status 2 or 3 with isPremiumUnlocked
            // false; for example, a matching row at status 3 with isPremiumUnlocked true is drawn
            // as not selected.
            if ((App.connection_status == 3 || App.connection_status == 2) && !isPremiumUnlocked) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_subscription_check)
                holder.binding.ivSelect.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle_selected_background)

            }
             else{
                holder.binding.ivSelect.setImageResource(R.drawable.ic_not_selected)
                holder.binding.ivSelect.background=null
            }
        } else {
            holder.binding.ivSelect.setImageResource(R.drawable.ic_not_selected)
            holder.binding.ivSelect.background=null
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CitiesHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_country_list_detail, parent, false)
        val holder = CitiesHolder(itemView)

        // onBindViewHolder reads holder.binding, so it must be set here before the holder is
        // returned.
        val binding = LayoutCountryListDetailBinding.bind(itemView)
        holder.binding = binding
        return holder
    }

}
