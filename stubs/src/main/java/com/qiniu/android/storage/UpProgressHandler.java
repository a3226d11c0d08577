// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    /**
     * percent is a fraction from 0 to 1.
     */
    void progress(String key, double percent);
}
