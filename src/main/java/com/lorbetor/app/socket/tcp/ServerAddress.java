/*
 * Server endpoint whose host, port and weight are fixed at construction, plus a settable last
 * exception. It can be built directly or from a SocketUrl. Equality and hashing use only host and
 * port, so addresses that differ in weight or lastException are treated as the same in sets and
 * maps.
 */
package com.lorbetor.app.socket.tcp;

import com.lorbetor.http.model.SocketUrl;

public class ServerAddress {
    private final String host;

    private final int port;

    private final int weight;

    private Exception lastException;

    public ServerAddress(SocketUrl socketUrl) {
        this(socketUrl.getHost(), socketUrl.getPort(), socketUrl.getWeight());
    }

    public ServerAddress(String host, int port, int weight) {
        if (host == null) {
            throw new IllegalArgumentException("FQDN is null");
        }
        // Accepts 0 through 65535 inclusive.
        if (port < 0 || port > 65535) {
            throw new IllegalArgumentException(
                    "Port must be a 16-bit unsiged integer (i.e. between 0-65535. Port was: "
                            + port);
        }
        // Strips one trailing dot, so "example.com." and "example.com" compare equal; an empty
        // host makes charAt throw StringIndexOutOfBoundsException here.
        if (host.charAt(host.length() - 1) == '.') {
            this.host = host.substring(0, host.length() - 1);
        } else {
            this.host = host;
        }
        this.port = port;

        this.weight = weight;
    }

    public void setLastException(Exception lastException) {
        this.lastException = lastException;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Consistent with equals. Worked example: host "a" (hash 97) with port 80 gives (1*37 + 97) *
     * 37 + 80 = 5038.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 37 + host.hashCode();
        hash = hash * 37 + port;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ServerAddress))
            return false;

        ServerAddress other = (ServerAddress) o;
        if (!this.host.equals(other.host))
            return false;
        if (this.port != other.port)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
