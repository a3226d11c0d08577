/*
 * A RelativeLayout that watches its own height changes and reports them to one replaceable
 * callback as keyboard shown or hidden, with the size of the change. Both the property and the
 * setter method write the same stored lambda, so whichever runs last wins.
 */
package com.lorbetor.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.math.abs

class AdjustSizeRelativeLayout(
    context: Context,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs) {

    /**
     * Compared with pixel sizes, so height changes of 200 px or less in either direction report
     * nothing.
     */
    private val keyboardThreshold = 200
    private var keyboardChangeCallback: (keyboardShown: Boolean, keyboardHeight: Int) -> Unit = { _, _ -> }

    var onKeyboardChange: (keyboardShown: Boolean, keyboardHeight: Int) -> Unit
        get() = keyboardChangeCallback
        set(value) {
            keyboardChangeCallback = value
        }

    // A height change beyond the threshold is taken as the soft keyboard opening (shrink) or closing (grow).
    override fun onSizeChanged(widthPx: Int, heightPx: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(widthPx, heightPx, oldWidth, oldHeight)
        // The first layout pass arrives with old sizes of 0, so returning here keeps the initial
        // measure from being reported as a keyboard change.
        if (oldWidth == 0 || oldHeight == 0) {
            return
        }
        if (oldWidth != 0 && heightPx - oldHeight < -keyboardThreshold) {
            // For example, a height going from 1800 to 1100 gives -700, below -200, so this
            // reports shown with height 700.
            keyboardChangeCallback(true, abs(heightPx - oldHeight))
        }
        if (oldWidth != 0 && heightPx - oldHeight > keyboardThreshold) {
            keyboardChangeCallback(false, abs(heightPx - oldHeight))
        }
    }

    fun setOnKeyboardChangeListener(listener: (keyboardShown: Boolean, keyboardHeight: Int) -> Unit) {
        onKeyboardChange = listener
    }
}
