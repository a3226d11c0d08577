/*
 * Carries the extra server data attached to a user: balance, distance, stats, online status,
 * relation bits and a nested UserProfile that User reads its profile getters from. Relation is a
 * bit set, tested by OR-ing a flag in and checking that nothing changed, and setRelationILiked
 * sets its bit in place.
 */
package com.lorbetor.app.data;

import android.text.TextUtils;

public class UserExtend {
    /**
     * Bit values 2, 4 and 8 within relation; a relation of 6 has the first two set and not the
     * block bit.
     */
    private static final int RELATION_I_LICKED=1<<1;
    private static final int RELATION_LICK_ME=1<<2;
    private static final int RELATION_I_BLOCKED=1<<3;
    private Float balance;
    private String distance;
    private UserStats stats;
    private int credit;//用户的信誉值
    private int diamond;//用户当前打赏的钻石数
    private OnlineStatus online_status;
    private int relation;
    private boolean has_pwd;
    private UserProfile profile;
    private int show_follow;
    private int show_follower;
    private int likes_count;
    private int new_likes_count;
    private String display_name;

    /**
     * Turns a metre count string into text: above 1000 it divides as integers and adds KM, so
     * "2500" gives "2KM" while "1000" gives "1000M". Empty or null is returned unchanged, and
     * non-numeric text throws NumberFormatException from Integer.valueOf.
     */
    public String getDistanceForm(){
        if (!TextUtils.isEmpty(distance)){
            Integer dis=Integer.valueOf(distance);
            if (dis>1000)
            return dis/1000+"KM";
            else return distance+"M";
        }
        return distance;
    }

    public Float getBalance() {
        return balance;
    }

    public int getCredit() {
        return credit;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns -1 without a profile so callers can tell missing data from the profile's own follow
     * codes.
     */
    public int getFollow() {
        if(profile == null)
            return -1;

        return profile.getFollow();
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getNew_likes_count() {
        return new_likes_count;
    }

    public OnlineStatus getOnline_status() {
        return online_status;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public int getRelation() {
        return relation;
    }

    public UserStats getStats() {
        return stats;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public boolean isRelationILiked(){
        return ((relation|RELATION_I_LICKED)==relation);
    }

    /**
     * The show flags are ints where only 1 means true.
     */
    public boolean isShow_follow() {
        return show_follow==1;
    }

    public boolean isShow_follower() {
        return show_follower==1;
    }

    public boolean relationIBlocked(){
        return ((relation|RELATION_I_BLOCKED)==relation);
    }


    public boolean relationLikeMe(){
        return ((relation|RELATION_LICK_ME)==relation);
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setNew_likes_count(int new_likes_count) {
        this.new_likes_count = new_likes_count;
    }

    public void setOnline_status(OnlineStatus online_status) {
        this.online_status = online_status;
    }



    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setRelationILiked(){
        this.relation |= RELATION_I_LICKED;
    }

    public void setStats(UserStats stats) {
        this.stats = stats;
    }
}
