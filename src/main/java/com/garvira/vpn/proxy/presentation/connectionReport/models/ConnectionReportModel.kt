/*
 * One report row: an optional label name and its mutable report text.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.models

data class ConnectionReportModel(val name: String?, var report: String)
