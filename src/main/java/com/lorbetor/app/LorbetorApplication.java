package com.lorbetor.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.CallStateTracker;
import com.lorbetor.app.base.CrashHandler;
import com.lorbetor.app.data.ChatCall;
import com.lorbetor.app.data.ConfigRsp;
import com.lorbetor.app.data.OnlineStatus;
import com.lorbetor.app.data.User;
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession;
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged;
import com.lorbetor.app.socket.SocketManager;
import com.lorbetor.app.socket.model.SocketAuthSuccess;
import com.lorbetor.app.ui.call.LorbetorPhoneCallNotifyActivity;
import com.lorbetor.app.ui.login.LorbetorLoginActivity;
import com.lorbetor.app.ui.pay.GooglePayManager;
import com.lorbetor.base.BaseApplication;
import com.lorbetor.base.model.ClientInfo;
import com.lorbetor.http.ApiService;
import com.lorbetor.http.ServiceFactory;
import com.lorbetor.http.model.SnsLoginData;
import com.lorbetor.http.rsp.CommonRsp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observer.HttpObserver;
import p1.EngineConfig;
import p1.RtcEventHandler;

/**
 * The app's Application. It starts what the screens rely on (crash handler, event bus, image
 * pipeline, billing, the call-state tracker, the socket heartbeat) and holds the logged-in user,
 * the HTTP API, the client config from the server and the online statuses of other users.
 */
public class LorbetorApplication extends BaseApplication {
    private static final String TAG = "LorbetorApplication";
    private static final String CHANNEL = "googleplay";

    public static LorbetorApplication instance;
    public static LorbetorApplication app;
    public static LorbetorApplication userSession;
    public static EventBus eventBus;
    /** The order id of the last payment page opened. */
    public static String appLabel;

    public User currentUser;
    private String session;
    private ConfigRsp config;
    private ServiceFactory serviceFactory;
    private ApiService mainApi;
    private int socketAuthType = SocketAuthSuccess.AUTH_NONE;
    private ChatCall chatCall;
    private boolean accountTypeFlag;
    private final Map<Long, OnlineStatus> onlineStatuses = new ConcurrentHashMap<>();
    private RtcEngine rtcEngine;
    private final EngineConfig engineConfig = new EngineConfig();
    private final List<RtcEventHandler> rtcEventHandlers = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        userSession = this;
        eventBus = new EventBus();
        CrashHandler.Companion.getInstance().init(this);
        // Images decode in Java memory, so the pipeline needs none of Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build(), null, false);
        serviceFactory = new ServiceFactory();
        mainApi = serviceFactory.create(ApiService.class);
        loadUserState();
        GooglePayManager.initialize(this);
        new CallStateTracker();
        Heartbeat.getInstance().start();
        if (isLoggedIn()) {
            connectSocket();
        }
    }

    public static LorbetorApplication getInstance() {
        return instance;
    }

    public static LorbetorApplication getApp() {
        return instance;
    }

    public static LorbetorApplication app() {
        return instance;
    }

    public static LorbetorApplication getApplication() {
        return instance;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static SocketManager getSocketClient() {
        return SocketManager.getInstance();
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    public ApiService getMainApi() {
        return mainApi;
    }

    public ClientInfo buildClientInfo() {
        return ClientInfo.getClientInfo(CHANNEL);
    }

    /**
     * Reads the saved user and session. A session without a saved user counts as logged out.
     */
    public void loadUserState() {
        User user = AppPrefs.getMyUserInfo();
        session = AppPrefs.getUserSession();
        currentUser = user.getUid() > 0 ? user : null;
    }

    @Override
    protected boolean hasUserSession() {
        return currentUser != null && !TextUtils.isEmpty(session);
    }

    public void onUserLoggedIn() {
        connectSocket();
    }

    public void connectSocket() {
        getSocketClient().reconnect();
    }

    public void disconnectSocket() {
        getSocketClient().disconnect();
    }

    /**
     * Forgets the user and session and opens the login screen as the only screen.
     */
    public void logout() {
        AppPrefs.clearUserInfo();
        currentUser = null;
        session = "";
        config = null;
        onlineStatuses.clear();
        Intent intent = new Intent(this, LorbetorLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void handleSessionInvalid() {
        eventBus.post(new LorbetorEventAppOverdueSession());
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void updateCurrentUser(User user) {
        if (user == null) {
            return;
        }
        currentUser = user;
        AppPrefs.saveUserInfo(user);
        eventBus.post(new LorbetorEventProfileUserInfoChanged());
    }

    /**
     * Fetches the logged-in user's profile from the server and keeps it as the current user.
     */
    public void syncUserInfo() {
        if (!isLoggedIn()) {
            return;
        }
        mainApi.getUserInfo(getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<SnsLoginData>>() {
                    @Override
                    public void onSuccess(CommonRsp<SnsLoginData> rsp) {
                        if (rsp.getCode() == 0 && rsp.getData() != null && rsp.getData().getUser() != null) {
                            updateCurrentUser(new User(rsp.getData().getUser()));
                        }
                    }
                });
    }

    @Override
    public long getUid() {
        return currentUser == null ? 0 : currentUser.getUid();
    }

    public boolean isSelf(long uid) {
        return uid == getUid();
    }

    public String getUcode() {
        return currentUser == null ? "" : currentUser.getUcode();
    }

    public String getAvatarUrl() {
        return currentUser == null ? "" : currentUser.getAvatar_url();
    }

    /**
     * Preferences kept apart for each account.
     */
    public SharedPreferences getUserPrefs() {
        return getSharedPreferences("lorbetor_user_" + getUid(), Context.MODE_PRIVATE);
    }

    public ConfigRsp getConfig() {
        return config;
    }

    public void setConfig(ConfigRsp config) {
        this.config = config;
    }

    /**
     * The socket's auth state: the auth type of the last successful auth, -1 once disconnected.
     */
    public void setSocketAuthType(int authType) {
        socketAuthType = authType;
    }

    /**
     * Requests that need a login go out only once the socket is authenticated as the kind of
     * user this app holds: with the session when logged in, as a guide otherwise.
     */
    public boolean isSocketAuthed() {
        return socketAuthType == (isLoggedIn() ? SocketAuthSuccess.AUTH_SESSION : SocketAuthSuccess.AUTH_GUIDE);
    }

    public void updateChatCall(ChatCall call) {
        chatCall = call;
    }

    public boolean isNotificationOnTop() {
        return LorbetorPhoneCallNotifyActivity.getIS_NOTIFY_SHOWING();
    }

    public void setAccountTypeFlag(boolean vip) {
        accountTypeFlag = vip;
    }

    public OnlineStatus getOnlineStatus(long uid) {
        return onlineStatuses.get(uid);
    }

    public void updateOnlineStatuses(List<?> statuses) {
        for (Object status : statuses) {
            if (status instanceof OnlineStatus) {
                onlineStatuses.put(((OnlineStatus) status).getUid(), (OnlineStatus) status);
            }
        }
    }

    public void logEventWithValue(String event, int value) {
        Log.i(TAG, "event " + event + "=" + value);
    }

    public void logEventWithParams(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /**
     * The call engine, made on first use. Its callbacks go to every registered handler.
     */
    public synchronized RtcEngine rtcEngine() {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(this, "", new RtcEventDispatcher());
        }
        return rtcEngine;
    }

    public EngineConfig engineConfig() {
        return engineConfig;
    }

    /**
     * The id this user joins call channels with.
     */
    public int getRtcUid() {
        return (int) getUid();
    }

    public void addRtcEventHandler(RtcEventHandler handler) {
        rtcEventHandlers.add(handler);
    }

    public void removeRtcEventHandler(RtcEventHandler handler) {
        rtcEventHandlers.remove(handler);
    }

    private class RtcEventDispatcher extends IRtcEngineEventHandler {
        @Override
        public void onError(int err) {
            for (RtcEventHandler h : rtcEventHandlers) h.onError(err);
        }

        @Override
        public void onWarning(int warn) {
            for (RtcEventHandler h : rtcEventHandlers) h.onWarning(warn);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            for (RtcEventHandler h : rtcEventHandlers) h.onConnectionStateChanged(state, reason);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            for (RtcEventHandler h : rtcEventHandlers) h.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (RtcEventHandler h : rtcEventHandlers) h.onLeaveChannel(stats);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (RtcEventHandler h : rtcEventHandlers) h.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEventHandler h : rtcEventHandlers) h.onUserOffline(uid, reason);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (RtcEventHandler h : rtcEventHandlers) h.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            for (RtcEventHandler h : rtcEventHandlers) h.onRtcStats(stats);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            for (RtcEventHandler h : rtcEventHandlers) h.onLocalVideoStats(stats);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            for (RtcEventHandler h : rtcEventHandlers) h.onRemoteVideoStats(stats);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            for (RtcEventHandler h : rtcEventHandlers) h.onRemoteAudioStats(stats);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (RtcEventHandler h : rtcEventHandlers) h.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {
            for (RtcEventHandler h : rtcEventHandlers) h.onLastmileProbeResult(result);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            for (RtcEventHandler h : rtcEventHandlers) h.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }
}
