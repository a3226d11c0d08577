/*
 * Holds an image upload reply with a numeric code, a message and one HttpImage, which is stored in
 * the field img but reached through getData and setData.
 */
package com.lorbetor.http.model;

public class UploadImgResp {
    protected int code;
    private HttpImage img;
    protected String msg;

    public int getCode() {
        return code;
    }

    public HttpImage getData() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HttpImage img) {
        this.img = img;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
