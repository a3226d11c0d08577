package com.lorbetor.http.model;

/**
 * An image stored by the upload host.
 */
public class HttpImage {
    private long id;
    private String url;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
