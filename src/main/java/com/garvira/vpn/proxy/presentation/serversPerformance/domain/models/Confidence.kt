package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/** How far a measured load can be trusted, from the success rate and jitter of its samples. */
enum class Confidence { HIGH, MEDIUM, LOW }
