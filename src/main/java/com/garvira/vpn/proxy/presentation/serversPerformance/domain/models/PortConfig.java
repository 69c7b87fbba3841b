/*
 * Immutable pair of a port number and a Protocol, with equality and hashing based on both fields,
 * so equal pairs behave as one key in hash-based collections.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models;

public final class PortConfig {
    public final int port;
    public final Protocol protocol;

    public PortConfig(int port, Protocol protocol) {
        this.port = port;
        this.protocol = protocol;
    }

    @Override
    public final int hashCode() {
        // For example, port 443 gives 443 * 31 = 13733, and the protocol's hash is added to that;
        // a null protocol makes this throw NullPointerException.
        int result = Integer.hashCode(port) * 31;
        return protocol.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortConfig)) {
            return false;
        }
        PortConfig config = (PortConfig) other;
        if (this.port != config.port) {
            return false;
        }
        // The protocol is compared by identity with ==, not with equals().
        return protocol == config.protocol;
    }

    @Override
    public final String toString() {
        return "PortConfig(port=" + this.port + ", proto=" + this.protocol + ")";
    }
}
