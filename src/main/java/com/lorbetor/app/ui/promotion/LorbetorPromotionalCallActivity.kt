package com.lorbetor.app.ui.promotion

import android.app.Activity
import android.content.Intent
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
import android.widget.ImageView

import image.ImageLoader

import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.LorbetorMainActivity
import com.lorbetor.app.R
import com.lorbetor.app.base.CallStateTracker
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.H5PageAc
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventExperienceCard
import com.lorbetor.app.databinding.LorbetorLayoutActivityPromotionalCallBinding
import com.lorbetor.app.ui.call.CallSoundHelper
import com.lorbetor.app.ui.call.ActivityLaunchGuard
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.call.LorbetorPhoneCallNotifyActivity
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity
import com.lorbetor.app.ui.home.fragment.MatchingFragment
import com.lorbetor.app.ui.home.view.FreeVideoCardDialog
import com.lorbetor.app.ui.media.LorbetorMediaCaptureActivity
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.profile.LorbetorBalanceActivity
import com.lorbetor.app.ui.profile.LorbetorEditProfileActivity
import com.lorbetor.app.ui.profile.LorbetorEditUserIntroActivity
import com.lorbetor.app.ui.profile.LorbetorGetVipActivity
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.model.CommonUser
import com.lorbetor.http.rsp.CommonRsp
import com.google.android.exoplayer2.Player
import com.lzf.easyfloat.utils.DisplayUtils

import d2.DisposableHelper
import gradient.GradientFactory

import me.nereo.multi_image_selector.MultiImageSelectorActivity

import org.greenrobot.eventbus.ThreadMode

import util.ToastUtils

import observer.HttpObserver
import com.github.florent37.viewanimator.ViewAnimator
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 处理推荐通话弹框界面
 */

class LorbetorPromotionalCallActivity : LorbetorActivity() {
    companion object {
        const val TAG = "C_T_PromotionalCallAc"
        const val AIC_TIMEOUT = 15
        const val AIV_TIMEOUT = 45

        /**
         * Codes 101 to 116 are the reasons resolveType can return and launch forwards as the last
         * argument of uploadCallAction, so each one must stay distinct and above 0, since 0 means
         * the screen may be shown.
         */
        @Suppress("all")
        const val TYPE_SHOWING = 101
        const val TYPE_CARD_SHOWING = 102
        const val TYPE_AUDIO_NOTICE_SHOWING = 103
        const val TYPE_MATCH_AC_VISIBLE = 104
        const val TYPE_VIDEO_CALL_VISIBLE = 105
        const val TYPE_PROMPT_TO_RECHARGE_AC_VISIBLE = 106
        const val TYPE_PAY_HandlerAc_VISIBLE = 107
        const val TYPE_GET_VIP_AC_VISIBLE = 108
        const val TYPE_GET_MEMBER_SHIP_AC_VISIBLE = 109
        const val TYPE_BALANCE_AC_VISIBLE = 110
        const val TYPE_H5_AC_VISIBLE = 111
        const val TYPE_EDIT_PROFILE_AC_VISIBLE = 112
        const val TYPE_MEDIA_CAPTURE_AC_VISIBLE = 113
        const val TYPE_MULTIMEDIA_CAPTURE_AC_VISIBLE = 114
        const val TYPE_EDIT_USER_INTRO_AC_VISIBLE = 115
        const val TYPE_LOTTERY_VISIBLE = 116
        /**
         * Shared by every caller of launch: it is set to true before the activity is started and
         * cleared only in onStop, so any launch in between is rejected with TYPE_SHOWING.
         */
        var showing = false
        /**
         * Set to the wall-clock time of each accepted launch; nothing in this class reads it back.
         */
        var notifyTimeMillis = 0L

        // 返回不能展示推荐通话的原因，0 表示可以展示
        private fun resolveType(context: Activity): Int {
            // Checks run top to bottom and the first match wins, e.g. a launch from a
            // LorbetorMatchActivity while a free video card is shown reports TYPE_CARD_SHOWING
            // (102), not TYPE_MATCH_AC_VISIBLE (104).
            if (showing) return TYPE_SHOWING
            if (context is LorbetorPromotionalCallActivity) return TYPE_SHOWING
            if (FreeVideoCardDialog.isCardShown()) return TYPE_CARD_SHOWING
            if (GradientFactory.instance.isHandled(context)) return TYPE_AUDIO_NOTICE_SHOWING
            if (context is LorbetorMatchActivity) return TYPE_MATCH_AC_VISIBLE
            if (context is LorbetorPhoneCallActivity) return TYPE_VIDEO_CALL_VISIBLE
            if (context is LorbetorPromptRechargeActivity) return TYPE_PROMPT_TO_RECHARGE_AC_VISIBLE
            if (context is LorbetorPayHandlerActivity) return TYPE_PAY_HandlerAc_VISIBLE
            if (context is LorbetorGetVipActivity) return TYPE_GET_VIP_AC_VISIBLE
            if (context is GetMemberShipDialogActivity) return TYPE_GET_MEMBER_SHIP_AC_VISIBLE
            if (context is LorbetorBalanceActivity) return TYPE_BALANCE_AC_VISIBLE
            if (context is H5PageAc) return TYPE_H5_AC_VISIBLE
            if (context is LorbetorEditProfileActivity) return TYPE_EDIT_PROFILE_AC_VISIBLE
            if (context is LorbetorMediaCaptureActivity) return TYPE_MEDIA_CAPTURE_AC_VISIBLE
            if (context is MultiImageSelectorActivity) return TYPE_MULTIMEDIA_CAPTURE_AC_VISIBLE
            if (context is LorbetorEditUserIntroActivity) return TYPE_EDIT_USER_INTRO_AC_VISIBLE
            // The main activity blocks the screen only while its lottery is showing; otherwise it
            // falls through to 0.
            if (context is LorbetorMainActivity && context.isLotteryShowing()) return TYPE_LOTTERY_VISIBLE
            return 0
        }

        fun launch(context: Activity, chatCall: ChatCall) {
            val type = resolveType(context)
            // On rejection the call is reported with the reason code, then cleared from
            // CallStateTracker if it is still the tracked call, and no activity is started.
            if (type > 0) {
                // 不能展示时上报原因并结束该通话
                CallStateTracker.CallStateHelper.uploadCallAction(
                    chatCall.id,
                    chatCall.chat_id,
                    if (chatCall.source_type == 2) {
                        // The third argument is 0 for source_type 2 and 1 for any other source;
                        // the timeout and refuse reports later in this class pass 0 because they
                        // only report source_type 2 calls.
                        0
                    } else {
                        1
                    },
                    2,
                    type,
                )
                CallStateTracker.CallStateHelper.clearCallIfMatches(chatCall.id)
                return
            }
            // Setting the flag before startActivity means a second launch that arrives before this
            // activity is created is already rejected.
            showing = true
            notifyTimeMillis = System.currentTimeMillis()
            context.startActivity(
                Intent(context, LorbetorPromotionalCallActivity::class.java).apply {

                    // The key must match the getParcelableExtra call in onCreate, which does the
                    // setup only when this extra is present.
                    putExtra("chatCall", chatCall)
                }
            )
        }

        class PlayerStateListener(
            private val onStateReady: () -> Unit,
            private val onStateEnd: () -> Unit,
            private val onStateBuffering: (isBuffering: Boolean) -> Unit
        ) : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                // The buffering callback runs on every state change, true only for STATE_BUFFERING
                // and false for the rest, so a listener can clear its buffering state on any other
                // state; READY and ENDED additionally fire their own callbacks, IDLE fires only
                // the false buffering call.
                onStateBuffering(state == Player.STATE_BUFFERING)
                when (state) {
                    Player.STATE_READY -> {
                        onStateReady()
                    }
                    Player.STATE_ENDED -> {
                        onStateEnd()
                    }
                }
            }
        }
    }

    private lateinit var binding: LorbetorLayoutActivityPromotionalCallBinding
    private lateinit var chatCall: ChatCall
    /**
     * Stays null until getUserInfo succeeds, and clickAnswer refuses to answer while it is null.
     */
    private var fromUser: CommonUser? = null
    /**
     * When true, onPause treats leaving the screen as a refusal; every deliberate exit (timeout,
     * refuse, answer) clears it first so the pause caused by that exit does not also run
     * clickRefuse.
     */
    var onPauseRefuse = true

    /**
     * Lazy because binding is only assigned in onCreate; the first access must happen after
     * inflation, which startAnimation does.
     */
    private val animationViews: List<ImageView> by lazy {
        listOf(binding.userHeadAnimView1, binding.userHeadAnimView2,)
    }

    /**
     * Maps each ripple view's index to its delayed start Runnable so stopAnimation can remove
     * starts that have not fired yet.
     */
    private val actions = HashMap<Int, Runnable>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventExperienceCard?) {
        if (event == null) return
        if (MatchingFragment.getCouponResp()?.hasChatCallExperienceCard() == true) {
            showViewExperienceCard()
        } else {
            binding.viewExperienceCard.visibility = View.GONE
        }
    }

    /**
     * Shows the card at once when the cached coupon response already has one; when there is no
     * cached response it only calls observeCouponCard with an empty callback, and when a response
     * exists without a card nothing happens.
     */
    private fun experienceCard() {
        if (MatchingFragment.getCouponResp()?.hasChatCallExperienceCard() == true) {
            showViewExperienceCard()
        } else if (MatchingFragment.getCouponResp() == null) {
            MatchingFragment.observeCouponCard {

            }
        }
    }

    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread;
     * fromUser is stored before the callback runs, and a response without a user is dropped,
     * leaving fromUser null.
     */
    private fun getUserInfo(userId: Long, call: (user: CommonUser) -> Unit) {
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi
                .getUserInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
                    override fun onSuccess(data: CommonRsp<SnsLoginData>?) {
                        data?.data?.user?.let {
                            fromUser = it
                            call(it)
                        }
                    }
                })
        )
    }

    private fun setChatCall(chatCall: ChatCall) {
        // Lifts the answer button above the navigation bar: its bottom margin becomes the bar
        // height plus 48 dp, and it is left alone on devices without one.
        if (DisplayUtils.hasNavigationBar(this)) {
            (binding.answer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                DisplayUtils.getNavigationBarHeight(this) + dp2px(48f)
        }
        getUserInfo(chatCall.from) {
            binding.userName.text = it.nick_name
            ImageLoader.load(it.avatar_url, binding.userHead, dp2px(96f), dp2px(96f))
        }

        // Video calls get red refuse and blue answer labels, with the refuse label dimmed to 0.4
        // unless aivCall() is true; audio calls use white labels, with a 50% white refuse label
        // for source_type 2.
        if (chatCall.hasVideo()) {
            binding.refuseText.setTextColor(getColor(R.color.lorbetor_color_FF4D4D))
            binding.answerText.setTextColor(getColor(R.color.lorbetor_color_00CCFF))
            if (chatCall.aivCall()) {
                binding.refuseText.alpha = 1f
            } else {
                binding.refuseText.alpha = 0.4f
            }
        } else {
            if (chatCall.source_type == 2) {
                binding.refuseText.setTextColor(getColor(R.color.white_50p))
            } else {
                binding.refuseText.setTextColor(getColor(R.color.white))
            }
            binding.answerText.setTextColor(getColor(R.color.white))
        }

        // 超时未接听则自动结束
        if (chatCall.source_type == 2) {
            addDisposableObserve(
                GradientFactory.instance.schedule(AIC_TIMEOUT) {
                    // Only the source_type 2 branch reports the timeout before clearing; the other
                    // branch, scheduled with AIV_TIMEOUT, only clears the call.
                    CallStateTracker.CallStateHelper.uploadCallAction(
                        chatCall.id,
                        chatCall.chat_id,
                        0,
                        7,
                        2
                    )
                    CallStateTracker.CallStateHelper.clearCallIfMatches(chatCall.id)
                    // Cleared before finish so the onPause that finishing triggers does not run
                    // clickRefuse and report a refusal on top of the timeout.
                    onPauseRefuse = false
                    finish()
                }
            )
        } else {
            addDisposableObserve(
                GradientFactory.instance.schedule(AIV_TIMEOUT) {
                    CallStateTracker.CallStateHelper.clearCallIfMatches(chatCall.id)
                    onPauseRefuse = false
                    finish()
                }
            )
        }
    }

    /**
     * Returns early when the card is already visible; otherwise it starts at 3x scale, waits 800
     * ms, then shrinks to 1x over 240 ms and becomes visible only when that animation starts.
     */
    fun showViewExperienceCard() {
        if (binding.viewExperienceCard.visibility == View.VISIBLE) return
        binding.viewExperienceCard.scaleX = 3f
        binding.viewExperienceCard.scaleY = 3f
        binding.viewExperienceCard.postDelayed({
            ViewAnimator.animate(binding.viewExperienceCard)
                .scale(1f)
                .duration(240)
                .onStart {
                    binding.viewExperienceCard.visibility = View.VISIBLE
                }
                .start()
        }, 800)
    }

    /**
     * Each ripple view starts 1 s after the previous one; the second argument is 1000 ms per view,
     * 2000 ms for the two views, so the second start lands halfway through the first view's cycle.
     */
    private fun startAnimation() {
        // 头像波纹依次错开 1 秒开始
        animationViews.forEachIndexed { idx, view ->
            view.visibility = View.VISIBLE
            actions[idx] = Runnable {
                view.startAnimation(
                    com.lorbetor.app.ui.call.ViewAnimator.createPulseAnimation(
                        1.8f,
                        1000L * animationViews.size
                    )
                )
            }.also {
                view.postDelayed(it, idx * 1000L)
            }
        }

        // The answer halo fades from 0.4 to 0 alpha while scaling from 1 to 1.4 around its centre;
        // the 1200 ms set duration applies to both children, and each child repeats forever.
        binding.answerAnimView.startAnimation(
            AnimationSet(true).apply {
                addAnimation(
                    AlphaAnimation(0.4f, 0.0f).apply {
                        repeatCount = Animation.INFINITE
                    }
                )
                addAnimation(
                    ScaleAnimation(
                        1f,
                        1.4f,
                        1f,
                        1.4f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    ).apply {
                        repeatCount = Animation.INFINITE
                    }
                )
                duration = 1200L
                interpolator = LinearInterpolator()
                fillAfter = false
            }
        )
        (binding.answer.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Cancels, resets and clears each running animation, removes delayed starts that have not
     * fired yet and hides the views; only the audio answer path calls it.
     */
    private fun stopAnimation() {
        animationViews.forEachIndexed { idx, view ->
            view.animation?.cancel()
            view.animation?.reset()
            view.clearAnimation()
            actions[idx]?.let {
                view.removeCallbacks(it)
            }
            view.visibility = View.GONE
        }

        binding.answerAnimView.animation?.cancel()
        binding.answerAnimView.animation?.reset()
        binding.answerAnimView.clearAnimation()
        binding.answerAnimView.visibility = View.GONE
    }

    /**
     * Clears the notify flag set in onCreate on every exit; audio calls are cleared from the
     * tracker here, while video calls are cleared only by the timeout and refuse paths.
     */
    override fun finish() {
        LorbetorPhoneCallNotifyActivity.IS_NOTIFY_SHOWING = false
        if (!chatCall.hasVideo()) {
            CallStateTracker.CallStateHelper.clearCallIfMatches(chatCall.id)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matched by clearing IS_NOTIFY_SHOWING in finish.
        LorbetorPhoneCallNotifyActivity.IS_NOTIFY_SHOWING = true
        // Keep-screen-on is added only after the chatCall extra has been read, together with the
        // rest of the setup.
        binding = LorbetorLayoutActivityPromotionalCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getParcelableExtra<ChatCall>("chatCall")?.let {
            chatCall = it
            setChatCall(chatCall)
            startAnimation()
            experienceCard()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CallSoundHelper.stop()
        // Stops the ringtone a second time in case onPause did not stop it, then disposes the
        // subscriptions held for this activity.
        DisposableHelper.disposeAll(this)
    }

    override fun onPause() {
        super.onPause()
        try {
            CallSoundHelper.stop()
        } catch (ex: Exception) {
        }
        // 离开界面视为拒接
        if (onPauseRefuse) {
            // Passes the refuse view so the id check in clickRefuse matches R.id.refuse.
            clickRefuse(binding.refuse)
        }

    }

    override fun onResume() {
        super.onResume()
        // The ringtone runs only while the screen is resumed: it starts here and onPause stops it.
        CallSoundHelper.playRingtone()
    }

    /**
     * Together with onKeyDown and onKeyUp, which consume the back key, this leaves answer, refuse,
     * timeout or leaving the screen as the only ways out.
     */
    override fun onBackPressed() {

    }

    override fun onStop() {
        super.onStop()
        // Cleared in onStop rather than finish, so launch keeps rejecting new calls until this
        // screen is no longer visible.
        showing = false
    }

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

    fun clickAnswer(view: View) {
        when (view.id) {
            R.id.answer -> {
                // Cleared first because starting the call screen pauses this activity; it is set
                // back to true when fromUser is missing, so leaving still counts as a refusal.
                onPauseRefuse = false
                (binding.answer.drawable as? AnimationDrawable)?.stop()

                val target = fromUser
                if (target == null) {
                    ToastUtils.show(R.string.lorbetor_string_network_error)
                    onPauseRefuse = true
                    return
                }

                // 防止重复点击
                binding.answer.setOnClickListener { }
                // The empty listener and the disabled state are not restored on any path below, so
                // the button works only once per screen.
                binding.answer.isEnabled = false
                val chatCall = chatCall
                // If checkCallPermissions returns false, a toast is shown and the button stays
                // disabled.
                if (chatCall.hasVideo()) {
                    if (
                        !ActivityLaunchGuard
                            .checkCallPermissions(this) {
                                LorbetorApplication.getApp().logEventWithValue("click_on_aiv_answer", 1)
                                // The status is set on the same object that goes into CallParam,
                                // so the call screen receives it already changed.
                                chatCall.status = 2
                                LorbetorPhoneCallActivity.start(
                                    this@LorbetorPromotionalCallActivity,
                                    LorbetorPhoneCallActivity.CallParam(
                                        user = User(target),
                                        isMeCalling = false,
                                        chatCall = chatCall,
                                    )
                                )
                                finish()
                            }
                    ) {
                        ToastUtils.show(R.string.lorbetor_string_permission_required)
                    }
                } else {
                    // The audio path places an outgoing call back to the caller (isMeCalling true,
                    // timeOut 17, fromType 12) with source type 2 and this call's id, and finishes
                    // only when the launch callback runs.
                    stopAnimation()

                    LorbetorPhoneCallActivity.launchCallWithCallback(
                        this@LorbetorPromotionalCallActivity,
                        LorbetorPhoneCallActivity.CallParam(
                            user = User(target),
                            isMeCalling = true,
                            timeOut = 17,
                            fromType = 12,
                        )
                            .also {
                                it.sourceType = 2
                                it.sourceId = chatCall.id
                            }) {
                        finish()
                    }
                }
            }
        }
    }

    fun clickRefuse(view: View) {
        when (view.id) {
            R.id.refuse -> {
                onPauseRefuse = false
                val chatCall = chatCall
                // The call is cleared before reporting; only source_type 2 calls are reported,
                // with last argument 1, where the timeout report passes 2.
                CallStateTracker.CallStateHelper.clearCallIfMatches(chatCall.id)
                if (chatCall.source_type == 2) {
                    CallStateTracker.CallStateHelper.uploadCallAction(
                        chatCall.id,
                        chatCall.chat_id,
                        0,
                        7,
                        1
                    )
                }
                if (chatCall.hasVideo()) {
                    LorbetorApplication.getApp().logEventWithValue("click_on_aiv_refuse", 1)
                }

                // Set on every refusal, right before finishing.
                LorbetorActivity.checkFreeVideoCard = true
                finish()
            }
        }
    }
}
