// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks builder methods the
// app calls. Every zone uploads to the local replacement server (see Zone).
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zoneAs0 = new FixedZone();
}
