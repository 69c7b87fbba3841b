/*
 * Hands out the app-private "connection_data" SharedPreferences, opened lazily on the first
 * getPreferences call and reused afterwards; the context stays public so repositories can reach
 * other stores.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConnectedLocalDataSource @Inject constructor(
    @ApplicationContext val context: Context
) {
    private val sharedPreferences by lazy {
        context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences = sharedPreferences
}
