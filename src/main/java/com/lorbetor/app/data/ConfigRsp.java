package com.lorbetor.app.data;

import com.lorbetor.http.model.SocketUrl;

import java.util.List;

/**
 * Client config from the server: the socket servers to connect to and the extension settings.
 */
public class ConfigRsp {
    public List<SocketUrl> socket_addresses;
    public AppExtensions extensions;
}
