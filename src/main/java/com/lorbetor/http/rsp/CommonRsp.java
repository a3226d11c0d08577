/*
 * Adds a typed data payload to BaseResponse; this class gives it only a getter.
 */
package com.lorbetor.http.rsp;

public class CommonRsp<T> extends BaseResponse  {
    protected T data;

    public T getData() {
        return data;
    }
}
