package pk.dradenor.speedtest.models;

/**
 * A speed-test server: its upload URL (the download files sit beside it, in the same folder) and
 * its distance from the client in kilometres.
 */
public final class STServer {
    private final String url;
    private final double distance;

    public STServer(String url, double distance) {
        this.url = url;
        this.distance = distance;
    }

    public String getUrl() {
        return url;
    }

    public double getDistance() {
        return distance;
    }
}
