/*
 * Holds one user's profile as a Parcelable data model. Basic fields come from a CommonUser, a
 * Parcel or the long constructor, while the richer server data lives in an optional UserExtend
 * whose UserProfile most getters read through. parseExtendData attaches that extension and copies
 * counts, relation, block flag, area, age and age_section into plain fields, so getters such as
 * getAge or isBuddyBlocked can use them later. Each profile-backed getter falls back to 0, false,
 * "" or null when extend or its profile is absent, and the profile-backed setters then do nothing.
 * Identity is the uid alone, and both equals and hashCode use it.
 */
package com.lorbetor.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorbetor.base.BaseApplication;
import com.lorbetor.greendb.R;
import com.lorbetor.http.model.CommonUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import constellation.ConstellationHelper;
import number.NumberParser;

public class User extends DBDataModel implements Parcelable  {

    /*
    本页面
    是用来描述一个用户资料
    除专有属性 如同在 有逻辑
    包括逻辑操作函数
     */

    private static final int RELATION_SELF=1;
    /**
     * Single-bit relation values (1, 2, 4, 8, 16), so several can share one int; of these, only
     * RELATION_BUDDY_ME is public.
     */
    public static final int RELATION_BUDDY_ME=1<<1;
    private static final int RELATION_BUDDY_OP=1<<2;
    private static final int RELATION_BLOCKED=1<<3;
    private static final int RELATION_STAR=1<<4;

    private long            uid;
    private String          nick_name;
    private String          avatar_url;
    private long            avatar_id;
    private int             status;
    private String          ucode;//用户号码
    private String          birthday;//生日
    private int             gender;//性别 1为男，2为女
    private long            topic_count;//帖子数量
    private long            circle_count;//圈子数量
    private long            follow_count;     //关注数量
    private long            follower_count;   //被关注数量
    private String mobile;
    private String          cover_url;//封面
    private String          signature;//个人签名
    private String          area;//地区
    /**
     * blockManualy writes 1 or 0 here and parseExtendData copies it from the profile;
     * isBuddyBlocked treats any non-zero value as blocked.
     */
    private int black;//0:正常 1:被拉黑
    /**
     * Relation bits as delivered in UserExtend; this class only stores and returns them.
     */
    private int relation;//用户关系
    private boolean has_pwd;
    /**
     * Separate from the profile's follow code: getFollow and setFollow touch this field, while
     * isFollowed and setFollowed use the profile.
     */
    private int follow;
    private UserExtend extend;
    private boolean      show_follow;
    private boolean      show_follower;
    private String        constellation;
    private String display_name;
    private int header_type;
    /**
     * Starts as an empty string and is replaced by the profile's value whenever parseExtendData
     * sees a profile.
     */
    private String        age_section = "";
    /**
     * A positive value short-circuits getAge; parseExtendData fills it only while it is 0 or less.
     */
    private int age;

    public User() {}

    public void blockManualy(boolean block){
        if (block){
            this.black=0x01;
        }else {
            this.black=0x00;
        }
    }
    /**
     * Two users are equal when their uids match, whatever else differs, and hashCode hashes the
     * same uid so hash collections stay consistent. A null or non-User argument fails the
     * instanceof test and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof User)){
            return false;
        }
        if (obj==this){
            return true;
        }
        User o=(User)obj;
         return  (uid==o.uid);
    }
    /**
     * Tries three sources in order: this age field if positive, then the profile age (returned as
     * is, even 0, once a profile exists), then the year prefix of birthday.
     */
    public int getAge(){
        if (age>0)  return age;
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getAge();
        }
        if (TextUtils.isEmpty(birthday)){
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        try{
            String birth = birthday;
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            String nowDate= formatter.format(date);
            // Only the first four characters are read as a year and month and day are ignored, so
            // a birth year 30 below the current year gives 30 even before the birthday comes
            // round. A string of four characters or fewer, a non-numeric prefix (caught below) or
            // a future year all end at 0.
            if (birth!=null && birth.length()>4 ){
                int  birthYear=Integer.parseInt(birth.substring(0,4));
                int nowYear=Integer.parseInt(nowDate);
                int myAge = nowYear-birthYear;
                if (myAge>=0){
                    return myAge;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * With an extension present this passes through its Float balance, which stays null if never
     * set; only a missing extension gives 0.
     */
    public Float getBalance(){
        if (extend != null){
            return extend.getBalance();
        }
        return 0f;
    }
    public int getChatPrice(){
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getChat_price();
        }
        return 0;
    }
    /**
     * Derives the sign from birthday on first need and stores it in the field, so later calls and
     * writeToParcel reuse it; an empty birthday leaves the field as it was.
     */
    public String getConstellation(){
        if (TextUtils.isEmpty(constellation) && !TextUtils.isEmpty(birthday)){
            constellation = ConstellationHelper.fromBirthday(birthday);
        }
        return constellation;
    }
    public UserCountry getCountry() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getCountry_region();
        }
        return null;
    }
    /**
     * Maps gender 1 and 2 to localized strings and anything else, including the unknown 0, to an
     * empty string; getGenderStr gives the same results.
     */
    public String getDisplayGender(){
        if (gender==1){
            return BaseApplication.getInstance().getString(R.string.lorbetor_string_male);
        }else if(gender==2){
            return BaseApplication.getInstance().getString(R.string.lorbetor_string_female);
        }
        return "";
    }
    /**
     * A non-empty display_name, set by updateDisplayNameChange or a setter, wins over nick_name.
     */
    public String getDisplayNameOrNickName() {
        if(TextUtils.isEmpty(display_name)){
            return nick_name;
        }
        return display_name;
    }


    /**
     * Reads the profile's followed count live, whereas follower_count holds the copy taken when
     * parseExtendData ran.
     */
    public int getFolloedCount() {
        if (extend !=null && extend.getProfile()!=null){
            return extend.getProfile().getFollowed_count();
        }
        return 0;
    }
    public String getGenderStr() {
        switch (gender) {
            case 1:
                return BaseApplication.getInstance().getString(R.string.lorbetor_string_male);
            case 2:
                return BaseApplication.getInstance().getString(R.string.lorbetor_string_female);
        }
        return "";
    }

    public List<UserGift> getGifts() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getGifts();
        }
        return null;
    }


    public int getHeight() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getHeight();
        }
        return 0;
    }
    public long getHotValue(){
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getHot_value();
        }
        return 0L;
    }
    public int getLevelNum() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getLevel_num();
        }
        return 0;
    }
    public OnlineStatus getOnlineStatus(){
        if (extend!=null){
            return extend.getOnline_status();
        }
        return null;
    }
    public String getRegionCode() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getRegion_code();
        }
        return "";
    }



    /**
     * Cuts to the first five chars plus an ellipsis, so "abcdefgh" becomes "abcde..."; names of
     * five chars or fewer and null pass through unchanged.
     */
    public String getShortNick_name() {
        String name = getDisplayNameOrNickName();

        if(name != null && name.length() > 5){
            name = name.substring(0, 5) + "...";
        }
        return name;
    }


    public double getStar() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getRating_score();
        }
        return 0d;
    }

    public List<UserMedia> getUserMedias() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getPic_videos();
        }
        return null;
    }
    /**
     * Gives the expiry only while is_vip is 1, else 0; unlike isVip it does not check whether that
     * time has passed.
     */
    public Long getVipExpireTime(){
        if (extend!=null && extend.getProfile()!=null && extend.getProfile().getIs_vip()==1){
            return extend.getProfile().getVip_expire_time();
        }
        return 0L;
    }
    public VoiceInfo getVoice() {

        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getVoice();
        }
        return null;
    }

    public int getWeight() {
        if (extend!=null && extend.getProfile()!=null){
            return extend.getProfile().getWeight();
        }
        return 0;
    }

    public boolean isAudited(){
        return extend!=null
                && extend.getProfile()!=null
                && extend.getProfile().getAvatar_audit_status()==1;
    }
    /**
     * The profile's follow code counts as followed when it is 1 or 3; isBuddyOfMe uses the same
     * test.
     */
    public boolean isFollowed(){
        if (extend!=null && extend.getProfile()!=null){
            int follow =extend.getProfile().getFollow();
            return follow == 1 || follow == 3;
        }
        return false;
    }
    public boolean isGod() {
        if (extend!=null && extend.getProfile()!=null){
           return extend.getProfile().isGod();
        }
        return false;
    }

    public boolean isNoDisturb(){
        return (extend!=null
                && extend.getProfile()!=null
                && extend.getProfile().getNo_disturb() == 1);
    }
    /**
     * Needs both the is_vip flag and an expiry, compared in milliseconds against the current
     * clock, not yet passed; an expiry equal to now still counts.
     */
    public boolean isVip(){

        return extend!=null
                && extend.getProfile()!=null
                && extend.getProfile().getIs_vip()==1
                && extend.getProfile().getVip_expire_time() >= System.currentTimeMillis();
    }
    /**
     * Attaches the extension and copies its data into plain fields; passing null clears extend but
     * keeps values copied earlier. Area and age are filled only when still empty or non-positive,
     * so values already on the User win, while the counts, black and age_section are always
     * overwritten from the profile.
     */
    public void parseExtendData(UserExtend extend){
        this.extend=extend;
        if (extend!=null){
            this.has_pwd=extend.isHas_pwd();
            this.relation = extend.getRelation();
            if (extend.getProfile() != null) {
                follow_count = extend.getProfile().getFollow_count();
                follower_count = extend.getProfile().getFollowed_count();
                black = extend.getProfile().getBlack();
                if (TextUtils.isEmpty(area)) {
                    area = extend.getProfile().getArea();
                }
                if (this.age <= 0){
                    this.age=extend.getProfile().getAge();
                }
                this.age_section = extend.getProfile().getAge_section();
            }
        }
    }
    /**
     * Writes into the profile, not the follow field, so isFollowed reflects it; without extend or
     * profile the call is dropped, as with the other profile setters below.
     */
    public void setFollowed(int isFollow) {
        if (this.extend!=null && extend.getProfile()!=null){
            extend.getProfile().setFollow(isFollow);
        }
    }
    public void setNoDisturb(int no_disturb){
        if (extend!=null && extend.getProfile()!=null){
            extend.getProfile().setNo_disturb(no_disturb);
        }
    }
    /**
     * A null status is ignored, so this cannot clear an existing online status.
     */
    public void setOnlineStatus(OnlineStatus onlineStatus){
        if (onlineStatus!=null && extend!=null){
            extend.setOnline_status(onlineStatus);
        }
    }
    public void setUserMedias(List<UserMedia> medias){
        if (extend!=null && extend.getProfile()!=null){
            extend.getProfile().setPic_videos(medias);
        }
    }

    /**
     * Applies a rename only when it targets this user's uid and reports whether it did.
     */
    public boolean updateDisplayNameChange(long uid, String userName) {
        if (this.uid == uid) {
            display_name = userName;
            return true;
        }
        return false;
    }

    /**
     * Write order here must match the read order in the Parcel constructor field for field. Only
     * these 17 fields travel, so extend, relation, display_name, black, age and the rest come back
     * at their defaults after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick_name);
        dest.writeString(avatar_url);
        dest.writeLong(avatar_id);
        dest.writeInt(status);
        dest.writeString(ucode);
        dest.writeString(birthday);
        dest.writeInt(gender);
        dest.writeLong(topic_count);
        dest.writeLong(circle_count);
        dest.writeLong(follow_count);
        dest.writeLong(follower_count);
        dest.writeString(mobile);
        dest.writeString(cover_url);
        dest.writeString(signature);
        dest.writeString(area);
        dest.writeString(constellation);
    }

    /**
     * Builds a User with just header_type and nick_name; uid stays 0, so it equals any other User
     * whose uid is 0.
     */
    public User(int header_type, String nick_name) {
        this.header_type = header_type;
        this.nick_name = nick_name;
    }
    /**
     * Copies basic fields from the network model and, when extend JSON is present, parses it into
     * a UserExtend through parseExtendData.
     */
    public User(CommonUser u){
        uid=u.getUid();
        nick_name=u.getNick_name();
        avatar_url=u.getAvatar_url();
        avatar_id=u.getAvatar_id();
        status=u.getStatus();
        // Concatenation with an empty string turns the ucode value into text.
        ucode=""+u.getUcode();
        status=u.getStatus();
        gender = u.getGender();
        birthday=u.getBirthday();
        mobile=u.getMobile();
        cover_url=u.getCover_url();
        signature=u.getSignature();
        constellation = u.getConstellation();
        // Skipped for empty JSON, leaving extend null so each profile getter returns its fallback.
        if (!TextUtils.isEmpty(u.getExtendJson())){
            parseExtendData(u.getExtend(UserExtend.class));
        }
        // Runs after parseExtendData, so the CommonUser area replaces any area the profile filled
        // in.
        area=u.getArea();
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it to both at
     * the same position.
     */
    protected User(Parcel in) {
        uid = in.readLong();
        nick_name = in.readString();
        avatar_url = in.readString();
        avatar_id = in.readLong();
        status = in.readInt();
        ucode = in.readString();
        birthday = in.readString();
        gender = in.readInt();
        topic_count = in.readLong();
        circle_count = in.readLong();
        follow_count = in.readLong();
        follower_count = in.readLong();
        mobile = in.readString();
        cover_url = in.readString();
        signature = in.readString();
        area = in.readString();
        constellation = in.readString();
    }

    /**
     * Sets relation and display_name directly but leaves extend null, so profile-backed getters
     * use their fallbacks until parseExtendData runs.
     */
    public User(long uid, String nick_name, String avatar_url, long avatar_id, int status, String ucode, String birthday, int gender, String constellation, long topic_count, long circle_count, long follow_count, long follower_count, String mobile, int relation, String cover_url, String signature, String area, String display_name) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar_url = avatar_url;
        this.avatar_id = avatar_id;
        this.status = status;
        this.ucode = ucode;
        this.birthday = birthday;
        this.gender = gender;
        this.constellation = constellation;
        this.topic_count = topic_count;
        this.circle_count = circle_count;
        this.follow_count = follow_count;
        this.follower_count = follower_count;
        this.mobile = mobile;
        this.relation = relation;
        this.cover_url = cover_url;
        this.signature = signature;
        this.area = area;
        this.display_name = display_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild single Users and User arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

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

    public long getCircle_count() {
        return circle_count;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public UserExtend getExtend() {
        return extend;
    }

    public int getFollow() {
        return follow;
    }

    public long getFollow_count() {
        return follow_count;
    }

    public long getFollower_count() {
        return follower_count;
    }

    public int getGender() {
        return gender;
    }

    public int getHeader_type() {
        return header_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Returns the raw nick_name, ignoring display_name, unlike getDisplayNameOrNickName.
     */
    public String getRealNick_name() {
        return nick_name;
    }
    public int getRelation() {
        return relation;
    }
    public String getSignature() {
        return signature;
    }
    public int getStatus() {
        return status;
    }

    public long getTopic_count() {
        return topic_count;
    }


    public String getUcode() {
        return ucode;
    }

    public int getUcodeInt() {
        return NumberParser.parseUcode(ucode);
    }

    public long getUid() {
        return uid;
    }

    /**
     * Hashes the uid alone, matching equals.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    public boolean isBuddyBlocked() {
        return black != 0;
    }

    public boolean isBuddyOfMe() {
        return isFollowed();
    }

    public boolean isGenderUnknown() {
        return gender == 0;
    }

    public boolean isHas_pwd() {
        return has_pwd;
    }

    public boolean isMale() {
        return gender == 1;
    }

    /**
     * Compares against the uid held by the BaseApplication instance.
     */
    public boolean isSelf() {
        return uid == BaseApplication.getInstance().getUid();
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

    public void setBlack(int black) {
        this.black = black;
    }

    public void setCircle_count(long circle_count) {
        this.circle_count = circle_count;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setExtend(UserExtend extend) {
        this.extend = extend;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }

    public void setFollower_count(long follower_count) {
        this.follower_count = follower_count;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHas_pwd(boolean has_pwd) {
        this.has_pwd = has_pwd;
    }

    public void setHeader_type(int header_type) {
        this.header_type = header_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopic_count(long topic_count) {
        this.topic_count = topic_count;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
    @Override
    public String toString() {
        // Produces uid:nick_name:avatar_url: with a trailing colon; null fields print as "null".
        return uid+":"+nick_name+":"+avatar_url+":";
    }
}
