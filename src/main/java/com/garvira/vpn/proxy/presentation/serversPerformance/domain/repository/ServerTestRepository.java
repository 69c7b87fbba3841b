package com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository;

import kotlin.coroutines.Continuation;

/**
 * These are coroutine-style signatures. Each method takes a Continuation and returns Object, which
 * is either the result or a suspension marker.
 */
public interface ServerTestRepository {
    Object runTcpTest(int startPort, int endPort, String host, Continuation continuation);

    Object testTcpPort(String host, int port, Continuation continuation);

    Object runUdpTest(int startPort, int endPort, String host, Continuation continuation);

    Object testUdpPort(String host, int port, Continuation continuation);

    Object pingHost(String host, Continuation continuation);
}
