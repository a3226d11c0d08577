/*
 * Runs a one-to-one call screen as a FrameLayout and drives it from three sources: Agora RTC
 * callbacks through RtcEventHandler, EventBus events carrying ChatCall updates, gifts and gift
 * requests, and socket requests sent through SocketApi. Each incoming ChatCall passes through
 * updateChatCall, which may join the audio channel, and then updateCallUi and onStatusChange
 * switch the views by the numeric status. Calls whose hasVideo is true never join the channel
 * there and send no socket call requests; they play a clip with ExoPlayer, and its player events
 * start the call or hang up. Call-duration, ring-timeout and clip-buffering timers run through
 * MainThreadHelper, and releaseCall disposes them, leaves the channel and closes the host
 * activity. setActivity has to run before the player, panels or dialogs are used, and bindCall has
 * to run before user is read.
 */
package com.lorbetor.app.ui.call.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.CallStateTracker
import com.lorbetor.app.data.ChatBegGiftPSH
import com.lorbetor.app.data.ChatCall
import com.lorbetor.app.data.ChatCallGift
import com.lorbetor.app.data.ChatCallGiftPSH
import com.lorbetor.app.data.Gift
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserAccount
import com.lorbetor.app.data.event.LorbetorEventFinishCall
import com.lorbetor.app.data.event.LorbetorEventH5Close
import com.lorbetor.app.data.event.LorbetorEventHangupCall
import com.lorbetor.app.data.event.LorbetorEventRestartAc
import com.lorbetor.app.data.event.LorbetorEventSendGift
import com.lorbetor.app.databinding.LorbetorLayoutViewPhoneCallBinding
import com.lorbetor.app.socket.SocketManager
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.call.CallSoundHelper
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.call.LorbetorRatingsActivity
import com.lorbetor.app.ui.call.GiftPanel
import com.lorbetor.app.ui.call.RtcConfigs
import com.lorbetor.app.ui.call.ViewAnimator
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity
import com.lorbetor.app.ui.promotion.LorbetorPromotionalCallActivity
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity
import com.lorbetor.app.ui.promotion.RechargePanel
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.dlg.FcCommonDlg
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URL
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import kotlin.math.abs
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.ThreadMode
import image.ImageLoader
import com.github.florent37.viewanimator.ViewAnimator as ScaleAnimator
import util.ToastUtils
import util.DensityUtil
import org.greenrobot.eventbus.Subscribe
import d2.DisposableHelper
import d2.MainThreadHelper
import p1.EngineConfig
import network.NetworkQuality
import p1.RtcEventHandler

/**
 * Primary constructor. The view registers itself as an RtcEventHandler and EventBus subscriber
 * only while attached to a window, through registerEvents and releaseResources.
 */
class PhoneCallView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), RtcEventHandler {

    /**
     * Constructor for creating the view from code, with no attributes and a default style of 0.
     */
    constructor(context: Context) : this(context, null, 0)

    // ========================================================================================
    // 常量/配置
    // ========================================================================================

    /** 通话超时时间（秒），默认 47 秒 */
    var callTimeout = 47

    /**
     * Set by bindCall. updateCallUi, the gift push handler, sendGift and finishHostActivity all
     * read it, so using them before bindCall throws UninitializedPropertyAccessException.
     */
    internal lateinit var user: User
    /**
     * True when the local user placed the call. It decides the ringtone and opt 4 paths in
     * updateChatCall, the opt and status pair in hangUp, and whether registerEvents releases a
     * call that CallStateTracker no longer holds.
     */
    private var meCalling: Boolean = false

    /**
     * Starts as a ChatCall with status -404 and media 0. The first-init check in updateChatCall
     * compares chatCall.id with 0, and resetChatCall puts this same value back.
     */
    internal var chatCall: ChatCall = ChatCall(status = -404, media = 0)

    // ========================================================================================
    // 基础属性
    // ========================================================================================
    private var activity: LorbetorActivity? = null

    /** 是否因为通话超时而关闭 */
    var closeForCallTimeOut = false

    /** 是否显示体验卡片 */
    var showExperienceCard = false

    /** 小窗的水平边距 */
    private var marginStart = 0f

    /** 小窗的垂直边距 */
    private var marginEnd = 0f


    /**
     * Set when remote video starts before status reaches 3. The next accepted status 3 update in
     * updateChatCall clears it and sends the deferred start request.
     */
    private var pendingSendOptions = false
    /**
     * Holds the value of callSeconds at the last start request (opt 10) that got a result of 0,
     * and -1 until one does. checkCallStartFailed measures from it, and closeForCallTimeOut picks
     * its toast by whether it is still negative.
     */
    private var callStartSecond: Long = -1
    /**
     * Incremented once per callTimer tick. It drives the shown duration, the start request on
     * every tenth tick and the balance check at ticks 40, 100, 160 and so on.
     */
    private var callSeconds: Long = 0

    // ========================================================================================
    // UI 相关
    // ========================================================================================
    internal val binding: LorbetorLayoutViewPhoneCallBinding =
        LorbetorLayoutViewPhoneCallBinding.inflate(LayoutInflater.from(context))


    // ========================================================================================
    // RTC
    // ========================================================================================
    var quality = NetworkQuality.getLastQuality()

    /**
     * Tracks whether the local and peer TextureViews have traded containers. onRemoteVideoStarted
     * and the status 3 branch swap only while it is still false, so the swap happens once
     * automatically; taps on the small window toggle it afterwards.
     */
    private var videoSwapped = false
    /**
     * Local preview view created in setupLocalVideo. It stays null until then, and swapVideoViews
     * skips a null view.
     */
    private var myView: TextureView? = null
    /**
     * Remote view, rebuilt for each uid in setupPeerVideo. The status 3 branch needs it to be
     * non-null, unless the call is a clip call.
     */
    private var peerView: TextureView? = null

    // ========================================================================================
    // 触摸状态
    // ========================================================================================
    private var touchStartX = 0f
    /**
     * touchStartX and this field hold the pointer position from the previous event and are reset
     * on every MOVE. Each move therefore shifts the window only by the distance since the last
     * event.
     */
    private var touchStartY = 0f
    /**
     * The down position is kept apart from the moving start point so that ACTION_UP can measure
     * the total travel against the 10-pixel click threshold.
     */
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f

    /**
     * Local copy of the account balance. addSelfGift lowers amount by each gift's price,
     * checkBalanceAndSendGift compares against it, and an H5 close event with code 1 replaces it
     * with a refreshed value.
     */
    internal var userAccount: UserAccount = UserAccount(0L, 0, 0f)
    /**
     * Big gifts wait here for the single SVGA view. playNextBigGift takes one at a time, and only
     * while that view is not animating.
     */
    private var bigGiftQueue = LinkedList<Gift>()
    /**
     * Banner gifts wait here for one of the two display items. addSelfGift pushes the user's own
     * gifts to the front, and received gifts are appended at the back.
     */
    private var giftQueue = LinkedList<ChatCallGift>()
    /**
     * Last banner gift per sender, keyed by the sender uid followed by "_". mergeGiftDisplay uses
     * it to add up repeats of the same gift.
     */
    private var recentGifts = HashMap<String, ChatCallGift>()
    /**
     * checkBalanceToRemind shows its recharge dialog only while this is false.
     */
    internal var rechargeRemindShown = false
    /**
     * Invoked at the end of onRemoteVideoStarted, after the peer view is set up and the views are
     * swapped.
     */
    var onStartVideoChat: () -> Unit = {}
    /**
     * Balance seen by the previous checkBalanceToRemind pass, -1 at first. A repeated identical
     * balance is skipped, so the dialog appears at most once per distinct balance value.
     */
    internal var lastBalance: Long? = -1
    /**
     * Built on first access and needs activity to be set. The player is attached to videoView,
     * muted, set to play once without repeat and to start as soon as playVideo prepares a source.
     */
    private val exoPlayerLazy by lazy {
        ExoPlayer.Builder(activity!!).build().also { exoPlayer ->
            exoPlayer.addListener(
                LorbetorPromotionalCallActivity.Companion.PlayerStateListener(
                    {
                        // Playing cancels the buffering timeout and starts the call. The clip's
                        // end is the peer hanging up; buffering starts or stops the timeout.
                        DisposableHelper.dispose(videoBufferingTimer)
                        // Nulled after dispose because startVideoBufferingTimer returns early
                        // while the field is non-null.
                        videoBufferingTimer = null
                        StartCallAction(this@PhoneCallView).invoke()
                    },
                    PeerHangUpAction(this@PhoneCallView),
                    ConnectingStateHandler(this@PhoneCallView)
                )
            )
            // With playWhenReady set, the prepare call in playVideo starts playback without a
            // separate play call.
            exoPlayer.playWhenReady = true
            exoPlayer.seekTo(0, 0L)
            binding.videoView.player = exoPlayer
            // Volume 0 keeps the clip silent for the whole call.
            exoPlayer.volume = 0f
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

        }
    }

    /**
     * Every read goes through the lazy delegate, so onHostDestroy and releaseCall also build the
     * player if it was never used, which needs activity to be non-null.
     */
    private val exoPlayer: ExoPlayer
        get() = exoPlayerLazy

    // ========================================================================================
    // 计时器
    // ========================================================================================
    internal var videoBufferingTimer: Disposable? = null
    /**
     * Single delay from startCallTimeOutTimer. It is disposed when status 3 starts billing, when
     * it fires, or in releaseCall.
     */
    private var callTimeOutTimer: Disposable? = null
    /**
     * Repeating timer from startCallTimer. A non-null value means it is running, so startCallTimer
     * does not start a second one.
     */
    private var callTimer: Disposable? = null

    // ========================================================================================
    // 礼物动画相关
    // ========================================================================================
    private var hangUpRequested = false
    /**
     * Makes releaseResources act only once per view instance, even if the view is detached again
     * later.
     */
    private var released = false
    /**
     * True from joinChannel until leaveChannel. updateChatCall joins only while it is false, so
     * repeated updates carrying a channel_key do not join twice.
     */
    private var channelJoined = false
    /**
     * Assigned in initGiftViews during init, before any gift event can reach playGiftAnimation.
     */
    private lateinit var svgaParser: SVGAParser

    // ========================================================================================
    // Dialog 相关
    // ========================================================================================
    private var giftPanel: GiftPanel? = null
    /**
     * Each panel's dismiss callback nulls its field, so a non-null value means that panel is
     * currently shown.
     */
    private var rechargePanel: RechargePanel? = null

    // ========================================================================================
    // 回调
    // ========================================================================================
    var onCallEnd: (Long) -> Unit = { hangUp() }

    // ========================================================================================
    // 初始化
    // ========================================================================================

    init {
        // 6 dp gap kept between the draggable small window and the screen edges: marginStart is
        // used horizontally and marginEnd vertically in the touch handler.
        marginStart = DensityUtil.dp2px(BaseApplication.getInstance(), 6f).toFloat()
        marginEnd = DensityUtil.dp2px(BaseApplication.getInstance(), 6f).toFloat()
        // binding was inflated without a parent, so its root is added here to fill this layout.
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Encoder settings are applied during init, before any channel join: the size comes from
        // RtcConfigs.videoDimensions at the engine config's dimension index, with 15 fps and a
        // fixed portrait orientation.
        setVideoEncoderConfig()
        // These settings go to the engine returned by the application, so every other user of that
        // same engine sees them too.
        rtcEngine.apply {
            setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION)
            setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER)
            setCameraCapturerConfiguration(
                CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                )
            )
        }
        // Gift views are wired before the click listeners, and both only touch binding views, so
        // the order between them is free.
        initGiftViews()
        setupClickListeners()
    }

    // ========================================================================================
    // 生命周期回调
    // ========================================================================================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again registers again;
        // registerEvents swallows errors from registering twice.
        registerEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the preview and channel once. The released flag stays true afterwards, so later
        // detaches do nothing.
        releaseResources()
    }

    // ========================================================================================
    // 公开方法
    // ========================================================================================

    /** 绑定用户和通话信息 */
    fun bindCall(user: User, meCalling: Boolean, chatCall: ChatCall) {
        // Must run before anything that reads user. The status line starts as the calling text for
        // the caller and connecting3 for the callee; updateChatCall then may join the channel, and
        // updateCallUi applies the status views.
        this.user = user
        this.meCalling = meCalling
        binding.callDescVideo.text =
            context.getString(if (meCalling) com.lorbetor.app.R.string.lorbetor_string_calling else com.lorbetor.app.R.string.lorbetor_string_connecting3)
        updateChatCall(chatCall)
        updateCallUi()

        // Remote audio is unmuted and the beauty options are enabled on every bind, whatever state
        // an earlier call left the shared engine in.
        rtcEngine.muteAllRemoteAudioStreams(false)
        rtcEngine.setBeautyEffectOptions(true, RtcConfigs.beautyOptions)
    }

    fun setActivity(phoneCallHostActivity: LorbetorActivity) {
        // showHangUpConfirm, the panels, the timers and exoPlayer all need this.
        // finishHostActivity sets it back to null when it finishes the activity outside the match
        // screen.
        this.activity = phoneCallHostActivity
    }

    fun setExperienceCard(show: Boolean) {
        // Showing animates the card only if it is not already visible; hiding sets it to GONE at
        // once with no animation.
        showExperienceCard = show
        if (show) {
            animateExperienceCard()
        } else {
            binding.viewExperienceCard.visibility = View.GONE
        }
    }

    fun resetChatCall() {
        // Puts back the same status -404, media 0 value the field starts with.
        chatCall = ChatCall(status = -404, media = 0)
    }

    fun registerEvents() {
        // Errors during registration are swallowed; EventBus throws when the same subscriber
        // registers twice.
        try {
            application().addRtcEventHandler(this)
            LorbetorApplication.getEventBus().register(this)
        } catch (_: Exception) {
        }
        // 非视频时检查通话状态
        if (!chatCall.hasVideo()) {
            // Only for calls without a clip, 100 ms after registration the cached call from
            // CallStateTracker is compared. A missing entry releases the call on the callee side,
            // while a cached entry with a higher status is applied; for example, chatCall status 1
            // and cached status 3 leads to updateChatCall with the cached call.
            postDelayed({
                var call = CallStateTracker.getCallById(chatCall.id)
                if (call == null || call.id != chatCall.id) {
                    call = null
                }
                if (call == null) {
                    // The caller keeps the screen open even when CallStateTracker has no entry for
                    // the call.
                    if (!meCalling) {
                        releaseCall()
                    }
                } else if (call.status > chatCall.status) {
                    updateChatCall(call)
                }
            }, 100)
        }
    }

    fun unregisterEvents() {
        // Counterpart of registerEvents; failures are ignored the same way, so calling it while
        // not registered is harmless.
        try {
            application().removeRtcEventHandler(this)
            LorbetorApplication.getEventBus().unregister(this)
        } catch (_: Exception) {
        }
    }

    fun releaseResources() {
        // Only stops the preview and leaves the channel. The timers and the player are left to
        // releaseCall.
        if (released) {
            return
        }
        released = true
        unregisterEvents()
        stopPreview()
        leaveChannel()
    }

    fun onHostStart() {}

    fun onHostPause() {
        // Leaving the screen at any status other than 2 or 3 hangs up. At 2 or 3 the camera
        // preview stops and the clip view pauses, and onHostResume starts the preview again.
        if (chatCall.status != 2 && chatCall.status != 3) {
            hangUp()
        } else {
            stopPreview()
            if (chatCall.hasVideo()) {
                binding.videoView.onPause()
            }
        }
    }

    fun onHostResume() {
        // Restarts the camera preview on every resume, whatever the call status.
        startPreview()
    }

    fun onHostDestroy() {
        // Only clip calls release the player here; other calls release it through releaseCall.
        if (chatCall.hasVideo()) {
            exoPlayer.release()
        }
    }

    /** 创建本地视频并开启预览 */
    fun setupLocalVideo() {
        // The local TextureView is bound to the application's rtc uid and fills myVideoContainer;
        // -1 and -1 are the MATCH_PARENT sizes.
        myView = createVideoView(application().rtcUid, true).apply {
            binding.myVideoContainer.addView(this, -1, -1)
        }
        rtcEngine.enableLocalVideo(true)
        startPreview()
    }

    /** 挂断后执行回调 */
    fun endCall(onSuccess: () -> Unit) {
        // Sends opt 5 while status is at most 1 and opt 8 after that, then calls onSuccess at once
        // without waiting for the socket reply. For clip calls sendChatCallReq sends nothing and,
        // with opt 8, only sets status 9.
        stopPreview()
        leaveChannel()
        val opt = if (chatCall.status <= 1) 5 else 8
        sendChatCallReq(chatCall.id, chatCall.chat_id, 0, opt, chatCall.subscriber_id)
        onSuccess()
    }

    fun releaseIfEnded() {
        // The condition reduces to a clip call whose chatCall is ended; only then is opt 8
        // uploaded with callSeconds as the duration. Every path then releases the call.
        if (((meCalling && LorbetorPhoneCallActivity.isInCall()) || chatCall.hasVideo()) && chatCall.hasVideo() && chatCall.isEnd) {
            CallStateTracker.uploadCallAction(chatCall.id, chatCall.chat_id, 1, 8, duration = callSeconds.toInt())
        }
        releaseCall()
    }

    /** 自己送出的礼物加入展示队列 */
    fun addSelfGift(gift: Gift) {
        // The user's own gift goes from the current user to the peer with quantity 1 and is pushed
        // to the front, so it shows before queued received gifts. The local balance then drops by
        // the price, and an open gift panel shows the new amount.
        val selfGift = ChatCallGift(1, chatCall.id, LorbetorApplication.getApp().currentUser, user, gift, 0L)
        giftQueue.addFirst(selfGift)
        showNextGiftItem()
        userAccount.amount = userAccount.amount - gift.price
        val panel = giftPanel
        if (panel != null && panel.isShowing()) {
            panel.setBalance(userAccount.formatAmount)
        }
    }

    // ========================================================================================
    // RtcEventHandler 回调（Agora SDK）
    // ========================================================================================

    override fun onError(err: Int) {
        // Only the listed error codes end the call, after a toast of the failure text followed by
        // (e_code), for example "(e_1004)". Any other error code is ignored.
        if (err == 3 || err == 16 || err == 1004 || err == 7 || err == 8 || err == 9
            || err == 1001 || err == 1002 || err == 1601 || err == 1602
        ) {
            ToastUtils.show(context.getString(com.lorbetor.app.R.string.lorbetor_string_call_start_failed) + "(e_${err})")
            hangUp()
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Reason 0, a successful join and a normal leave are ignored. Every other change shows a
        // toast, and only state 3 with reason 4 releases the call.
        if (reason == 0 || reason == io.agora.rtc.Constants.CONNECTION_CHANGED_JOIN_SUCCESS ||
            reason == io.agora.rtc.Constants.CONNECTION_CHANGED_LEAVE_CHANNEL
        ) return
        // Toast text is the failure string followed by (s_state),(e_reason), for example
        // "(s_3),(e_4)" just before the release below.
        ToastUtils.show(context.getString(com.lorbetor.app.R.string.lorbetor_string_call_start_failed) + "(s_${state})" + ",(e_${reason})")
        if (state == 3 && reason == 4) {
            releaseCall()
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {

    }

    override fun onUserOffline(uid: Int, reason: Int) {

    }

    override fun onWarning(warn: Int) {

    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {

    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats) {

    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        // Only the report for uid 0 updates quality, taking the larger of the uplink and downlink
        // values. A resulting value of 8 is not saved, so the last saved value stays; quality is
        // sent with every sendChatCallReq.
        if (uid == 0) {
            quality = Math.max(txQuality, rxQuality)
        }
        if (quality != 8) {
            NetworkQuality.saveQuality(quality)
        }
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {

    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {

    }

    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult?) {

    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {

    }

    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats) {

    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {

    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Only remote video state 1 is handled. post runs onRemoteVideoStarted on the UI thread,
        // since it changes views.
        if (state == 1) {
            post {
                onRemoteVideoStarted(uid)
            }
        }
    }

    // ========================================================================================
    // 事件回调（EventBus）
    // ========================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventFinishCall) {
        // Clip calls ignore this event. Other calls release with a "(-1)" toast only while their
        // status is 2 or 3.
        if (chatCall.hasVideo()) return
        if (chatCall.status in 2..3) {
            ToastUtils.show(context.getString(com.lorbetor.app.R.string.lorbetor_string_call_start_failed) + "(-1)")
            releaseCall()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatCall) {
        // A status 5 update is applied only when the event says the local user is calling, and
        // induce events are never applied. The UI is redrawn only if updateChatCall accepts the
        // call.
        if (event.status == 5) {
            if (!event.isMeCalling) {
                return
            }
        }
        if (event.is_induce) {
            return
        }
        if (updateChatCall(event)) {
            updateCallUi()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventSendGift) {
        checkBalanceAndSendGift(event.gift, 0L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatBegGiftPSH) {
        showAskGift(event.gift, event.beg_id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatCallGiftPSH) {
        // Each uid maps to the peer when it equals user.uid and to the current user otherwise, so
        // the gift's sender and receiver are resolved without a lookup.
        val fromUser = if (event.from_uid == user.uid) user else LorbetorApplication.getApp().currentUser
        val toUser = if (event.to_uid == user.uid) user else LorbetorApplication.getApp().currentUser
        val quantity: Int = event.quantity
        val callId: Long = event.call_id
        val gift: Gift = event.gift
        val createTime: Long = event.create_time
        onGiftReceived(ChatCallGift(quantity, callId, fromUser, toUser, gift, 0L, createTime))
    }

    /**
     * 收到 H5 关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventH5Close?) {
        if (event == null) {
            return
        }
        // Only code 1 while the recharge panel is showing refreshes the balance, and the refreshed
        // account replaces userAccount.
        if (event.code == 1 && rechargePanel?.isShowing() == true) {
            rechargePanel?.refreshBalance {
                userAccount = it
            }
        }
    }

    // ========================================================================================
    // 私有方法 - UI 更新
    // ========================================================================================

    /** 更新 ChatCall（返回是否发生了实质变化） */
    internal fun updateChatCall(callInfo: ChatCall): Boolean {
        // Returns false once the host is finishing, so late events neither change chatCall nor
        // redraw the UI.
        if (activity?.isFinishing == true) {
            return false
        }
        // First init means chatCall still has id 0 and the incoming call is not ended; then any id
        // is accepted.
        val bFirstInit = chatCall.id == 0L && !callInfo.isEnd
        // The caller-side ringtone and the opt 4 request below run for any incoming id, before the
        // id check decides whether chatCall is replaced.
        if (meCalling && callInfo.status == 1) {
            if (!isInMatchActivity()) {
                DisposableHelper.onCallRinging(context)
                CallSoundHelper.playRingtone()
            }
        }
        if (meCalling && callInfo.status == 2) {
            sendChatCallReq(
                callInfo.id,
                callInfo.chat_id,
                callInfo.media,
                4,
                callInfo.subscriber_id
            )
        }
        // Accepted only as first init or with the same id; an update for another call returns
        // false, so callers skip updateCallUi.
        if (bFirstInit || (chatCall.id == callInfo.id)) {
            chatCall = callInfo
            if (!callInfo.hasVideo()) {
                // The channel is joined at most once until leaveChannel clears the flag. Audio
                // stays disabled right after joining until the status 3 branch of onStatusChange
                // enables it.
                if (!channelJoined) {
                    // Joining needs a non-empty channel_key, a chat_id above 0 and a status from 1
                    // to 3. The channel name is the chat_id as text, for example chat_id 123 joins
                    // channel "123".
                    if (!TextUtils.isEmpty(callInfo.channel_key) &&
                        callInfo.chat_id > 0 &&
                        callInfo.status in 1..3
                    ) {
                        joinChannel(
                            callInfo.channel_key,
                            "${callInfo.chat_id}",
                            LorbetorApplication.getApp().rtcUid
                        )
                        rtcEngine.disableAudio()
                    }
                }
            }
            // A start request deferred by onRemoteVideoStarted is sent on the first accepted
            // status 3 update.
            if (callInfo.status == 3 && pendingSendOptions) {
                pendingSendOptions = false
                sendCallStartReq()
            }
            return true
        }
        return false
    }

    // ------------------ 礼物展示相关 ------------------

    /** 查找正在播放指定礼物的 LiveGiftItemDisplayView */
    private fun findDisplayItem(gift: ChatCallGift): LiveGiftItemDisplayView? {
        // giftDisplayItem2 is checked first, so if both items show the same gift, the new one
        // merges into item 2.
        return when {
            binding.giftDisplayItem2.isSameGiftPlaying(gift) -> binding.giftDisplayItem2
            binding.giftDisplayItem1.isSameGiftPlaying(gift) -> binding.giftDisplayItem1
            else -> null
        }
    }

    /** 显示挂断确认对话框 */
    private fun showHangUpConfirm() {
        val ac = activity
        // No dialog and no hang-up happen while the host is missing or finishing.
        if (ac == null || ac.isFinishing) return

        // 未接通时直接挂断
        if (chatCall.status < 3) {
            hangUp()
            return
        }
        // The title is picked at random from five strings each time the dialog binds; only the ok
        // button hangs up.
        FcCommonDlg(ac).setLayoutWithListener(com.lorbetor.app.R.layout.lorbetor_layout_dialog_hangup_confirm,
            object : FcCommonDlg.DialogListener {
                override fun onShow(dlg: Dialog) {
                }

                override fun onBind(dlg: Dialog) {
                    dlg.findViewById<TextView?>(com.lorbetor.app.R.id.title)?.apply {
                        setText(
                            listOf(
                                com.lorbetor.app.R.string.lorbetor_string_phone_call_hang_up_confirm_title,
                                com.lorbetor.app.R.string.lorbetor_string_phone_call_hang_up_confirm_title2,
                                com.lorbetor.app.R.string.lorbetor_string_phone_call_hang_up_confirm_title3,
                                com.lorbetor.app.R.string.lorbetor_string_phone_call_hang_up_confirm_title4,
                                com.lorbetor.app.R.string.lorbetor_string_phone_call_hang_up_confirm_title5
                            ).random()
                        )
                    }
                    dlg.findViewById<TextView?>(com.lorbetor.app.R.id.cancel)?.apply {
                        setOnClickListener {
                            dlg.dismiss()
                        }
                    }

                    dlg.findViewById<TextView?>(com.lorbetor.app.R.id.ok)?.apply {
                        setOnClickListener {
                            dlg.dismiss()
                            hangUp()
                        }
                    }
                }

            }).applyStyle().show()
    }

    /** 显示礼物面板 */
    private fun showGiftPanel() {
        val ac = activity ?: return
        // A new panel is created on each tap. Its recharge action dismisses the gift panel before
        // opening the recharge panel, so only one of them shows at a time.
        giftPanel = GiftPanel(ac).apply {
            setOnShow(GiftPanelHandler(this, this@PhoneCallView))
            setOnRecharge { dlg ->
                dlg.dismiss()
                showRechargePanel()
            }
            setOnDismiss { giftPanel = null }
        }.show()
    }

    /** 显示充值面板 */
    fun showRechargePanel() {
        val ac = activity ?: return
        // The panel's show handler gets this view, which lets it update userAccount, a field it
        // can write.
        rechargePanel = RechargePanel(ac).apply {
            setOnShow(RechargePanelHandler(this, this@PhoneCallView))
            setOnDismiss { rechargePanel = null }
        }.show()
    }

    private fun restartActivityIfNeeded() {
        val ac = activity
        // A restart event is posted only while the app is in the foreground, the host exists but
        // is not in front, and the call has not ended. callTimer runs this on every tick.
        if (!BaseApplication.isForeground()) {
            return
        }
        if (ac == null || ac.isAcFront()) {
            return
        }
        if (chatCall.isEnd) {
            return
        }
        LorbetorApplication.getEventBus().post(LorbetorEventRestartAc(ac.javaClass))
    }

    /** 动画化体验卡片 */
    private fun animateExperienceCard() {
        if (binding.viewExperienceCard.visibility == View.VISIBLE) {
            return
        }
        // The card starts at 3x scale, waits 800 ms, then scales down to 1 over 240 ms and becomes
        // visible when the scaling starts.
        binding.viewExperienceCard.scaleX = 3f
        binding.viewExperienceCard.scaleY = 3f
        binding.viewExperienceCard.postDelayed({
            ScaleAnimator.animate(binding.viewExperienceCard)
                .scale(1f)
                .duration(240L)
                .onStart { binding.viewExperienceCard.visibility = View.VISIBLE }
                .start()
        }, 800L)
    }

    /** 初始化礼物动画视图 */
    private fun initGiftViews() {
        svgaParser = SVGAParser.shareParser()
        // clearsAfterStop empties the SVGA view after each run, and onFinished starts the next
        // queued big gift, so big gifts play one after another.
        binding.giftAnimation.clearsAfterStop = true
        binding.giftAnimation.callback = object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onRepeat() {}
            override fun onFinished() {
                playNextBigGift()
            }
        }
        // 设置小礼物播放监听
        val displayListener = object : LiveGiftItemDisplayView.PlayListener {
            override fun onPlayFinished() {
                showNextGiftItem()
            }
        }
        // Both items share one listener, so whichever finishes first pulls the next banner gift
        // from giftQueue.
        binding.giftDisplayItem1.withPlayListener(displayListener)
        binding.giftDisplayItem2.withPlayListener(displayListener)
    }

    /** 启动通话计时器 */
    private fun startCallTimer() {
        if (callTimer != null) {
            return
        }
        callTimer = MainThreadHelper.interval {
            // 前置校验：通话已结束或页面已关闭时停止计时
            val dao = CallStateTracker.getCallById(chatCall.id)
            val ac = activity
            if (dao == null || dao.isEnd || ac == null || ac.isFinishing) {
                DisposableHelper.dispose(callTimer) // 显式销毁
                callTimer = null
                return@interval
            }
            // Ticks 1 to 5 show greenText. From tick 6 on it is hidden, and for clip calls the
            // induce layout is shown once; the text is set only for aiv and aicf calls, both to
            // the same string.
            callSeconds++
            // 首次连接提示
            when (callSeconds) {
                in 1L..5L -> binding.greenText.visibility = View.VISIBLE
                else -> {
                    binding.greenText.visibility = View.GONE
                    if (chatCall.hasVideo() && binding.induceVideoLayout.visibility != View.VISIBLE) {
                        when {
                            chatCall.aivCall() -> binding.induceVideoText.text =
                                context.getString(com.lorbetor.app.R.string.lorbetor_string_induce_video5)

                            chatCall.aicfCall() -> binding.induceVideoText.text =
                                context.getString(com.lorbetor.app.R.string.lorbetor_string_induce_video5)
                        }
                        binding.induceVideoLayout.visibility = View.VISIBLE
                    }
                }
            }

            updateConnectTime()
            // The start request (opt 10) is resent on every tenth tick. The balance check runs
            // when the remainder by 60 is 40: tick 100 gives 100 % 60 = 40, so it runs at 40, 100,
            // 160 and so on.
            if (callSeconds % 10L == 0L) {
                sendCallStartReq()
            }
            if (callSeconds % 60L == 40L) {
                checkBalanceToRemind(chatCall.balance, chatCall.chat_price)
            }
            restartActivityIfNeeded()

            //无响应检查
            checkCallStartFailed()
        }
    }

    /** 礼物索要栏的平移动画 */
    private fun animateAskGift(from: Float, to: Float, onAnimationEnd: () -> Unit) {
        // The onAnimationEnd callback runs from the update listener on the frame whose value
        // equals to, not from an end listener, and frames are skipped while the host is finishing.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = 600L
        animator.addUpdateListener { valueAnimator ->
            val ac = activity
            if (ac != null && !ac.isFinishing) {
                val value = valueAnimator.animatedValue as Float
                binding.layoutAskGift.translationX = value
                binding.layoutAskGift.requestLayout()
                if (value == to) {
                    onAnimationEnd()
                }
            }
        }
        animator.start()
    }

    /** 启动头像背景动画 */
    private fun startHeadBgAnimation() {
        // Both rings pulse to 1.6x over 1600 ms, and the second starts 800 ms later, half a cycle
        // behind the first.
        binding.userHeadBgView1.startAnimation(ViewAnimator.createPulseAnimation(1.6f, 1600L))
        binding.userHeadBgView2.postDelayed({
            binding.userHeadBgView2.startAnimation(ViewAnimator.createPulseAnimation(1.6f, 1600L))
        }, 800L)
    }

    /** 清除头部背景动画 */
    private fun clearHeadBgAnimation() {
        ViewAnimator.clearAnimation(binding.userHeadBgView1)
        binding.userHeadBgView1.visibility = View.GONE
        ViewAnimator.clearAnimation(binding.userHeadBgView2)
        binding.userHeadBgView2.visibility = View.GONE
    }

    // ========================================================================================
    // 私有方法 - 频道管理
    // ========================================================================================

    /** 加入频道 */
    private fun joinChannel(token: String, channelName: String, uid: Int) {
        // The flag is set before the engine call. The arguments are the token, the channel name,
        // empty optional info and the uid.
        channelJoined = true
        rtcEngine.joinChannel(token, channelName, "", uid)
    }

    /** 离开频道 */
    private fun leaveChannel() {
        // Clearing the flag lets a later updateChatCall join again.
        channelJoined = false
        rtcEngine.leaveChannel()
    }

    // ========================================================================================
    // 私有方法 - 礼物动画队列
    // ========================================================================================

    /** 播放下一个大礼物 */
    private fun playNextBigGift() {
        // Only one big gift plays at a time. The SVGA onFinished and decode onError callbacks call
        // this again to move the queue.
        if (binding.giftAnimation.isAnimating) return
        bigGiftQueue.poll()?.let { gift ->
            playGiftAnimation(gift)
        }
    }

    /** 播放下一个小礼物项 */
    private fun showNextGiftItem() {
        // The head gift stays queued until an item takes it. If both items are busy and neither
        // tryDismiss succeeds, it waits for the next onPlayFinished or a new gift.
        if (giftQueue.isEmpty()) return
        val gift = giftQueue.peek() ?: return
        // With a free item, one already showing the same gift wins so the counts merge; otherwise
        // an idle item is used, item 2 before item 1.
        if (hasFreeGiftItem()) {
            val idleItem = findDisplayItem(gift)
            if (idleItem == null) { // 不存在同类
                val item = getIdleGiftItem()
                if (item != null) {
                    mergeGiftDisplay(gift)
                    // isGifExit is true while more gifts wait behind this one, so it leaves sooner.
                    item.show(gift, isGifExit = giftQueue.size > 1) // 将待播放的礼物交给可用的 View
                    giftQueue.poll() // 出队
                }
            } else {
                mergeGiftDisplay(gift)
                idleItem.show(gift, isGifExit = giftQueue.size > 1) // 将待播放的礼物交给可用的 View
                giftQueue.poll() // 出队
            }
        } else if (binding.giftDisplayItem2.tryDismiss()) {
            // With no free item, item 2 is offered first, then item 1. isGifExit is true when
            // other gifts wait behind this one.
            mergeGiftDisplay(gift)
            binding.giftDisplayItem2.show(gift, isGifExit = giftQueue.size > 1) // 将待播放的礼物交给可用的 View
            giftQueue.poll() // 出队
        } else if (binding.giftDisplayItem1.tryDismiss()) {
            mergeGiftDisplay(gift)
            binding.giftDisplayItem1.show(gift, isGifExit = giftQueue.size > 1) // 将待播放的礼物交给可用的 View
            giftQueue.poll() // 出队
        }
    }

    /** 切换视频视图 */
    private fun swapVideoViews() {
        // The flag is toggled and both containers are emptied, then refilled. When false, each
        // view sits in its own container; when true, they are exchanged.
        videoSwapped = !videoSwapped
        binding.peerVideoContainer.removeAllViews()
        binding.myVideoContainer.removeAllViews()

        if (videoSwapped) {
            // 互换后，大屏显示对方画面
            peerView?.let { binding.myVideoContainer.addView(it, -1, -1) }
            myView?.let { binding.peerVideoContainer.addView(it, -1, -1) }
        } else {
            // 初始状态：大屏显示自己
            myView?.let { binding.myVideoContainer.addView(it, -1, -1) }
            peerView?.let { binding.peerVideoContainer.addView(it, -1, -1) }
        }

        startPreview2Placeholder()
    }

    private fun startPreview2Placeholder() {
    }

    private fun onGiftReceived(gift: ChatCallGift) {
        // Big gifts also go to the SVGA queue, including the user's own. Own gifts get no banner
        // here because addSelfGift has already queued theirs.
        if (gift.isBigGift()) {
            bigGiftQueue.add(gift.gift)
            playNextBigGift()
        }
        if (gift.isSendByMe()) {
            return
        }
        giftQueue.add(gift)
        showNextGiftItem()
    }

    private fun mergeGiftDisplay(gift: ChatCallGift) {
        // Example: sender 42 sends a rose, then another rose with quantity 2 while the first is
        // within isInDisplayEffectTime; the new one takes the first one's displayTime and becomes
        // quantity 3. A different gift id or an expired entry removes the old record.
        val exist = recentGifts[gift.from.uid.toString() + "_"]
        if (exist != null) {
            if (exist.gift.id == gift.gift.id) {
                if (exist.isInDisplayEffectTime()) {
                    gift.displayTime = exist.displayTime
                    gift.quantity += exist.quantity
                    recentGifts[gift.from.uid.toString() + "_"] = gift
                } else {
                    recentGifts.remove(gift.from.uid.toString() + "_")
                }
            } else {
                recentGifts.remove(gift.from.uid.toString() + "_")
            }
        }
        // Only a gift that was not merged, and so still has displayTime 0, is stamped with the
        // current time and stored as the sender's new record.
        if (gift.displayTime == 0L) {
            gift.displayTime = System.currentTimeMillis()
            recentGifts[gift.from.uid.toString() + "_"] = gift
        }
    }

    private fun onRemoteVideoStarted(uid: Int) {
        // 设置对方视频
        setupPeerVideo(uid)
        // 同步通话状态
        syncCallStatus()
        // The start request is sent now at status 3; at any other status it waits for the status 3
        // update through pendingSendOptions.
        if (chatCall.status == 3) {
            sendCallStartReq()
        } else {
            pendingSendOptions = true
        }
        // Swaps only on the first remote start, so a remote view restart does not undo a swap the
        // user made.
        if (!videoSwapped) {
            swapVideoViews()
        }
        onStartVideoChat()
    }

    /** 用本地缓存的通话状态更新当前通话 */
    private fun syncCallStatus() {
        // Only raises chatCall.status from the cache, never lowers it, and only for the same call
        // id.
        val call = CallStateTracker.getCallById(chatCall.id)
        if (call != null) {
            if (call.id == chatCall.id && chatCall.status < call.status) {
                chatCall.status = call.status
            }
        }
    }

    internal fun onStatusChange() {
        when (val status = getStatus()) {
            0, 1 -> {
                // At status 0 or 1, the ringing layout is shown only to the caller outside the
                // match screen; the callee and the match screen keep their current views.
                if (isInMatchActivity() || !meCalling) {
                } else {
                    startHeadBgAnimation()
                    binding.chatGift.visibility = View.GONE
                    binding.hangUpCenter.visibility = View.VISIBLE
                    setExperienceCard(showExperienceCard)
                    binding.hangUp.visibility = View.GONE
                    if (chatCall.chat_price > 0) {
                        binding.userPriceLayout.visibility = View.VISIBLE
                    }
                    binding.userHeadVideo.visibility = View.VISIBLE
                    binding.userNameVideo.visibility = View.VISIBLE
                    binding.callDescVideo.visibility = View.VISIBLE
                }
            }
            2 -> {
                // At status 2, a clip call starts its induce video once, while the clip card is
                // still hidden.
                if (chatCall.hasVideo() && binding.videoViewCard.visibility != View.VISIBLE) {
                    chatCall.induce_video?.let { playVideo(it) }
                }
            }
            3 -> {
                binding.hangUpCenter.visibility = View.GONE
                // At status 3, the switch to the in-call layout needs deduction_time above 0 and
                // either a peer view or a clip call; otherwise nothing changes until a later
                // update.
                if (chatCall.deduction_time > 0) {
                    if (peerView != null || chatCall.hasVideo()) {
                        if (chatCall.hasVideo()) {
                            binding.videoViewCard.visibility = View.VISIBLE
                            val lp = FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                            )
                            binding.videoViewCard.layoutParams = lp
                            activity?.dp2pxFloat(0f)?.let { binding.videoViewCard.radius = it }
                            if (!videoSwapped) {
                                swapVideoViews()
                            }
                        }
                        binding.induceVideoChargeAnimView.visibility = View.VISIBLE
                        binding.induceVideoCharge.visibility = View.VISIBLE
                        binding.induceVideoChargeAnimView.startAnimation(
                            ViewAnimator.createPulseAnimation(
                                1.5f,
                                1600L
                            )
                        )
                        CallSoundHelper.stop()
                        // Audio is enabled here, pairing with the disableAudio call made right
                        // after joining in updateChatCall.
                        rtcEngine.enableAudio()
                        clearHeadBgAnimation()
                        DisposableHelper.onCallConnected(context)
                        // The ring timeout is disposed so it cannot close a call that has started.
                        DisposableHelper.dispose(callTimeOutTimer)
                        callTimeOutTimer = null

                        if (chatCall.deduction_time > 0) {
                            startCallTimer()
                            // 仅在确认计费中才开始计时
                            binding.timeLayout.visibility = View.VISIBLE
                            ImageLoader.load(
                                user.avatar_url,
                                binding.timeImageHead,
                                DensityUtil.dp2px(context, 40f),
                                DensityUtil.dp2px(context, 40f)
                            )
                            binding.timeNickName.text = user.nick_name
                        }
                        binding.chatGift.visibility = View.VISIBLE
                        binding.hangUpCenter.visibility = View.GONE
                        binding.viewExperienceCard.visibility = View.GONE
                        binding.hangUp.visibility = View.VISIBLE
                        binding.videoConnectTime.visibility = View.VISIBLE
                        binding.peerVideoContainer.visibility = View.VISIBLE
                        binding.myVideoContainer.visibility = View.VISIBLE
                        startPreview2Placeholder()
                        binding.userPriceLayout.visibility = View.GONE
                        binding.userHeadVideo.visibility = View.GONE
                        binding.userNameVideo.visibility = View.GONE
                        binding.callDescVideo.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Any status that ChatCall.isEnd treats as ended plays the hang-up tone and
                // releases; other unknown statuses are ignored.
                if (ChatCall.isEnd(status)) {
                    CallSoundHelper.playHangUpTone()
                    releaseIfEnded()
                }
            }
        }
    }

    private fun checkCallStartFailed() {
        if (chatCall.hasVideo()) {
            return // 视频通话，不检查
        }
        // Only non-clip calls are checked. While no start request has succeeded, callStartSecond
        // is -1, so at tick 39 the gap is 39 - (-1) = 40 and the call hangs up; a success at tick
        // 10 moves that to tick 50.
        if (callSeconds - callStartSecond >= 40) {
            ToastUtils.show(context.getString(com.lorbetor.app.R.string.lorbetor_string_call_start_failed))
            hangUp()
        }
    }

    private fun playGiftAnimation(gift: Gift) {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.giftAnimation.setVideoItem(videoItem)
                binding.giftAnimation.visibility = View.VISIBLE
                binding.giftAnimation.loops = 1
                binding.giftAnimation.startAnimation()
            }

            // A failed decode moves straight to the next big gift, so one bad file does not stop
            // the queue.
            override fun onError() {
                playNextBigGift()
            }
        }
        val animationUrl = gift.animation_url
        if (animationUrl != null) {
            // The check ignores case: an http or https url is downloaded, and anything else is
            // read as an asset path. With a null url nothing plays, and the queue moves only when
            // playNextBigGift is called again.
            if ((animationUrl.lowercase(Locale.getDefault())
                    .startsWith("http://") || animationUrl.lowercase(Locale.getDefault())
                    .startsWith(
                        "https://"
                    ))
            ) {
                svgaParser.decodeFromURL(URL(animationUrl), callback)
            } else {
                svgaParser.decodeFromAssets(animationUrl, callback)
            }
        }
    }

    /**
     * 播放诱导视频
     */
    private fun playVideo(video: String) {
        // A new OkHttp client is built for each clip. setMediaSource resets the position, and
        // prepare starts playback because playWhenReady is set.
        val okHttpClient = OkHttpClient.Builder().build()
        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(video)))
        exoPlayer.setMediaSource(mediaSource, /* resetPosition= */true)
        exoPlayer.prepare()
    }

    /** 检查余额并判断是否需要充值 */
    private fun checkBalanceToRemind(balance: Long, currentPrice: Int) {
        val ac = activity ?: return
        if (ac.isFinishing) return

        // aiv calls and a price of 0 are skipped, which also avoids dividing by 0 below.
        if (chatCall.aivCall()) {
            return
        }
        if (currentPrice == 0) {
            return
        }
        // 避免重复提示
        if (lastBalance == balance) {
            return
        }
        // 余额不足一分钟且未提示过
        if (balance.toFloat() / currentPrice <= 1.0f && !rechargeRemindShown) {
            // Example: balance 50 at price 60 gives 0.83, which is at most 1, so the recharge
            // dialog with source 14 opens; balance 120 gives 2.0 and does not.
            ac.showRechargeDialog(14)
        }
        lastBalance = balance
    }

    private fun checkBalanceAndSendGift(gift: Gift, beg_id: Long) {
        // With too little balance, a dialog shows the current amount and its ok button opens the
        // recharge panel; otherwise the gift is sent with the given beg id.
        if (userAccount.amount < gift.price) {
            FcCommonDlg(activity).setLayoutWithListener(
                com.lorbetor.app.R.layout.lorbetor_layout_dialog_yu_e_bu_zu,
                object : FcCommonDlg.DialogListener {
                    override fun onBind(dialogView: Dialog) {
                        dialogView.findViewById<TextView?>(com.lorbetor.app.R.id.yu_e_remind_desc)
                            ?.apply {
                                text = this@PhoneCallView.context.getString(
                                    com.lorbetor.app.R.string.lorbetor_string_can_not_afford_the_gift,
                                    userAccount.formatAmount
                                )
                            }

                        dialogView.findViewById<TextView?>(com.lorbetor.app.R.id.cancel)
                            ?.apply {
                                text = this@PhoneCallView.context.getString(com.lorbetor.app.R.string.lorbetor_string_cancel)
                            }

                        dialogView.findViewById<View?>(com.lorbetor.app.R.id.cancel)
                            ?.apply {
                                setOnClickListener {
                                    dialogView.dismiss()
                                }
                            }

                        dialogView.findViewById<View?>(com.lorbetor.app.R.id.ok)
                            ?.apply {
                                setOnClickListener {
                                    dialogView.dismiss()
                                    showRechargePanel()
                                }
                            }
                    }

                    override fun onShow(dialogView: Dialog) {
                    }

                }).show()
        } else {
            sendGift(gift, beg_id)
        }
    }

    /** 显示对方索要礼物的提示栏 */
    private fun showAskGift(gift: Gift, begId: Long) {
        // The request bar slides in from 400 dp off-screen to 0 over 600 ms, waits 6 s, and slides
        // out only if it is still at 0. Tapping send jumps it off-screen at once, so the delayed
        // slide-out is skipped.
        val translationX = DensityUtil.dp2px(BaseApplication.getInstance(), 400f).toFloat()
        ImageLoader.load(
            gift.icon,
            binding.askGiftIcon,
            DensityUtil.dp2px(context, 64f),
            DensityUtil.dp2px(context, 64f)
        )
        binding.askGiftText.text = context.getString(com.lorbetor.app.R.string.lorbetor_string_ask_x_gift, gift.name)
        binding.askGiftSend.setOnClickListener {
            checkBalanceAndSendGift(gift, begId)
            binding.layoutAskGift.translationX = -translationX
            binding.layoutAskGift.requestLayout()
        }
        binding.layoutAskGift.translationX = -translationX
        binding.layoutAskGift.visibility = View.VISIBLE
        animateAskGift(-translationX, 0f) {
            binding.layoutAskGift.postDelayed({
                if (binding.layoutAskGift.translationX == 0f) {
                    animateAskGift(0f, -translationX) {}
                }
            }, 6000L)
        }
    }

    /** 创建视频视图 */
    private fun createVideoView(uid: Int, isLocal: Boolean): TextureView {

        // Both local and remote canvases use render mode 1. The mirror mode comes from
        // RtcConfigs.mirrorModes at the engine config index for that side.
        val im = RtcEngine.CreateTextureView(context)
        if (isLocal) {
            rtcEngine.setupLocalVideo(
                VideoCanvas(
                    im,
                    1,
                    uid,
                    RtcConfigs.mirrorModes[getEngineConfig().localMirrorIndex()]
                )
            )
        } else {
            rtcEngine.setupRemoteVideo(
                VideoCanvas(
                    im,
                    1,
                    uid,
                    RtcConfigs.mirrorModes[getEngineConfig().remoteMirrorIndex()]
                )
            )
        }
        return im
    }

    private fun setVideoEncoderConfig() {
        rtcEngine.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                RtcConfigs.videoDimensions[getEngineConfig().dimensionIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )
    }

    private fun updateConnectTime() {
        // The tick count is formatted as the call duration shown during the call.
        binding.videoConnectTime.text = DisposableHelper.formatDuration(callSeconds.toInt())
    }

    /** 更新通话 UI */
    internal fun updateCallUi() {
        // Shows both tool layers and the peer's avatar and name; the price is written only when
        // above 0, and onStatusChange then sets the status-specific views.
        binding.commonToolLay.visibility = View.VISIBLE
        binding.videoLay.visibility = View.VISIBLE

        // 更新用户信息
        ImageLoader.load(
            user.avatar_url,
            binding.userHeadVideo,
            DensityUtil.dp2px(context, 120f),
            DensityUtil.dp2px(context, 120f)
        )
        binding.userNameVideo.text = user.nick_name

        // 更新价格显示
        if (chatCall.chat_price > 0) {
            binding.userPrice.text = chatCall.chat_price.toString()
        }

        onStatusChange()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.switchCamera.setOnClickListener {
            rtcEngine.switchCamera()
        }
        binding.chatGift.setOnClickListener {
            showGiftPanel()
        }
        binding.peerVideoContainer.setOnClickListener {
            if (!chatCall.is_induce) {
                swapVideoViews()
            }
        }
        // 小窗拖动，松手后吸附到左右边缘
        binding.peerVideoContainer.setOnTouchListener { view, event ->
            var moved = false
            // The listener returns true only on an ACTION_UP after more than 10 px of travel,
            // which consumes the event so the click listener does not swap the views; a tap falls
            // through to the click.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    touchDownRawX = event.rawX
                    touchDownRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // On release, a window below height - 238 dp - marginEnd snaps to the start
                    // side (right under RTL, left otherwise); higher up, it snaps to the nearer
                    // side by comparing x with half the width. The window is treated as 100 dp
                    // wide.
                    if (view.y > height - DensityUtil.dp2px(context, 238f) - marginEnd) {
                        if (isRtl()) {
                            view.x = width - DensityUtil.dp2px(context, 100f) - marginStart
                        } else {
                            view.x = marginStart
                        }
                    } else if (view.x < width / 2) {
                        view.x = marginStart
                    } else {
                        view.x = width - DensityUtil.dp2px(context, 100f) - marginStart
                    }
                    moved = abs(event.rawX - touchDownRawX) > 10f || abs(event.rawY - touchDownRawY) > 10f
                }
                MotionEvent.ACTION_MOVE -> {
                    // Each move is the change since the previous event. x is clamped between
                    // marginStart and width - 100 dp - marginStart.
                    val dx = event.rawX - touchStartX
                    val dy = event.rawY - touchStartY
                    var newX = view.x + dx
                    if (newX < marginStart) {
                        newX = marginStart
                    }
                    val maxX = width - DensityUtil.dp2px(context, 100f) - marginStart
                    if (newX > maxX) {
                        newX = maxX
                    }
                    view.x = newX
                    var newY = view.y + dy
                    val minY = DensityUtil.dp2px(context, 120f).toFloat()
                    if (newY < minY) {
                        newY = minY
                    }
                    // y is clamped between 120 dp from the top and height - 178 dp - marginEnd.
                    val maxY = height - DensityUtil.dp2px(context, 178f) - marginEnd
                    view.y = if (newY > maxY) maxY else newY
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                }
            }
            event.action == MotionEvent.ACTION_UP && moved
        }
        binding.hangUpCenter.setOnClickListener {
            showHangUpConfirm()
        }
        binding.hangUp.setOnClickListener {
            // Induce calls end through onCallEnd with no confirmation; other calls confirm through
            // showHangUpConfirm.
            if (chatCall.is_induce) {
                onCallEnd(chatCall.id)
            } else {
                showHangUpConfirm()
            }
        }
        // These three views open the recharge dialog with source 12 only for aiv calls; for other
        // calls checkAivRecharge does nothing.
        binding.videoViewCard.setOnClickListener {
            checkAivRecharge()
        }
        binding.videoViewLock.setOnClickListener {
            checkAivRecharge()
        }
        binding.greenText.setOnClickListener {
            checkAivRecharge()
        }
        binding.induceVideoCharge.setOnClickListener {
            activity?.showRechargeDialog(12)
        }
    }

    // ========================================================================================
    // 私有方法 - 视频相关
    // ========================================================================================

    /** 设置对方视频 */
    private fun setupPeerVideo(uid: Int) {
        // A new peer view replaces the old one in the same parent, so a swapped layout stays
        // swapped; the first view goes into peerVideoContainer.
        val oldParent = peerView?.parent as? ViewGroup
        oldParent?.removeView(peerView)
        peerView = createVideoView(uid, false).apply {
            (oldParent ?: binding.peerVideoContainer).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // Re-evaluates the status, because the status 3 layout change needs peerView to be
        // non-null for non-clip calls.
        onStatusChange()
    }

    private fun startPreview() {
        // Exceptions from the engine are ignored so preview start and stop never interrupt the
        // lifecycle callbacks.
        try {
            rtcEngine.startPreview()
        } catch (_: Throwable) {
        }
    }

    private fun stopPreview() {
        try {
            rtcEngine.stopPreview()
        } catch (_: Throwable) {
        }
    }

    // ========================================================================================
    // 私有方法 - 通话结束
    // ========================================================================================

    /** 挂断通话 */
    internal fun hangUp() {
        val opt: Int
        val status: Int
        // The caller before status 3 sends opt 5 and sets local status 7, stopping the ringtone;
        // every other case sends opt 8 and sets status 9.
        if (meCalling && chatCall.status < 3) {
            opt = 5
            status = 7
            CallSoundHelper.stop()
        } else {
            opt = 8
            status = 9
        }
        // Only the first hang-up sends a request. Later calls, including the one made through
        // onCallEnd from finishHostActivity, return here.
        if (hangUpRequested) {
            return
        }
        hangUpRequested = true
        sendChatCallReq(chatCall.id, chatCall.chat_id, 0, opt, chatCall.subscriber_id)
        chatCall.status = status
        releaseIfEnded()
    }

    /** 通话超时后关闭 */
    private fun closeForCallTimeOut(pickUp: Boolean) {
        // The cached call is marked status 4 first. After answering, the toast depends on whether
        // a start request ever succeeded, and the call is released; otherwise a toast shows and
        // opt 5 is sent without releasing here.
        CallStateTracker.getCallById(chatCall.id)?.status = 4
        if (pickUp) {
            if (callStartSecond < 0L) {
                MainThreadHelper.showToast(com.lorbetor.app.R.string.lorbetor_string_oncall_timeout60)
            } else {
                MainThreadHelper.showToast(com.lorbetor.app.R.string.lorbetor_string_connecting_timeout)
            }
            releaseCall()
        } else {
            MainThreadHelper.showToast(com.lorbetor.app.R.string.lorbetor_string_oncall_timeout60)
            closeForCallTimeOut = true
            sendChatCallReq(chatCall.id, chatCall.chat_id, 0, 5, chatCall.subscriber_id)
        }
    }

    /** 释放通话资源 */
    private fun releaseCall() {
        // Timers are disposed before the player, preview and channel are released, and the host is
        // then finished. In-call flags are cleared next; the cache entry is dropped only for clip
        // calls.
        DisposableHelper.dispose(callTimer)
        callTimer = null
        DisposableHelper.dispose(callTimeOutTimer)
        callTimeOutTimer = null
        exoPlayer.release()
        stopPreview()
        leaveChannel()
        finishHostActivity()
        LorbetorPhoneCallActivity.setInCall(false)
        if (chatCall.hasVideo()) {
            CallStateTracker.clearCallIfMatches(chatCall.id)
        }
        LorbetorPhoneCallActivity.setCallShowing(false)
        DisposableHelper.onCallReleased(context)
    }

    /** 关闭宿主页面，必要时跳转评价或充值页 */
    private fun finishHostActivity() {
        // Only status 9 routes on. Balance divided by price below 1, or a clip call, opens the
        // recharge prompt with source 12 for clip calls and 15 otherwise; for example, 30 at price
        // 60 gives 0.5. Otherwise the ratings page opens when the rating card has tags.
        if (chatCall.status == 9) {
            val ac = activity
            if (ac != null) {
                if (!(chatCall.balance.toFloat() / chatCall.chat_price < 1.0f) && !chatCall.hasVideo()) {
                    val ratingCard = chatCall.ratingCard
                    if (ratingCard != null && ratingCard.tags.isNotEmpty()) {
                        LorbetorRatingsActivity.start(ac, chatCall.duration, chatCall.cost, ratingCard, user)
                    }
                } else {
                    val source = if (chatCall.hasVideo()) 12 else 15
                    LorbetorPromptRechargeActivity.start(ac, user.uid, source)
                }
            }
        }
        // In the match screen the call ends through onCallEnd and the screen stays open; elsewhere
        // the host finishes and activity is nulled, and in both cases the hang-up event is posted.
        if (isInMatchActivity()) {
            onCallEnd(chatCall.id)
        } else {
            activity?.finish()
            activity = null
        }
        LorbetorApplication.getEventBus().post(LorbetorEventHangupCall())
    }

    // ========================================================================================
    // 私有方法 - 工具方法
    // ========================================================================================

    /** 获取空闲的礼物展示项 */
    private fun getIdleGiftItem(): LiveGiftItemDisplayView? {
        // Item 2 is chosen before item 1 when both are idle.
        return when {
            !binding.giftDisplayItem2.isPlaying -> binding.giftDisplayItem2
            !binding.giftDisplayItem1.isPlaying -> binding.giftDisplayItem1
            else -> null
        }
    }

    private fun hasFreeGiftItem(): Boolean {
        // True if at least one item is not playing.
        return !binding.giftDisplayItem2.isPlaying || !binding.giftDisplayItem1.isPlaying
    }

    private fun isRtl(): Boolean {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    private fun isInMatchActivity(): Boolean {
        return activity is LorbetorMatchActivity
    }

    private fun getStatus(): Int {
        return chatCall.status
    }

    private fun application(): LorbetorApplication {
        return LorbetorApplication.getApp()
    }

    private val rtcEngine: RtcEngine
        get() = application().rtcEngine()

    private fun getEngineConfig(): EngineConfig {
        return application().engineConfig()
    }

    private fun addDisposable(disposable: Disposable) {
        activity?.addDisposableObserve(disposable)
    }

    // ========================================================================================
    // 网络请求 API
    // ========================================================================================

    /** 发送通话操作请求 */
    fun sendChatCallReq(
        id: Long,
        chatId: Long,
        media: Int,
        opt: Int,
        subscriberId: Long,
        sourceType: Int = 0,
        sourceId: Long = 0L,
        callBack: (Int) -> Unit = {}
    ) {
        // Clip calls send nothing; opt 8 only sets status 9 locally, so releaseIfEnded and
        // finishHostActivity see an ended call.
        if (chatCall.hasVideo()) {
            if (opt == 8) {
                chatCall.status = 9
            }
            return
        }
        val disposable = SocketApi.sendChatCallReq(id, chatId, media, opt, subscriberId, sourceType, sourceId, quality)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(resp: SocketRsp) {
                    // The callback gets 0 when the response shows no fail message and 1 otherwise.
                    callBack(if (resp.showCommonRspFailMsg()) 1 else 0)
                }
            })
        // Requests with opt 5 and 8 are not added to the host activity's disposables, since
        // releaseCall finishes that activity right after hang-up.
        if (opt != 5 && opt != 8) {
            addDisposable(disposable)
        }
    }

    /** 通知服务端通话已开始 */
    private fun sendCallStartReq() {
        // A result of 0 records the current tick as callStartSecond, which resets the 40-tick
        // window in checkCallStartFailed; any failure reconnects the socket.
        sendChatCallReq(chatCall.id, chatCall.chat_id, 0, 10, chatCall.subscriber_id) { result ->
            if (result == 0) {
                callStartSecond = callSeconds
            } else {
                SocketManager.getInstance().reconnect()
            }
        }
    }

    /** 发送礼物 */
    private fun sendGift(t: Gift, beg_id: Long) {
        // Sends quantity 1 to the peer with the beg id, which is 0 when the gift does not answer a
        // request. The local banner and balance change only after a success without a fail
        // message.
        SocketApi.sendGift(chatCall.id, t.id, 1, user.uid, beg_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                override fun onSuccess(resp: SocketRsp) {
                    if (!resp.showCommonRspFailMsg()) {
                        addSelfGift(t)
                    }
                }
            }).apply {
                addDisposable(this)
            }
    }

    internal fun sendAicViewReq(aicUid: Long) {
        // Logs the success event with value 1 and uploads call action 3 for the current call.
        LorbetorApplication.getApp()
            .logEventWithValue("aiv_play_success", 1)
        CallStateTracker.uploadCallAction(chatCall.id, chatCall.chat_id, 1, 3)
    }

    private fun checkAivRecharge(): Boolean {
        if (chatCall.aivCall()) {
            activity?.showRechargeDialog(12)
            return true
        }
        return false
    }

    /** 设置超时计时器 */
    fun startCallTimeOutTimer(pickUp: Boolean) {
        // Only one ring timeout runs at a time. It lasts 22 s when the user has answered and
        // callTimeout (47 by default) otherwise; a clip call at status 3 lets it expire without
        // effect.
        if (callTimeOutTimer != null) return
        val timeout = if (pickUp) 22 else callTimeout
        callTimeOutTimer = MainThreadHelper.delay(timeout) {
            if (chatCall.hasVideo() && chatCall.status == 3) {
                return@delay
            }
            CallSoundHelper.stop()
            DisposableHelper.dispose(callTimeOutTimer)
            callTimeOutTimer = null
            closeForCallTimeOut(pickUp)
        }
    }

    /** 启动视频缓冲超时计时器 */
    fun startVideoBufferingTimer() {
        if (videoBufferingTimer != null) return
        val timeOut = 8
        // Cycles the connecting text by tick modulo 4: tick 5 shows connecting1 and tick 6 shows
        // connecting2. At tick 8 it logs a timeout with the clip url, when present, and hangs up;
        // the player's playing event disposes it earlier.
        videoBufferingTimer = MainThreadHelper.interval { it ->
            when (it % 4) {
                0L -> binding.videoViewConnecting.setText(com.lorbetor.app.R.string.lorbetor_string_connecting)
                1L -> binding.videoViewConnecting.setText(com.lorbetor.app.R.string.lorbetor_string_connecting1)
                2L -> binding.videoViewConnecting.setText(com.lorbetor.app.R.string.lorbetor_string_connecting2)
                3L -> binding.videoViewConnecting.setText(com.lorbetor.app.R.string.lorbetor_string_connecting3)
            }
            if (it >= timeOut) {
                LorbetorApplication.getApp().logEventWithParams(
                    "aiv_play_fail",
                    HashMap<String, String>().apply {
                        put("reason", "timeout")
                        chatCall.induce_video?.let { put("url", it) }
                    }
                )
                DisposableHelper.dispose(videoBufferingTimer)
                videoBufferingTimer = null
                hangUp()
            }
        }
    }

    companion object
}
