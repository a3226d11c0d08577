package com.lorbetor.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import com.auvchat.proto.club9.Club9Object
import com.google.gson.Gson
import com.lorbetor.base.BaseApplication
import kotlinx.parcelize.Parcelize

/**
 * One call. status 0 is calling, 1 ringing, 2 answered and 3 connected; 4 and above are end
 * states (4 no answer, 5 busy, 6 rejected, 7 cancelled, 9 hung up, with bye_reason). media 1 is
 * a voice call. Induce calls carry source_type 1 (AI video), 2 (AI call) or 3 (AI call with a
 * clip); induce_video is the clip they play. balance and chat_price are in coins.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ChatCall(
    var id: Long = 0,
    var status: Int = 0,
    var media: Int = 0,
    var chat_id: Long = 0,
    var from: Long = 0,
    var subscriber_id: Long = 0,
    var channel_key: String = "",
    var is_induce: Boolean = false,
    var source_type: Int = 0,
    var induce_video: String? = null,
    var bye_reason: Int = 0,
    var balance: Long = 0,
    var chat_price: Int = 0,
    var deduction_time: Int = 0,
    var duration: Int = 0,
    var cost: Int = 0,
    var ratingCard: ChatCallRating? = null,
) : Parcelable {

    val isEnd: Boolean
        get() = isEnd(status)

    /**
     * True when the current user started the call.
     */
    val isMeCalling: Boolean
        get() = from == BaseApplication.getInstance().uid

    fun hasVideo(): Boolean = !TextUtils.isEmpty(induce_video)

    fun isVoiceCall(): Boolean = media == 1

    fun aivCall(): Boolean = is_induce && source_type == 1

    fun aicfCall(): Boolean = is_induce && source_type == 3

    companion object {
        fun isEnd(status: Int): Boolean = status >= 4

        /**
         * Null when the reply holds no call (id 0). The rating card arrives as JSON text.
         */
        fun fromProtoObj(call: Club9Object.ChatCall?): ChatCall? {
            if (call == null || call.id == 0L) return null
            return ChatCall(
                id = call.id,
                status = call.status,
                media = call.media,
                chat_id = call.chatId,
                from = call.from,
                subscriber_id = call.subscriberId,
                channel_key = call.channelKey,
                is_induce = call.isInduce,
                source_type = call.sourceType,
                induce_video = call.induceVideo,
                bye_reason = call.byeReason,
                balance = call.balance,
                chat_price = call.chatPrice,
                deduction_time = call.deductionTime,
                duration = call.duration,
                cost = call.cost,
                ratingCard = if (TextUtils.isEmpty(call.ratingCard)) null
                else Gson().fromJson(call.ratingCard, ChatCallRating::class.java),
            )
        }
    }
}
