/*
 * Builds the client's outgoing socket messages (auth, guide auth, heartbeat, ack and sync) and
 * sends them through the socket client. Each one goes through sendRequest, an Observable whose
 * subscription runs sendChecked. sendChecked checks the connection and auth when asked to and then
 * hands an AuvPacket to send together with the emitter. Replies come back through that emitter,
 * and the auth senders read them and post SocketAuthSuccess or update events on the event bus.
 * authInProgress keeps authenticate from starting a second auth until the previous one ends.
 */
package com.lorbetor.app.socket;

import android.annotation.SuppressLint;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.socket.rsp.SocketCommonObserver;
import com.lorbetor.app.socket.rsp.SocketRsp;
import com.lorbetor.app.socket.tcp.AuvPacket;
import com.lorbetor.base.model.ClientInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.UUID;

import network.SignatureUtils;
import util.NoOpObserver;
import protocol.MessageFactory;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SocketRequests {

    /**
     * Set by authenticate and cleared in the onEnd of both auth observers. While it is true,
     * authenticate without ignoreInProgress does nothing.
     */
    private static boolean authInProgress = false;

    private static void sendChecked(boolean needLogged, AuvMessage.Message message, boolean retryWhenFailed,
            ObservableEmitter<SocketRsp> emitter) throws Exception {
        // A needLogged request needs both a live connection and isSocketAuthed. Failing either
        // errors the emitter at once and then starts a connect or posts TcpAuthEvent. Auth and
        // heartbeat pass false, so they can go out before auth has completed.
        if (needLogged) {
            if (!LorbetorApplication.getSocketClient().isConnected()) {
                emitter.onError(
                        new SocketException2(SocketException2.SocketErrorCode.STATUS_NO_CONNECTION));
                LorbetorApplication.getInstance()
                        .connectSocket();
                return;
            }
            if (!LorbetorApplication.getInstance()
                    .isSocketAuthed()) {
                emitter.onError(
                        new SocketException2(SocketException2.SocketErrorCode.STATUS_NOT_AUTH));

                LorbetorApplication.getEventBus()
                        .post(new com.lorbetor.app.socket.model.TcpAuthEvent());
                return;
            }
        }
        AuvPacket packet = new AuvPacket();
        packet.message = message;
        LorbetorApplication.getSocketClient()
                .send(packet, emitter, retryWhenFailed);
    }

    /**
     * Unpacks a CommonToastNotify payload and posts it as is. A payload of another type is only
     * printed.
     */
    public static void handleToast(final AuvMessage.Message message) {
        try {
            AuvCommon.CommonToastNotify toast = message.getMessageObject()
                    .unpack(AuvCommon.CommonToastNotify.class);
            LorbetorApplication.getEventBus()
                    .post(toast);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * ignoreInProgress lets a caller start a new auth even while one is pending. The flag is set
     * before the request is chosen: a logged-in user sends AuthReq with the stored session, and
     * otherwise a GuideAuthReq is sent.
     */
    public static void authenticate(final boolean ignoreInProgress) {
        if (authInProgress && !ignoreInProgress) {
            return;
        }
        authInProgress = true;
        if (LorbetorApplication.getInstance()
                .isLoggedIn()) {
            sendAuth();
            return;
        }
        sendGuideAuth();
    }

    public static void sendAck(
            int clientStatusCode,
            int originalCate,
            int originalType,
            int originalSeqNo) {
        // The ack reuses the original message's seqno and echoes its category and type with
        // clientStatusCode, as category 0 type 2. It goes through sendWithReply, so it needs an
        // authenticated connection, and NoOpObserver drops its result.
        AuvMessage.Message ackMessage = MessageFactory.createWithSeqno(
                0,
                2,
                AuvCommon.CommonACK
                        .newBuilder()
                        .setCode(clientStatusCode)
                        .setOriginalMsgType(originalType)
                        .setOriginalMsgCate(originalCate)
                        .build(),
                originalSeqNo);
        sendWithReply(ackMessage)
                .subscribeWith(new NoOpObserver());
    }

    /**
     * Each call signs a fresh random UUID with the stored secret key, the client info, the current
     * millisecond timestamp and protocol version 1. The same values go into the request fields, so
     * they match what was signed.
     */
    public static void sendGuideAuth() {
        String uuid = UUID.randomUUID()
                .toString();
        ClientInfo clientInfo = LorbetorApplication.getApp()
                .buildClientInfo();
        String version = clientInfo.getVersion();
        String deviceId = clientInfo.getDevice_id();
        String model = clientInfo.getModel();
        String os = clientInfo.getSystem();
        String timestamp = String.valueOf(System.currentTimeMillis());
        int protocolVer = 1;
        String sig = SignatureUtils.signGuideAuth(uuid,
                AppPrefs.getSecretKey(), clientInfo, timestamp, protocolVer, true);
        "sendAuth sig=".concat(String.valueOf(sig));
        AuvAuth.GuideAuthReq req = AuvAuth.GuideAuthReq.newBuilder()
                .setUuid(uuid)
                .setVersion(version)
                .setDeviceId(deviceId)
                .setModel(model)
                .setOs(os)
                .setTimestamp(timestamp)
                .setSig(sig)
                .setPVer(protocolVer)
                .setLang(clientInfo.getLang())
                .build();

        AuvMessage.Message message = MessageFactory.create(
                0,
                4,
                req);
        // Sent with retry on and without the auth check, so it can go out before auth completes.
        // subscribeOn(io) runs the send off the caller's thread, and callbacks arrive on the main
        // thread.
        sendRequest(message, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SocketCommonObserver() {
                    @Override
                    public void onSuccess(final SocketRsp rsp) {
                        AuvCommon.CommonRsp commonRsp = MessageFactory.parseCommonRsp(rsp.getMessage());
                        "sendAuth:rsp:"
                                .concat(String.valueOf(commonRsp.getCode()))
                                .concat(",msg:")
                                .concat(String.valueOf(commonRsp.getMsg()));
                        // Only code 0 counts as success and posts SocketAuthSuccess(1). Any other
                        // code just ends the request, and onEnd clears authInProgress.
                        if (commonRsp.getCode() == 0) {
                            LorbetorApplication.getEventBus()
                                    .post(new com.lorbetor.app.socket.model.SocketAuthSuccess(1));
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        authInProgress = false;
                    }

                });
    }

    /**
     * Observable.create runs sendChecked on each subscription, so nothing is sent until subscribe,
     * and subscribing twice sends twice. RxJava passes an exception thrown by sendChecked to the
     * emitter as an error.
     */
    private static Observable<SocketRsp> sendRequest(AuvMessage.Message message,
                                    boolean retryWhenFailed,
                                    boolean needLogged) {
        return Observable.create(emitter -> SocketRequests.sendChecked(needLogged, message, retryWhenFailed, emitter));
    }

    /**
     * Category 0 with the HEARTBEAT type and no seqno. It is sent without retry and without the
     * auth check, so it also runs on a connection that has not authenticated yet.
     */
    public static void sendHeartbeat() {
        sendRequest(
                AuvMessage.Message.newBuilder()
                        .setMessageCate(0)
                        .setMessageType(AuvMessage.Message.Type.HEARTBEAT.getNumber())
                        .build(),
                false,
                false)
                .subscribeWith(new NoOpObserver());
    }

    @SuppressLint("CheckResult")
    public static void sendAuth() {
        ClientInfo clientInfo = LorbetorApplication.getApp()
                .buildClientInfo();
        // The session and timestamp are read once and used both for the signature and for the
        // request fields.
        String session = AppPrefs.getUserSession();
        String version = clientInfo.getVersion();
        String deviceId = clientInfo.getDevice_id();
        String model = clientInfo.getModel();
        String os = clientInfo.getSystem();
        String timestamp = String.valueOf(System.currentTimeMillis());
        int protocolVer = 1;
        String sig = SignatureUtils.signAuth(session,
                AppPrefs.getSecretKey(), clientInfo, timestamp, protocolVer, false);
        "sendAuth sig=".concat(String.valueOf(sig));
        AuvAuth.AuthReq req = AuvAuth.AuthReq.newBuilder()
                .setSession(session)
                .setVersion(version)
                .setDeviceId(deviceId)
                .setModel(model)
                .setOs(os)
                .setTimestamp(timestamp)
                .setSig(sig)
                .setPVer(protocolVer)
                .setLang(clientInfo.getLang())
                .setPackageName(clientInfo.getAppPackage())
                .build();

        AuvMessage.Message message = MessageFactory.create(
                0,
                4,
                req);
        // Same delivery settings as the guide auth: retry on, no auth check, the send on io and
        // results on the main thread.
        sendRequest(message, true, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SocketCommonObserver() {
                    @Override
                    public void onSuccess(final SocketRsp rsp) {
                        try {
                            // A reply whose payload is not an AuthRsp makes unpack throw. That is
                            // only printed, and no success event is posted.
                            AuvAuth.AuthRsp authRsp = rsp.getMessage()
                                    .getMessageObject()
                                    .unpack(AuvAuth.AuthRsp.class);
                            "sendAuth:rsp:".concat(String.valueOf(authRsp));
                            if (authRsp.getCode() == 0) {
                                // version is the value captured when the request was built, so it
                                // records the version that authenticated.
                                AppPrefs.saveLastAuthAppVersion(version);
                                LorbetorApplication.getEventBus()
                                        .post(new com.lorbetor.app.socket.model.SocketAuthSuccess(2));
                                "update:".concat(String.valueOf(authRsp.getNeedUpdate()));
                                // A positive needUpdate stores the update details and notifies.
                                // Otherwise the stored update info is cleared, and
                                // LorbetorEventAppUpdate is posted only if an update had been
                                // recorded before.
                                if (authRsp.getNeedUpdate() > 0) {
                                    AppPrefs.saveAppUpdateNeeded(authRsp.getNeedUpdate());
                                    AppPrefs.saveAppUpdateInfo(authRsp.getAppUrl(), authRsp.getUpdateIntro());
                                    LorbetorApplication.getEventBus()
                                            .post(new com.lorbetor.app.data.event.LorbetorEventAppUpdate());
                                } else {
                                    if (AppPrefs.getAppUpdateNeeded() != 0) {
                                        AppPrefs.saveAppUpdateNeeded(0);
                                        AppPrefs.saveAppUpdateInfo("", "");
                                        LorbetorApplication.getEventBus()
                                                .post(new com.lorbetor.app.data.event.LorbetorEventAppUpdate());
                                    } else {
                                        AppPrefs.saveAppUpdateNeeded(0);
                                        AppPrefs.saveAppUpdateInfo("", "");
                                    }
                                }
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        authInProgress = false;
                    }

                });
    }

    /**
     * Sends the sync type and lastKey as category 1 type 700 through sendWithReply, and
     * NoOpObserver drops the result. Incoming category 1 messages are handled by SyncManager from
     * SocketManager.parseMessage.
     */
    public static void sendSync(
            final AuvSync.SyncType type,
            long key) {
        AuvSync.Sync sync = AuvSync.Sync.newBuilder()
                .setType(type)
                .setLastKey(key)
                .build();
        "sendSync:".concat(String.valueOf(type)).concat(",last_key=").concat(String.valueOf(key));
        sendWithReply(MessageFactory.create(
                1,
                700,
                sync)).subscribeWith(new NoOpObserver());
    }

    /**
     * Same path as sendSync, but sends a SyncKeyConfirmNotify as category 1 type 702.
     */
    public static void sendSyncKeyConfirm(
            final AuvSync.SyncType type,
            long key) {
        AuvSync.SyncKeyConfirmNotify syncKeyConfirm = AuvSync.SyncKeyConfirmNotify.newBuilder()
                .setType(type)
                .setLastKey(key)
                .build();
        "sendSync:".concat(String.valueOf(type)).concat(",last_key=").concat(String.valueOf(key));
        sendWithReply(MessageFactory.create(
                1,
                702,
                syncKeyConfirm)).subscribeWith(new NoOpObserver());
    }

    /**
     * Requires a connection and isSocketAuthed, and is never resent on timeout.
     */
    public static Observable<SocketRsp> sendWithReply(final AuvMessage.Message message) {
        // Returns the Observable without subscribing. Callers such as sendAck and sendSync
        // subscribe with NoOpObserver.
        return sendRequest(message, false, true);
    }
}
