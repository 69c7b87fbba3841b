/*
 * Turns the server list stored in AppPreferences into an ordered map from country groups to their
 * servers, for one filter key. Each server whose first tag is not "first_come" becomes a
 * ServerModel with a strength derived from its load string. It is attached to a per-country
 * GroupModel kept in groupMap, and added to the result only if the filter admits it. Groups are
 * then ordered premium first and by name, and the servers inside each group are ordered the same
 * way.
 */
package com.garvira.vpn.proxy.data

import android.app.Application
import com.garvira.vpn.proxy.appLevel.utils.enums.ServerStrength
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.domain.models.GroupModel
import com.garvira.vpn.proxy.domain.models.ServerModel

object ExpandableListDataItems {
    fun groupServers(
        filterKey: String, application: Application
    ): LinkedHashMap<GroupModel, List<ServerModel>> {
        val servers = if (AppPreferences.readServerJson(application) != null) {
            AppPreferences.readServerJson(application)
        } else {
            null
        }
        // When no server JSON is stored, or its server list is empty, an empty map is returned.
        if (servers != null) {
            val root = servers

            val serverList = root.servers

            // Create a map to store servers grouped by country
            val groupedServers = HashMap<GroupModel, MutableList<ServerModel>>()
            val groupMap = mutableMapOf<String, GroupModel>()

            if (serverList.isEmpty()) {
                return LinkedHashMap()
            }

            for (server in serverList) {
                val tag = server.tags?.firstOrNull()?.name

                // Only the first tag counts. A server whose first tag is "first_come" is left out
                // under every filter, and it does not create or change a group.
                if (tag == "first_come") continue

                // Get certificate from openvpn section
                val certificate = root.openvpn.certificate ?: ""

                // Create or get group model
                val country = server.country
                val flag = server.flag
                val premium = server.premium

                // Groups are keyed by country name, so a group's flag and initial premium value
                // come from the first server seen for that country. Premium is raised later when
                // any of its servers is premium, including servers the filter then drops.
                val group = groupMap.getOrPut(country) {
                    GroupModel().apply {
                        SetName(country)
                        SetFlag(flag)
                        SetPremium(premium)
                        SetCount(0) // Will increment as we add servers
                    }
                }

                if (premium && !group.GetPremium()) group.SetPremium(true)

                // Create server model
                val item = ServerModel().apply {
                    SetID("${server.id}")
                    SetFileID("${server.id}")
                    SetName(server.name)
                    SetIp(server.ip)
                    SetGroup(country)
                    SetPremium(premium)
                    SetFlag(flag)
                    setLat(server.location.latitude)
                    setLng(server.location.longitude)
                    setConfig(certificate)
                    setTag(tag)
                    SetDescription(tag)
                    /* Calculate strength based on server load*/

                    val loadString = "${server.stats.load}"

                    // Expects text such as "load average: 0.40, 1.00, 1.20" and uses the second
                    // comma-separated value. A missing marker or a non-numeric second value falls
                    // back to Excellent.
                    val afterLoadAverage = loadString.split("load average:")
                        .getOrNull(1) // Get everything after "load average:"
                        ?.trim() // Remove leading/trailing spaces
                        ?: ""

                    val loadValues = afterLoadAverage.split(",").map { it.trim() }

                    val fiveMinuteLoad = loadValues.getOrNull(1)?.toDoubleOrNull()
                    val strength = if (fiveMinuteLoad != null) {
                        // A load of 2.0 maps to 100 percent. So 0.5 gives 25 (Excellent), 1.0
                        // gives 50 (Good) and 1.5 gives 75 (Poor).
                        val loadPercentageLimit = (fiveMinuteLoad / 2.0) * 100

                        when {
                            loadPercentageLimit <= 33.0 -> ServerStrength.Excellent
                            loadPercentageLimit <= 66.0 -> ServerStrength.Good
                            else -> ServerStrength.Poor
                        }
                    } else {
                        ServerStrength.Excellent
                    }
                    setStrength(strength)
                }

                // "Streaming" and "Gaming" keep only servers whose first tag equals the filter
                // key, and "Location" keeps all of them. Any other key adds nothing, so the result
                // is an empty map. The group count is reset to the list size after each add, so it
                // ends equal to the number of servers returned for that group.
                when (filterKey) {
                    "Streaming" -> if (filterKey == (tag ?: "")) {
                        group.setDescription("Streaming")
                        groupedServers.getOrPut(group) { mutableListOf() }.add(item)
                        group.SetCount(groupedServers[group]?.size ?: 0)
                    }

                    "Gaming" -> if (filterKey == (tag ?: "")) {
                        group.setDescription("Gaming")
                        groupedServers.getOrPut(group) { mutableListOf() }.add(item)
                        group.SetCount(groupedServers[group]?.size ?: 0)
                    }

                    "Location" -> {
                        group.setDescription("Location")
                        groupedServers.getOrPut(group) { mutableListOf() }.add(item)
                        group.SetCount(groupedServers[group]?.size ?: 0)
                    }
                }
            }
            // Sort groups and servers
            val sortedGroups = groupedServers.keys.sortedWith(compareBy({ !it.GetPremium() },
                { it.GetName() }))

            // Premium groups come first because false sorts before true in !it.GetPremium(), and
            // ties are broken by name. The LinkedHashMap keeps that order for the caller, and
            // servers within a group are sorted premium first, then by name.
            val sortedServers = LinkedHashMap<GroupModel, List<ServerModel>>()
            for (group in sortedGroups) {
                groupedServers[group]?.let { servers ->
                    sortedServers[group] =
                        servers.sortedWith(compareBy({ if (it.GetPremium()) 0 else 1 }, { it.GetName() }))
                }
            }
            return sortedServers
        } else return LinkedHashMap()
    }
}
