package protocol;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.lorbetor.app.socket.SocketManager;

import proto.ProtoUtils;

/**
 * Builds socket envelopes around protobuf payloads.
 */
public class MessageFactory {

    /**
     * A request with the next sequence number, which its reply echoes.
     */
    public static AuvMessage.Message create(int cate, int type, Message payload) {
        return createWithSeqno(cate, type, payload, SocketManager.nextSequenceNo());
    }

    public static AuvMessage.Message createWithSeqno(int cate, int type, Message payload, int seqno) {
        return AuvMessage.Message.newBuilder()
                .setMessageCate(cate)
                .setMessageType(type)
                .setSeqno(seqno)
                .setMessageObject(Any.pack(payload))
                .build();
    }

    /**
     * Every reply starts with CommonRsp's fields, so any reply reads as one.
     */
    public static AuvCommon.CommonRsp parseCommonRsp(AuvMessage.Message message) {
        return ProtoUtils.parseFrom(AuvCommon.CommonRsp.class, message.getMessageObject());
    }
}
