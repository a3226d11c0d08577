/*
 * Holds a user profile as a mutable bean of plain fields plus a free-form extend JSON element.
 * Profile fields pass through their getters and setters unchanged. extend has no setter in this
 * class and is read back three ways: one value by key, the whole element as JSON text, or mapped
 * onto a caller-given class. The key and text readers return "" instead of null, so callers never
 * get null from them.
 */
package com.lorbetor.http.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import util.JsonUtils;

public class CommonUser {
    private long uid;
    /**
     * Kept as an untyped element so any JSON shape is accepted; the readers below check its shape
     * before use.
     */
    private JsonElement extend;
    /**
     * Returns "" when extend is null, is not a JSON object, or lacks the key or a primitive value
     * for it, so callers cannot tell a missing key from an empty value.
     */
    public String getExtendValueByKey(String key) {
        if(extend != null && extend.isJsonObject()) {
            JsonObject json = extend.getAsJsonObject();
            // Only a primitive value is read as a string: JSON null, an object or an array
            // gives "" as a missing key does.
            if(json != null && json.has(key) && json.get(key).isJsonPrimitive()) {
                // Numbers and booleans come back as their text, so a stored 3 gives "3" and true
                // gives "true".
                return json.get(key).getAsString();
            }
        }
        return "";
    }
    public String getArea() {
        return area;
    }

    public long getAvatar_id() {
        return avatar_id;
    }
    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCover_url() {
        return cover_url;
    }

    /**
     * Hands the raw element and target class to JsonUtils.fromJson; no null or shape check is made
     * here first.
     */
    public <T> T getExtend(Class<T> c) {
        return JsonUtils.fromJson(extend,c);
    }

    /**
     * Only a Java null gives ""; any element present, even an array or a primitive, gives its JSON
     * text.
     */
    public String getExtendJson() {
        if(extend != null) {
            return extend.toString();
        } else {
            return "";
        }
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public int getUcode() {
        return ucode;
    }

    public long getUid() {
        return uid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar_id(long avatar_id) {
        this.avatar_id = avatar_id;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUcode(int ucode) {
        this.ucode = ucode;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The remaining profile fields are declared after the accessors but behave like the uid field
     * above.
     */
    private String area;
    private long avatar_id;
    private String avatar_url;

    private String birthday;
    private String constellation;
    private String cover_url;
    private int gender;
    private String mobile;
    private String nick_name;
    private String signature;
    private int status;
    private int ucode;

}
