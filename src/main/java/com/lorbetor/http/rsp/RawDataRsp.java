/*
 * Keeps a reply's data as an untyped JSON element so each caller chooses how to read it: as JSON
 * text, as one value by key, or mapped onto a class.
 */
package com.lorbetor.http.rsp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import util.JsonUtils;

public class RawDataRsp extends BaseResponse {
    protected JsonElement data;

    /**
     * Only a Java null gives ""; any element present gives its JSON text.
     */
    public String getDataJson() {
        if(data != null) {
            return data.toString();
        } else {
            return "";
        }
    }

    /**
     * Same rules as CommonUser.getExtendValueByKey: "" when absent or not a primitive value.
     */
    public String getValueByKey(String key) {
        if(data != null && data.isJsonObject()) {
            JsonObject jsonObject = data.getAsJsonObject();
            if(jsonObject != null && jsonObject.has(key) && jsonObject.get(key).isJsonPrimitive()) {
                return jsonObject.get(key).getAsString();
            }
        }
        return "";
    }

    /**
     * Passes the raw element straight to JsonUtils.fromJson with no shape check here.
     */
    public <T> T getData(Class<T> classOfT) {
        return JsonUtils.fromJson(data,classOfT);
    }
}
