/*
 * Provides a centered, single-line pager tab title. Its text size switches between 16 and 28 as it
 * is deselected or selected, and a gradient is reapplied on each switch. The content bounds it
 * reports cover the measured text rather than the whole view. When the text has line breaks, the
 * horizontal bounds use the longest line.
 */
package com.lorbetor.app.ui.home.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import gradient.GradientFactory
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

open class CustomIndictorPagerTitleView(context: Context) : AppCompatTextView(context), IMeasurablePagerTitleView {
    var selectedColor = 0
    var normalColor = 0
    /**
     * Scroll progress is ignored, so only the selected and deselected callbacks change how the
     * title looks.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    init {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        // Adds 8dp of padding on the left and right, with no vertical padding.
        val padding = UIUtil.dip2px(context, 8.0)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Centers the font's full line height (bottom minus top metrics) inside the view height. For
     * example, a height of 100 and a line height of 40 give 70.
     */
    override fun getContentBottom(): Int {
        val fontMetrics = paint.fontMetrics
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }

    override fun getContentLeft(): Int {
        val bound = Rect()
        // Measure the longest line when the text spans several lines
        val longTxt: String =
            if (text.toString()
                    .contains("\n")
            ) {
                var longLeng = ""
                val strs =
                    text.toString().split("\n").toTypedArray()
                for (txt in strs) {
                    // Picks the line with the most characters, not the widest in pixels. On a tie
                    // the first such line is kept.
                    if (txt.length > longLeng.length) longLeng = txt
                }
                longLeng
            } else {
                text.toString()
            }
        paint.getTextBounds(longTxt, 0, longTxt.length, bound)
        val contentWidth = bound.width()
        // Centers the text width on the view's middle in parent coordinates. For example, left
        // 200, width 120 and text width 60 give 230.
        return left + width / 2 - contentWidth / 2
    }

    override fun getContentRight(): Int {
        val bound = Rect()
        val longTxt: String =
            if (text.toString()
                    .contains("\n")
            ) {
                var longLeng = ""
                val strs =
                    text.toString().split("\n").toTypedArray()
                for (txt in strs) {
                    if (txt.length > longLeng.length) longLeng = txt
                }
                longLeng
            } else {
                text.toString()
            }
        paint.getTextBounds(longTxt, 0, longTxt.length, bound)
        val contentWidth = bound.width()
        // Uses the same longest-line rule as getContentLeft, so the same numbers give 290.
        return left + width / 2 + contentWidth / 2
    }

    override fun getContentTop(): Int {
        val fontMetrics = paint.fontMetrics
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        // Mirrors getContentBottom, so a height of 100 and a line height of 40 give 30.
        return (height / 2 - contentHeight / 2).toInt()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        GradientFactory.applyGradient(this)
        // These sizes are in sp, because the float textSize setter uses scaled pixels.
        textSize = 16f
    }

    override fun onSelected(index: Int, totalCount: Int) {
        GradientFactory.applyGradient(this)
        textSize = 28f
    }
}
