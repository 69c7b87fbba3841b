package pk.dradenor.speedtest.models;

import java.util.List;

/**
 * The speed-test servers that Servers found, in the order the service listed them.
 */
public final class ServersResponse {
    private final List<STServer> servers;

    public ServersResponse(List<STServer> servers) {
        this.servers = servers;
    }

    public List<STServer> getServers() {
        return servers;
    }
}
