/*
 * Persists app and user state as SharedPreferences key-value pairs behind typed static getters and
 * setters, and every write is committed with apply(). Most keys are fixed strings. Some are built
 * from a caller argument (a push tag, a lottery aid, a process name), and a few generic accessors
 * take the whole key from the caller. Pay check orders, system notice info and the user extend
 * object are stored as JSON through JsonUtils and parsed back on read. Methods that read, change
 * and rewrite a value do all three steps inside one method.
 */
package com.lorbetor.app.base;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.data.PayCheckOrder;
import com.lorbetor.app.data.PayCheckOrders;
import com.lorbetor.app.data.SysNotifyLatestInfo;
import com.lorbetor.app.data.User;
import com.lorbetor.app.data.UserExtend;
import com.lorbetor.base.BaseApplication;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import util.ToastUtils;
import util.JsonUtils;

/**
 * Static accessors over three stores: LorbetorApplication's getUserPrefs and getSharedPrefs, and
 * BaseApplication's getSharedPrefs. A key must always be read from the same store it was written
 * to.
 */
public class AppPrefs {
    /**
     * Returns the string that saveImgUploadToken stored (the ToastUtils.encrypt result of the
     * token it was given), or an empty string if nothing was saved; QiniuUploader treats empty as
     * a reason to fetch new tokens.
     */
    public static String getImgUploadToken()
    {
        return LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_upload_img_token", "");
    }

    /**
     * Defaults to 0 when never saved, so QiniuUploader's check System.currentTimeMillis() >= this
     * value is true and a fresh token is fetched before the first upload.
     */
    public static long getUploadTokenExpireTime()
    {
        return LorbetorApplication.getInstance().getUserPrefs().getLong("lorbetor_upload_token_expire_time", 0);
    }

    public static String getVideoUploadToken() {
        return LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_upload_video_token", "");
    }

    public static String getVoiceUploadToken() {
        return LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_upload_voice_token", "");
    }

    /**
     * Returns null when no orders are stored or the id is absent. Because getCheckOrders runs
     * first, an order older than the cutoff has already been pruned, so it also yields null. The
     * list is rewritten only when an entry was actually removed, beyond any rewrite the pruning
     * did.
     */
    public static PayCheckOrder removeCheckOrder(Long payOrderId) {
        new StringBuilder().append("LorbetorSharedPreferences removeCheckOrder payOrderId :").append(payOrderId);
        PayCheckOrders payCheckOrders = getCheckOrders();
        if (payCheckOrders == null) {
            return null;
        } else {
            PayCheckOrder payCheckOrder = payCheckOrders.getOrders().remove(payOrderId);
            if (payCheckOrder != null) {
                String json= JsonUtils.toJson(payCheckOrders);
                LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_pay_order_check_upload_adjust", json).apply();
            }
            return payCheckOrder;
        }
    }

    /**
     * Resets every profile key read by getMyUserInfo to the same defaults that method uses (-1 for
     * numbers, empty strings, false), so a cleared profile reads back exactly like one that was
     * never saved.
     */
    public static void clearUserInfo() {
        SharedPreferences sp = LorbetorApplication.getInstance().getSharedPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("lorbetor_my_user_info_uid", -1);
        editor.putString("lorbetor_my_user_info_ucode", "");
        editor.putString("lorbetor_my_user_info_uname", "");
        editor.putString("lorbetor_my_user_info_avatarUrl", "");
        editor.putLong("lorbetor_my_user_info_avatarId", -1);
        editor.putInt("lorbetor_my_user_info_status", -1);
        editor.putInt("lorbetor_my_user_info_gender", -1);
        editor.putString("lorbetor_my_user_info_birthday", "");

        editor.putLong("lorbetor_my_user_info_topic_count", -1);
        editor.putLong("lorbetor_my_user_info_circle_count", -1);
        editor.putLong("lorbetor_my_user_info_follow_count", -1);
        editor.putLong("lorbetor_my_user_info_follower_count", -1);
        editor.putString("lorbetor_my_user_info_mobile", "");
        editor.putString("lorbetor_my_user_info_cover_url", "");
        editor.putString("lorbetor_my_user_info_signature", "");
        editor.putBoolean("lorbetor_my_user_info_has_pwd", false);
        editor.putString("lorbetor_my_user_info_area", "");
        editor.putString("lorbetor_my_user_info_constellation", "");
        editor.putString("lorbetor_my_user_info_extend", "");

        // These two keys live in BaseApplication's store and are applied there on their own,
        // before this editor's apply. After clearing, getSecretKey sees an empty string and falls
        // back to ServerUrls.getDefaultSecretKey().
        saveSecretKey("");
        saveUserSession("");

        editor.apply();
    }

    /**
     * If nothing is stored, getSysNotifyLastInfo builds a placeholder notice, and this method
     * saves it with a zero count, so the placeholder becomes a persisted entry.
     */
    public static void resetSysNotifyUnread() {
        SysNotifyLatestInfo sysNotifyLatestInfo = getSysNotifyLastInfo();
        sysNotifyLatestInfo.setUnread_count(0);
        saveSysNotifyLastInfo(JsonUtils.toJson(sysNotifyLatestInfo));
    }

    /**
     * Each value gets its own edit and apply, so the URL and description are two separate writes
     * rather than one batch.
     */
    public static void saveAppUpdateInfo(String url, String desc) {
        SharedPreferences prefs=BaseApplication.getApp().getSharedPrefs();
        prefs.edit().putString("lorbetor_app_update_url", url).apply();
        prefs.edit().putString("lorbetor_app_update_desc", desc).apply();
    }

    /**
     * Title, unread count and update time go into three keys through a single editor, so they are
     * applied together.
     */
    public static void saveFeedNotify(SysNotifyLatestInfo sysNotifyLatestInfo) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_feed_notify_title", sysNotifyLatestInfo.getTitle()).putInt("lorbetor_feed_notify_unread_count", sysNotifyLatestInfo.getUnread_count()).putLong("lorbetor_feed_notify_update_time", sysNotifyLatestInfo.getUpdate_time()).apply();;
    }

    /**
     * Read, add, write: with 3 stored and need 2, the stored count becomes 5; a negative need
     * lowers it.
     */
    public static void addFreeSendMessageCount(int need) {
        int pre = getImFreeSendMessageCount();
        LorbetorApplication.getInstance().getUserPrefs().edit().putInt("lorbetor_im_free_send_message_count", pre + need).apply();
    }

    /**
     * A null user leaves all stored fields untouched. The name saved is
     * getDisplayNameOrNickName(), and getMyUserInfo reads it back into nick_name. The extend
     * object is saved as JSON and parsed back on read.
     */
    public static void saveUserInfo(User user) {
        if (user == null) {
            return;
        }
        SharedPreferences sp = LorbetorApplication.getInstance().getSharedPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("lorbetor_my_user_info_uid", user.getUid());
        editor.putString("lorbetor_my_user_info_ucode", user.getUcode());
        editor.putString("lorbetor_my_user_info_uname", user.getDisplayNameOrNickName());
        editor.putString("lorbetor_my_user_info_avatarUrl", user.getAvatar_url());
        editor.putLong("lorbetor_my_user_info_avatarId", user.getAvatar_id());
        editor.putInt("lorbetor_my_user_info_status", user.getStatus());
        editor.putInt("lorbetor_my_user_info_gender", user.getGender());
        editor.putString("lorbetor_my_user_info_birthday", user.getBirthday());
        editor.putLong("lorbetor_my_user_info_topic_count", user.getTopic_count());
        editor.putLong("lorbetor_my_user_info_circle_count", user.getCircle_count());
        editor.putLong("lorbetor_my_user_info_follow_count", user.getFollow_count());
        editor.putLong("lorbetor_my_user_info_follower_count", user.getFollower_count());

        editor.putString("lorbetor_my_user_info_mobile", user.getMobile());
        editor.putString("lorbetor_my_user_info_cover_url", user.getCover_url());
        editor.putString("lorbetor_my_user_info_signature", user.getSignature());
        editor.putBoolean("lorbetor_my_user_info_has_pwd", user.isHas_pwd());
        editor.putString("lorbetor_my_user_info_area", user.getArea());
        editor.putString("lorbetor_my_user_info_constellation", user.getConstellation());
        editor.putString("lorbetor_my_user_info_extend", JsonUtils.toJson(user.getExtend()));
        editor.apply();

    }

    /**
     * Orders are keyed by payOrderId, so adding the same id again replaces the entry and restarts
     * its timestamp. getCheckOrders prunes old entries before the new one is put in and the map is
     * saved.
     */
    public static void addCheckOrder(Long payOrderId, int orderType) {
        new StringBuilder().append("LorbetorSharedPreferences addCheckOrder payOrderId :").append(payOrderId);
        PayCheckOrder payCheckOrder = new PayCheckOrder(payOrderId, System.currentTimeMillis(), orderType);
        PayCheckOrders payCheckOrders = getCheckOrders();
        if (payCheckOrders == null) {
            payCheckOrders = new PayCheckOrders();
        }
        payCheckOrders.getOrders().put(payOrderId, payCheckOrder);
        String json= JsonUtils.toJson(payCheckOrders);
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_pay_order_check_upload_adjust", json).apply();
    }

    /**
     * The tag's ids form a comma-separated string: with nothing stored, adding 5 gives "5", then
     * adding 7 gives "5,7". Repeated ids are appended again.
     */
    public static void addPushNotificationId(int id,String tag) {
        if (TextUtils.isEmpty(getPushNotificationIds(tag))) {
            LorbetorApplication.getInstance().getUserPrefs().edit().putString("push_notification_ids_"+tag, id+"").apply();
        } else {
            LorbetorApplication.getInstance().getUserPrefs().edit().putString("push_notification_ids_"+tag, getPushNotificationIds(tag) + "," + id).apply();
        }
    }

    /**
     * Today's day-of-year is stored on every call, so only the first call for a process name on a
     * given day returns true. The very first call also returns true, because the default -1 never
     * equals a real day.
     */
    public static boolean isNewDayFor(String processName) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastOne = LorbetorApplication.getInstance().getSharedPrefs().getInt(processName + "_day_of_year", -1);
        LorbetorApplication.getInstance().getSharedPrefs().edit().putInt(processName + "_day_of_year", day).apply();
        if (day != lastOne) {
            return true;
        }
        return false;
    }

    /**
     * Empty string when saveAppUpdateInfo has not run.
     */
    public static String getAppUpdateDesc() {
        return  BaseApplication.getApp().getSharedPrefs().getString("lorbetor_app_update_desc", "");
    }

    public static void saveSysNotifyLastInfo(String json) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_sys_notify_last_info", json).apply();
    }

    public static String getAppUpdateUrl() {
        return  BaseApplication.getApp().getSharedPrefs().getString("lorbetor_app_update_url", "");
    }

    /**
     * Returns null when nothing is stored. Otherwise it parses the map, drops entries past the age
     * cutoff and, if any were dropped, writes the shorter map back before returning it.
     */
    public static PayCheckOrders getCheckOrders() {
        String orderStr = LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_pay_order_check_upload_adjust", "");
        if (TextUtils.isEmpty(orderStr)) {
            return null;
        }
        PayCheckOrders payCheckOrders = JsonUtils.fromJson(orderStr, PayCheckOrders.class);
        boolean needUpdate = false;
        if (payCheckOrders != null && !payCheckOrders.getOrders().isEmpty()) {
            Iterator<Map.Entry<Long, PayCheckOrder>> it = payCheckOrders.getOrders().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, PayCheckOrder> entry = it.next();
                PayCheckOrder payCheckOrder = entry.getValue();
                long now = System.currentTimeMillis();
                // drop orders older than two days
                if (now - payCheckOrder.getTime() > 172800000L) {
                    it.remove();
                    needUpdate = true;
                }
            }
        }
        // The store is rewritten only when at least one entry was pruned, so a plain read with
        // nothing expired writes nothing.
        if (needUpdate) {
            String json= JsonUtils.toJson(payCheckOrders);
            LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_pay_order_check_upload_adjust", json).apply();
        }
        return payCheckOrders;
    }

    /**
     * The value stored is ToastUtils.encrypt applied to the argument; the matching getter returns
     * that stored string unchanged.
     */
    public static void saveImgUploadToken(String encrypt)
    {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_upload_img_token", ToastUtils.encrypt(encrypt)).apply();
    }

    public static void saveUploadTokenExpireTime(long uploadTokenExpireTime)
    {
        LorbetorApplication.getInstance().getUserPrefs().edit().putLong("lorbetor_upload_token_expire_time", uploadTokenExpireTime).apply();
    }

    public static void saveVideoUploadToken(String imageToken) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_upload_video_token", ToastUtils.encrypt(imageToken)).apply();
    }
    public static void saveVoiceUploadToken(String imageToken) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_upload_voice_token", ToastUtils.encrypt(imageToken)).apply();

    }

   /**
    * Builds a new User from the profile keys every time it is called. With no saved profile, uid
    * and counts come back as -1 and strings as empty, which is the same state clearUserInfo
    * leaves.
    */
   public static User getMyUserInfo() {
        SharedPreferences sp = LorbetorApplication.getInstance().getSharedPrefs();
        User user = new User();
        long uid = sp.getLong("lorbetor_my_user_info_uid", -1);
        new StringBuilder().append("SharedPreferences:").append("uid=").append(uid);
        String ucode = sp.getString("lorbetor_my_user_info_ucode", "");
        String uname = sp.getString("lorbetor_my_user_info_uname", "");
        String avatarUrl = sp.getString("lorbetor_my_user_info_avatarUrl", "");
        long avatarId = sp.getLong("lorbetor_my_user_info_avatarId", -1);
        String birthday = sp.getString("lorbetor_my_user_info_birthday", "");
        String mobile = sp.getString("lorbetor_my_user_info_mobile", "");

        String cover_url = sp.getString("lorbetor_my_user_info_cover_url", "");
        String signature = sp.getString("lorbetor_my_user_info_signature", "");
        String area = sp.getString("lorbetor_my_user_info_area", "");
        int gender = sp.getInt("lorbetor_my_user_info_gender", -1);
        int status = sp.getInt("lorbetor_my_user_info_status", -1);
        user.setUid(uid);
        user.setUcode(ucode);
        user.setNick_name(uname);
        user.setAvatar_url(avatarUrl);
        user.setAvatar_id(avatarId);
        user.setBirthday(birthday);
        user.setStatus(status);
        user.setGender(gender);
        user.setMobile(mobile);
        user.setCover_url(cover_url);
        user.setSignature(signature);
        user.setConstellation(sp.getString("lorbetor_my_user_info_constellation", ""));
        // The extend object is held as JSON written by saveUserInfo and parsed here with JsonUtils
        // into UserExtend.
        user.setExtend(JsonUtils.fromJson(sp.getString("lorbetor_my_user_info_extend", ""), UserExtend.class));

        user.setTopic_count(sp.getLong("lorbetor_my_user_info_topic_count", -1));
        user.setCircle_count(sp.getLong("lorbetor_my_user_info_circle_count", -1));
        user.setFollow_count(sp.getLong("lorbetor_my_user_info_follow_count", -1));
        user.setFollower_count(sp.getLong("lorbetor_my_user_info_follower_count", -1));

        user.setHas_pwd(sp.getBoolean("lorbetor_my_user_info_has_pwd", false));
        user.setArea(area);
        return user;
    }
    /**
     * Both a missing key and an empty stored value resolve to ServerUrls.getDefaultSecretKey(), so
     * callers never receive an empty string from this method.
     */
    public static  String getSecretKey() {
        String secret = BaseApplication.getApp().getSharedPrefs().getString("lorbetor_secret_key", ServerUrls.getDefaultSecretKey());
        return TextUtils.isEmpty(secret) ? ServerUrls.getDefaultSecretKey() : secret;

    }

    /**
     * When nothing is stored, it returns a new notice titled with the no-notify string resource
     * and stamped with the current time. That object is not saved here; resetSysNotifyUnread is
     * what persists it.
     */
    public static  SysNotifyLatestInfo getSysNotifyLastInfo() {
        String json = LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_sys_notify_last_info","");
        if (TextUtils.isEmpty(json)) {
            return new SysNotifyLatestInfo(LorbetorApplication.getInstance().getString(R.string.lorbetor_string_no_notify), System.currentTimeMillis());
        }
        return JsonUtils.fromJson(json, SysNotifyLatestInfo.class);
    }

    /**
     * Falls back to 0 when the parsed notice is null.
     */
    public static  int getSysNotifyUnreadCount() {
        SysNotifyLatestInfo sysNotifyLatestInfo = getSysNotifyLastInfo();
        return sysNotifyLatestInfo != null ? sysNotifyLatestInfo.getUnread_count() : 0;
    }

    /**
     * Adds 1 to the stored enter_app_time value (0 → 1 on first call), so it behaves as a counter
     * of app entries.
     */
    public static  void updateEnterAppTime() {
        saveEnterAppTime(getEnterAppTime() + 1);
    }

    public static  boolean isCheckGoldAward() {
        return LorbetorApplication.getInstance().getUserPrefs().getBoolean("lorbetor_check_gold_award", false);
    }

    public static boolean isInstantExperienceLaunched() {
        return LorbetorApplication.getInstance().getSharedPrefs().getBoolean("lorbetor_instant_experience_launched", false);
    }

    public static boolean isUploadedAdjustInfo() {
        return LorbetorApplication.getInstance().getSharedPrefs().getBoolean("lorbetor_uploaded_adjust_info", false);
    }

    public static  void saveActivityUnreadCount(int count) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putInt("lorbetor_activity_has_unread_count", count).apply();
    }

    public static  void saveAppUpdateNeeded(int needUpdate) {
        BaseApplication.getApp().getSharedPrefs().edit().putInt("lorbetor_app_update_needed", needUpdate).apply();
    }

    public static void saveCheckGoldAward(boolean checkGoldAward) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putBoolean("lorbetor_check_gold_award", checkGoldAward).apply();
    }

    public static  void saveEnterAppTime(long enterAppTime) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putLong("enter_app_time", enterAppTime).apply();
    }

    public static void saveFirstChargeFloatEndTime(long time){
        LorbetorApplication.getInstance().getUserPrefs().edit().putLong("lorbetor_first_charge_float_end_time",time).apply();
    }

    /**
     * Written to getSharedPrefs; getBooleanPref reads the same store, so the two must be used as a
     * pair.
     */
    public static  void saveBooleanPref(String pref, boolean value) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putBoolean(pref, value).apply();
    }

    public static void saveInstallBeginTimestamp(long timestamp) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putLong("lorbetor_install_begin_timestamp_seconds", timestamp).apply();
    }

    public static void saveInstallReferrer(String referrer) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putString("lorbetor_install_referrer", referrer).apply();
    }


    public static void saveInstantExperienceLaunched(boolean launched) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putBoolean("lorbetor_instant_experience_launched", launched).apply();
    }

    public static  void saveLastAuthAppVersion(String lastVersion) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_last_auth_app_version", lastVersion).apply();
    }

    /**
     * One flag per aid, kept under a key ending in that id.
     */
    public static void saveLotteryShowed(long aid,boolean showed) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putBoolean("lorbetor_lottery_ac_has_showed_"+aid, showed).apply();
    }

    public static void saveOperationalActivity(String json) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_operational_activity", json).apply();
    }

    public static void saveReferrerClickTimestamp(long timestamp) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putLong("lorbetor_referrer_click_timestamp_seconds", timestamp).apply();
    }

    /**
     * Stores an empty string, so the next addPushNotificationId for this tag starts a new list.
     */
    public static  void clearPushNotificationIds(String tag) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("push_notification_ids_"+tag, "").apply();
    }

    public static  void saveSecretKey(String secretKey) {
        BaseApplication.getApp().getSharedPrefs().edit().putString("lorbetor_secret_key", secretKey).apply();
    }

    /**
     * Defaults to true for keys never written, unlike the other boolean getters here, which
     * default to false.
     */
    public static boolean getBooleanPref(String pref) {
        return LorbetorApplication.getInstance().getSharedPrefs().getBoolean(pref, true);
    }

    public static  void saveUserSession(String share_us) {
        BaseApplication.getApp().getSharedPrefs().edit().putString("lorbetor_user_session", share_us).apply();
    }

    /**
     * Same user-prefs store as saveLongValue, so keys written by either can be read by
     * getLongValue or getLongPreference.
     */
    public static  void saveLongPref(String pref, long value) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putLong(pref, value).apply();
    }

    public static  void saveLongValue(String key, long value) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putLong(key, value).apply();
    }

    /**
     * -1 means saveAppUpdateNeeded has never run.
     */
    public static  int getAppUpdateNeeded() {
        return BaseApplication.getApp().getSharedPrefs().getInt("lorbetor_app_update_needed", -1);
    }

    public static  void saveImDraft(String json) {
        LorbetorApplication.getInstance().getUserPrefs().edit().putString("lorbetor_system_notify_im_draft", json).apply();
    }


    public static  long getEnterAppTime() {
        return LorbetorApplication.getInstance().getUserPrefs().getLong("enter_app_time", 0);

    }





    public static long getFirstChargeFloatEndTime(){
        return LorbetorApplication.getInstance().getUserPrefs().getLong("lorbetor_first_charge_float_end_time",0);
    }

    public static  int getImFreeSendMessageCount() {
        return LorbetorApplication.getInstance().getUserPrefs().getInt("lorbetor_im_free_send_message_count", 0);

    }

    public static long getInstallBeginTimestamp() {
        return LorbetorApplication.getInstance().getSharedPrefs().getLong("lorbetor_install_begin_timestamp_seconds", 0);
    }

    public static void saveUploadedAdjustInfo(boolean uploaded) {
        LorbetorApplication.getInstance().getSharedPrefs().edit().putBoolean("lorbetor_uploaded_adjust_info", uploaded).apply();
    }

    /**
     * Returns null, not an empty string, when no referrer was saved.
     */
    public static String getInstallReferrer() {
        return LorbetorApplication.getInstance().getSharedPrefs().getString("lorbetor_install_referrer", null);
    }


    /**
     * Returns a boxed Boolean, which is never null here because the default is false.
     */
    public static Boolean isLotteryShowed(long aid){
        return LorbetorApplication.getInstance().getUserPrefs().getBoolean("lorbetor_lottery_ac_has_showed_"+aid,false);
    }

    public static String getOperationalActivity() {
        return LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_operational_activity", "");
    }

    public static String getPushNotificationIds(String tag) {
        return LorbetorApplication.getInstance().getUserPrefs().getString("push_notification_ids_"+tag, "");
    }

    public static long getReferrerClickTimestamp() {
        return LorbetorApplication.getInstance().getSharedPrefs().getLong("lorbetor_referrer_click_timestamp_seconds", 0);
    }

    public static String getUserSession() {
        return BaseApplication.getApp().getSharedPrefs().getString("lorbetor_user_session", "");
    }

    public static long getLongValue(String key, long defValue) {
        return LorbetorApplication.getInstance().getUserPrefs().getLong(key, defValue);
    }
    /**
     * Reads the same store as getLongValue with identical behaviour.
     */
    public static long getLongPreference(String key, long defValue) {
        return LorbetorApplication.getInstance().getUserPrefs().getLong(key, defValue);
    }

    public static String getImDraft(){
        return LorbetorApplication.getInstance().getUserPrefs().getString("lorbetor_system_notify_im_draft","");
    }
}
