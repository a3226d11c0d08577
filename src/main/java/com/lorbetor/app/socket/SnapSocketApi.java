/*
 * Builds the protobuf requests for creating and removing a chat message, wraps each in a category
 * 1 socket message of its type, and returns the reply stream from SocketRequests.sendWithReply.
 */
package com.lorbetor.app.socket;

import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.ImMessage;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.socket.rsp.SocketRsp;

import io.reactivex.Observable;
import protocol.MessageFactory;
import util.JsonUtils;

/**
 * Sending and withdrawing chat messages over the socket.
 */
public class SnapSocketApi {

    /**
     * The reply gives the server's snap id for the local id.
     */
    public static Observable<SocketRsp> sendCreateSnapReq(Snap snap) {
        // The whole snap also travels as JSON in data, beside the chat box, local id and type set
        // as fields.
        AuvSnap.CreateSnapReq req = AuvSnap.CreateSnapReq.newBuilder()
                .setChatboxId(snap.getChatbox_id())
                .setLocalId(snap.getLocal_id())
                .setType(snap.getType())
                .setData(JsonUtils.toJson(snap))
                .build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(1, ImMessage.Message.Type.CREATE_SNAP_REQ_VALUE, req));
    }

    public static Observable<SocketRsp> sendRemoveSnapReq(long snapId) {
        // Only the server's snap id is sent.
        AuvSnap.RemoveSnapReq req = AuvSnap.RemoveSnapReq.newBuilder().setSnapId(snapId).build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(1, ImMessage.Message.Type.REMOVE_SNAP_REQ_VALUE, req));
    }
}
