package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/** Reachable with its port open, reachable with the port closed, or not reachable. */
enum class ServerStatus { ONLINE, PING_ONLY, OFFLINE }
