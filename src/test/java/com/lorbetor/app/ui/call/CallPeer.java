package com.lorbetor.app.ui.call;

import android.app.Activity;
import android.content.Intent;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Object;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.data.User;
import com.lorbetor.base.model.ClientInfo;

import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import network.SignatureUtils;
import protocol.MessageFactory;
import util.JsonUtils;

/**
 * The other side of a call in the call tests: a seed anchor (it has a price per minute) played
 * by the test's own socket client, as SocketManagerTest talks to the server, and its own video
 * engine for the call's channel. The call screens' ripples repeat for ever, so the tests pause the
 * choreographer while they are shown.
 */
final class CallPeer implements AutoCloseable {
    final long uid;
    final User user;
    private final Socket socket;
    private final List<AuvMessage.Message> received = new CopyOnWriteArrayList<>();
    private RtcEngine engine;

    /** Logs the index-th seed anchor in on its own connection. */
    CallPeer(int anchorIndex) throws Exception {
        uid = AppTests.servers().store().anchorUids().get(anchorIndex);
        Map<String, Object> login = AppTests.servers().store().loginForTest(uid);
        user = JsonUtils.fromJson(new Gson().toJsonTree(login.get("user")), User.class);
        socket = new Socket("127.0.0.1", AppTests.servers().socketPort());
        ClientInfo info = JsonUtils.fromJson("{\"version\":\"1\",\"device_id\":\"d\",\"model\":\"m\",\"system\":\"s\"}", ClientInfo.class);
        String session = (String) login.get("session");
        String sig = SignatureUtils.signAuth(session, (String) login.get("secret"), info, "1", 1, false);
        send(MessageFactory.create(0, 4, AuvAuth.AuthReq.newBuilder().setSession(session).setVersion("1")
                .setDeviceId("d").setModel("m").setOs("s").setTimestamp("1").setSig(sig).setPVer(1).build()));
        Thread reader = new Thread(() -> {
            try {
                AuvMessage.Message m;
                while ((m = AuvMessage.Message.parseDelimitedFrom(socket.getInputStream())) != null) {
                    received.add(m);
                }
            } catch (Exception closed) {
                // the test closed the socket
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** Calls uid (opt 1, as the app does). */
    void call(long to) throws Exception {
        send(MessageFactory.create(2, 1000, Club9Call.ChatCallReq.newBuilder().setTo(to).setOpt(1).build()));
    }

    /** One operation on a call: 1 shown, 3 answer, 4 caller joins, 7 refuse, 8 hang up. */
    void opt(long callId, int opt) throws Exception {
        send(MessageFactory.create(2, 1000, Club9Call.ChatCallReq.newBuilder().setId(callId).setOpt(opt).build()));
    }

    /** Waits until a call pushed to this side matches, and answers it. */
    Club9Object.ChatCall awaitCall(Predicate<Club9Object.ChatCall> test) {
        Club9Object.ChatCall[] found = new Club9Object.ChatCall[1];
        AppTests.await(() -> {
            for (AuvMessage.Message m : received) {
                if (m.getMessageCate() == 2 && m.getMessageType() == 1002) {
                    Club9Object.ChatCall call = (Club9Object.ChatCall) parse(m, Club9Object.ChatCall.parser());
                    if (test.test(call)) {
                        found[0] = call;
                        return true;
                    }
                }
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** Waits for a gift pushed to this side (ChatCallGiftPSH JSON). */
    JsonObject awaitGift() {
        JsonObject[] found = new JsonObject[1];
        AppTests.await(() -> {
            for (AuvMessage.Message m : received) {
                if (m.getMessageCate() == 2 && m.getMessageType() == 1012) {
                    found[0] = JsonParser.parseString(((Club9Object.JsonData) parse(m, Club9Object.JsonData.parser())).getJson()).getAsJsonObject();
                    return true;
                }
            }
            return false;
        }, 20000);
        return found[0];
    }

    /** Joins the call's video channel, as the app names it (its chat id). */
    void joinChannel(long chatId) {
        engine = RtcEngine.create(null, "", new IRtcEngineEventHandler() {
        });
        engine.joinChannel(null, String.valueOf(chatId), "", 0);
    }

    /** Hangs up the call it is in, if any, then leaves the channel and closes its connection. */
    @Override
    public void close() throws Exception {
        Club9Object.ChatCall last = null;
        for (AuvMessage.Message m : received) {
            if (m.getMessageCate() == 2 && m.getMessageType() == 1002) {
                last = (Club9Object.ChatCall) parse(m, Club9Object.ChatCall.parser());
            }
        }
        if (last != null && last.getStatus() < 4) {
            opt(last.getId(), 8);
        }
        if (engine != null) {
            engine.leaveChannel();
        }
        socket.close();
    }

    /**
     * For @After: ends the peer's call, waits until the app's call screen has let it go, and
     * disconnects the app's socket (AppTests.disconnect, with the clock moving).
     */
    static void tearDown(CallPeer peer) throws Exception {
        try {
            if (peer != null) {
                peer.close();
            }
            AppTests.await(() -> !LorbetorPhoneCallActivity.Companion.isShowing(), 10000);
        } finally {
            AppTests.disconnect();
            ShadowChoreographer.setPaused(false);
        }
    }

    private void send(AuvMessage.Message message) throws Exception {
        synchronized (socket) {
            message.writeDelimitedTo(socket.getOutputStream());
            socket.getOutputStream().flush();
        }
    }

    private static Object parse(AuvMessage.Message m, com.google.protobuf.Parser<?> parser) {
        try {
            return parser.parseFrom(m.getMessageObject().getValue());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until activity has started another, and opens that one. */
    static Activity next(Activity activity) {
        Intent[] next = new Intent[1];
        AppTests.await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000);
        try {
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
