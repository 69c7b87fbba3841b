package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/** Load bands: below 20, below 40, below 70, and 70 or more. */
enum class LoadStatus { LOW, MEDIUM, HIGH, CRITICAL }
