/*
 * Implements ConnectedRepository on top of the local data source's context: premium and booster
 * flags go through AppPreferences or the "TurboVPN" preferences file, and the last connection's
 * details come from the "connection_data" store.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import javax.inject.Inject

class ConnectedRepositoryImpl @Inject constructor(
    private val localDataSource: ConnectedLocalDataSource
) : ConnectedRepository {

    override fun isPremium() =
        AppPreferences.isPremium(localDataSource.context)

    /**
     * Reads "is_boost_up_shown" from "TurboVPN" directly and yields false when the key is absent.
     */
    override fun isBoosterUsed() =
        localDataSource.context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean("is_boost_up_shown", false)

    override fun setBoosterUsed() =
        AppPreferences.setBoostUpShown(localDataSource.context, true)

    override fun getConnectionData(): ConnectionData? {
        // Returns null unless all four keys are present; the first missing key stops the lookup,
        // so a partly stored connection never produces a ConnectionData.
        val name = localDataSource.getPreferences().getString("name", null) ?: return null
        val group = localDataSource.getPreferences().getString("group", null) ?: return null
        val flag = localDataSource.getPreferences().getString("flag", null) ?: return null
        val ip = localDataSource.getPreferences().getString("ip", null) ?: return null
        return ConnectionData(name, group, flag, ip)
    }
}
