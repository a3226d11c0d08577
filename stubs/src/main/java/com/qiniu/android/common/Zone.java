// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls. Uploads go to the local replacement server instead of Qiniu's hosts.
package com.qiniu.android.common;

/**
 * Where uploads are sent: the system property lorbetor.upload, else the upload endpoint of the
 * server named by lorbetor.server (default http://127.0.0.1:18080/). Read at each upload.
 */
public class Zone {
    public String upHost() {
        String upload = System.getProperty("lorbetor.upload");
        if (upload != null && !upload.isEmpty()) {
            return upload;
        }
        String server = System.getProperty("lorbetor.server", "http://127.0.0.1:18080/");
        return (server.endsWith("/") ? server : server + "/") + "upload";
    }
}
