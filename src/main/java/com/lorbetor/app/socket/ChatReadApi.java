/*
 * Builds protobuf requests for removing, clearing and marking chat boxes read, and for fetching
 * users' online times. Each request is sent through SocketRequests.sendWithReply, which returns an
 * Observable of the reply. The three chat box calls use ImMessage type values with 1 as the first
 * argument to MessageFactory.create, while the online time call uses a Club9Message type value
 * with 2.
 */
package com.lorbetor.app.socket;

import com.auvchat.proto.club9.Club9Common;
import com.auvchat.proto.club9.Club9Message;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.ImMessage;
import com.lorbetor.app.socket.rsp.SocketRsp;

import java.util.List;

import io.reactivex.Observable;
import protocol.MessageFactory;

/**
 * Chat box requests over the socket, and the online times of users.
 */
public class ChatReadApi {

    public static Observable<SocketRsp> removeChatBoxes(List<Long> chatBoxIds) {
        // All ids go into one request, answered by one reply.
        AuvSnap.RemoveChatBoxReq req = AuvSnap.RemoveChatBoxReq.newBuilder().addAllChatboxIds(chatBoxIds).build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(1, ImMessage.Message.Type.REMOVE_CHAT_BOX_REQ_VALUE, req));
    }

    public static Observable<SocketRsp> clearChatBox(long chatBoxId) {
        AuvSnap.ClearChatBoxReq req = AuvSnap.ClearChatBoxReq.newBuilder().setChatboxId(chatBoxId).build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(1, ImMessage.Message.Type.CLEAR_CHAT_BOX_REQ_VALUE, req));
    }

    public static Observable<SocketRsp> markChatBoxRead(long chatBoxId) {
        AuvSnap.ReadChatBoxReq req = AuvSnap.ReadChatBoxReq.newBuilder().setChatboxId(chatBoxId).build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(1, ImMessage.Message.Type.READ_CHAT_BOX_REQ_VALUE, req));
    }

    /**
     * The reply is a GetUserOnlineTimeRsp.
     */
    public static Observable<SocketRsp> fetchOnlineTimes(List<Long> uids) {
        // As in removeChatBoxes, the whole uid list goes into a single request, and an empty list
        // still sends one.
        Club9Common.GetUserOnlineTimeReq req = Club9Common.GetUserOnlineTimeReq.newBuilder().addAllUids(uids).build();
        return SocketRequests.sendWithReply(
                MessageFactory.create(2, Club9Message.Message.Type.GET_USER_ONLINE_TIME_REQ_VALUE, req));
    }
}
