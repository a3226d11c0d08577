/*
 * Carries one login response, a CommonRsp of SnsLoginData, in a final field that the constructor
 * sets and getResp returns unchanged.
 */
package com.lorbetor.app.data.event;

import com.lorbetor.http.model.SnsLoginData;
import com.lorbetor.http.rsp.CommonRsp;

/**
 * A login result forwarded to the login screen.
 */
public class LorbetorEventUserLoginSync {
    private final CommonRsp<SnsLoginData> resp;

    public LorbetorEventUserLoginSync(CommonRsp<SnsLoginData> resp) {
        this.resp = resp;
    }

    public CommonRsp<SnsLoginData> getResp() {
        return resp;
    }
}
