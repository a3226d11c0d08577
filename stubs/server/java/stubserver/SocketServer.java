// Part of the small working replacement for the app's backend (see Main): the TCP socket server,
// on 127.0.0.1 only. Each packet either way is one AuvMessage.Message, varint-length-delimited; a
// reply has the request's category, its type + 1 and its seqno, pushes number their own seqnos per
// connection. It authenticates the sessions the HTTP side issued (and guests), answers heartbeats,
// keeps the chat boxes and messages (in memory) with a change log per user that the app syncs
// from, answers online states, and runs the calls: ring, answer, refuse, cancel, hang-up, the 10 s
// in-call acknowledgement, per-minute billing, gifts and ratings, with coins kept by the Store,
// and pairs users who wait on the match screen with seed anchors (match()).
package stubserver;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Common;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Store.ERR_NOT_FOUND;
import static stubserver.Store.ERR_PARAM;
import static stubserver.Store.ERR_SESSION;
import static stubserver.Store.ERR_STATE;

public final class SocketServer {
    static final long RING_TIMEOUT_MS = 60_000;
    /** A side that sends no in-call acknowledgement (every 10 s) for this long has dropped. */
    static final long ACK_TIMEOUT_MS = 30_000;
    /** Coins are taken when the call connects and each minute after. */
    static final int DEDUCTION_SECONDS = 60;
    /**
     * Seconds after a socket login at which an account that has paid no order gets its one
     * promotional call from a free seed anchor (0 or unset: never). Read at each login.
     */
    static final String INDUCE_AFTER_PROPERTY = "stubserver.induceAfter";
    /** The promotional call's clip, served under /video/, and how long it plays. */
    static final String INDUCE_VIDEO = "video/induce.mp4";
    static final long INDUCE_VIDEO_MS = 8_000;
    /** The tags a rating card offers, numbered from 1. */
    static final String[] RATING_TAGS = {"Friendly", "Beautiful", "Funny", "Patient"};

    private final Store store;
    private final int port;
    private final Gson gson = new Gson();
    private final Set<Conn> conns = new CopyOnWriteArraySet<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-socket-timer");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket serverSocket;

    // Chat state, guarded by this.
    private long nextKey = 1;
    private final Map<Long, Box> boxes = new HashMap<>();
    private final Map<Long, JsonObject> snaps = new HashMap<>();
    private final Map<Long, Map<AuvSync.SyncType, List<Entry>>> logs = new HashMap<>();
    // Call state, guarded by this.
    private final Map<Long, Call> calls = new HashMap<>();
    private final Map<Long, int[]> tagCounts = new HashMap<>();
    private final Set<Long> induced = new HashSet<>();

    /** A private chat box; its id is (smaller uid << 32) | larger uid, so both sides know it. */
    private static final class Box {
        long id;
        long a;
        long b;
        long updateTime;
        final Map<Long, Integer> unread = new HashMap<>();
        final Set<Long> shown = new HashSet<>();
    }

    /** One change in a user's log; key orders them. */
    private static final class Entry {
        final long key;
        final long boxId;
        final AuvSync.SyncRecord record;

        Entry(long key, long boxId, AuvSync.SyncRecord record) {
            this.key = key;
            this.boxId = boxId;
            this.record = record;
        }
    }

    private static final class Call {
        long id;
        long chatId;
        long from;
        long to;
        long subscriberId;
        int media;
        int sourceType;
        int status;
        int byeReason;
        int price;
        long payer;
        long payee;
        int cost;
        long connectedAt;
        long endedAt;
        long nextDeduction;
        final Map<Long, Long> lastAck = new HashMap<>();
        String induceVideo;
        ScheduledFuture<?> ringTimeout;
        ScheduledFuture<?> tick;

        long other(long uid) {
            return uid == from ? to : from;
        }

        long rater() {
            return payer != 0 ? payer : from;
        }

        int duration() {
            if (connectedAt == 0) return 0;
            return (int) (((endedAt != 0 ? endedAt : System.currentTimeMillis()) - connectedAt) / 1000);
        }
    }

    private final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile long uid;
        private int pushSeqno;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int cate, int type, int seqno, Message payload) {
            AuvMessage.Message.Builder m = AuvMessage.Message.newBuilder()
                    .setMessageCate(cate).setMessageType(type).setSeqno(seqno);
            if (payload != null) m.setMessageObject(Any.pack(payload));
            try {
                m.build().writeDelimitedTo(out);
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }

        void push(int cate, int type, Message payload) {
            int seqno;
            synchronized (this) {
                seqno = ++pushSeqno;
            }
            send(cate, type, seqno, payload);
        }
    }

    public SocketServer(Store store, int port) {
        this.store = store;
        this.port = port;
    }

    /** Listens on 127.0.0.1; port 0 takes any free port. Answers the bound port. */
    public int start() throws IOException {
        serverSocket = new ServerSocket();
        // A restart may take the port again while closed connections linger.
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(this::acceptLoop, "stubserver-socket");
        acceptor.setDaemon(true);
        acceptor.start();
        timer.scheduleWithFixedDelay(() -> {
            synchronized (this) {
                try {
                    match();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        return serverSocket.getLocalPort();
    }

    /** Whether uid's conversation list on this server holds the chat box. */
    public synchronized boolean listsChatBox(long uid, long boxId) {
        Box box = boxes.get(boxId);
        return box != null && box.shown.contains(uid);
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) close(c);
        timer.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Conn c = new Conn(socket);
                conns.add(c);
                Thread reader = new Thread(() -> serve(c), "stubserver-socket-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Conn c) {
        try {
            // The first ping tells the client the connection is up.
            c.send(0, AuvMessage.Message.Type.HEARTBEAT_VALUE, 0, null);
            InputStream in = c.socket.getInputStream();
            AuvMessage.Message m;
            while ((m = AuvMessage.Message.parseDelimitedFrom(in)) != null) {
                try {
                    handle(c, m);
                } catch (RuntimeException | InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // dropped
        } finally {
            close(c);
        }
    }

    private void close(Conn c) {
        if (!conns.remove(c)) return;
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
        if (c.uid > 0 && connsOf(c.uid).isEmpty()) store.setOnline(c.uid, false);
    }

    private List<Conn> connsOf(long uid) {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.uid == uid) list.add(c);
        }
        return list;
    }

    private void pushTo(long uid, int cate, int type, Message payload) {
        for (Conn c : connsOf(uid)) c.push(cate, type, payload);
    }

    private static void reply(Conn c, AuvMessage.Message request, Message payload) {
        c.send(request.getMessageCate(), request.getMessageType() + 1, request.getSeqno(), payload);
    }

    private static AuvCommon.CommonRsp common(int code, String msg) {
        return AuvCommon.CommonRsp.newBuilder().setCode(code).setMsg(msg).build();
    }

    private static <T extends Message> T payload(AuvMessage.Message m, Class<T> clazz) throws InvalidProtocolBufferException {
        return m.getMessageObject().unpack(clazz);
    }

    private void handle(Conn c, AuvMessage.Message m) throws InvalidProtocolBufferException {
        int cate = m.getMessageCate();
        int type = m.getMessageType();
        if (cate == 0) {
            if (type == AuvMessage.Message.Type.HEARTBEAT_VALUE) {
                c.send(0, type, m.getSeqno(), null);
            } else if (type == AuvMessage.Message.Type.AUTH_REQ_VALUE) {
                auth(c, m);
            }
            // Acks need no answer.
            return;
        }
        if (cate == 2 && type == 1100) {
            Club9Common.GetUserOnlineTimeRsp.Builder rsp = Club9Common.GetUserOnlineTimeRsp.newBuilder();
            for (long uid : payload(m, Club9Common.GetUserOnlineTimeReq.class).getUidsList()) {
                rsp.addOnlineTimes(Club9Object.UserOnlineTime.newBuilder()
                        .setUid(uid).setOnline(store.isOnline(uid)).setOnCall(store.isOnCall(uid)));
            }
            reply(c, m, rsp.build());
            return;
        }
        boolean known = (cate == 1 && (type == 700 || type == 710 || type == 712 || type == 720 || type == 722 || type == 724))
                || (cate == 2 && (type == 1000 || type == 1010 || type == 1020));
        if (!known) {
            // Other types (the sync key confirm among them) get no answer.
            return;
        }
        long u = c.uid;
        if (u == 0) {
            reply(c, m, common(ERR_SESSION, "Please log in first"));
            return;
        }
        Message answer;
        try {
            synchronized (this) {
                answer = cate == 1 ? chat(u, type, m) : call(u, type, m);
            }
        } catch (Store.ApiError e) {
            answer = common(e.code, e.getMessage());
        }
        reply(c, m, answer);
    }

    // ---------------------------------------------------------------- auth

    private void auth(Conn c, AuvMessage.Message m) throws InvalidProtocolBufferException {
        if (m.getMessageObject().is(AuvAuth.GuideAuthReq.class)) {
            AuvAuth.GuideAuthReq g = payload(m, AuvAuth.GuideAuthReq.class);
            boolean ok = g.getSig().equals(sign(g.getUuid(), Store.DEFAULT_SECRET, g.getVersion(), g.getDeviceId(),
                    g.getModel(), g.getOs(), g.getTimestamp(), g.getPVer(), true));
            c.uid = 0;
            reply(c, m, authRsp(ok ? 0 : ERR_PARAM, ok ? "" : "Bad signature"));
            return;
        }
        AuvAuth.AuthReq a = payload(m, AuvAuth.AuthReq.class);
        Long uid = store.uidForSession(a.getSession());
        if (uid == null) {
            String msg = "Your session has expired, please log in again";
            reply(c, m, authRsp(ERR_SESSION, msg));
            c.push(0, AuvMessage.Message.Type.SESSION_INVALID_NOTIFY_VALUE,
                    AuvAuth.SessionInvalidNotify.newBuilder().setMsg(msg).build());
            return;
        }
        String secret = store.secretForSession(a.getSession());
        if (!a.getSig().equals(sign(a.getSession(), secret != null ? secret : Store.DEFAULT_SECRET, a.getVersion(),
                a.getDeviceId(), a.getModel(), a.getOs(), a.getTimestamp(), a.getPVer(), false))) {
            reply(c, m, authRsp(ERR_PARAM, "Bad signature"));
            return;
        }
        c.uid = uid;
        store.setOnline(uid, true);
        reply(c, m, authRsp(0, ""));
        long induceAfter = Long.getLong(INDUCE_AFTER_PROPERTY, 0);
        if (induceAfter > 0) timer.schedule(() -> induce(uid), induceAfter, TimeUnit.SECONDS);
        // The app syncs whatever changed while it was away.
        synchronized (this) {
            for (AuvSync.SyncType type : log(uid).keySet()) {
                c.push(1, 703, AuvSync.SyncNotify.newBuilder().setType(type).setLastKey(lastKey(uid, type)).build());
            }
        }
    }

    private static AuvAuth.AuthRsp authRsp(int code, String msg) {
        return AuvAuth.AuthRsp.newBuilder().setCode(code).setMsg(msg).build();
    }

    /**
     * The app's signature: HMAC-SHA256 in lower-case hex over
     * "subject&version&device_id&model&os&timestamp&p_ver&guide".
     */
    static String sign(String subject, String secret, String version, String deviceId, String model, String os,
            String timestamp, int pVer, boolean guide) {
        String text = subject + "&" + version + "&" + deviceId + "&" + model + "&" + os + "&" + timestamp
                + "&" + pVer + "&" + (guide ? 1 : 0);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- chat (category 1)

    private Message chat(long u, int type, AuvMessage.Message m) throws InvalidProtocolBufferException {
        switch (type) {
            case 700: {
                AuvSync.Sync sync = payload(m, AuvSync.Sync.class);
                AuvSync.SyncRsp.Builder rsp = AuvSync.SyncRsp.newBuilder().setType(sync.getType())
                        .setLastKey(Math.max(sync.getLastKey(), lastKey(u, sync.getType())));
                for (Entry e : log(u).getOrDefault(sync.getType(), List.of())) {
                    if (e.key > sync.getLastKey()) rsp.addRecords(e.record);
                }
                return rsp.build();
            }
            case 710:
                return createSnap(u, payload(m, AuvSnap.CreateSnapReq.class));
            case 712: {
                long snapId = payload(m, AuvSnap.RemoveSnapReq.class).getSnapId();
                JsonObject snap = snaps.get(snapId);
                if (snap == null || snap.get("ownerId").getAsLong() != u) {
                    throw new Store.ApiError(ERR_NOT_FOUND, "No such message");
                }
                snaps.remove(snapId);
                Box box = boxes.get(snap.get("chatbox_id").getAsLong());
                for (long member : new long[]{box.a, box.b}) {
                    record(member, AuvSync.SyncType.SNAP, AuvSync.SyncRecord.Action.DELETE, snapId, box.id, "");
                }
                return common(0, "");
            }
            case 720:
                for (long boxId : payload(m, AuvSnap.RemoveChatBoxReq.class).getChatboxIdsList()) {
                    Box box = memberBox(u, boxId);
                    box.shown.remove(u);
                    log(u).getOrDefault(AuvSync.SyncType.CHAT_BOX, new ArrayList<>()).removeIf(e -> e.boxId == boxId);
                    record(u, AuvSync.SyncType.CHAT_BOX, AuvSync.SyncRecord.Action.DELETE, boxId, boxId, "");
                }
                return common(0, "");
            case 722: {
                long boxId = payload(m, AuvSnap.ClearChatBoxReq.class).getChatboxId();
                memberBox(u, boxId);
                log(u).getOrDefault(AuvSync.SyncType.SNAP, new ArrayList<>()).removeIf(e -> e.boxId == boxId);
                record(u, AuvSync.SyncType.SNAP_CLEAR, AuvSync.SyncRecord.Action.ADD, boxId, boxId, "");
                return common(0, "");
            }
            default: {
                Box box = memberBox(u, payload(m, AuvSnap.ReadChatBoxReq.class).getChatboxId());
                box.unread.put(u, 0);
                if (box.shown.contains(u)) {
                    record(u, AuvSync.SyncType.CHAT_BOX, AuvSync.SyncRecord.Action.UPDATE, box.id, box.id, boxJson(box, u));
                }
                return common(0, "");
            }
        }
    }

    private Message createSnap(long u, AuvSnap.CreateSnapReq req) {
        long boxId = req.getChatboxId();
        long a = boxId >>> 32;
        long b = boxId & 0xffffffffL;
        if ((u != a && u != b) || a == b || !store.userExists(a) || !store.userExists(b)) {
            throw new Store.ApiError(ERR_PARAM, "No such chat");
        }
        long other = u == a ? b : a;
        if (store.isBlocked(u, other)) throw new Store.ApiError(ERR_STATE, "You can't message this user");
        JsonObject snap;
        try {
            snap = JsonParser.parseString(req.getData()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.ApiError(ERR_PARAM, "Bad message");
        }
        if (req.getType() == 6) chatGift(u, other, snap);
        long now = System.currentTimeMillis();
        long snapId = store.nextId();
        snap.addProperty("id", snapId);
        snap.addProperty("local_id", req.getLocalId());
        snap.addProperty("chatbox_id", boxId);
        snap.addProperty("type", req.getType());
        snap.addProperty("ownerId", u);
        snap.addProperty("owner_name", store.nickName(u));
        snap.addProperty("owner_head", store.avatarUrl(u));
        snap.addProperty("create_time", now);
        snap.addProperty("snap_send_status", 0);
        snap.remove("is_draft");
        snap.remove("unread");
        snaps.put(snapId, snap);
        addToBox(boxId, a, b, other, now, snap);
        return AuvSnap.CreateSnapRsp.newBuilder().setSnapId(snapId).setLocalId(req.getLocalId()).build();
    }

    /** A gift in a private chat (category 8 in the message's JSON) is paid as one in a call. */
    private void chatGift(long u, long other, JsonObject snap) {
        JsonObject content;
        try {
            content = JsonParser.parseString(snap.get("json_content").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.ApiError(ERR_PARAM, "Bad message");
        }
        if (content.has("category") && content.get("category").getAsInt() == 8 && content.has("gift_id")) {
            int quantity = content.has("quantity") ? Math.max(1, content.get("quantity").getAsInt()) : 1;
            payGift(u, other, content.get("gift_id").getAsLong(), quantity);
        }
    }

    /** Stores a new message in the box (made on first use) and logs it for both members. */
    private void addToBox(long boxId, long a, long b, long receiver, long now, JsonObject snap) {
        Box box = boxes.computeIfAbsent(boxId, id -> {
            Box nb = new Box();
            nb.id = id;
            nb.a = a;
            nb.b = b;
            return nb;
        });
        box.updateTime = now;
        box.unread.merge(receiver, 1, Integer::sum);
        String data = snap.toString();
        for (long member : new long[]{a, b}) {
            AuvSync.SyncRecord.Action action = box.shown.add(member)
                    ? AuvSync.SyncRecord.Action.ADD : AuvSync.SyncRecord.Action.UPDATE;
            record(member, AuvSync.SyncType.CHAT_BOX, action, boxId, boxId, boxJson(box, member));
            record(member, AuvSync.SyncType.SNAP, AuvSync.SyncRecord.Action.ADD, snap.get("id").getAsLong(), boxId, data);
        }
    }

    private Box memberBox(long u, long boxId) {
        Box box = boxes.get(boxId);
        if (box == null || (box.a != u && box.b != u)) throw new Store.ApiError(ERR_NOT_FOUND, "No such chat");
        return box;
    }

    /** The box as the app's ChatBox JSON seen by viewer, with its members' profiles under "users". */
    private String boxJson(Box box, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", box.id);
        o.addProperty("type", 0);
        o.addProperty("unread_count", box.unread.getOrDefault(viewer, 0));
        o.addProperty("update_time", box.updateTime);
        JsonArray ids = new JsonArray();
        JsonArray users = new JsonArray();
        for (long uid : new long[]{box.a, box.b}) {
            ids.add(uid);
            users.add(gson.toJsonTree(store.userJson(uid, viewer)));
        }
        o.add("user_ids", ids);
        o.add("users", users);
        return o.toString();
    }

    private Map<AuvSync.SyncType, List<Entry>> log(long uid) {
        return logs.computeIfAbsent(uid, k -> new EnumMap<>(AuvSync.SyncType.class));
    }

    private long lastKey(long uid, AuvSync.SyncType type) {
        List<Entry> entries = log(uid).getOrDefault(type, List.of());
        return entries.isEmpty() ? 0 : entries.get(entries.size() - 1).key;
    }

    /** Logs a change for uid and tells uid's connections the newest key of that type. */
    private void record(long uid, AuvSync.SyncType type, AuvSync.SyncRecord.Action action, long id, long boxId,
            String data) {
        long key = nextKey++;
        log(uid).computeIfAbsent(type, t -> new ArrayList<>()).add(new Entry(key, boxId,
                AuvSync.SyncRecord.newBuilder().setAction(action).setId(id).setData(data).build()));
        pushTo(uid, 1, 703, AuvSync.SyncNotify.newBuilder().setType(type).setLastKey(key).build());
    }

    // ---------------------------------------------------------------- calls (category 2)

    private Message call(long u, int type, AuvMessage.Message m) throws InvalidProtocolBufferException {
        if (type == 1010) return gift(u, payload(m, Club9Call.ChatCallGiftReq.class));
        if (type == 1020) return rate(u, payload(m, Club9Call.ChatCallRatingReq.class));
        Club9Call.ChatCallReq req = payload(m, Club9Call.ChatCallReq.class);
        Call call = req.getId() == 0 ? newCall(u, req, null) : existingCall(u, req.getId());
        if (req.getId() != 0 && !ended(call)) {
            int before = call.status;
            switch (req.getOpt()) {
                case 1: // the callee's app shows the call
                    if (call.status == 0 && u == call.to) call.status = 1;
                    break;
                case 3: // answered; a promotional call's clip ends it as the anchor hanging up
                    if (call.status <= 1 && u == call.to) {
                        call.status = 2;
                        if (call.induceVideo != null) timer.schedule(() -> {
                            synchronized (this) {
                                end(call, 9, 3);
                            }
                        }, INDUCE_VIDEO_MS, TimeUnit.MILLISECONDS);
                    }
                    break;
                case 4: // the caller joins
                    if (call.status == 2 && u == call.from) connect(call);
                    break;
                case 5: // cancelled, or hung up once connected
                    end(call, call.status < 3 ? 7 : 9, call.status < 3 ? 0 : byeReason(call, u));
                    break;
                case 7: // refused
                    if (call.status < 3 && u == call.to) end(call, 6, 0);
                    break;
                case 8: // hung up
                    end(call, 9, byeReason(call, u));
                    break;
                case 10: // the in-call acknowledgement
                    if (call.status != 3) throw new Store.ApiError(ERR_STATE, "The call is not connected");
                    call.lastAck.put(u, System.currentTimeMillis());
                    break;
                default: // 9 asks for the call as it stands
                    break;
            }
            if (call.status != before && !ended(call)) pushCall(call);
        }
        return Club9Call.ChatCallRsp.newBuilder().setCall(proto(call, u)).build();
    }

    private Call newCall(long u, Club9Call.ChatCallReq req, String induceVideo) {
        long to = req.getTo();
        if (to == u || !store.userExists(to)) throw new Store.ApiError(ERR_PARAM, "No such user");
        if (store.isBlocked(u, to)) throw new Store.ApiError(ERR_STATE, "You can't call this user");
        Call call = new Call();
        call.id = store.nextId();
        call.from = u;
        call.to = to;
        call.chatId = (Math.min(u, to) << 32) | Math.max(u, to);
        call.media = req.getMedia();
        call.subscriberId = req.getSubscriberId();
        call.sourceType = req.getSourceType();
        call.induceVideo = induceVideo;
        // The side that is no anchor pays the anchor's price; a call between two users is free.
        if (store.chatPrice(to) > 0) {
            call.price = store.chatPrice(to);
            call.payer = u;
            call.payee = to;
        } else if (store.chatPrice(u) > 0) {
            call.price = store.chatPrice(u);
            call.payer = to;
            call.payee = u;
        }
        calls.put(call.id, call);
        if (store.isOnCall(to) || store.isNoDisturb(to)) {
            call.status = 5;
            call.endedAt = System.currentTimeMillis();
            pushTo(u, 2, 1002, proto(call, u));
            return call;
        }
        store.setOnCall(u, true);
        store.setOnCall(to, true);
        call.ringTimeout = timer.schedule(() -> {
            synchronized (this) {
                if (call.status < 3 && !ended(call)) end(call, 4, 0);
            }
        }, RING_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        pushCall(call);
        return call;
    }

    /** The one promotional call (an AI video, source type 1) to uid, from the first free anchor. */
    private synchronized void induce(long uid) {
        if (!store.isOnline(uid) || store.isOnCall(uid) || store.hasPaidOrder(uid) || !induced.add(uid)) return;
        for (long anchor : store.anchorUids()) {
            if (!store.isOnCall(anchor)) {
                newCall(anchor, Club9Call.ChatCallReq.newBuilder().setTo(uid).setSourceType(1).build(),
                        store.baseUrl() + INDUCE_VIDEO);
                return;
            }
        }
    }

    /**
     * Pairs each user who waits to be matched (Store.matchingUids) and is connected and free with
     * a seed anchor who is too: the server places a call from the user to the anchor, which runs
     * as any call, and tells the user with a ChatCallMatchPSH.
     */
    private void match() {
        for (long uid : store.matchingUids()) {
            if (connsOf(uid).isEmpty() || store.isOnCall(uid)) continue;
            for (long anchor : store.anchorUids()) {
                if (anchor == uid || connsOf(anchor).isEmpty() || store.isOnCall(anchor) || store.isNoDisturb(anchor)
                        || store.isBlocked(uid, anchor)) continue;
                store.matched(uid);
                Call call = newCall(uid, Club9Call.ChatCallReq.newBuilder().setTo(anchor).setSubscriberId(anchor)
                        .build(), null);
                // The app's ChatCall JSON has the protocol's field names.
                JsonObject json = new JsonObject();
                proto(call, uid).getAllFields().forEach((field, value) -> json.add(field.getName(),
                        gson.toJsonTree(value)));
                JsonObject psh = new JsonObject();
                psh.add("call", json);
                pushTo(uid, 2, 1003, Club9Object.JsonData.newBuilder().setJson(psh.toString()).build());
                break;
            }
        }
    }

    private Call existingCall(long u, long id) {
        Call call = calls.get(id);
        if (call == null || (u != call.from && u != call.to)) throw new Store.ApiError(ERR_NOT_FOUND, "The call has ended");
        return call;
    }

    private static boolean ended(Call call) {
        return call.status >= 4;
    }

    /** 3: the caller hung up, 6: the callee did. */
    private static int byeReason(Call call, long u) {
        return u == call.from ? 3 : 6;
    }

    private void connect(Call call) {
        long now = System.currentTimeMillis();
        call.status = 3;
        call.connectedAt = now;
        call.nextDeduction = now;
        call.lastAck.put(call.from, now);
        call.lastAck.put(call.to, now);
        if (call.ringTimeout != null) call.ringTimeout.cancel(false);
        call.tick = timer.scheduleAtFixedRate(() -> {
            synchronized (this) {
                tick(call);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /** Ends a call whose side stopped acknowledging, and takes each minute's coins. */
    private void tick(Call call) {
        if (ended(call)) return;
        long now = System.currentTimeMillis();
        for (long side : new long[]{call.to, call.from}) {
            if (now - call.lastAck.get(side) > ACK_TIMEOUT_MS) {
                // 1: the callee's side dropped, 2: the caller's.
                end(call, 9, side == call.to ? 1 : 2);
                return;
            }
        }
        if (now < call.nextDeduction) return;
        call.nextDeduction += DEDUCTION_SECONDS * 1000L;
        if (call.price > 0) {
            if (!store.spendCoins(call.payer, call.price)) {
                end(call, 9, 7);
                return;
            }
            store.addCoins(call.payee, call.price);
            call.cost += call.price;
        }
        pushCall(call);
    }

    private void end(Call call, int status, int byeReason) {
        if (ended(call)) return;
        call.status = status;
        call.byeReason = byeReason;
        call.endedAt = System.currentTimeMillis();
        if (call.ringTimeout != null) call.ringTimeout.cancel(false);
        if (call.tick != null) call.tick.cancel(false);
        store.setOnCall(call.from, false);
        store.setOnCall(call.to, false);
        pushCall(call);
    }

    private void pushCall(Call call) {
        for (long side : new long[]{call.from, call.to}) pushTo(side, 2, 1002, proto(call, side));
    }

    /** The call as viewer sees it: its own balance, and the rating card for the side that rates. */
    private Club9Object.ChatCall proto(Call call, long viewer) {
        Club9Object.ChatCall.Builder b = Club9Object.ChatCall.newBuilder()
                .setId(call.id).setChatId(call.chatId).setFrom(call.from).setMedia(call.media)
                .setStatus(call.status).setSubscriberId(call.subscriberId).setSourceType(call.sourceType)
                .setByeReason(call.byeReason).setChannelKey("call-" + call.id).setChatPrice(call.price)
                .setBalance(store.coins(viewer)).setDeductionTime(DEDUCTION_SECONDS)
                .setDuration(call.duration()).setCost(call.cost);
        if (call.induceVideo != null) b.setIsInduce(true).setInduceVideo(call.induceVideo);
        if (call.connectedAt != 0 && viewer == call.rater()) {
            int[] counts = tagCounts.getOrDefault(call.other(viewer), new int[RATING_TAGS.length]);
            JsonArray tags = new JsonArray();
            for (int i = 0; i < RATING_TAGS.length; i++) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", i + 1);
                tag.addProperty("tag", RATING_TAGS[i]);
                tag.addProperty("count", counts[i]);
                tags.add(tag);
            }
            JsonObject card = new JsonObject();
            card.addProperty("call_id", call.id);
            card.addProperty("snap_id", 0);
            card.add("tags", tags);
            b.setRatingCard(card.toString());
        }
        return b.build();
    }

    /** Takes the gift's price from u, credits it to to's earnings and counts the gift there. */
    private Map<String, Object> payGift(long u, long to, long giftId, int quantity) {
        Map<String, Object> gift = store.giftJson(giftId);
        if (gift == null) throw new Store.ApiError(ERR_NOT_FOUND, "No such gift");
        long price = ((Number) gift.get("price")).longValue() * quantity;
        if (!store.spendCoins(u, price)) throw new Store.ApiError(ERR_STATE, "Not enough coins");
        store.addCoins(to, price);
        store.addGiftReceived(to, giftId, String.valueOf(gift.get("name")), String.valueOf(gift.get("icon")), quantity);
        return gift;
    }

    private Message gift(long u, Club9Call.ChatCallGiftReq req) {
        Call call = existingCall(u, req.getCallId());
        if (call.status != 3) throw new Store.ApiError(ERR_STATE, "The call is not connected");
        int quantity = Math.max(1, req.getQuantity());
        long to = call.other(u);
        Map<String, Object> gift = payGift(u, to, req.getGiftId(), quantity);
        JsonObject psh = new JsonObject();
        psh.addProperty("call_id", call.id);
        psh.addProperty("from_uid", u);
        psh.addProperty("to_uid", to);
        psh.add("gift", gson.toJsonTree(gift));
        psh.addProperty("quantity", quantity);
        psh.addProperty("create_time", System.currentTimeMillis());
        // The sender's screen plays a big gift's animation when its gift comes back.
        for (long side : new long[]{to, u}) {
            pushTo(side, 2, 1012, Club9Object.JsonData.newBuilder().setJson(psh.toString()).build());
        }
        // Both sides see the new balances.
        pushCall(call);
        return common(0, "");
    }

    private Message rate(long u, Club9Call.ChatCallRatingReq req) {
        Call call = existingCall(u, req.getCallId());
        if (req.getRating() < 1 || req.getRating() > 5) throw new Store.ApiError(ERR_PARAM, "Rate from 1 to 5");
        long rated = call.other(u);
        store.addCallRating(call.id, u, rated, req.getRating());
        int[] counts = tagCounts.computeIfAbsent(rated, k -> new int[RATING_TAGS.length]);
        for (int tag : req.getTagIdsList()) {
            if (tag >= 1 && tag <= RATING_TAGS.length) counts[tag - 1]++;
        }
        return common(0, "");
    }
}
