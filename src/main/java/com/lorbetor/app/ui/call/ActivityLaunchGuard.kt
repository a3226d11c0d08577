/*
 * Handles incoming and outgoing calls through a companion object that holds the tracked call id
 * and a hang-up callback. handleCall acts only on a ChatCall from another user. A pending induced
 * call opens the promotional screen. A pending normal call first fetches the caller's profile,
 * then shows the notify screen. An ended call whose id matches the tracked one runs the hang-up
 * callback and clears the id. finishCall tears down vibration, the notification and the notify
 * screen. sendChatCallRequest sends a call request over the socket and hands the decoded call to
 * onSuccess.
 */
package com.lorbetor.app.ui.call

import android.app.Activity
import com.auvchat.proto.club9.Club9Call
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.CallNotificationManager
import com.lorbetor.app.base.CallStateTracker
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventFinishNotifyActivity
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.ui.BaseActivity
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import util.JsonUtils
import utils.PermissionHelper
import util.ToastUtils

class ActivityLaunchGuard {
    companion object CallController {
        /**
         * A value of 0 means no call is tracked; handleCall runs the hang-up path only for an end
         * event whose id equals this value, then resets it to 0.
         */
        private var currentCallId: Long = 0
        /**
         * Runs before finishCall when the tracked call ends; handleCall never clears it, so it
         * stays set until setOnHangUp replaces it.
         */
        private var onHangUp: (() -> Unit)? = null

        fun getCurrentCallId() = currentCallId

        fun getOnHangUp() = onHangUp

        fun setCurrentCallId(callId: Long) {
            currentCallId = callId
        }

        fun setOnHangUp(callback: (() -> Unit)?) {
            onHangUp = callback
        }

        @JvmStatic
        fun isCallNotifyShowing(): Boolean {
            return LorbetorPhoneCallNotifyActivity.IS_NOTIFY_SHOWING
        }

        private fun runOnHangUp() {
            // The caller's callback runs first, so it executes while the notification and notify
            // screen are still up.
            getOnHangUp()?.invoke()
            finishCall()
        }

        private fun requestCallPermission(activity: Activity, callback: BaseActivity.PermissionResultCallback?) {
            if (activity is BaseActivity) {
                // Nothing is requested for an activity that is not a BaseActivity, so the callback
                // never fires and checkCallPermissions never reaches onHaveAllPermission.
                PermissionHelper.requestCallPermissions(activity, 2, callback)
            }
        }

        private fun requestBasicPermission(activity: Activity, callback: BaseActivity.PermissionResultCallback?) {
            if (activity is BaseActivity) {
                PermissionHelper.requestBasicPermissions(activity, 1, callback)
            }
        }

        /**
         * Returns true only when both permission sets are already held; false means a request was
         * started and onHaveAllPermission may run later. Each callback ignores grant and notGrant
         * and re-enters this method, so basic permissions are asked for before call permissions,
         * and a denial leads straight to another request.
         */
        fun checkCallPermissions(activity: Activity, onHaveAllPermission: () -> Unit): Boolean {
            if (PermissionHelper.hasBasicPermission(activity) && PermissionHelper.hasCallPermission(activity)) {
                onHaveAllPermission.invoke()
                return true
            }

            if (!PermissionHelper.hasBasicPermission(activity)) {
                requestBasicPermission(activity, BaseActivity.PermissionResultCallback { grant, notGrant -> checkCallPermissions(activity, onHaveAllPermission) })
                return false
            }

            if (!PermissionHelper.hasCallPermission(activity)) {
                requestCallPermission(activity, BaseActivity.PermissionResultCallback { grant, notGrant -> checkCallPermissions(activity, onHaveAllPermission) })
                return false
            }
            return false
        }

        fun finishCall() {
            // Vibration is stopped only while the notify screen reports itself as showing.
            if (isCallNotifyShowing()) {
                d2.ViewHelper.stopCallVibration(BaseApplication.getContext())
            }
            // Removes the call notification by its fixed id.
            CallNotificationManager.cancelNotificationById(BaseApplication.getContext(), 10001)
            // Posts the finish event on the app event bus for its subscribers.
            LorbetorApplication.getEventBus().post(LorbetorEventFinishNotifyActivity())
        }

        @JvmStatic
        fun handleCall(chatCall: ChatCall, activity: Activity) {
            StringBuilder().append("handleCall chatCallId:").append(getCurrentCallId()).append(" chatCall:").append(JsonUtils.toJson(chatCall))
            // Calls started by the current user are ignored entirely.
            if (chatCall.from != LorbetorApplication.getInstance().uid) {
                // Status 0 is the only state that opens a screen; any other status is checked only
                // as a possible end event.
                if (chatCall.status == 0) {
                    if (chatCall.is_induce) {
                        // 引导通话
                        if (!LorbetorPhoneCallActivity.isShowing() && !isCallNotifyShowing()) {
                            // Skipped when the call screen or the notify screen is already up, so
                            // a second induced call does not stack another screen.
                            LorbetorPromotionalCallActivity.launch(activity, chatCall)
                        }
                    } else {
                        // 普通通话
                        val disposable = LorbetorApplication.getInstance().getMainApi().getUserInfo(chatCall.from)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(CallFetchObserver(chatCall, activity))
                        // Binds the profile request to the activity so it is disposed with it; for
                        // a non-BaseActivity it stays unbound.
                        bindDisposable(activity, disposable)
                    }
                } else {
                    // End events for other call ids, or arriving while nothing is tracked, do
                    // nothing.
                    if (chatCall.isEnd && getCurrentCallId() == chatCall.id) {
                        runOnHangUp()
                        // Cleared after the callback so a repeated end event for the same id does
                        // not hang up twice.
                        setCurrentCallId(0)
                    }
                }
            }
        }

        fun bindDisposable(activity: Activity, disposable: Disposable) {
            if (activity is BaseActivity) {
                activity.addDisposableObserve(disposable)
            }
        }

        class CallFetchObserver(private val chatCall: ChatCall, private val activity: Activity) : HttpObserver<CommonRsp<SnsLoginData>>() {

            override fun onSuccess(rsp: CommonRsp<SnsLoginData>?) {
                if (rsp != null && rsp.code == 0) {
                    // The profile fetch is asynchronous, so the call is looked up again; if it has
                    // ended or left status 0 meanwhile, no screen is shown.
                    val realChatCall = CallStateTracker.CallStateHelper.getCallById(chatCall.id)
                    if (realChatCall != null && realChatCall.status == 0) {
                        val user = User(rsp.data.user)
                        // Any earlier call notification is cleared before the new notify screen
                        // starts.
                        finishCall()
                        LorbetorPhoneCallNotifyActivity.start(activity, chatCall, user)
                    }
                }
            }
        }

        /**
         * 发送chat_call_req请求给服务器
         */
        fun sendChatCallRequest(
            from: Long,
            to: Long,
            callType: Int,
            opt: Int,
            subscriberId: Long,
            onSuccess: (ChatCall) -> Unit = {}
        ): Disposable {
            StringBuilder().append("sendChatCallReq opt").append(opt)
            // The returned Disposable belongs to the caller, who must dispose it to drop the
            // pending response.
            return SocketApi.sendChatCallReq(media = callType, opt = opt, subscriberId = subscriberId, from = from, to = to)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ChatCallReqObserver(opt, onSuccess))
        }

        class ChatCallReqObserver(private val opt: Int, val onSuccess: (ChatCall) -> Unit) : SocketCommonObserver<SocketRsp>() {
            override fun onSuccess(resp: SocketRsp) {
                val objectRsp = resp.getRsp(Club9Call.ChatCallRsp::class.java)
                // A response without a ChatCallRsp shows a failure toast and skips onSuccess.
                if (objectRsp == null) {
                    ToastUtils.show(R.string.lorbetor_string_opt_fail)
                    return
                }
                StringBuilder().append("sendChatCallReq onSuccess opt").append(opt)
                val call = ChatCall.fromProtoObj(objectRsp.call)
                // A call that fails conversion is dropped silently, with no toast and no callback.
                if (call != null) {
                    onSuccess.invoke(call)
                }
            }
        }
    }
}
