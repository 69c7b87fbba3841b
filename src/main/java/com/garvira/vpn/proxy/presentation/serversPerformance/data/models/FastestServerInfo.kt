package com.garvira.vpn.proxy.presentation.serversPerformance.data.models

import com.garvira.vpn.proxy.domain.models.ServerModel

/** The fastest server found by the performance tests, as the server list shows it. */
data class FastestServerInfo(val server: ServerModel)
