// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
