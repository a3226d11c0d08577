/*
 * Runs the app's SocketManager against the stub servers from AppTests, with each test logging in
 * as a new account through a device login. The test registers itself on the app's event bus, so
 * each SocketAuthSuccess lands in auths, and loginAndConnect blocks until one arrives. The tests
 * cover session auth, a request that times out while the connection stays up, reconnecting after
 * the server restarts on the same ports, and a snap from a second account, sent over a raw socket,
 * being synced into the app's database.
 */
package com.lorbetor.app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSnap;
import com.google.gson.JsonObject;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.data.User;
import com.lorbetor.app.socket.model.SocketAuthSuccess;
import com.lorbetor.base.model.ClientInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import db.ChatBoxRepository;
import network.SignatureUtils;
import protocol.MessageFactory;
import stubserver.Main;
import util.JsonUtils;

/**
 * The socket through SocketManager against the replacement servers, logged in as a fresh account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class SocketManagerTest {

    /**
     * Static and reassigned by the reconnect test, so later tests and stopServers use the
     * restarted instance.
     */
    private static Main server;
    /**
     * A copy-on-write list, because events may be added on another thread while the test polls the
     * list.
     */
    private final List<SocketAuthSuccess> auths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() {
        server = AppTests.servers();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        AppTests.stopServers();
    }

    @Before
    public void register() {
        // Registered before any login, so the first auth event is not missed.
        LorbetorApplication.getEventBus().register(this);
    }

    @After
    public void disconnect() {
        // Unregistered first, so events raised while disconnecting do not reach a finished test.
        LorbetorApplication.getEventBus().unregister(this);
        AppTests.disconnect();
    }

    @Subscribe
    public void onAuth(SocketAuthSuccess event) {
        auths.add(event);
    }

    @Test
    public void connectsAndAuthenticatesWithTheSavedSession() {
        loginAndConnect("auth-device");
        // The first auth must be the session kind, the one made with the saved session.
        assertEquals(SocketAuthSuccess.AUTH_SESSION, auths.get(0).authType);
        assertTrue(SocketManager.getInstance().isConnected());
    }

    @Test
    public void aRequestTheServerNeverAnswersTimesOut() {
        loginAndConnect("timeout-device");
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The server leaves type NONE unanswered.
        SocketRequests.sendWithReply(MessageFactory.create(2, 0, AuvCommon.CommonRsp.getDefaultInstance()))
                .subscribe(rsp -> { }, error::set);
        // Waits up to 25 s, long enough for the request timeout to fire.
        await(() -> error.get() != null, 25000);
        // The error's message is the name of the timeout error code.
        assertEquals(SocketException2.SocketErrorCode.STATUS_TIMEOUT.name(), error.get().getMessage());
        // A timed-out request must not drop the connection.
        assertTrue(SocketManager.getInstance().isConnected());
    }

    @Test
    public void reconnectsAndAuthenticatesAgainAfterTheServerDropsTheConnection() throws Exception {
        loginAndConnect("reconnect-device");
        // Dropping the server forces the app's side to see the connection close.
        server.stop();
        // Restarted on the same port once the app has seen the drop and closed its side.
        await(() -> !SocketManager.getInstance().isConnected(), 5000);
        // Restarts on the same HTTP and socket ports with the same store, so the app's saved
        // session is still valid when it reconnects.
        server = Main.start(server.httpPort(), server.socketPort(), server.store());
        // Cleared after the drop, so only an auth made on the new connection ends the wait.
        auths.clear();
        await(() -> !auths.isEmpty(), 20000);
        assertTrue(SocketManager.getInstance().isConnected());
    }

    @Test
    public void aSnapFromAnotherAccountIsSyncedAndStored() throws Exception {
        JsonObject me = loginAndConnect("receiver-device");
        JsonObject other = AppTests.deviceLogin("sender-device");
        long myUid = me.getAsJsonObject("user").get("uid").getAsLong();
        long otherUid = other.getAsJsonObject("user").get("uid").getAsLong();
        // A second raw client plays the other account, talking to the server directly rather than
        // through SocketManager.
        try (Socket socket = new Socket("127.0.0.1", server.socketPort())) {
            ClientInfo info = JsonUtils.fromJson("{\"version\":\"1\",\"device_id\":\"d\",\"model\":\"m\",\"system\":\"s\"}", ClientInfo.class);
            String session = other.get("session").getAsString();
            // The signature covers the session, the secret, the client info, timestamp "1" and
            // version 1, so the AuthReq below must carry exactly those values.
            String sig = SignatureUtils.signAuth(session, other.get("secret").getAsString(), info, "1", 1, false);
            send(socket, MessageFactory.create(0, 4, AuvAuth.AuthReq.newBuilder().setSession(session).setVersion("1")
                    .setDeviceId("d").setModel("m").setOs("s").setTimestamp("1").setSig(sig).setPVer(1).build()));
            Snap snap = new Snap();
            snap.setText_content("hello");
            // The one-to-one box id puts the smaller uid in the high 32 bits and the larger in the
            // low ones, so both sides get the same id. For uids 5 and 9: (5 << 32) | 9 =
            // 21474836489.
            long boxId = (Math.min(myUid, otherUid) << 32) | Math.max(myUid, otherUid);
            send(socket, MessageFactory.create(1, 710, AuvSnap.CreateSnapReq.newBuilder().setChatboxId(boxId)
                    .setLocalId(7).setType(1).setData(JsonUtils.toJson(snap)).build()));
            long snapId = 0;
            InputStream in = socket.getInputStream();
            // Skips other frames, such as the auth reply, until the create-snap response of
            // category 1, type 711, gives the snap's id.
            while (snapId == 0) {
                AuvMessage.Message m = AuvMessage.Message.parseDelimitedFrom(in);
                if (m.getMessageCate() == 1 && m.getMessageType() == 711) {
                    snapId = AuvSnap.CreateSnapRsp.parseFrom(m.getMessageObject().getValue()).getSnapId();
                }
            }
            // Copied into a local that never changes, so the lambda below can capture it.
            long id = snapId;
            // Waits until both the snap and its chat box have been stored by the app's sync.
            await(() -> ChatBoxRepository.getInstance().getDaoSession().getSnapDao().load(id) != null
                    && ChatBoxRepository.getInstance().getChatBox(boxId) != null, 10000);
            Snap stored = ChatBoxRepository.getInstance().getDaoSession().getSnapDao().load(id);
            assertEquals("hello", stored.getText_content());
            assertEquals(otherUid, stored.getOwnerId());
            // In the receiver's box, the single other member is the sending account.
            assertEquals(otherUid, ChatBoxRepository.getInstance().getChatBox(boxId).getSingleUser(myUid).getUid());
        }
    }

    /** Saves the login as the app does, connects and waits for the session auth. */
    private JsonObject loginAndConnect(String device) {
        try {
            JsonObject data = AppTests.deviceLogin(device);
            AppTests.loginInApp(data);
            await(() -> !auths.isEmpty(), 15000);
            return data;
        } catch (Exception e) {
            // Wraps any failure, so test methods need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static void send(Socket socket, AuvMessage.Message message) throws Exception {
        // Length-delimited framing, the same form the reads in the test use with
        // parseDelimitedFrom.
        message.writeDelimitedTo(socket.getOutputStream());
        socket.getOutputStream().flush();
    }

    private static void await(BooleanSupplier condition, long timeoutMs) {
        AppTests.await(condition, timeoutMs);
    }
}
