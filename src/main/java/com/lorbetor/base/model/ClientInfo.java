/*
 * Collects device, OS, screen, locale and app details into one object and serialises it to JSON
 * with Gson, whose keys are the field names as written, such as screen_width. The two factories
 * fill the same fields, reading BaseApplication's context and app, and differ only in where the
 * device id comes from. ad_info and the install-referrer fields are filled only through setters.
 */
package com.lorbetor.base.model;

import android.os.Build;
import android.view.WindowManager;

import com.lorbetor.base.BaseApplication;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TimeZone;

import util.DeviceIdUtil;
import util.OsUtil;
import util.ToastUtils;

public class ClientInfo {

    private String model;
    private String brand;
    private String channel;
    private String system;
    private String platform;
    private int screen_width;
    private int screen_height;
    private String version;
    private String device_id;
    private String timeZoneId;
    private String lang;

    private String ad_info;
    private String appPackage;

    //installReferrer的信息
    private String installReferrer;
    /**
     * When never set, 0 and false still appear in the JSON, because Gson always writes primitives
     * but omits null strings by default.
     */
    private long installBeginTimestampSeconds;
    private long referrerClickTimestampSeconds;
    private boolean instantExperienceLaunched;


    /**
     * Reads pixel sizes from the default display only when either dimension is still 0, which is
     * always the case on a fresh instance.
     */
    private void ensureWH(){
        if(screen_width==0||screen_height==0){
            WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
            screen_width= wm.getDefaultDisplay().getWidth();
            screen_height = wm.getDefaultDisplay().getHeight();
        }
    }


    /**
     * URL-encodes the OS name as UTF-8 and appends ":android:" and the OS version: a name "My OS"
     * with version "12" gives "My+OS:android:12". UTF-8 is a standard Java charset, so the catch
     * branch, which yields an empty string, is not expected to run.
     */
    public static String getAppOS() {
        String system_str;
        try {
            system_str = URLEncoder.encode(OsUtil.getOsName(), "utf-8") + ":android:" + OsUtil.getOsVersion();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            system_str = "";
        }

        return system_str;
    }


    /**
     * Builds a fresh snapshot on each call; channel is stored as given, including null, which Gson
     * then leaves out of the JSON.
     */
    public static ClientInfo getClientInfo(String channel) {

        ClientInfo clientInfo = new ClientInfo();
        // Manufacturer and model are joined with no separator, e.g. "Acme" and "X1" become
        // "AcmeX1".
        clientInfo.model = Build.MANUFACTURER+Build.MODEL;
        clientInfo.brand = Build.BRAND;
        clientInfo.channel =  channel ;
        clientInfo.system = getAppOS();
        clientInfo.platform ="Android";

        clientInfo.ensureWH();
        clientInfo.screen_width = clientInfo.getScreen_width();
        clientInfo.screen_height = clientInfo.getScreen_height();
        clientInfo.version = ToastUtils.getVersionName(BaseApplication.getContext());
        clientInfo.device_id = ToastUtils.getDeviceId(BaseApplication.getContext());
        // Stores the zone ID, not an offset, so daylight-saving changes are left to whoever reads
        // it.
        clientInfo.timeZoneId = TimeZone.getDefault().getID();
        clientInfo.lang = ToastUtils.getLanguage();
        clientInfo.appPackage = BaseApplication.getApp().getPackageName();

        return clientInfo;
    }

    /**
     * Same as getClientInfo except that the device id comes from DeviceIdUtil instead of
     * ToastUtils.
     */
    public static ClientInfo getPDClientInfo(String channel){
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.model = Build.MANUFACTURER+Build.MODEL;
        clientInfo.brand = Build.BRAND;
        clientInfo.channel =  channel ;
        clientInfo.system = getAppOS();
        clientInfo.platform ="Android";

        clientInfo.ensureWH();
        clientInfo.screen_width = clientInfo.getScreen_width();
        clientInfo.screen_height = clientInfo.getScreen_height();
        clientInfo.version = ToastUtils.getVersionName(BaseApplication.getContext());
        clientInfo.device_id = DeviceIdUtil.getDeviceId(BaseApplication.getContext());
        clientInfo.timeZoneId = TimeZone.getDefault().getID();
        clientInfo.lang = ToastUtils.getLanguage();
        clientInfo.appPackage = BaseApplication.getApp().getPackageName();

        return clientInfo;
    }


    public String getAd_info() {
        return ad_info;
    }

    public String getAppPackage() {
        return appPackage;
    }


    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getLang() {
        return lang;
    }

    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public String getSystem() {
        return system;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getVersion() {
        return version;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public boolean isInstantExperienceLaunched() {
        return instantExperienceLaunched;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }



    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setInstallBeginTimestampSeconds(long installBeginTimestampSeconds) {
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

    public void setInstallReferrer(String installReferrer) {

        this.installReferrer = installReferrer;
    }

    public void setInstantExperienceLaunched(boolean instantExperienceLaunched) {
        this.instantExperienceLaunched = instantExperienceLaunched;
    }

    public void setReferrerClickTimestampSeconds(long referrerClickTimestampSeconds) {
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
    }

    /**
     * Creates a new Gson per call and serialises every non-transient field by reflection; null
     * fields are dropped under Gson's defaults.
     */
    public String toJson() {
        String json = new Gson().toJson(this);
        return json;
    }
}
