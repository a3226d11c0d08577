/*
 * Plays a banner for one gift sent by a user. It slides in from the start edge, holds for a time
 * taken from the gift, then slides out and tells a PlayListener it has finished. isPlaying spans
 * from the start of the enter animation to the end of the exit animation. displayStartTime is
 * nonzero only from when the exit is scheduled until just after the exit ends. tryDismiss lets a
 * caller cut the hold short once the gift's min_duration has passed.
 */
package com.lorbetor.app.ui.call.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import image.ImageLoader
import com.lorbetor.app.R
import com.lorbetor.app.data.SendingGift
import com.lorbetor.app.databinding.LorbetorLayoutViewGiftItemDisplayBinding
import com.lorbetor.base.BaseApplication
import com.github.florent37.viewanimator.ViewAnimator
import util.DensityUtil

class LiveGiftItemDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    lateinit var sendingGift: SendingGift
    var isPlaying: Boolean = false

    var displayRunnable: Runnable? = null
    var displayStartTime: Long = 0
    var playListener: PlayListener? = null
    private val binding: LorbetorLayoutViewGiftItemDisplayBinding
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        binding = LorbetorLayoutViewGiftItemDisplayBinding.inflate(
            LayoutInflater.from(context), this, false
        )

        addView(binding.root, LayoutParams(-1, -2))
    }
    interface PlayListener {
        fun onPlayFinished()
    }

    companion object {
        private const val DEFAULT_DISPLAY_DURATION: Long = 3 * 1000
    }

    fun show(gift: SendingGift?, isGifExit: Boolean): LiveGiftItemDisplayView{
        return show(gift, isGifExit, false);
    }

    fun show(gift: SendingGift?, isGifExit: Boolean, isInvincible: Boolean): LiveGiftItemDisplayView {
        gift?.let {
            // A repeat of the same gift from the same sender while playing only refreshes the
            // count. The pulse plays only during the hold, when displayStartTime is set.
            if (isSameGiftPlaying(it)) {
                // The new quantity replaces the stored one rather than adding to it.
                sendingGift.setQuantity(it.getQuantity())
                binding.giftCount.text = "x${sendingGift.getQuantity()}"
                if (displayStartTime > 0) {
                    ViewAnimator.animate(binding.giftCount).scale(4f, 1f).duration(100).start()
                }
                return this
            }

            // Otherwise the banner is rebuilt for the new gift and the enter animation starts.
            sendingGift = it
            setVisibility(VISIBLE)
            binding.userName.text = sendingGift.fromNickName()
            binding.sendTo.text = context.getString(R.string.lorbetor_string_send_to)
            ImageLoader.load(
                sendingGift.fromAvatarUrl(),
                binding.userHead,
                DensityUtil.dp2px(context, 36f),
                DensityUtil.dp2px(context, 36f)
            )

            ImageLoader.load(
                sendingGift.gift.icon,
                binding.giftIcon,
                DensityUtil.dp2px(context, 48f),
                DensityUtil.dp2px(context, 48f)
            )

            binding.giftCount.text = "x${sendingGift.getQuantity()}"

            // animation_type 1 and 2 pick the middle and big backgrounds; any other value,
            // including 0, gets the normal one.
            when(sendingGift.gift.animation_type){
                //中等礼物
                1 -> {
                    binding.userBg.setBackgroundResource(R.drawable.lorbetor_drawable_bg_gift_item_middle)
                }
                //大礼物
                2 -> {
                    binding.userBg.setBackgroundResource(R.drawable.lorbetor_drawable_bg_gift_item_big)
                }
                //普通礼物
                else -> {
                    binding.userBg.setBackgroundResource(R.drawable.lorbetor_drawable_bg_gift_item_normal)
                }
            }

            startEnterAnimation(isGifExit)
            return this
        }
        return this
    }

    fun isSameGiftPlaying(sendingGift: SendingGift): Boolean {
        // isPlaying is checked first, so the lateinit sendingGift is read only after show has
        // assigned it.
        return isPlaying && sendingGift.isFromSamePersonAndSameGift(this.sendingGift)
    }

    private fun startEnterAnimation(isGifExit: Boolean) {
        setVisibility(VISIBLE)
        isPlaying = true
        // Over 300ms, slides from one view width before the start to 20dp past its place, while
        // the count shrinks from 4x to 1x in 100ms. It then settles back to 0 over 100ms.
        ViewAnimator.animate(this)
            .translationX(-getViewWidth(), DensityUtil.dp2px(context, 20f).toFloat())
            .duration(300)
            .andAnimate(binding.giftCount)
            .scale(4f, 1f).duration(100)
            .thenAnimate(this).translationX(DensityUtil.dp2px(context, 20f).toFloat(), 0f).duration(100)
            .onStop { startEnterAnimationDelayed(isGifExit) }
            .start()
    }

    private fun startEnterAnimationDelayed(isGifExit: Boolean) {
        // Posted, so scheduling runs on a later message-queue pass rather than inside the
        // animation's stop callback.
        post { scheduleExit(isGifExit) }
    }

    private fun scheduleExit(isGifExit: Boolean) {
        displayStartTime = System.currentTimeMillis();
        displayRunnable =  Runnable { onScheduledExit() }
        // isGifExit selects min_duration as the hold time; otherwise max_duration is used.
        // displayRunnable is kept so tryDismiss can cancel it.
        postDelayed(
            displayRunnable, if (isGifExit) sendingGift.gift.min_duration
            else sendingGift.gift.max_duration
        )
    }

    private fun onScheduledExit() {
        startExitAnimation()
    }

    private fun startExitAnimation() {
        // In RTL the banner leaves to screen width plus its own width; otherwise it leaves one
        // view width to the left.
        val translateX = if (isRtl()) resources.displayMetrics.widthPixels + getViewWidth() else -getViewWidth()
        ViewAnimator.animate(this).translationX(0f, translateX).duration(300).onStop { onExitAnimationEnd() }.start()
    }

    private fun onExitAnimationEnd() {
        // The start time is cleared on a later pass, while isPlaying drops and the listener fires
        // right away.
        post { resetStartTime() }
        isPlaying = false
        if (playListener != null) {
            playListener!!.onPlayFinished()
        }
    }

    fun tryDismiss(): Boolean {
        var dismissed: Boolean
        // diff is how far the hold has run past min_duration. Example: min_duration 1000, start
        // 10000 and now 10400 give -600, so the exit is rescheduled in 600ms and false is
        // returned. While displayStartTime is 0, diff is large and positive and the exit starts at
        // once. show must have set sendingGift first.
        val diff = System.currentTimeMillis() - displayStartTime - sendingGift.gift.min_duration
        if (diff >= 0) {
            removeCallbacks(displayRunnable)
            startExitAnimation()
            dismissed = true
        } else {
            removeCallbacks(displayRunnable)
            displayRunnable = Runnable { dismissDelayed()}
            postDelayed(displayRunnable, -diff)
            dismissed = false
        }
        return dismissed
    }

    private fun getViewWidth(): Float {
        // Before layout, width is 0, so 195dp is used as the slide distance instead.
        return if (width <= 0) DensityUtil.dp2px(BaseApplication.getInstance(), 195f).toFloat() else width.toFloat()
    }

    private fun resetStartTime() {
        displayStartTime = 0L
    }

    private fun dismissDelayed() {
        startExitAnimation()
    }

    private fun isRtl(): Boolean {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    /**
     * Returns this so the call can be chained with show.
     */
    fun withPlayListener(playListener: PlayListener): LiveGiftItemDisplayView {
        this.playListener = playListener
        return this
    }
}
