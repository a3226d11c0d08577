// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2.ext.okhttp): the
// extension is not served here. Its factory hands on to ExoPlayer's own DefaultHttpDataSource,
// taking the client's connect and read timeouts when it is an OkHttpClient.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpDataSource {
    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
            if (callFactory instanceof OkHttpClient) {
                OkHttpClient client = (OkHttpClient) callFactory;
                delegate.setConnectTimeoutMs(client.connectTimeoutMillis());
                delegate.setReadTimeoutMs(client.readTimeoutMillis());
                delegate.setAllowCrossProtocolRedirects(client.followSslRedirects());
            }
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
