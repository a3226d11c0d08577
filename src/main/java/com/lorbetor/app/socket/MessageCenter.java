package com.lorbetor.app.socket;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Message;
import com.auvchat.proto.club9.Club9Object;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.base.CallStateTracker;
import com.lorbetor.app.data.ChatBegGiftPSH;
import com.lorbetor.app.data.ChatCall;
import com.lorbetor.app.data.ChatCallGiftPSH;
import com.lorbetor.app.data.ChatCallMatchPSH;
import com.lorbetor.app.data.TipNotify;
import com.lorbetor.app.data.event.LorbetorEventChatCall;
import com.lorbetor.app.data.event.LorbetorEventRatePsh;
import com.lorbetor.app.socket.tcp.AuvPacket;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import proto.ProtoUtils;
import util.JsonUtils;

/**
 * Pushes outside the IM category: call updates, gifts, tips and notices, each posted on the
 * event bus as the app's own data class. Replies are left to SocketManager.
 */
public class MessageCenter {

    private static final MessageCenter INSTANCE = new MessageCenter();

    /**
     * Seqnos of the pushes handled on this connection, so a push sent twice is handled once.
     * SocketManager empties it at each connect, when the server's numbering starts again.
     */
    public static final PushCache cache = new PushCache();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    /**
     * True while a call is under way, when a slow reply is no sign of a dead connection.
     */
    public static boolean isBusy() {
        ChatCall call = CallStateTracker.CallStateHelper.getCurrentCall();
        return call != null && !call.isEnd();
    }

    public void handleMessage(AuvMessage.Message message) {
        if (AuvPacket.typeNameOf(message).endsWith("RSP") || !cache.getItems().add(message.getSeqno())) {
            return;
        }
        EventBus bus = LorbetorApplication.getEventBus();
        switch (message.getMessageType()) {
            case Club9Message.Message.Type.CHAT_CALL_PSH_VALUE:
                ChatCall call = ChatCall.Companion.fromProtoObj(
                        ProtoUtils.parseFrom(Club9Object.ChatCall.class, message.getMessageObject()));
                if (call != null) {
                    // The tracker takes the call before the screens do.
                    bus.post(new LorbetorEventChatCall(call));
                    bus.post(call);
                }
                break;
            case Club9Message.Message.Type.CHAT_CALL_MATCH_PSH_VALUE:
                bus.post(fromJson(message, ChatCallMatchPSH.class));
                break;
            case Club9Message.Message.Type.CHAT_CALL_GIFT_PSH_VALUE:
                bus.post(fromJson(message, ChatCallGiftPSH.class));
                break;
            case Club9Message.Message.Type.CHAT_BEG_GIFT_PSH_VALUE:
                bus.post(fromJson(message, ChatBegGiftPSH.class));
                break;
            case Club9Message.Message.Type.TIP_NOTIFY_VALUE:
                bus.post(fromJson(message, TipNotify.class));
                break;
            case Club9Message.Message.Type.SYS_NOTIFY_VALUE:
                bus.post(ProtoUtils.parseFrom(Club9Object.SysNotify.class, message.getMessageObject()));
                break;
            case Club9Message.Message.Type.RATE_PSH_VALUE:
                bus.post(new LorbetorEventRatePsh());
                break;
            default:
                break;
        }
    }

    private static <T> T fromJson(AuvMessage.Message message, Class<T> clazz) {
        Club9Object.JsonData data = ProtoUtils.parseFrom(Club9Object.JsonData.class, message.getMessageObject());
        return JsonUtils.fromJson(data.getJson(), clazz);
    }

    public static class PushCache {
        private final Set<Integer> items = ConcurrentHashMap.newKeySet();

        public Set<Integer> getItems() {
            return items;
        }
    }
}
