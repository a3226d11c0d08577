/*
 * RawPacket subclass holding one decoded AuvMessage.Message, plus helpers that render it for logs.
 */
package com.lorbetor.app.socket.tcp;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Message;
import com.auvchat.proto.im.ImMessage;

public class AuvPacket extends RawPacket {
    public AuvMessage.Message message;


    /**
     * Picks the enum set by message cate: 0 uses the base types, 1 the IM types, and any other
     * value the Club9 types. Protobuf forNumber returns null for an unknown number, so the
     * following name() call throws; the catch then leaves the result empty, as it does for any
     * other exception.
     */
    public static String typeNameOf(AuvMessage.Message message) {
        if (message == null) {
            return "";
        }

        int cate = message.getMessageCate();
        String typeName = "";
        try {
            if (cate == 0) {
                typeName = AuvMessage.Message.Type.forNumber(message.getMessageType()).name();
            } else if (cate == 1) {
                typeName = ImMessage.Message.Type.forNumber(message.getMessageType()).name();

            } else {
                typeName = Club9Message.Message.Type.forNumber(message.getMessageType()).name();
            }
        } catch (Exception e) {
        }
        return typeName;
    }


    /**
     * Dereferences message directly, so it must be set first; the output looks like
     * {message_type:{5,<name>},seqno:9}.
     */
    public String toLogString() {
        return "{message_type:{" + message.getMessageType() + ","
                + typeNameOf(message)
                + "},"
                + "seqno:" + message.getSeqno()
                + "}";
    }

    @Override
    public String toString() {
        return "AuvPacket{" +
                "auvMessage=" + message +
                '}';
    }
}
