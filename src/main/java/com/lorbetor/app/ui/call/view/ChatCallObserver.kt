/*
 * Handles the socket reply to a chat call request for a PhoneCallView, updating the call state,
 * showing error toasts and passing a result code to the callback. onSuccess branches on the reply
 * code, onFailure reports 1, and onEnd releases the view if it was closed for a call timeout.
 */
package com.lorbetor.app.ui.call.view

import android.text.TextUtils
import com.auvchat.proto.club9.Club9Call
import com.lorbetor.app.R
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import util.ToastUtils

internal class ChatCallObserver(
    private val attempt: Int,
    private val phoneCallView: PhoneCallView,
    private val callback: (Int) -> Unit
) : SocketCommonObserver<SocketRsp>() {

    override fun onSuccess(resp: SocketRsp) {
        val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
        // A missing ChatCallRsp returns early, so the callback never runs on this path.
        if (rsp == null) {
            ToastUtils.show(R.string.lorbetor_string_opt_failure)
            return
        } else if (rsp.code == 40001) {
            phoneCallView.chatCall.status = 9
            phoneCallView.onStatusChange()
        } else if (rsp.code == 0) {
            ChatCall.fromProtoObj(rsp.call)?.let {
                if (phoneCallView.updateChatCall(it)) {
                    phoneCallView.updateCallUi()
                }
            }
            // The timeout timer here and releaseIfEnded in the error branch both run only for
            // attempt 0; later attempts skip them.
            if (attempt == 0) {
                phoneCallView.startCallTimeOutTimer(false)
            }
        } else {
            ToastUtils.show(if (TextUtils.isEmpty(rsp.msg)) phoneCallView.context.getString(R.string.lorbetor_string_opt_failure) else rsp.msg)
            if (attempt == 0) {
                phoneCallView.releaseIfEnded()
            }
        }
        callback.invoke(rsp.code)
    }

    override fun onFailure(msg: String?) {
        super.onFailure(msg)
        callback.invoke(1)
    }

    override fun onEnd() {
        super.onEnd()
        if (phoneCallView.closeForCallTimeOut) {
            phoneCallView.releaseIfEnded()
        }
    }
}
