/*
 * logChannelEvent returns at once for an empty type; otherwise it puts the event under "channel"
 * and the type under "type" in a local map.
 */
package com.lorbetor.app.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelStats {

    public static void init(){

    }
    public static void logChannelEvent(String event,String type){
        if (TextUtils.isEmpty(type)){
            return;
        }
    Map<String,String> properties=new HashMap<>();
        properties.put("channel",event);
        properties.put("type",type);
    }
}
