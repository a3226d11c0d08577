/*
 * Shows a full-screen prompt for one incoming ChatCall from one User, both passed as extras, and
 * turns the user's choice into call requests through SocketApi. onCreate reads the extras, sends
 * an opt 1 request through showInComingCall, starts the pulse animations and checks for an
 * experience card. onResume finishes at once if CallStateTracker no longer knows the call, and
 * otherwise plays the ringtone. Answering checks the balance, then permissions, then sends opt 3
 * with retries and opens LorbetorPhoneCallActivity on success. Refusing, pausing before either
 * button is pressed, or being sent to recharge sends opt 7 and finishes; start raises
 * IS_NOTIFY_SHOWING and finish lowers it.
 */
package com.lorbetor.app.ui.call

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation

import com.github.florent37.viewanimator.ViewAnimator
import com.auvchat.proto.club9.Club9Call
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.CallNotificationManager
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.CallStateTracker
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventExperienceCard
import com.lorbetor.app.data.event.LorbetorEventFinishNotifyActivity
import com.lorbetor.app.databinding.LorbetorLayoutActivityPhoneCallNotifyBinding
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.home.fragment.MatchingFragment
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity
import com.lorbetor.base.BaseApplication
import com.lzf.easyfloat.utils.DisplayUtils

import common.RxTimer
import common.addContext
import common.disposeContext
import org.greenrobot.eventbus.Subscribe
import image.ImageLoader
import io.reactivex.disposables.Disposable
import network.NetworkQuality
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import util.DensityUtil
import util.ToastUtils

class LorbetorPhoneCallNotifyActivity : LorbetorActivity() {
    /**
     * Stays true until clickOnAnswer or clickOnRefuse clears it. While it is true, onPause treats
     * leaving the screen as a refusal.
     */
    private var onPauseRefuse = true
    /**
     * Lazy because binding is only assigned in onCreate, so reading this list earlier would fail
     * on the uninitialised lateinit.
     */
    private val animationViews by lazy {
        listOf(binding.userHeadAnimView1, binding.userHeadAnimView2)
    }
    /**
     * Keyed by index in animationViews, so stopAnimation can remove a delayed pulse that has not
     * fired yet.
     */
    private val actions = HashMap<Int, Runnable>()
    lateinit var binding: LorbetorLayoutActivityPhoneCallNotifyBinding

    /**
     * Starts two pulses on the avatar rings, a repeating fade-and-grow ring behind the answer
     * button, and the button's own frame animation if its drawable has one.
     */
    private fun startAnimation() {
        animationViews.forEachIndexed { index, view ->
            view.visibility = View.VISIBLE
            // Each pulse lasts 1000 ms times the number of views, which is 2000 ms for two views.
            // View 1 starts 1000 ms after view 0, so the two rings stay half a cycle apart.
            val action = Runnable {
                val circleLarger =
                    com.lorbetor.app.ui.call.ViewAnimator.createPulseAnimation(1.8f, 1000L * animationViews.size)
                view.startAnimation(circleLarger)
            }
            actions[index] = action
            view.postDelayed(action, 1000L * index)
        }

        //动画
        val btnOkAnimView = binding.btnOkAnimView
        val animationSet = AnimationSet(true)
        // The ring fades from 0.4 alpha to transparent while it grows from 1x to 1.4x around its
        // centre. Both children repeat without end over a 1200 ms linear cycle.
        val alphaAnimation = AlphaAnimation(0.4f, 0f)
        alphaAnimation.repeatCount = Animation.INFINITE
        animationSet.addAnimation(alphaAnimation)
        val scaleAnimation = ScaleAnimation(
            1f,
            1.4f,
            1f,
            1.4f,
            Animation.RELATIVE_TO_SELF, 0.5.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5.toFloat()
        )
        scaleAnimation.repeatCount = Animation.INFINITE
        animationSet.addAnimation(scaleAnimation)
        animationSet.duration = 1200
        animationSet.interpolator = LinearInterpolator()
        animationSet.fillAfter = false
        btnOkAnimView.startAnimation(animationSet)
        binding.btnOk.drawable.let {
            if (it is AnimationDrawable) {
                it.start()
            }
        }
    }

    /**
     * Undoes startAnimation for the rings. The answer button's frame animation is left running,
     * and clickOnAnswer stops it.
     */
    private fun stopAnimation() {
        animationViews.forEachIndexed { index, view ->
            view.animation?.cancel()
            view.animation?.reset()
            view.clearAnimation()
            // Without this, a pulse still waiting in the queue could restart on a view that has
            // just been hidden.
            actions[index]?.let { view.removeCallbacks(it) }
            view.visibility = View.GONE
        }

        binding.btnOkAnimView.animation?.cancel()
        binding.btnOkAnimView.animation?.reset()
        binding.btnOkAnimView.clearAnimation()
        binding.btnOkAnimView.visibility = View.GONE

    }

    /**
     * Backoff for opt 3 retries, doubled after each failure. It lives on the activity and is never
     * reset here, so it carries across calls.
     */
    private var retryDelay = 1;
    /**
     * Sends one call request with the last measured network quality and delivers the parsed
     * ChatCall to onSuccess on the main thread.
     */
    fun sendChatCallReq(
        callId: Long,
        chatId: Long,
        media: Int,
        opt: Int,
        initiator_id: Long,
        onSuccess: (ChatCall) -> Unit = {},
        onFailure: () -> Unit = {},
    ): Disposable {
        // Only opt 3, the answer request, is retried.
        val retry = opt == 3
        val quality = NetworkQuality.getLastQuality()
        return SocketApi.sendChatCallReq(callId, chatId, media, opt, initiator_id, quality = quality)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onFailure(errorMsg: String?) {
                    super.onFailure(errorMsg)
                    // Starting at 1, failures wait 1, 2, 4 and 8 RxTimer units. The next doubling
                    // gives 16, which fails the check, so after four retries the fifth failure
                    // calls onFailure.
                    if (retry && retryDelay <= 8) {
                        addDisposableObserve(RxTimer.delay(retryDelay) {
                            addDisposableObserve(sendChatCallReq(callId, chatId, media, opt, initiator_id, onSuccess = onSuccess, onFailure = onFailure))
                        })
                        retryDelay = retryDelay * 2
                    } else {
                        onFailure()
                    }
                }

                override fun onSuccess(data: SocketRsp) {
                    val rsp: Club9Call.ChatCallRsp? = data.getRsp(Club9Call.ChatCallRsp::class.java)
                    // When no ChatCallRsp can be read, only a toast is shown and neither callback
                    // runs. A null result from fromProtoObj also runs neither.
                    if (rsp == null) {
                        ToastUtils.show(data.commonRsp?.msg ?: getString(R.string.lorbetor_string_opt_fail))
                        return
                    }
                    ChatCall.fromProtoObj(rsp.call).let {
                        if (it != null) {
                            onSuccess(it)
                        }
                    }
                }
            })
    }

    /**
     * Sends opt 1 for the call without callbacks and records the call id with ActivityLaunchGuard.
     * It then fills the screen from user.
     */
    private fun showInComingCall(call: ChatCall, user: User) {
        addDisposableObserve(
            sendChatCallReq(
                call.id,
                call.chat_id,
                call.media,
                1,
                call.subscriber_id
            )
        )

        ActivityLaunchGuard.setCurrentCallId(call.id)

        val hasNavigationBar = DisplayUtils.hasNavigationBar(this)
        // Raises the answer button above the navigation bar plus 48 dp, so the bar does not cover
        // it.
        if (hasNavigationBar) {
            val lp = binding.btnOk.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = DisplayUtils.getNavigationBarHeight(this) + dp2px(48f)
        }

        // The background is a blurred copy of the avatar sized to the full screen. The 96 dp icon
        // loads the unblurred URL.
        val headUrl = ImageLoader.getQiNiuUrlWidthBlur(
            user.avatar_url,
            resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels, 80, 80
        )
        ImageLoader.load(
            headUrl, binding.bgImage,
            resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels
        )
        binding.notifyTitle.setText(user.nick_name)
        binding.notifyDesc.setText(getString(if (call.isVoiceCall()) R.string.lorbetor_string_invite_you_voice_call else R.string.lorbetor_string_invite_you_video_call))
        ImageLoader.load(
            user.avatar_url,
            binding.notifyIcon,
            DensityUtil.dp2px(this, 96f),
            DensityUtil.dp2px(this, 96f)
        )
        LorbetorApplication.getInstance().logEventWithValue("call_in_notify", 1);
    }

    private fun showViewExperienceCard() {
        // The visibility guard stops a repeat call from re-running the zoom once the card has been
        // shown.
        if (binding.viewExperienceCard.visibility == View.VISIBLE) return
        // The card starts at 3x, waits 800 ms, then shrinks to 1x over 240 ms. It is only made
        // VISIBLE when that animation stops.
        binding.viewExperienceCard.scaleX = 3f
        binding.viewExperienceCard.scaleY = 3f
        binding.viewExperienceCard.postDelayed({
            ViewAnimator.animate(binding.viewExperienceCard).scale(1f)
                .duration(240L)
                .onStop {
                    binding.viewExperienceCard.visibility = View.VISIBLE
                }.start()
        }, 800)
    }

    fun clickOnAnswer(view: View) {
        if (R.id.btn_ok == view.id) {
            // Clearing the flag first stops the onPause that follows leaving this screen from also
            // sending a refusal.
            onPauseRefuse = false
            // The listener is replaced and the button disabled so that a second tap cannot send a
            // second answer.
            binding.btnOk.setOnClickListener { }
            binding.btnOk.isEnabled = false;
            binding.btnOk.drawable.let {
                if (it is AnimationDrawable) {
                    it.stop()
                }
            }
            CallNotificationManager.cancelNotificationById(this, 10001);
            val balance = chatCall.balance
            // The answer goes on when the balance covers chat_price, or when a cached coupon
            // response has an experience card. For example, a balance of 50 against a price of 60
            // goes on only with a card, and otherwise goes to toRecharge.
            if (balance < chatCall.chat_price) {
                val couponResp = MatchingFragment.getCouponResp()
                if (couponResp == null || !couponResp.hasChatCallExperienceCard()) {
                    toRecharge()
                } else {
                    checkPermissionToStartChatCall()
                }
            } else {
                checkPermissionToStartChatCall()
            }
        }
    }


    /**
     * Switches the screen to a connecting state and passes the opt 3 request to
     * ActivityLaunchGuard.checkCallPermissions as the block to run.
     */
    private fun checkPermissionToStartChatCall() {
        stopAnimation()
        binding.notifyDesc.setTextColor(Color.WHITE);
        binding.notifyDesc.text = getString(R.string.lorbetor_string_connecting2)
        val started = ActivityLaunchGuard.checkCallPermissions(this) {
            addDisposableObserve(
                sendChatCallReq(
                    chatCall.id,
                    chatCall.chat_id,
                    chatCall.media,
                    3,
                    chatCall.subscriber_id,
                    onSuccess = {
                        LorbetorPhoneCallActivity.start(
                            this@LorbetorPhoneCallNotifyActivity,
                            LorbetorPhoneCallActivity.CallParam(
                                user = user,
                                isMeCalling = false,
                                fromType = 7,
                                chatCall = it,
                            )
                        )
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish()
                        disposeContext(BaseApplication.getAppContext())
                    },
                    onFailure = {
                        binding.notifyDesc.setTextColor(getColor(R.color.lorbetor_color_FF4D4D));
                        binding.notifyDesc.text = getString(R.string.lorbetor_string_call_connect_failed)
                        binding.notifyDesc.postDelayed({ finish() }, 2000L);
                    }
                )
            )
        }
        // A false result from checkCallPermissions only produces a toast. The rings are already
        // stopped and the text already reads connecting.
        if (!started) {
            ToastUtils.show(R.string.lorbetor_string_permission_required)
        }
    }


    /**
     * Also called from onPause with btnCancel, so the id check passes. The opt 7 request is not
     * added as a disposable, and finish runs without waiting for its result.
     */
    fun clickOnRefuse(view: View) {
        if (R.id.btn_cancel == view.id) {
            onPauseRefuse = false
            CallNotificationManager.cancelNotificationById(this, 10001);
            LorbetorApplication.getInstance().logEventWithValue("call_in_notify_cancel", 1);
            sendChatCallReq(
                chatCall.id,
                chatCall.chat_id,
                chatCall.media,
                7,
                chatCall.subscriber_id
            )
            finish()
            ActivityLaunchGuard.getOnHangUp()?.invoke()
            disposeContext(BaseApplication.getAppContext())
        }
    }

    /**
     * Every exit path passes here, clearing the flag that start sets.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Stopping the ringtone here covers every path that goes through finish, including the
        // event-driven and onResume cases.
        CallSoundHelper.stop()
        IS_NOTIFY_SHOWING = false
    }

    private lateinit var chatCall: ChatCall
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityPhoneCallNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are required; start always supplies them.
        chatCall = intent.getParcelableExtra("chatCall") ?: throw IllegalStateException("chatCall is null")
        user = intent.getParcelableExtra("user") ?: throw IllegalStateException("user is null")
        showInComingCall(chatCall, user)
        startAnimation()
        // Shows the card now if a cached coupon response has one. Otherwise
        // LorbetorEventExperienceCard can show it later.
        experienceCard()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private fun experienceCard() {
        val couponResp = MatchingFragment.getCouponResp()
        if (couponResp != null && couponResp.hasChatCallExperienceCard()) {
            showViewExperienceCard()
        } else if (MatchingFragment.getCouponResp()?.hasChatCallExperienceCard() == null) MatchingFragment.observeCouponCard {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(experienceCard: LorbetorEventExperienceCard?) {
        if (experienceCard == null) return
        val couponResp = MatchingFragment.getCouponResp()
        // Hides the card when the coupon response is missing or has no card, so the view follows
        // the latest response.
        if (couponResp == null || !couponResp.hasChatCallExperienceCard()) {
            binding.viewExperienceCard.visibility = View.GONE
        } else {
            showViewExperienceCard()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause while the flag is still set, such as the app going to the background, refuses
        // the call.
        if (onPauseRefuse) clickOnRefuse(binding.btnCancel)
    }

    override fun onResume() {
        super.onResume()
        // The call may have ended while the screen was paused or before it was shown, so the
        // prompt closes instead of ringing.
        if (CallStateTracker.getCallById(chatCall.id) == null) {
            finish()
        } else {
            addContext(BaseApplication.getAppContext())
            CallSoundHelper.playRingtone()

        }

    }

    /**
     * Refuses the call with opt 7 before opening the recharge screen, so the caller is not left
     * waiting.
     */
    fun toRecharge() {
        sendChatCallReq(
            chatCall.id,
            chatCall.chat_id,
            chatCall.media,
            7,
            chatCall.subscriber_id
        )
        LorbetorPromptRechargeActivity.start(this, chatCall.from, 7)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(finish: LorbetorEventFinishNotifyActivity?) {
        if (finish == null) return
        finish()
    }

    override fun onBackPressed() {
        // Back is ignored while the incoming call is shown
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * onKeyDown and onKeyUp both consume the back key so that neither half of the key press
     * reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    companion object {
        /**
         * JvmStatic exposes the flag as a static member to Java callers.
         */
        @JvmStatic
        var IS_NOTIFY_SHOWING = false

        fun start(activity: Activity, chatCall: ChatCall, user: User) {
            val intent = Intent(activity, LorbetorPhoneCallNotifyActivity::class.java)
            intent.putExtra("chatCall", chatCall)
            intent.putExtra("user", user)
            activity.startActivity(intent)
            // Set before the activity starts, so callers see it as showing at once; not before the
            // launch, which the screen behind may not make while the notification is on top.
            IS_NOTIFY_SHOWING = true
            // In the background the screen may not come up, so the user is told as well.
            if (!BaseApplication.isForeground()) {
                // Only in the background is a system notification posted as well. clickOnAnswer
                // and clickOnRefuse cancel it by id 10001.
                CallNotificationManager.showCallNotification(activity)
            }
        }

        private const val TAG = "C_T_PhoneCallNotifyAc"
    }

}
