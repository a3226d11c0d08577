/*
 * Holds a user's profile values as plain fields. Only follow, no_disturb and pic_videos have
 * setters, so these three are the only values other code can change after the object is built.
 */
package com.lorbetor.app.data;

import java.util.List;

/**
 * Profile block of UserExtend, read through User's getters. is_vip 1 with a future
 * vip_expire_time (epoch milliseconds) means VIP; follow 1 or 3 means followed; no_disturb 1 and
 * avatar_audit_status 1 mean on and audited.
 */
public class UserProfile {
    private int age;
    private String age_section;
    private String area;
    private String region_code;
    private UserCountry country_region;
    private int height;
    private int weight;
    private int chat_price;
    private int level_num;
    private long hot_value;
    /**
     * Kept as a double, unlike the whole-number counts around it.
     */
    private double rating_score;
    private int is_vip;
    /**
     * Checked together with is_vip: a value of 1 with a time already past counts as not VIP.
     */
    private long vip_expire_time;
    /**
     * A boolean, while the other yes/no values in this class are int flags.
     */
    private boolean god;
    private int avatar_audit_status;
    private int follow;
    private int follow_count;
    private int followed_count;
    /**
     * An int flag with no setter, so it stays as it was delivered.
     */
    private int black;
    private int no_disturb;
    private VoiceInfo voice;
    /**
     * No default is set, so this list may be null.
     */
    private List<UserGift> gifts;
    /**
     * UserDiscover.getUserProfileMediaList turns this list into photo-wall entries and treats null
     * as an empty list.
     */
    private List<UserMedia> pic_videos;

    public int getAge() {
        return age;
    }

    public String getAge_section() {
        return age_section;
    }

    public String getArea() {
        return area;
    }

    public String getRegion_code() {
        return region_code;
    }

    public UserCountry getCountry_region() {
        return country_region;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getChat_price() {
        return chat_price;
    }

    public int getLevel_num() {
        return level_num;
    }

    public long getHot_value() {
        return hot_value;
    }

    public double getRating_score() {
        return rating_score;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public boolean isGod() {
        return god;
    }

    public int getAvatar_audit_status() {
        return avatar_audit_status;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * Changes only this object; followed is read as 1 or 3.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getFollowed_count() {
        return followed_count;
    }

    public int getBlack() {
        return black;
    }

    public int getNo_disturb() {
        return no_disturb;
    }

    public void setNo_disturb(int no_disturb) {
        this.no_disturb = no_disturb;
    }

    public VoiceInfo getVoice() {
        return voice;
    }

    public List<UserGift> getGifts() {
        return gifts;
    }

    public List<UserMedia> getPic_videos() {
        return pic_videos;
    }

    /**
     * The list reference is stored as given, with no copy.
     */
    public void setPic_videos(List<UserMedia> pic_videos) {
        this.pic_videos = pic_videos;
    }
}
