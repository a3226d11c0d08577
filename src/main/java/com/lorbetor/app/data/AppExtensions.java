/*
 * Holds app-wide settings sent by the server and answers feature checks from them. The ad flags
 * come from see_ad_switch, a JSON string that is parsed into AdsConfig again on every query. ngc
 * is a comma-separated list that hasNgc checks.
 */
package com.lorbetor.app.data;

import android.text.TextUtils;

import util.JsonUtils;

public class AppExtensions {

    private boolean enable_google_login;
    private boolean enable_facebook_login;
    private String contact_number;

    private String faq;
    private String ngc;
    private String user_stats_url;
    private String see_ad_switch;

    public boolean getAdsAwardShow() {
        AdsConfig config = getAdsConfig();
        if (config == null) return false;
        return config.getAward_ad_show();
    }

    private AdsConfig getAdsConfig() {
        // An empty or unparsable see_ad_switch gives null, and every ad check then answers false;
        // parse errors are swallowed.
        if(TextUtils.isEmpty(see_ad_switch)) return null;
        AdsConfig adsConfig = null;
        try {
            adsConfig = JsonUtils.fromJson(see_ad_switch, AdsConfig.class);
        } catch (Exception ignore) {
        }
        return adsConfig;
    }

    public boolean getAdsBannerShow(String key) {
        AdsConfig config = getAdsConfig();
        if (config == null) return false;
        boolean show = false;
        // Only these two keys map to a flag. Any other key gives false, and a null key throws
        // NullPointerException.
        if (key.equals("chat_banner")) {
            show = config.getChat_banner_ad_show();
        } else if (key.equals("dialog_banner")) {
            show = config.getBanner_ad_show();
        }
        return show;
    }

    public boolean getAdsMsgAwardShow() {
        AdsConfig config = getAdsConfig();
        if (config == null) return false;
        return config.getAward_msg_show();
    }

    public boolean hasNgc(String item) {
        if (TextUtils.isEmpty(ngc)) return false;
        // Entries are matched exactly, with no trimming. With ngc set to "a, b", hasNgc("b") is
        // false because the second entry is " b".
        String[] split = ngc.split(",");
        boolean has = false;
        for (String str:split){
            if (str.equals(item)){
                has = true;
                break;
            }
        }
        return has;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getFaq() {
        return faq;
    }

    public String getNgc() {
        return ngc;
    }

    public String getUser_stats_url() {
        return user_stats_url;
    }

    public boolean isEnable_facebook_login() {
        return enable_facebook_login;
    }

    public boolean isEnable_google_login() {
        return enable_google_login;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setEnable_facebook_login(boolean enable_facebook_login) {
        this.enable_facebook_login = enable_facebook_login;
    }

    public void setEnable_google_login(boolean enable_google_login) {
        this.enable_google_login = enable_google_login;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setNgc(String ngc) {
        this.ngc = ngc;
    }

    public void setUser_stats_url(String user_stats_url) {
        this.user_stats_url = user_stats_url;
    }
}
