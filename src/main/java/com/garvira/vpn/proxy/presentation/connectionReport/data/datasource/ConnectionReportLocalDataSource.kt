/*
 * Declares an injectable local data source that receives the application context but defines no
 * members.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.data.datasource

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConnectionReportLocalDataSource @Inject constructor (@ApplicationContext context: Context) {
}
