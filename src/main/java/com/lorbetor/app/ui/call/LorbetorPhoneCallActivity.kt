package com.lorbetor.app.ui.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.User
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.ui.call.view.ChatCallObserver
import com.lorbetor.app.ui.call.view.NoopIntAction
import com.lorbetor.app.ui.call.view.PhoneCallView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize
import network.NetworkQuality

/**
 * The call screen, hosting PhoneCallView. A CallParam with a chatCall shows that call (answered
 * here or accepted by the server already); without one the screen places the call to user itself.
 */
class LorbetorPhoneCallActivity : LorbetorActivity() {

    /**
     * fromType tells where the call was started; timeOut is how many seconds an unanswered call
     * rings. sourceType and sourceId tie a call placed here to the call that led to it.
     */
    @Parcelize
    class CallParam(
        val user: User,
        val isMeCalling: Boolean,
        val fromType: Int = 0,
        val chatCall: ChatCall? = null,
        val timeOut: Int = 47,
        var sourceType: Int = 0,
        var sourceId: Long = 0,
    ) : Parcelable

    private lateinit var phoneCallView: PhoneCallView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val param = intent.getParcelableExtra<CallParam>("callParam")!!
        showing = true
        inCall = true
        phoneCallView = PhoneCallView(this)
        setContentView(phoneCallView)
        phoneCallView.setActivity(this)
        phoneCallView.callTimeout = param.timeOut
        val chatCall = param.chatCall
        // Until the server answers, a call placed here is a new call (id 0) that is calling.
        phoneCallView.bindCall(param.user, param.isMeCalling, chatCall ?: ChatCall())
        if (chatCall?.isVoiceCall() != true) {
            phoneCallView.setupLocalVideo()
        }
        if (chatCall == null) {
            placeCall(param)
        }
        onCallStarted?.invoke()
        onCallStarted = null
    }

    /**
     * Asks the server for a new call to param.user. Its answer is applied to the call view, and a
     * refusal ends the screen.
     */
    private fun placeCall(param: CallParam) {
        addDisposableObserve(
            SocketApi.sendChatCallReq(
                opt = 1,
                subscriberId = param.user.uid,
                sourceType = param.sourceType,
                sourceId = param.sourceId,
                quality = NetworkQuality.getLastQuality(),
                from = LorbetorApplication.getInstance().uid,
                to = param.user.uid,
            )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ChatCallObserver(0, phoneCallView, NoopIntAction))
        )
    }

    /**
     * The recharge prompt was closed: the low-balance reminder is not shown again in this call.
     */
    fun rechargeDialogDismiss() {
        phoneCallView.rechargeRemindShown = true
    }

    override fun onStart() {
        super.onStart()
        phoneCallView.onHostStart()
    }

    override fun onResume() {
        super.onResume()
        phoneCallView.onHostResume()
    }

    override fun onPause() {
        super.onPause()
        phoneCallView.onHostPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        phoneCallView.onHostDestroy()
    }

    companion object {
        private var showing = false
        private var inCall = false
        private var onCallStarted: (() -> Unit)? = null

        /** True from the screen's start until its call is released. */
        fun isShowing(): Boolean = showing

        fun setCallShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isInCall(): Boolean = inCall

        fun setInCall(inCall: Boolean) {
            this.inCall = inCall
        }

        fun start(activity: Activity, param: CallParam) {
            activity.startActivity(Intent(activity, LorbetorPhoneCallActivity::class.java).putExtra("callParam", param))
        }

        /**
         * Like start; onStarted runs once the call screen has been created.
         */
        fun launchCallWithCallback(activity: Activity, param: CallParam, onStarted: () -> Unit) {
            onCallStarted = onStarted
            start(activity, param)
        }
    }
}
