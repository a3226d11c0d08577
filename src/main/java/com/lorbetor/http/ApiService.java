/*
 * Declares each server call as a Retrofit method that returns an RxJava Observable, so the request
 * runs when a caller subscribes. The body is parsed into the CommonRsp type parameter each method
 * names. Lists come back in one of two ways: wrapped in RspRecordsParams and paged by page and
 * size, or as a map keyed by the name the method's comment gives. Several methods share one path
 * and differ only in the form fields they send, as the sysnotify/send family does. Nothing here
 * holds state; the client and base address come from whoever builds the proxy.
 */
package com.lorbetor.http;

import com.lorbetor.app.data.AdsResp;
import com.lorbetor.app.data.AllPayOptions;
import com.lorbetor.app.data.BatchPayOrders;
import com.lorbetor.app.data.CoinChargeData;
import com.lorbetor.app.data.CommonUserResp;
import com.lorbetor.app.data.ConfigRsp;
import com.lorbetor.app.data.ConfigsBannerResp;
import com.lorbetor.app.data.CouponResp;
import com.lorbetor.app.data.DiscoverData;
import com.lorbetor.app.data.DisturbResp;
import com.lorbetor.app.data.FollowResp;
import com.lorbetor.app.data.GiftType;
import com.lorbetor.app.data.OperationalActivityVo;
import com.lorbetor.app.data.PayDetailResp;
import com.lorbetor.app.data.ProfileGift;
import com.lorbetor.app.data.QiNiuToken;
import com.lorbetor.app.data.RandomAvatars;
import com.lorbetor.app.data.RegionVO;
import com.lorbetor.app.data.RspRecordsParams;
import com.lorbetor.app.data.SysNotifyLatestInfo;
import com.lorbetor.app.data.ThirdPayInfo;
import com.lorbetor.app.data.User;
import com.lorbetor.app.data.UserAccountList;
import com.lorbetor.app.data.UserAccountResp;
import com.lorbetor.app.data.UserAccountTrans;
import com.lorbetor.app.data.UserDiscoverResp;
import com.lorbetor.app.data.UserSysnotify;
import com.lorbetor.app.data.UserVisitor;
import com.lorbetor.http.model.SnsLoginData;
import com.lorbetor.http.rsp.CommonRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's HTTP API. Reads are GET with query parameters, writes POST with form fields; every
 * answer is a CommonRsp. The session travels in a header added by ServiceFactory.
 */
public interface ApiService {

    // Login and own profile

    @FormUrlEncoded
    @POST("auth/device")
    Observable<CommonRsp<SnsLoginData>> loginByDevice(@Field("client_info") String clientInfo);

    /**
     * platform: 6 Facebook, 5 Google; token: that platform's sign-in token.
     */
    @FormUrlEncoded
    @POST("auth/platform")
    Observable<CommonRsp<SnsLoginData>> loginByPlatform(@Field("type") int type, @Field("platform") int platform,
                                                        @Field("token") String token, @Field("client_info") String clientInfo);

    /**
     * An unknown account registers with the password; a known one must match it.
     */
    @FormUrlEncoded
    @POST("auth/account")
    Observable<CommonRsp<SnsLoginData>> loginByAccount(@Field("account") String account, @Field("password") String password,
                                                       @Field("client_info") String clientInfo);

    /**
     * Answers SnsLoginData, the type the login calls answer, rather than the CommonUserResp that
     * the single-field updates below return.
     */
    @FormUrlEncoded
    @POST("user/fill_profile")
    Observable<CommonRsp<SnsLoginData>> fillProfile(@Field("nick_name") String nickName, @Field("gender") int gender,
                                                    @Field("birthday") String birthday, @Field("avatar_id") long avatarId);

    /**
     * Each of these user updates sends one field. Retrofit requires FormUrlEncoded on every POST
     * that uses Field parameters and rejects the method without it.
     */
    @FormUrlEncoded
    @POST("user/nickname")
    Observable<CommonRsp<CommonUserResp>> updateNickname(@Field("nick_name") String nickName);

    @FormUrlEncoded
    @POST("user/signature")
    Observable<CommonRsp<CommonUserResp>> updateSignature(@Field("signature") String signature);

    /**
     * Sends only a numeric id for the avatar, as updateVoice does for the voice, never the file
     * itself.
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Observable<CommonRsp<CommonUserResp>> updateAvatar(@Field("avatar_id") long avatarId);

    @FormUrlEncoded
    @POST("user/gender")
    Observable<CommonRsp<CommonUserResp>> updateGender(@Field("gender") int gender);

    /**
     * The whole photo wall: uploaded file ids, comma-separated, in display order.
     */
    @FormUrlEncoded
    @POST("user/medias")
    Observable<CommonRsp<CommonUserResp>> updateUserMedias(@Field("media_ids") String mediaIds);

    @FormUrlEncoded
    @POST("user/voice")
    Observable<CommonRsp<CommonUserResp>> updateVoice(@Field("voice_id") long voiceId);

    /**
     * no_disturb goes as an int, not a boolean.
     */
    @FormUrlEncoded
    @POST("user/disturb")
    Observable<CommonRsp<DisturbResp>> setDisturb(@Field("no_disturb") int noDisturb);

    /**
     * score is a boxed Float, so a null score is left out of the form, because Retrofit skips null
     * Field values.
     */
    @FormUrlEncoded
    @POST("user/rating")
    Observable<CommonRsp> submitRating(@Field("score") Float score);

    // Other users

    @GET("user/info")
    Observable<CommonRsp<SnsLoginData>> getUserInfo(@Query("uid") long uid);

    /**
     * Also records the caller as a visitor of uid.
     */
    @GET("discover/detail")
    Observable<CommonRsp<UserDiscoverResp>> getDiscoverDetail(@Query("uid") long uid);

    /**
     * page and size go into the query. A null regionCode is left out of the URL, because Retrofit
     * skips null Query values.
     */
    @GET("discover/list")
    Observable<CommonRsp<RspRecordsParams<User>>> getDiscoverList(@Query("page") int page, @Query("size") int size,
                                                                  @Query("region_code") String regionCode);

    /**
     * Takes the same paging and region parameters as getDiscoverList, but its records are
     * DiscoverData instead of User.
     */
    @GET("discover/feed")
    Observable<CommonRsp<RspRecordsParams<DiscoverData>>> fetchDiscoverPage(@Query("page") int page, @Query("size") int size,
                                                                            @Query("region_code") String regionCode);

    /**
     * collect_id chooses the collection whose users are listed, paged like the other lists.
     */
    @GET("discover/collect")
    Observable<CommonRsp<RspRecordsParams<User>>> getCollectAnchors(@Query("collect_id") long collectId, @Query("page") int page,
                                                                    @Query("size") int size);

    /**
     * The users the caller follows.
     */
    @GET("user/liked")
    Observable<CommonRsp<RspRecordsParams<User>>> getLikedUsers(@Query("page") int page, @Query("size") int size);

    /**
     * The users who viewed the caller; getDiscoverDetail is the call that adds entries here.
     */
    @GET("user/visitors")
    Observable<CommonRsp<RspRecordsParams<UserVisitor>>> getUserVisitors(@Query("page") int page, @Query("size") int size);

    /**
     * Gifts uid received, under "gifts".
     */
    @GET("user/gifts")
    Observable<CommonRsp<Map<String, List<ProfileGift>>>> getWalletGifts(@Query("uid") long uid);

    /**
     * A few users' names and avatars for the matching screen.
     */
    @GET("match/avatars")
    Observable<CommonRsp<RandomAvatars>> hasSession();

    /**
     * uid is always the other user's id; follow, unfollow, block, unblock and report all take it
     * the same way.
     */
    @FormUrlEncoded
    @POST("relation/follow")
    Observable<CommonRsp<FollowResp>> followUser(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("relation/unfollow")
    Observable<CommonRsp<FollowResp>> unfollowUser(@Field("uid") long uid);

    /**
     * The answer is a map of named integers rather than a typed class, so callers read it by key.
     */
    @FormUrlEncoded
    @POST("relation/block")
    Observable<CommonRsp<Map<String, Integer>>> blockUser(@Field("uid") long uid);

    @FormUrlEncoded
    @POST("relation/unblock")
    Observable<CommonRsp<Map<String, Integer>>> unblockUser(@Field("uid") long uid);

    /**
     * The users the caller has blocked, paged by page and size.
     */
    @GET("relation/blocks")
    Observable<CommonRsp<RspRecordsParams<User>>> getBlockList(@Query("page") int page, @Query("size") int size);

    /**
     * type and reason are sent as given; reason is free text.
     */
    @FormUrlEncoded
    @POST("relation/report")
    Observable<CommonRsp> reportUser(@Field("uid") long uid, @Field("type") int type, @Field("reason") String reason);

    // Configuration

    /**
     * Regions under "regions".
     */
    @GET("config/regions")
    Observable<CommonRsp<Map<String, List<RegionVO>>>> getRegions();

    /**
     * key chooses which configuration entry comes back as ConfigsBannerResp.
     */
    @GET("config/get")
    Observable<CommonRsp<ConfigsBannerResp>> getConfigs(@Query("key") String key);

    /**
     * Socket addresses and extension settings.
     */
    @GET("config/client")
    Observable<CommonRsp<ConfigRsp>> fetchClientConfig(@Query("client_info") String clientInfo);

    /**
     * Running activities under "activities".
     */
    @GET("activity/list")
    Observable<CommonRsp<Map<String, List<OperationalActivityVo>>>> getOperationalActivities();

    // Accounts, coupons, ads

    @GET("account/list")
    Observable<CommonRsp<UserAccountList>> getUserAccounts();

    /**
     * type 1 coins, 3 earnings.
     */
    @GET("account/get")
    Observable<CommonRsp<UserAccountResp>> getUserAccount(@Query("type") int type);

    /**
     * type chooses the account the same way getUserAccount does (1 coins, 3 earnings), and the
     * transactions are paged by page and size.
     */
    @GET("account/trans")
    Observable<CommonRsp<RspRecordsParams<UserAccountTrans>>> getUserAccountTrans(@Query("type") int type,
            @Query("page") int page, @Query("size") int size);

    /**
     * type chooses which coupon list comes back in CouponResp.
     */
    @GET("coupon/list")
    Observable<CommonRsp<CouponResp>> getCoupons(@Query("type") int type);

    /**
     * Claims the coupon; answers the coupons after it.
     */
    @FormUrlEncoded
    @POST("coupon/claim")
    Observable<CommonRsp<CouponResp>> flushPendingCall(@Field("coupon_id") long couponId);

    /**
     * date and timezone are sent as query strings. claimAdReward posts the same two fields plus a
     * token, and both calls answer AdsResp.
     */
    @GET("ad/info")
    Observable<CommonRsp<AdsResp>> fetchAd(@Query("date") String date, @Query("timezone") String timezone);

    /**
     * Because this is a POST, the three values go in the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("ad/reward")
    Observable<CommonRsp<AdsResp>> claimAdReward(@Field("date") String date, @Field("timezone") String timezone,
                                                 @Field("token") String token);

    // Payment

    @GET("pay/options")
    Observable<CommonRsp<AllPayOptions>> getAllPayOptions();

    /**
     * Coin options under "options".
     */
    @GET("pay/coin_options")
    Observable<CommonRsp<Map<String, List<CoinChargeData>>>> getCoinChargeOptions(@Query("type") long type, @Query("scene") int scene);

    /**
     * The gift panel's tabs under "types".
     */
    @GET("gift/types")
    Observable<CommonRsp<Map<String, List<GiftType>>>> getGiftTypes();

    /**
     * optionId is an int here and in createOrder, while getCoinChargeOptions takes its type as a
     * long.
     */
    @GET("pay/detail")
    Observable<CommonRsp<PayDetailResp>> getPayDetail(@Query("option_id") int optionId);

    /**
     * The new order under "order".
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<CommonRsp<Map<String, ThirdPayInfo>>> createOrder(@Field("pay_mode") int payMode, @Field("option_id") int optionId,
                                                                 @Field("extra") String extra);

    /**
     * "result" is "1" only for a paid receipt.
     */
    @FormUrlEncoded
    @POST("pay/check_receipt")
    Observable<CommonRsp<Map<String, String>>> checkReceipt(@Field("pay_mode") int payMode, @Field("google_id") String googleId,
                                                           @Field("receipt") String receipt);

    /**
     * Sends the same three fields as checkReceipt, but declares no data type, so only the
     * CommonRsp envelope is read.
     */
    @FormUrlEncoded
    @POST("pay/update_receipt")
    Observable<CommonRsp> updateReceipt(@Field("pay_mode") int payMode, @Field("google_id") String googleId,
                                        @Field("receipt") String receipt);

    /**
     * orders: a JSON array of PayCheckOrder.
     */
    @FormUrlEncoded
    @POST("pay/check_orders")
    Observable<CommonRsp<BatchPayOrders>> batchCheckOrders(@Field("orders") String orders);

    // Uploads

    @GET("upload/token")
    Observable<CommonRsp<QiNiuToken>> getQiNiuToken();

    // System notices and the help chat

    @GET("sysnotify/latest")
    Observable<CommonRsp<SysNotifyLatestInfo>> getSysNotifyLatestInfo();

    /**
     * Page 1 holds the newest messages.
     */
    @GET("sysnotify/list")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> getSysNotifyList(@Query("page") int page, @Query("size") int size);

    /**
     * Notices newer than after_id, with no size. getSysNotifyListBefore pages backwards from
     * before_id with a size, so together with getSysNotifyList a list can grow at both ends from
     * ids it already holds.
     */
    @GET("sysnotify/after")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> getSysNotifyListAfter(@Query("after_id") long afterId);

    @GET("sysnotify/before")
    Observable<CommonRsp<RspRecordsParams<UserSysnotify>>> getSysNotifyListBefore(@Query("before_id") long beforeId,
                                                                                  @Query("size") int size);

    /**
     * Every method in this group posts to sysnotify/send. Each sends type and local_id plus one
     * kind of content field, and each answers a UserSysnotify.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendText(@Field("type") int type, @Field("text_content") String text,
                                                  @Field("local_id") long localId);

    /**
     * The same request as sendText, with img_id in place of text_content.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendImage(@Field("type") int type, @Field("img_id") long imgId,
                                                   @Field("local_id") long localId);

    /**
     * The same request as sendText, with video_id as the content field.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendVideo(@Field("type") int type, @Field("video_id") long videoId,
                                                   @Field("local_id") long localId);

    /**
     * The same request as sendText, with voice_id as the content field.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendVoice(@Field("type") int type, @Field("voice_id") long voiceId,
                                                   @Field("local_id") long localId);

    /**
     * The only send with several content fields: name, address and the two coordinates as doubles.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendLocation(@Field("type") int type, @Field("name") String name,
                                                      @Field("address") String address, @Field("latitude") double latitude,
                                                      @Field("longitude") double longitude, @Field("local_id") long localId);

    /**
     * Sends exactly the fields sendImage sends; any difference lies only in the type value the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("sysnotify/send")
    Observable<CommonRsp<UserSysnotify>> sendImageAd(@Field("type") int type, @Field("img_id") long imgId,
                                                     @Field("local_id") long localId);

    /**
     * Marks the notice as read.
     */
    @FormUrlEncoded
    @POST("sysnotify/sync")
    Observable<CommonRsp> syncSnap(@Field("notify_id") long notifyId);
}
