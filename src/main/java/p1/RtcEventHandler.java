package p1;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * A receiver of the call engine's callbacks. The application keeps the registered handlers and
 * hands each engine callback on to all of them; they arrive on the engine's own thread.
 */
public interface RtcEventHandler {

    void onError(int err);

    void onWarning(int warn);

    void onConnectionStateChanged(int state, int reason);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);
}
