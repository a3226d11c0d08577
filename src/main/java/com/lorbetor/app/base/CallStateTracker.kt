/*
 * Tracks the single call the app is handling and updates it from socket and call events. The
 * companion object holds currentCall: a status at or below 1 counts as incoming and 2 to 3 as
 * outgoing, which isBusy and dismissCallUi read. Call updates arrive as LorbetorEventChatCall,
 * show an end toast when the status changed, and pass through updateCurrentCall, which fills an
 * empty slot or replaces a call with the same id and clears the call once it has ended. The
 * instance registers with the event bus in its init block, so its handlers run only after a
 * tracker is constructed. On session authentication it asks the server for the held call's state
 * through syncCurrentCall and then reconciles the call screens.
 */
package com.lorbetor.app.base

import android.annotation.SuppressLint
import com.auvchat.proto.club9.Club9Call
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession
import com.lorbetor.app.data.event.LorbetorEventChatCall
import com.lorbetor.app.data.event.LorbetorEventFinishCall
import com.lorbetor.app.socket.ConnectionState
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.socket.SocketRequests
import com.lorbetor.app.socket.SocketSession
import com.lorbetor.app.socket.model.SocketAuthSuccess
import com.lorbetor.app.socket.model.TcpAuthEvent
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.call.ActivityLaunchGuard
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.call.LorbetorPhoneCallNotifyActivity
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity
import gradient.GradientFactory
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class CallStateTracker
{
    companion object CallStateHelper
    {
        // Only one call is held at a time. Writes in clearCallIfMatches and updateCurrentCall are
        // synchronized on the companion, but the getter and setter are not.
        private var currentCall: ChatCall? = null

        fun getCurrentCall(): ChatCall? = currentCall

        fun setCurrentCall(chatCall: ChatCall?) { currentCall = chatCall }

        // Compares the held call's own id with the argument. The default of 0 excludes the held
        // call only if its id is 0.
        private fun hasIncomingCall(exceptChatId: Long = 0): Boolean
        {
            val call = getCurrentCall() ?: return false
            if (call.id == exceptChatId) return false
            return call.status <= 1
        }

        private fun hasOutgoingCall(exceptChatId: Long = 0): Boolean
        {
            val call = getCurrentCall() ?: return false
            if (call.id == exceptChatId) return false
            return call.status in 2..3
        }

        // Clears only on an id match, so a late result for a replaced call leaves the newer call
        // in place.
        @Synchronized
        fun clearCallIfMatches(callId: Long)
        {
            val currentCall = getCurrentCall()
            if (currentCall != null && currentCall.id == callId)
            {
                setCurrentCall(null)
            }
        }

        // With a null argument it returns whatever call is held. With a held call of id 5,
        // getCallById(5) returns it and getCallById(7) returns null.
        fun getCallById(callId: Long? = null): ChatCall?
        {
            val currentCall = getCurrentCall()
            if (callId != null && currentCall != null && callId != currentCall.id)
            {
                return null
            }
            return currentCall
        }

        // With a held call of id 5 and status 2, isBusy(5) is false because it is the same call,
        // isBusy(8) is true, and a held status of 4 gives false for any id.
        fun isBusy(chatId: Long): Boolean
        {

            val currentCall = getCurrentCall() ?: return false
            if (currentCall.id == chatId) return false
            return hasIncomingCall(chatId) || hasOutgoingCall(chatId)
        }

        // Fire-and-forget: both callbacks ignore the result, and the Disposable from subscribeWith
        // is discarded, which is why CheckResult is suppressed.
        @SuppressLint("CheckResult")
        fun uploadCallAction(id: Long, chatId: Long, media: Int, opt: Int, rejectReason: Int = 0, duration: Int = 0)
        {
            SocketApi.sendChatCallReq(id, chatId, media, opt, rejectReason = rejectReason, duration = duration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {}
                    override fun onFailure(s: String?) {}
                })
        }

        @SuppressLint("CheckResult")
        fun syncCurrentCall()
        {
            val currentCall = getCurrentCall()
            if (currentCall == null) return

            // Sends opt 9 with the held call's fields to fetch the server's view of that call.
            SocketApi.sendChatCallReq(currentCall.id, currentCall.chat_id,
                currentCall.media, 9, currentCall.subscriber_id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribeWith(object : SocketCommonObserver<SocketRsp>() {
            override fun onEnd() {
                super.onEnd()

                // dismissCallUi reads the held call again, so it closes only the screens whose
                // direction no longer has a matching call.
                dismissCallUi()
            }

            override fun onFailure(s: String?) {
                super.onFailure(s)
                // Uses the id captured before the request, so a different call stored in the
                // meantime is kept.
                clearCallIfMatches(currentCall.id)
            }

            override fun onSuccess(resp: SocketRsp)
            {
                // A missing response or a non-zero code is treated like no call, and the held call
                // is cleared.
                val rsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                var syncedCall: ChatCall? = null
                if (rsp != null && rsp.code == 0)
                {
                    syncedCall = ChatCall.fromProtoObj(rsp.call)
                }
                if (syncedCall == null)
                {
                    clearCallIfMatches(currentCall.id)
                    return
                }
                updateCurrentCall(syncedCall)
            }
        })
        }

        // A promotional call is dropped once its notify screen has been up too long. With
        // source_type 2 and the notify time 20000 ms ago, 20000 exceeds 15000 and the call is
        // cleared, while any other source type would need more than 45000 ms. After that, each
        // direction without a matching call has its screen state reset.
        fun dismissCallUi()
        {
            val call = getCallById()
            if (call != null && call.is_induce)
            {
                val callDuration = System.currentTimeMillis() - LorbetorPromotionalCallActivity.notifyTimeMillis
                if (LorbetorPhoneCallNotifyActivity.IS_NOTIFY_SHOWING && callDuration > (if (call.source_type == 2) 15000L else 45000L))
                {
                    clearCallIfMatches(call.id)
                }
            }
            if (!hasIncomingCall())
            {
                LorbetorPhoneCallNotifyActivity.IS_NOTIFY_SHOWING = false
                ActivityLaunchGuard.finishCall()
            }
            if (!hasOutgoingCall())
            {
                LorbetorPhoneCallActivity.setCallShowing(false)

                LorbetorApplication.getEventBus().post(LorbetorEventFinishCall())
            }
        }

        // With a held call of id 5, an update with id 7 is ignored. With no held call, any update
        // is stored. An ended call is cleared at once, so it never stays held.
        @Synchronized
        fun updateCurrentCall(newValue: ChatCall)
        {
            val currentCall = getCurrentCall()
            if (currentCall == null)
            {
                setCurrentCall(newValue)
            }
            else if (currentCall.id == newValue.id)
            {
                setCurrentCall(newValue)
            }

            val updatedCall = getCurrentCall()
            if (updatedCall != null && updatedCall.isEnd)
            {
                clearCallIfMatches(newValue.id)
            }
        }
    }

    init {
        LorbetorApplication.getEventBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: ConnectionState)
    {

        when(data.status)
        {
            // A connect triggers authenticate(true), while TcpAuthEvent below triggers
            // authenticate(false).
            ConnectionState.Status.CONNECTED -> SocketRequests.authenticate(true)
            // On disconnect the socket auth type is reset to AUTH_NONE and the application's call
            // is dropped.
            ConnectionState.Status.DISCONNECTED ->
            {

                LorbetorApplication.getInstance().setSocketAuthType(SocketAuthSuccess.AUTH_NONE)
                LorbetorApplication.getInstance().updateChatCall(null)
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(info: SocketAuthSuccess)
    {
        LorbetorApplication.getInstance().setSocketAuthType(info.authType)

        // Only AUTH_SESSION resets the session and asks the server for the current call's status.
        if (info.authType == SocketAuthSuccess.AUTH_SESSION)
        {
            SocketSession.clear()

            CallStateHelper.syncCurrentCall()
        }

    }

    // Any TcpAuthEvent, including a null one, starts authentication.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TcpAuthEvent?)
    {

        SocketRequests.authenticate(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chatCallEvent: LorbetorEventChatCall?)
    {
        // The previous status is read before updateCurrentCall, so repeated end events with the
        // same status show the toast only once. The previous call may have a different id.
        val currentCall = chatCallEvent?.chatCall ?: return
        if (currentCall.isEnd)
        {
            val previousCall = CallStateHelper.getCurrentCall()
            if (previousCall == null || previousCall.status != currentCall.status)
            {
                showCallEndToast(currentCall)
            }
        }
        CallStateHelper.updateCurrentCall(currentCall)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(session: LorbetorEventAppOverdueSession?)
    {
    }

    // Chooses a toast from the status and, for status 9, from bye_reason. isMeCalling decides
    // which side sees it. For example, status 5 or 6 toasts only the caller, and status 7 toasts
    // only the other side. Statuses not listed show nothing.
    private fun showCallEndToast(chatCall: ChatCall)
    {
        when (chatCall.status)
        {
            4 ->
            {
                    GradientFactory.showToast(R.string.lorbetor_string_oncall_timeout60)
            }
            7 ->
            {
                if (!chatCall.isMeCalling)
                {
                    GradientFactory.showToast(R.string.lorbetor_string_call_canceled)
                }
            }
            5 ->
            {
                if (chatCall.isMeCalling)
                {
                    GradientFactory.showToast(R.string.lorbetor_string_the_user_is_busy)
                }
            }
            6 ->
            {
                if (chatCall.isMeCalling)
                {
                    GradientFactory.showToast(R.string.lorbetor_string_the_girl_is_rejected)
                }
            }
            9 ->
            {
                    when (chatCall.bye_reason)
                    {
                        3, 4, 5 ->
                        {
                            if (!chatCall.isMeCalling)
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_the_other_hang_up)
                            }
                        }
                        6 ->
                        {
                            if (chatCall.isMeCalling)
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_the_other_hang_up)
                            }
                        }
                        7 ->
                        {
                                GradientFactory.showToast(R.string.lorbetor_string_your_yu_e_not_enough)
                        }
                        // bye_reason 1 and 2 swap the two timeout strings between the caller and
                        // the other side.
                        1 ->
                        {
                            if (chatCall.isMeCalling)
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_oncall_timeout60)
                            }
                            else
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_connecting_timeout)
                            }
                        }
                        2 ->
                        {
                            if (chatCall.isMeCalling)
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_connecting_timeout)
                            }
                            else
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_oncall_timeout60)
                            }
                        }
                        else ->
                        {
                            if (!chatCall.isMeCalling)
                            {
                                GradientFactory.showToast(R.string.lorbetor_string_the_other_hang_up)
                            }
                        }
                    }
            }
        }
    }

}
