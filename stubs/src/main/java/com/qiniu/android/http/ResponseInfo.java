// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls. The outcome of one upload to the local replacement server.
package com.qiniu.android.http;

public class ResponseInfo {
    /**
     * HTTP status, or -1 when the server could not be reached.
     */
    public final int statusCode;
    /**
     * Why the upload failed; null on success.
     */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
