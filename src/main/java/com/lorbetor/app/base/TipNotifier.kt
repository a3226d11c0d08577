/*
 * Shows a one-line tip with an icon and HTML text that scrolls across the screen from right to
 * left. showTip inflates the tip, hands it to addViewCallback for the caller to attach, and then
 * runs the slide animation. onDismissCallback receives the view when the animation ends, so the
 * caller can remove it.
 */
package com.lorbetor.app.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import image.ImageLoader
import com.lorbetor.app.databinding.LorbetorLayoutViewTipNotifyBinding
import util.DensityUtil

class TipNotifier constructor(val activity: Activity) {
    /**
     * True from animation start to end. showTip drops new tips while it is set rather than
     * queueing them.
     */
    var animating = false
    var addViewCallback: (v: View, params: ViewGroup.MarginLayoutParams) -> Unit =
        { v, params -> }
    var onDismissCallback: (View) -> Unit = {}

    private fun createSlideAnimation(binding: LorbetorLayoutViewTipNotifyBinding): AnimationSet {
        val set = AnimationSet(true)

        // X moves from one parent width to the right to 1.5 widths to the left, 2.5 widths in
        // total. With a 1080 px parent that is 2700 px over 9000 ms, or 300 px per second at
        // linear speed.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f,  // fromXDelta (右侧)
            Animation.RELATIVE_TO_PARENT, -1.5f, // toXDelta (左侧)
            Animation.ABSOLUTE, 0f,           // fromYDelta
            Animation.ABSOLUTE, 0f            // toYDelta
        )
        set.addAnimation(translateAnimation)
        set.duration = 9000
        set.interpolator = LinearInterpolator()
        // fillAfter keeps the tip at its final off-screen position until the caller removes it.
        set.fillAfter = true

        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                binding.root.layoutParams.width =
                    binding.frameLayout.width
                // The tip was added INVISIBLE, so it only appears once it is already translated
                // off to the right.
                binding.root.visibility = View.VISIBLE
                animating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                onDismissCallback.invoke(binding.root)
                animating = false
            }
        })
        return set
    }

    fun showTip(iconUrl: String, htmlString: String) {
        if (animating) return
        val binding = inflateBinding(activity)
        ImageLoader.load(
            iconUrl,
            binding.icon,
            dpToPx(40f),
            dpToPx(40f)
        )
        binding.text.text = AppExecutor.fromHtml(htmlString)
        // Keeps the tip hidden at its resting position until the animation starts.
        binding.root.visibility = View.INVISIBLE
        // A full-width strip, 40 dp tall and 160 dp from the top.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(40f)
        )
        params.topMargin = dpToPx(160f)
        addViewCallback.invoke(binding.root, params)

        val animationSet = createSlideAnimation(binding)
        binding.root.startAnimation(animationSet)
    }


    private fun inflateBinding(activity: Activity): LorbetorLayoutViewTipNotifyBinding {
        return LorbetorLayoutViewTipNotifyBinding.inflate(activity.layoutInflater)
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtil.dp2px(activity, dp)
    }
}
