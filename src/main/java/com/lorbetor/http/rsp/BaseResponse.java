/*
 * Carries the code and message all replies share, and turns a session-expired code into a one-time
 * call to the application's session handler. The handler runs lazily from getCode, not when the
 * code is set, so a reply that is never asked for its code never triggers it.
 */
package com.lorbetor.http.rsp;

import android.os.Parcel;

import com.lorbetor.base.BaseApplication;

public class BaseResponse {
    protected int code;

    protected String msg;
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_9008 = 9008;
    public static final int ERROR_9007 = 9007;
    public static final int ERROR_9013 = 9013;
    public static final int ERROR_9003 = 9003;
    public static final int ERROR_9014 = 9014;
    public static final int ERROR_9005 = 9005;
    public static final int ERROR_9010 = 9010;
    public static final int ERROR_9006 = 9006;
    public static final int ERROR_9015 = 9015;
    public static final int ERROR_9011 = 9011;
    public static final int ERROR_9012 = 9012;
    public static final int ERROR_9009 = 9009;
    public static final int ERROR_9001 = 9001;
    public static final int ERROR_9000 = 9000;
    public static final int ERROR_9004 = 9004;
    public static final int OVERDUE_SESSION = 20;
    /**
     * Makes the session handler fire at most once per response object, however often getCode is
     * called.
     */
    private boolean overdueSended;

    public BaseResponse() {
        this.overdueSended = false;
    }

    public int getCode() {
        // With code 20, the first getCode calls onSessionInvalid and returns 20; later calls
        // return 20 without calling it again.
        if (code == OVERDUE_SESSION && !overdueSended) {
            overdueSended = true;
            onSessionInvalid();
        }
        return code;
    }

    /**
     * Reads code then msg, so the Parcel must have been written in that order; overdueSended keeps
     * its default false.
     */
    protected BaseResponse(Parcel source) {
        code = source.readInt();
        msg = source.readString();
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Subclasses can override this to change the reaction; by default it forwards to the
     * application singleton.
     */
    protected void onSessionInvalid() {
        BaseApplication.getInstance().handleSessionInvalid();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
