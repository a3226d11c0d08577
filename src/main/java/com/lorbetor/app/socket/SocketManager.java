/*
 * Keeps one shared TCP connection to the chat server and matches outgoing requests with their
 * replies. connect moves the state to CONNECTING, takes server addresses from the cached config or
 * a fresh config fetch, and connects on a background thread. From there the TcpClient listener
 * drives onConnected, incoming packet parsing and disconnect handling. Each sent packet gets a
 * PendingRequest in a DelayQueue, and its emitter is stored by seqno until a reply completes it or
 * checkTimeouts, run every 10 s, resends or fails it. A second 10 s timer sends heartbeats and
 * restarts the connection when pings stop arriving, while state changes go through an
 * AtomicReference and are posted on the app event bus.
 */
package com.lorbetor.app.socket;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.data.ConfigRsp;
import com.lorbetor.app.socket.rsp.SocketRsp;
import com.lorbetor.app.socket.tcp.AuvPacket;
import com.lorbetor.app.socket.tcp.ConnectionListenerAdapter;
import com.lorbetor.app.socket.tcp.RawPacket;
import com.lorbetor.app.socket.tcp.ServerAddress;
import com.lorbetor.app.socket.tcp.TcpClient;
import com.lorbetor.http.model.SocketUrl;
import com.lorbetor.http.rsp.CommonRsp;
import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import observer.HttpObserver;
import util.ListUtils;

/**
 * 负责管理 Socket 长连接：建立、断开、重连、心跳检测以及待处理请求追踪。
 */
public class SocketManager {

    /**
     * Set to the current time after each heartbeat is sent, and checkHeartbeat compares it with
     * lastPingTime. setDisconnected resets it to 0.
     */
    private static volatile long lastReceiveTime = 0;
    /**
     * Time of the last ping received from the server (system message type 0), or 0 after
     * setDisconnected. While it is 0 the heartbeat check never restarts the connection.
     */
    private static volatile long lastPingTime = 0;
    /**
     * Last handed-out sequence number, guarded by sequenceLock. nextSequenceNo increments before
     * returning, so the first value returned is 2.
     */
    private static int sequenceNo = 1;
    private static final Object sequenceLock = new Object();

    /**
     * Created eagerly when the class loads, so the constructor registers the TcpClient listener
     * once for the whole process.
     */
    private static final SocketManager INSTANCE = new SocketManager();

    // 状态与连接客户端
    private final AtomicReference<ConnectionState> state = new AtomicReference<>(
            new ConnectionState(ConnectionState.Status.DISCONNECTED));
    private final TcpClient tcpClient = new TcpClient();
    /**
     * Serializes connectReal, checkHeartbeat's restart decision and the TcpClient disconnect in
     * disconnectCore, so a connect and a disconnect never run on the client at the same time.
     */
    private final Object stateLock = new Object();

    // 待处理请求由发射器等待服务端回复
    private final ConcurrentHashMap<Integer, ObservableEmitter<SocketRsp>> pendingEmitters = new ConcurrentHashMap<>();

    // 用于心跳后的超时检测
    private final DelayQueue<PendingRequest> pendingQueue = new DelayQueue<>();
    /**
     * Heartbeat and timeout timers. onConnected disposes and replaces them, and setDisconnected
     * disposes them, so at most one of each is subscribed.
     */
    private DisposableSubscriber<Long> heartbeatDisposable;
    private DisposableSubscriber<Long> timeoutDisposable;
    /**
     * Non-null and not disposed while a config fetch is in flight. fetchConfig returns early in
     * that case, and the fetch's onEnd clears it.
     */
    private Disposable connectCheckDisposable;

    private volatile boolean running = false;
    /**
     * 单个待处理请求使用的延迟信息。
     * <p>
     * 延迟单位是毫秒。
     */
    public static class PendingRequest implements Delayed {
        /**
         * Identity of the entry: equals and hashCode use only seqno. That lets
         * pendingQueue.remove(new PendingRequest(seqno)) in parseMessage remove the queued entry
         * for a reply, and lets contains in sendPacket treat any entry with the same seqno as
         * already present.
         */
        private final int seqno;
        /**
         * Fixed at 10 s after construction. A resend creates a new PendingRequest and so gets a
         * fresh 10 s window.
         */
        private final long expireTime;
        /**
         * needRetry comes from the expectResponse flag of sendPacket. retryCount is how many
         * resends remain, and packet is what checkTimeouts sends again.
         */
        public boolean needRetry;
        public int retryCount;
        public AuvPacket packet;

        public PendingRequest(int seqno) {
            this.seqno = seqno;
            this.expireTime = System.currentTimeMillis() + 10000L;
        }

        public PendingRequest(int seqno, boolean needRetry, int retryCount, AuvPacket packet) {
            this(seqno);
            this.needRetry = needRetry;
            this.retryCount = retryCount;
            this.packet = packet;
        }

        public int getSeqno() {
            return seqno;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Positive until expireTime and zero or negative afterwards, which is when
            // DelayQueue.poll starts returning this entry.
            long diff = expireTime - System.currentTimeMillis();
            return unit.convert(diff, TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            // Orders queue entries by expiry, earliest first. A Delayed of any other type always
            // sorts after this one.
            if (!(other instanceof PendingRequest)) {
                return -1;
            }
            if (other == this) {
                return 0;
            }
            PendingRequest that = (PendingRequest) other;
            return Long.compare(this.expireTime, that.expireTime);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PendingRequest)) {
                return false;
            }
            if (obj == this)
                return true;
            PendingRequest next = (PendingRequest) obj;
            return this.seqno == next.seqno;
        }

        @Override
        public int hashCode() {
            return seqno;
        }
    }

    private SocketManager() {
        // 注册回调
        tcpClient.setConnectionListener(new ConnectionListenerAdapter() {
            @Override
            public void onConnected(TcpClient client) {
                onTcpOpened();
            }

            @Override
            public void onPacketSent(RawPacket packet) {
                onPacket(packet);
            }

            @Override
            public void onError(Exception cause) {
                // 除重连外无额外错误处理
                onSocketClosed(-1);
            }

            @Override
            public void onDisconnected() {
                onSocketClosed(1);
            }
        });
    }

    /**
     * Wraps each configured SocketUrl in a ServerAddress, keeping list order. Returns null for a
     * null config and an empty list when the config has no socket addresses.
     */
    private List<ServerAddress> buildAddresses(ConfigRsp config) {
        if (config == null) {
            return null;
        }
        List<SocketUrl> hosts = config.socket_addresses;
        final List<ServerAddress> addresses = new ArrayList<>();
        if (AppExecutor.isNotEmpty(hosts)) {
            for (SocketUrl url : hosts) {
                ServerAddress address = new ServerAddress(url);
                addresses.add(address);
            }
        }
        return addresses;
    }

    /**
     * Thread-safe counter shared by all callers. When sequenceNo equals Integer.MAX_VALUE, the
     * next call sets and returns 1 instead of overflowing to a negative number. Values therefore
     * stay at 1 or above, which sendPacket requires before it registers an emitter.
     */
    public static int nextSequenceNo() {
        synchronized (sequenceLock) {
            if (sequenceNo < Integer.MAX_VALUE) {
                sequenceNo++;
            } else {
                sequenceNo = 1;
            }
            return sequenceNo;
        }
    }

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * 检查 Socket 是否已处于连接状态。
     */
    public boolean isConnected() {
        return getState().getStatus() == ConnectionState.Status.CONNECTED;
    }

    /**
     * 直接将数据包发送到原始 TCP 连接上。
     */
    public boolean send(AuvPacket packet, ObservableEmitter<SocketRsp> emitter, boolean retry) {
        // Uses 5 as the resend budget. With retry true, a request that never gets a reply is sent
        // up to six times, each waiting about 10 s, before its emitter gets STATUS_TIMEOUT.
        return sendPacket(packet, emitter, retry, 5);
    }

    /**
     * 断开连接后尝试重新建连。
     */
    public void reconnect() {
        // connect reads and sets the state and posts events, so it runs on the UI thread. It does
        // nothing when the user is not logged in or a connection is already connecting or
        // connected.
        AppExecutor.runOnUiThread(this::connect);
    }

    /**
     * 指示逻辑断开连接后触发重连。
     */
    public void disconnectAndReconnect() {
        disconnectAsync(true);
    }

    /**
     * 仅断开连接，不触发重连。
     */
    public void disconnect() {
        disconnectAsync(false);
    }

    public void disconnectAsync(final boolean reconnectAfterDisconnect) {
        // Moves the TcpClient disconnect off the calling thread through AppExecutor.runAsync.
        AppExecutor.runAsync(() -> closeInternal(reconnectAfterDisconnect));
    }

    public void restartConnection() {
        disconnectAsync(true);
    }

    /**
     * 执行真实的连接操作。
     *
     * @param addresses 可用的服务器地址
     */
    private void connectReal(List addresses) throws Exception {
        // Runs on a background thread started by connectAsync. Holding stateLock keeps it apart
        // from disconnectCore and from a second connect attempt on the same client.
        synchronized (stateLock) {
            if (isConnected()) {
                return;
            }

            try {
                "webSocket connectReal:".concat(String.valueOf(addresses));
                tcpClient.connect(addresses);
            } catch (Exception e) {
                e.printStackTrace();
                // A thrown connect becomes a UI-thread handleConnectFailure, which drops the
                // CONNECTING state so a later connect can try again.
                scheduleConnectFailure();
            }
        }
    }

    private void handleConnectFailure() throws Exception {
        // Only a failure while still CONNECTING posts CONNECT_FAILED. In any other state the local
        // state is just reset to DISCONNECTED.
        if (getState().getStatus() == ConnectionState.Status.CONNECTING) {
            setDisconnected();
            LorbetorApplication.getEventBus().post(new ConnectionState(ConnectionState.Status.CONNECT_FAILED));
        } else {
            setDisconnected();
        }
    }

    private void onConnected() throws Exception {
        final ConnectionState connectingState = new ConnectionState(ConnectionState.Status.CONNECTED);
        state.set(connectingState);
        LorbetorApplication.getEventBus().post(connectingState);
        MessageCenter.cache.getItems().clear();

        // 发送心跳并周期性检查超时
        AppExecutor.dispose(heartbeatDisposable);
        // Both timers fire immediately and then every 10 s on the computation scheduler. The old
        // subscribers are disposed first, so a reconnect does not leave two heartbeats running.
        heartbeatDisposable = Flowable.interval(0L, 10000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .subscribeWith(createHeartbeatObserver());
        AppExecutor.dispose(timeoutDisposable);
        timeoutDisposable = Flowable.interval(0L, 10000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .subscribeWith(createTimeoutObserver());
    }

    private DisposableSubscriber<Long> createHeartbeatObserver() {
        return new DisposableSubscriber<Long>() {

            @Override
            public void onNext(Long aLong) {
                checkHeartbeat();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Runs every 10 s. lastReceiveTime still holds the previous tick's stamp when it is compared,
     * so the restart depends on the gap between the last ping and the previous heartbeat. For
     * example, with a ping at T and ticks at T+5, T+15 and so on, the stamps reach T+55, and at
     * the T+65 tick 55000 ms >= 50000 triggers restartConnection. The heartbeat is still sent on
     * that tick.
     */
    private void checkHeartbeat() {
        synchronized (stateLock) {
            if (lastPingTime > 0 && (lastReceiveTime - lastPingTime) >= 50000) {
                restartConnection();
            }
        }
        SocketRequests.sendHeartbeat();
        lastReceiveTime = System.currentTimeMillis();
    }

    private DisposableSubscriber<Long> createTimeoutObserver() {
        return new DisposableSubscriber<Long>() {

            @Override
            public void onNext(Long aLong) {
                checkTimeouts();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void onPendingNoop() {
    }

    /**
     * Drains every expired PendingRequest, and DelayQueue.poll returns null as soon as the head
     * has not expired, which ends the loop. An entry with needRetry and retries left is resent
     * with one fewer retry. Its emitter stays in pendingEmitters, so a later reply still reaches
     * it.
     */
    private void checkTimeouts() {
        for (;;) {
            PendingRequest pendingRequest = pendingQueue.poll();
            if (pendingRequest == null) {
                break;
            }
            int seqno = pendingRequest.getSeqno();
            ObservableEmitter<SocketRsp> observableEmitter = pendingEmitters.get(seqno);
            if (pendingRequest.needRetry) {
                if (pendingRequest.retryCount > 0) {
                    sendPacket(pendingRequest.packet, observableEmitter, true,
                            pendingRequest.retryCount - 1);
                    continue;
                }

                // With retries used up, the caller gets STATUS_TIMEOUT, and the connection is
                // restarted unless MessageCenter reports it is busy.
                if (observableEmitter != null) {
                    completePending(null,
                            SocketException2.SocketErrorCode.STATUS_TIMEOUT,
                            seqno);
                }
                if (!MessageCenter.isBusy()) {
                    restartConnection();
                }
                continue;
            }
            // Requests without retry fail with STATUS_TIMEOUT once their 10 s expire. Packets sent
            // without a stored emitter, such as sync and ack, just leave the queue.
            if (observableEmitter != null) {
                completePending(null,
                        SocketException2.SocketErrorCode.STATUS_TIMEOUT,
                        seqno);
            }

        }
    }

    /**
     * Delivers the outcome at most once per seqno. A reply is emitted and followed by onComplete,
     * a null rsp becomes onError with errorCode, and the emitter is then removed. A seqno with no
     * stored emitter, for instance one that already timed out, is ignored.
     */
    private void completePending(SocketRsp rsp, SocketException2.SocketErrorCode errorCode, int seqno) {
        ObservableEmitter<SocketRsp> observableEmitter = pendingEmitters.get(seqno);
        String str = "seqNo=" + seqno + ",emitter=" + (observableEmitter == null);
        if (observableEmitter != null) {
            onPendingNoop();
            String seqnoStr = "seqNo=" + seqno;
            if (rsp != null) {
                observableEmitter.onNext(rsp);
                observableEmitter.onComplete();
            } else {
                observableEmitter
                        .onError(new SocketException2(errorCode));
            }
            pendingEmitters.remove(seqno);
        }
    }

    private void onTcpOpened() {
        // TcpClient calls the listener on its own thread, so onConnected is posted to the UI
        // thread, where setDisconnected and handleConnectFailure also run.
        AppExecutor.runOnUiThread(this::onConnected);
    }

    private void handleSystemMessage(AuvMessage.Message msg) {
        // Any other system type is ignored here, though parseMessage may still treat it as a
        // reply.
        switch (msg.getMessageType()) {
            case 0:
                onPing();
                break;
            case 11:
                SocketRequests.handleToast(msg);
                break;
            case 9:
                onSessionInvalid(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Every message is first routed by category: 0 goes to the system handler, 1 to SyncManager
     * and anything else to MessageCenter. Separately, a message whose type name is empty or ends
     * in RSP in any case, such as AuthRsp, counts as the reply to the request with the same seqno.
     */
    private void parseMessage(AuvMessage.Message message) {

        String parseLog = "parseMessage:" + message + "  message.getMessageCate() = " + message.getMessageCate();

        if (message.getMessageCate() == 0) {
            handleSystemMessage(message);
        } else if (message.getMessageCate() == 1) {
            SyncManager.getInstance().handleMessage(message);
        } else {
            MessageCenter.getInstance().handleMessage(message);
        }

        int seqno = message.getSeqno();
        String messageTypeName = AuvPacket.typeNameOf(message);
        String typeLog = "messageTypeName:" + messageTypeName;
        if (TextUtils.isEmpty(messageTypeName) || messageTypeName.toUpperCase().endsWith("RSP")) {
            // Removing by a fresh PendingRequest works because equality uses only seqno, and it
            // stops the timeout check from failing a request that was answered. The error code
            // passed is unused because rsp is non-null.
            pendingQueue.remove(new PendingRequest(seqno));
            completePending(new SocketRsp(message),
                    SocketException2.SocketErrorCode.STATUS_UNKONWN,
                    seqno);
        }

    }

    private void onPacket(final RawPacket packet) {
        // Skips packets of other RawPacket types and packets without a parsed message. Any
        // exception from the handlers is printed and does not leave onPacket.
        if (!(packet instanceof AuvPacket)) {
            return;
        }
        try {
            AuvMessage.Message message = ((AuvPacket) packet).message;
            if (message == null) {
                return;
            }
            String packetLog = "parsePacket:" + message.getMessageType();
            parseMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPing() {
        lastPingTime = System.currentTimeMillis();
        String pingLog = "receive ping:" + lastPingTime;
    }

    /**
     * Unpacks the SessionInvalidNotify payload and posts its text in a
     * LorbetorEventAppOverdueSession. A payload of another type makes unpack throw, and the
     * exception is only printed.
     */
    private void onSessionInvalid(AuvMessage.Message msg) {
        try {
            AuvAuth.SessionInvalidNotify sessionInvalid = msg.getMessageObject()
                    .unpack(AuvAuth.SessionInvalidNotify.class);
            com.lorbetor.app.data.event.LorbetorEventAppOverdueSession event = new com.lorbetor.app.data.event.LorbetorEventAppOverdueSession();
            event.message = sessionInvalid.getMsg();
            LorbetorApplication
                    .getEventBus()
                    .post(event);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅清除本地连接状态，不触碰底层 TCP。
     */
    private void setDisconnected() {
        // Resetting both timestamps to 0 disables the heartbeat restart until a new ping arrives.
        ConnectionState disconnectedState = new ConnectionState(ConnectionState.Status.DISCONNECTED);
        state.set(disconnectedState);
        lastPingTime = 0;
        lastReceiveTime = 0;
        AppExecutor.dispose(heartbeatDisposable);
        AppExecutor.dispose(timeoutDisposable);
        LorbetorApplication.getEventBus().post(disconnectedState);
    }

    /**
     * Returns false for category 1 types 700 and 702 and for category 0 types 2 and 0. The first
     * three are what SocketRequests uses for sync, sync key confirm and ack. For these, sendPacket
     * stores no emitter, so replies and timeouts never reach the caller's observer.
     */
    private boolean shouldAwaitResponse(AuvPacket packet) {
        int cate = packet.message.getMessageCate();
        int type = packet.message.getMessageType();

        return !((cate == 1) &&
                (type == 700 ||
                        type == 702))
                && !(cate == 0 &&
                        (type == 2 ||
                                type == 0));
    }

    private boolean sendPacket(AuvPacket packet,
            ObservableEmitter<SocketRsp> emitter,
            boolean expectResponse,
            int retryCount) {
        try {
            // Without a connection, the emitter is removed and failed with STATUS_NO_CONNECTION,
            // and a reconnect is queued. The method still returns true, and it returns false only
            // when an exception is caught.
            if (tcpClient == null || !isConnected()) {
                if (emitter != null) {
                    pendingEmitters.remove(packet.message.getSeqno(), emitter);
                    emitter.onError(new SocketException2(SocketException2.SocketErrorCode.STATUS_NO_CONNECTION));
                }
                reconnect();
                return true;
            }

            String sendLog = "sendPacket real:" + packet.message + ",emitter=" + (emitter == null);
            int seqno = packet.message.getSeqno();
            final boolean shouldAwait = shouldAwaitResponse(packet);
            if (!shouldAwait) {
                String ignoreLog = "emptyObserver:" + packet.toLogString() + "....ignore it's rsp!";
            }

            // Stores an emitter only for seqno 1 and above. A message built without a seqno, such
            // as the heartbeat, keeps the protobuf default 0 and so is never matched to a reply.
            if (emitter != null && seqno >= 1 && shouldAwait) {
                pendingEmitters.put(seqno, emitter);
            }

            // Every sent packet is queued for the timeout check, whether or not a reply is
            // awaited. contains matches by seqno, so when that seqno is already queued the earlier
            // entry and its expiry stay. A resend from checkTimeouts was already polled out, so it
            // is queued again with a new 10 s expiry.
            PendingRequest pendingRequest = new PendingRequest(seqno, expectResponse, retryCount, packet);
            if (!pendingQueue.contains(pendingRequest)) {
                pendingQueue.put(pendingRequest);
            }
            // Sent only once registered: a reply read before that would find no emitter.
            tcpClient.send(packet);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public ConnectionState getState() {
        return state.get();
    }

    private void closeInternal(final boolean reconnectAfterDisconnect) throws Exception {
        disconnectCore(reconnectAfterDisconnect);
    }

    /**
     * 核心的关闭逻辑。
     *
     * @param reconnectAfterDisconnect 为 true 时重新拉起连接
     */
    private void disconnectCore(final boolean reconnectAfterDisconnect) {
        // tcpClient.disconnect runs under stateLock. When it returns false, the local state is
        // reset to DISCONNECTED on the UI thread; when it returns true, nothing is changed here. A
        // requested reconnect is queued after that either way, while an exception skips the
        // reconnect and is only printed.
        try {
            synchronized (stateLock) {
                if (!tcpClient.disconnect()) {
                    AppExecutor.runOnUiThread(this::setDisconnected);
                }
            }
            if (reconnectAfterDisconnect) {
                reconnect();
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * code -1 comes from the listener's onError and 1 from onDisconnected. Both reset the local
     * state on the UI thread, but only the error path reconnects.
     */
    private void onSocketClosed(int code) {
        String closeLog = "webSocket onClosed:" + code;
        AppExecutor.runOnUiThread(this::setDisconnected);
        if (code < 0) {
            reconnect();
        }
    }

    private void connectAsync(List addresses) {
        AppExecutor.runAsync(() -> connectReal(addresses));
    }

    private void scheduleConnectFailure() {
        AppExecutor.runOnUiThread(this::handleConnectFailure);
    }

    /**
     * Runs at most one config fetch at a time. A response with code 0 replaces the app config.
     * onEnd then clears the guard and, when connectAfterSuccess is set, connects with whatever
     * addresses the app config now holds, or reports a connect failure when there are none.
     */
    private void fetchConfig(final boolean connectAfterSuccess) {
        String checkLog = "connectCheck Observer:" + (connectCheckDisposable != null);
        if (connectCheckDisposable != null && !connectCheckDisposable.isDisposed()) {
            return;
        }

        final long start = System.currentTimeMillis();
        connectCheckDisposable = LorbetorApplication.getInstance()
                .getMainApi()
                .fetchClientConfig(LorbetorApplication.getApp().buildClientInfo().toJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<CommonRsp<ConfigRsp>>() {
                    @Override
                    public void onSuccess(CommonRsp<ConfigRsp> rsp) {
                        long end = System.currentTimeMillis();
                        String durationLog = "connectCheck config onSuccess duration:" + (end - start) + " ms";
                        if (rsp.getCode() == 0) {
                            LorbetorApplication.getApp().setConfig(rsp.getData());
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        AppExecutor.dispose(connectCheckDisposable);
                        connectCheckDisposable = null;
                        if (connectAfterSuccess) {
                            List<ServerAddress> addresses = buildAddresses(LorbetorApplication.getApp().getConfig());
                            if (ListUtils.isNotEmpty(addresses)) {
                                connectAsync(addresses);
                            } else {
                                scheduleConnectFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Setting CONNECTING before any other work makes repeated connect calls return early until the
     * state moves on. With cached addresses it connects at once and refreshes the config in the
     * background; with none, it waits for the config fetch to connect.
     */
    private void connect() {
        if (!LorbetorApplication.getInstance().isLoggedIn()) {
            return;
        }
        ConnectionState connectionState = getState();
        if (connectionState.getStatus() != ConnectionState.Status.CONNECTING &&
                connectionState.getStatus() != ConnectionState.Status.CONNECTED) {
            final ConnectionState connectingState = new ConnectionState(ConnectionState.Status.CONNECTING);
            state.set(connectingState);
            LorbetorApplication.getEventBus().post(connectingState);
            List<ServerAddress> addresses = buildAddresses(LorbetorApplication.getApp().getConfig());
            if (ListUtils.isNotEmpty(addresses)) {
                connectAsync(addresses);
                fetchConfig(false);
            } else {
                fetchConfig(true);
            }

        }
    }
}
