package com.lorbetor.http.model;

/**
 * One socket server from the client config; weight ranks it among the others.
 */
public class SocketUrl {
    private String host;
    private int port;
    private int weight;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getWeight() {
        return weight;
    }
}
