/*
 * Owns one OkHttpClient that both the Retrofit API and the file download use, so both share the
 * same timeouts and session interceptor. The constructor builds the client and Retrofit once.
 * After that, create makes API proxies, and download wraps a blocking fetch in an Observable that
 * does nothing until it is subscribed.
 */
package com.lorbetor.http;

import android.text.TextUtils;

import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.ServerUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import a2.DownloadResult;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP client and, through create(ApiService.class), the API on it, for the server
 * ServerUrls names when constructed. Every request carries the saved session in the "session"
 * header once logged in.
 */
public class ServiceFactory {
    private final OkHttpClient client;
    private final Retrofit retrofit;

    public ServiceFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The session is read from AppPrefs on each request rather than once at build
                    // time, so a login or logout applies to the next call without rebuilding the
                    // client. With an empty or missing session the header is left off.
                    Request.Builder request = chain.request().newBuilder();
                    String session = AppPrefs.getUserSession();
                    if (!TextUtils.isEmpty(session)) {
                        request.header("session", session);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // GsonConverterFactory parses each JSON body into the CommonRsp type that the ApiService
        // method declares.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getApiUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Requests run on OkHttp's own threads, also for callers that subscribe on the
                // main thread.
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Fetches url into file on the io scheduler when subscribed. The file appears only once
     * complete.
     */
    public Observable<DownloadResult> download(String url, File file) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response and its connection both on success and on
            // every exception thrown inside.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-success status becomes an IOException, which the Observable delivers to
                // onError; a 404, for example, ends as "download failed: 404".
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: " + response.code());
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // Bytes are written next to the target under the same name plus ".part"; for
                // example, clip.mp4 is first written as clip.mp4.part.
                File part = new File(file.getPath() + ".part");
                long length = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        // length counts the bytes actually written, so it does not depend on a
                        // Content-Length header from the server.
                        length += n;
                    }
                }
                // When the rename fails, the partial copy is deleted and the error goes to the
                // subscriber instead of a result.
                if (!part.renameTo(file)) {
                    part.delete();
                    throw new IOException("cannot write " + file);
                }
                return new DownloadResult(file, length);
            }
        }).subscribeOn(Schedulers.io());
    }
}
