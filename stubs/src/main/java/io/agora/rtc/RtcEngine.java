// Stand-in for the Agora RTC SDK (io.agora.rtc): the real engine is native Android code
// (RtcEngine.create fails with UnsatisfiedLinkError here). No audio or video is sent. The engine
// joins and leaves the channel the call names and reports the peer joining and leaving: engines of
// this process that are in the same channel see each other (a second engine made by a test plays
// the other party), so the call's own state machine runs. Callbacks arrive on one background
// thread, as the real engine's do.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    private static final int REMOTE_VIDEO_STATE_STOPPED = 0;
    private static final int REMOTE_VIDEO_STATE_STARTING = 1;
    private static final int REASON_REMOTE_MUTED = 5;
    private static final int REASON_REMOTE_UNMUTED = 6;
    private static final int REASON_REMOTE_OFFLINE = 7;
    private static final int USER_OFFLINE_QUIT = 0;

    /** Channel name -> engines of this process that are in it. Guarded by itself. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RtcEngine-callbacks");
        t.setDaemon(true);
        return t;
    });
    private static final Random RANDOM = new Random();
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;

    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localVideoEnabled = true;
    private boolean audioEnabled = true;
    private boolean previewing;
    private boolean remoteAudioMuted;
    private int channelProfile;
    private int clientRole;
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;
    private CameraCapturerConfiguration cameraConfig;
    private VideoEncoderConfiguration encoderConfig;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Each call makes a new engine; the latest one is the one {@link #destroy()} ends. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /**
     * Joins {@code channelName} as {@code optionalUid} (a random uid when 0). Reports
     * onJoinChannelSuccess to this engine, and onUserJoined (plus the started remote video) between
     * this engine and every engine already in the channel.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            channel = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            final List<RtcEngine> others = new ArrayList<>(members);
            members.add(this);
            final String joined = channelName;
            final int myUid = uid;
            final boolean myVideo = localVideoEnabled;
            CALLBACKS.execute(() -> {
                handler.onJoinChannelSuccess(joined, myUid, 0);
                for (RtcEngine other : others) {
                    int otherUid;
                    boolean otherVideo;
                    synchronized (CHANNELS) {
                        otherUid = other.uid;
                        otherVideo = other.localVideoEnabled;
                    }
                    handler.onUserJoined(otherUid, 0);
                    if (otherVideo) {
                        handler.onRemoteVideoStateChanged(otherUid, REMOTE_VIDEO_STATE_STARTING, REASON_REMOTE_UNMUTED, 0);
                    }
                    other.handler.onUserJoined(myUid, other.elapsed());
                    if (myVideo) {
                        other.handler.onRemoteVideoStateChanged(myUid, REMOTE_VIDEO_STATE_STARTING, REASON_REMOTE_UNMUTED, other.elapsed());
                    }
                }
            });
        }
        return 0;
    }

    /**
     * Leaves the current channel: the other engines in it get onUserOffline, this one
     * onLeaveChannel. Does nothing when not in a channel.
     */
    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            final List<RtcEngine> others = new ArrayList<>();
            if (members != null) {
                members.remove(this);
                others.addAll(members);
                if (members.isEmpty()) {
                    CHANNELS.remove(channel);
                }
            }
            final int myUid = uid;
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = others.size() + 1;
            channel = null;
            remoteCanvases.clear();
            CALLBACKS.execute(() -> {
                for (RtcEngine other : others) {
                    other.handler.onRemoteVideoStateChanged(myUid, REMOTE_VIDEO_STATE_STOPPED, REASON_REMOTE_OFFLINE, other.elapsed());
                    other.handler.onUserOffline(myUid, USER_OFFLINE_QUIT);
                }
                handler.onLeaveChannel(stats);
            });
        }
        return 0;
    }

    /** Turns this engine's video on or off; the other engines in the channel see its video start or stop. */
    public int enableLocalVideo(boolean enabled) {
        synchronized (CHANNELS) {
            if (localVideoEnabled == enabled) {
                return 0;
            }
            localVideoEnabled = enabled;
            if (channel == null) {
                return 0;
            }
            final List<RtcEngine> others = new ArrayList<>(CHANNELS.get(channel));
            others.remove(this);
            final int myUid = uid;
            final int state = enabled ? REMOTE_VIDEO_STATE_STARTING : REMOTE_VIDEO_STATE_STOPPED;
            final int reason = enabled ? REASON_REMOTE_UNMUTED : REASON_REMOTE_MUTED;
            CALLBACKS.execute(() -> {
                for (RtcEngine other : others) {
                    other.handler.onRemoteVideoStateChanged(myUid, state, reason, other.elapsed());
                }
            });
        }
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraConfig = config;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfig = config;
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote != null) {
            remoteCanvases.put(remote.uid, remote);
        }
        return 0;
    }

    public int switchCamera() {
        if (cameraConfig != null) {
            cameraConfig.cameraDirection = cameraConfig.cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                    ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
                    : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        }
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    /** Milliseconds since this engine joined its channel (0 when not in one). */
    private int elapsed() {
        return joinedAt == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - joinedAt);
    }
}
