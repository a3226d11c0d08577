package com.lorbetor.app.socket

import com.auvchat.proto.club9.Club9Call
import com.auvchat.proto.club9.Club9Message
import com.lorbetor.app.socket.rsp.SocketRsp
import io.reactivex.Observable
import protocol.MessageFactory

/**
 * The call requests (category 2): every operation on a call, a gift sent in a call, and the
 * rating after it.
 */
object SocketApi {

    /**
     * One operation (opt) on a call; the reply carries the call as the server now holds it. A new
     * call has id 0 and gives from and to.
     */
    fun sendChatCallReq(
        id: Long = 0, chatId: Long = 0, media: Int = 0, opt: Int = 0, subscriberId: Long = 0,
        sourceType: Int = 0, sourceId: Long = 0, quality: Int = 0, rejectReason: Int = 0,
        duration: Int = 0, from: Long = 0, to: Long = 0,
    ): Observable<SocketRsp> {
        val req = Club9Call.ChatCallReq.newBuilder()
            .setId(id).setChatId(chatId).setMedia(media).setOpt(opt).setSubscriberId(subscriberId)
            .setSourceType(sourceType).setSourceId(sourceId).setQuality(quality)
            .setRejectReason(rejectReason).setDuration(duration).setFrom(from).setTo(to)
            .build()
        return SocketRequests.sendWithReply(
            MessageFactory.create(2, Club9Message.Message.Type.CHAT_CALL_REQ_VALUE, req))
    }

    fun sendGift(callId: Long, giftId: Long, quantity: Int, toUid: Long, begId: Long): Observable<SocketRsp> {
        val req = Club9Call.ChatCallGiftReq.newBuilder()
            .setCallId(callId).setGiftId(giftId).setQuantity(quantity).setToUid(toUid).setBegId(begId)
            .build()
        return SocketRequests.sendWithReply(
            MessageFactory.create(2, Club9Message.Message.Type.CHAT_CALL_GIFT_REQ_VALUE, req))
    }

    fun commitCallRating(callId: Long, snapId: Long, rating: Int, tagIds: List<Int>): Observable<SocketRsp> {
        val req = Club9Call.ChatCallRatingReq.newBuilder()
            .setCallId(callId).setSnapId(snapId).setRating(rating).addAllTagIds(tagIds)
            .build()
        return SocketRequests.sendWithReply(
            MessageFactory.create(2, Club9Message.Message.Type.CHAT_CALL_RATING_REQ_VALUE, req))
    }
}
