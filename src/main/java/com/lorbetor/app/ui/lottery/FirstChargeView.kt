/*
 * Displays a first-charge promotion card with a headline image, a muted looping video, a countdown
 * line and one purchase option whose tap opens the payment screen. Construction inflates the
 * layout, scales its pieces to the screen width and creates the ExoPlayer. bindActivity then fills
 * everything from a FirstChargeActivityVO and starts a once-per-second countdown. For a discounted
 * option it asks Google Play for the localized price and rebuilds the struck-through original
 * price around it. release stops the countdown and frees the player when the card goes away.
 */
package com.lorbetor.app.ui.lottery

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.billingclient.api.SkuDetails
import com.lorbetor.app.R
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.FirstChargeActivityVO
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.Video
import com.lorbetor.app.databinding.LorbetorLayoutViewOperationalAcFirstChargeBinding
import com.lorbetor.app.ui.media.video.VideoSourceManager
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.pay.GooglePayManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.Util
import util.DensityUtil
import display.ScreenUtils
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import d2.DisposableHelper
import gradient.GradientFactory
import java.util.concurrent.TimeUnit

/**
 * 首充活动
 */
class FirstChargeView constructor(context: Context, attrs: AttributeSet?,
    defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding:LorbetorLayoutViewOperationalAcFirstChargeBinding
    /**
     * Created in initPlayer during init, so it is set before bindActivity or release can touch it.
     */
    private lateinit var player: ExoPlayer

    /**
     * Holds the last VO passed to bindActivity; it is public so callers can read it back.
     */
    var firstChargeActivityVO:FirstChargeActivityVO? = null

    /**
     * The running countdown subscription; startCountDown disposes any previous one before storing
     * the new one, and release disposes it.
     */
    private var firstChargeCountDownObserver:Disposable? = null

    fun getFirstChargeCountDownObserver():Disposable? {
        return firstChargeCountDownObserver
    }

    fun setFirstChargeCountDownObserver(observer:Disposable?) {
        firstChargeCountDownObserver = observer
    }

    init {
        // Inflated unattached and then added with explicit params, so the card fills the width
        // while its height comes from the content and from the scaling in initPlayer.
        binding = LorbetorLayoutViewOperationalAcFirstChargeBinding.inflate(LayoutInflater.from(getContext()), this, false)
        addView(binding.getRoot(), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Even though the handler does nothing, setting a listener makes the root clickable, so
        // taps on the card are consumed instead of reaching views behind it.
        binding.viewRoot.setOnClickListener(object: View.OnClickListener {

            override fun onClick(__view: View?) {
                onViewRootClick(__view)
            }
        })
        initPlayer()
    }

    /**
     * 关闭事件
     */
    fun setCloseEvent(closeEvent:View.OnClickListener):Unit {
        binding.close.setOnClickListener(closeEvent)
    }

    /**
     * 显示首充信息
     */
    fun bindActivity(lotteryActivity:FirstChargeActivityVO):Unit {
        this.firstChargeActivityVO = lotteryActivity
        if(lotteryActivity != null) {
            val textImgInfo:ImageInfo? = lotteryActivity.text_img_info
            if(textImgInfo != null) {
                ImageLoader.load(textImgInfo.img_url, binding.textImg, textImgInfo.width, textImgInfo.height)
            }
            val videoInfo:Video? = lotteryActivity.video_info
            if(videoInfo != null) {
                val videoUrl:String? = videoInfo.video_url
                if(videoUrl != null) {
                    val mDirUri:Uri = Uri.parse(videoUrl)
                    // inferContentType returns TYPE_OTHER for plain progressive files, as opposed
                    // to DASH, HLS or SmoothStreaming; only that case is played, and any other
                    // type leaves the video area empty.
                    val type:Int = Util.inferContentType(mDirUri, null)
                    when(type) {
                        C.TYPE_OTHER -> {
                            // 播放视频
                            val mediaSource:MediaSource = VideoSourceManager.getInstance().createMediaSource(
                                getContext(), videoUrl)
                            player.setMediaSource(mediaSource)
                            // Volume 0 keeps the promotion silent, and playWhenReady starts
                            // playback as soon as the source is prepared.
                            player.setVolume(0f)
                            player.prepare()
                            player.setPlayWhenReady(true)
                        }

                        else -> {
                            StringBuilder().append("播放媒体资源出错，类型不支持，错误类型：").append(type)
                        }

                    }
                }
            }
            // Runs even when no video or option is present, so the countdown shows for every bound
            // activity.
            startCountDown()
            val option:CoinChargeData? = lotteryActivity.option
            if(option != null) {
                binding.payOptionLay.setOnClickListener(object: View.OnClickListener {

                    override fun onClick(v:View?) {
                        onPayOptionClick(this@FirstChargeView, option, v)
                    }
                })
                // These values from the option are shown first and stay in place if the Play price
                // lookup fails or yields nothing usable.
                binding.payOptionCoins.setText(option.chargeValue)
                binding.payOptionPrice.setText(option.convertPrice)
                binding.payOptionDiscount.setText(option.convertOriginalPrice)
                binding.payOptionDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                // Only a positive discount rate triggers the lookup, which also keeps the later
                // division by discount_rate away from zero.
                if(option.discount_rate > 0F) {
                    GooglePayManager.querySkuDetails(option.google_prod_id) { skuDetails:SkuDetails? ->
                        StringBuilder().append("firstCharge  --- ").append(skuDetails)
                        if(skuDetails != null) {
                            // Any throw inside, such as substring on a formatted value shorter
                            // than two characters, is swallowed and leaves the texts already set.
                            try {
                                // Play reports prices in micros, so 4990000 becomes 4.99.
                                val value:Float = skuDetails.priceAmountMicros / 1000000f
                                if(value > 0F) {
                                    val pText:String = skuDetails.price
                                    // 删除特殊字符
                                    var realText:String = pText.replace(",", "")
                                    realText = realText.replace(" ", "")
                                    val pVal:String = GradientFactory.format(value)
                                    // Finds the plain number inside the price after separators are
                                    // removed, and what is left once the number is taken out,
                                    // pPrice, is treated as the currency text; if the number is
                                    // not found, both texts keep the option's values.
                                    val posIndx:Int = realText.indexOf(pVal)
                                    if(posIndx >= 0) {
                                        val pPrice:String = realText.replace(pVal, "")
                                        binding.payOptionPrice.setText(skuDetails.price)
                                        // Derives the pre-discount price from the Play price and
                                        // forces it to end in 99: with 4.99 and a rate of 0.5 the
                                        // quotient is 9.98, and if format yields "9.98" the result
                                        // is "9.99".
                                        var leftText:String = GradientFactory.format(
                                            value / option.discount_rate)
                                        leftText = leftText.substring(0, leftText.length - 2)
                                        leftText = leftText + "99"

                                        // The currency text goes back on the side where it was
                                        // found: "$4.99" gives posIndx 1 and so "$9.99", while a
                                        // number found at index 0 gets the currency text appended
                                        // after it.
                                        binding.payOptionDiscount.setText(if(posIndx > 0) StringBuilder().append(pPrice).append(leftText).toString() else StringBuilder().append(leftText).append(pPrice).toString())
                                    }
                                }
                            } catch(__throwable__:Throwable) {
                                // ignore
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onPayOptionClick(_view:FirstChargeView?, option:CoinChargeData,
        convertView:View?):Unit {
        LorbetorPayHandlerActivity.startPayHandlerAc(getContext(), option, 19)
    }

    /**
     * 释放
     */
    fun release() {
        // Disposing first ends the countdown ticks, and the player calls are wrapped so a failure
        // there does not escape release.
        DisposableHelper.dispose(firstChargeCountDownObserver)
        try {
            player.stop()
            player.release()
        } catch(e:Exception) {
            // ignore
        }
    }

    fun initPlayer() {
        // Scales a layout designed for a 334dp-wide card to the screen width minus 44dp; on a
        // 1080px screen at density 3 the ratio is (1080 - 132) / 1002 ≈ 0.946, so the root becomes
        // about 1548 × 0.946 ≈ 1464px tall.
        val ratio:Float = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(context, 44f)) * 1.0F / DensityUtil.dp2px(
            context, 334f)
        binding.viewRoot.getLayoutParams().height = (DensityUtil.dp2px(context, 516f) * ratio).toInt()
        DisposableHelper.setSize(binding.payOptionLay, (DensityUtil.dp2px(context, 296f) * ratio).toInt(), (DensityUtil.dp2px(context, 88f) * ratio).toInt())
        DisposableHelper.setSize(binding.textImg, (DensityUtil.dp2px(context, 320f) * ratio).toInt(), (ratio * DensityUtil.dp2px(context, 182f)).toInt())
        // The controller is hidden and never shown automatically, so the video plays like a
        // background with no playback buttons.
        binding.mediaPlayerView.hideController()
        binding.mediaPlayerView.setControllerAutoShow(false)

        // The empty listener makes the mask consume taps, so they do not reach the player view
        // beneath it.
        binding.mediaPlayerViewMask.setOnClickListener(object: View.OnClickListener {

            override fun onClick(_view:View?) {
                onMaskClick(_view)
            }
        })

        // 设置视频圆角
        DisposableHelper.setCornerRadius(binding.mediaPlayerView, DensityUtil.dp2px(context, 16f))
        player = ExoPlayer.Builder(context).build()
        binding.mediaPlayerView.setPlayer(player)
        val listener:Player.Listener = object: Player.Listener {

            override fun onIsPlayingChanged(isPlaying:Boolean) {
                // NO-OP
            }

            override fun onPlaybackStateChanged(playbackState:Int) {
                when(playbackState) {
                    // Seeking to 0 restarts the video, and because playWhenReady stays true,
                    // playback resumes without another prepare.
                    Player.STATE_ENDED -> {
                        // 视频播放完成后，循环播放
                        player.seekTo(0)
                    }

                    Player.STATE_BUFFERING -> // do nothing
                        {}
                    Player.STATE_READY -> // 视频缓存完成，准备开始播放
                        {}
                    else ->
                        {}
                }
            }
        }

        player.addListener(listener)
    }

    private fun onMaskClick(_view:View?):Unit {
        // ignore
    }

    fun startCountDown():Unit {
        DisposableHelper.dispose(firstChargeCountDownObserver)
        // interval with zero initial delay fires at once and then every second, and observeOn
        // delivers the ticks on the main thread so the TextView can be updated.
        setFirstChargeCountDownObserver(Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableObserver<Long>() {

                fun updateCountDown(_recLen:Long):Unit {
                    // The text is built from the shared FirstChargeActivityVO.countDownDuration in
                    // milliseconds divided by 1000, not from the tick value, so each tick shows
                    // whatever that value holds at that moment.
                    binding.countDownText.setText(getContext().getString(R.string.lorbetor_string_time_remind, DisposableHelper.formatDuration(FirstChargeActivityVO.countDownDuration / 1000)))
                }

                override fun onError(t:Throwable) {
                    // ignore
                }

                override fun onComplete() {
                    // ignore
                }

                override fun onNext(aValue:Long) {
                    updateCountDown(aValue)
                }
            }))
        DisposableHelper.bind(getContext(), firstChargeCountDownObserver)
    }

    /**
     * Two-argument constructor used by XML inflation; it passes 0 as the default style attribute.
     */
    constructor(context:Context, attrs:AttributeSet) : this(context,
        attrs, 0)

    private fun onViewRootClick(view:View?) {
        // 事件拦截，拦截冒泡
    }
}
