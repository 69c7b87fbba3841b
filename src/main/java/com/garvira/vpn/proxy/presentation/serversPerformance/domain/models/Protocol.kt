package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/** Transport of a server's OpenVPN port. */
enum class Protocol { TCP, UDP }
