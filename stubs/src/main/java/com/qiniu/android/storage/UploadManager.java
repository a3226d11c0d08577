// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls. put() sends the file as the raw body of one POST to the replacement server's upload
// endpoint (token, name and key as query parameters) and hands the server's JSON answer, which
// names the stored file's id and URL, to the completion handler.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Uploads on a thread of its own; the handlers are called on that thread.
     */
    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            JSONObject response = null;
            ResponseInfo info;
            try {
                // The cancellation signal is checked only here, once before sending; Qiniu's SDK
                // also polls it while the file goes up.
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(-2, "cancelled");
                } else {
                    String[] answer = post(file, key, token, options);
                    int status = Integer.parseInt(answer[0]);
                    String body = answer[1];
                    if (body.startsWith("{")) {
                        response = new JSONObject(body);
                    }
                    info = new ResponseInfo(status, status == 200 ? null
                            : response != null ? response.optString("error", body) : "HTTP " + status + " " + body);
                    // Qiniu's SDK reports progress as the bytes are sent, but this stub reports it
                    // once, at 1.0, and only after a 200.
                    if (status == 200 && options != null && options.progressHandler != null) {
                        options.progressHandler.progress(key, 1.0);
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
            }
            completionHandler.complete(key, info, info.isOK() ? response : null);
        }, "upload").start();
    }

    private String[] post(File file, String key, String token, UploadOptions options) throws IOException {
        String url = config.zone.upHost()
                + "?token=" + encode(token)
                + "&name=" + encode(file.getName())
                + (key != null ? "&key=" + encode(key) : "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(config.connectTimeout * 1000);
            connection.setReadTimeout(config.responseTimeout * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String mime = options != null && options.mimeType != null ? options.mimeType
                    : URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", mime != null ? mime : "application/octet-stream");
            connection.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                in.transferTo(out);
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new String[]{String.valueOf(status), body == null ? "" : read(body)};
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8.name());
    }
}
