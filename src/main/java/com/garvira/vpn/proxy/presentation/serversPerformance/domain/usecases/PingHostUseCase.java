package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases;

/**
 * Declares an empty final class that has only the implicit default constructor.
 */
public final class PingHostUseCase {
}
