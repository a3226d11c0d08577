/*
 * Builds a focusable popup holding a horizontal row of tappable text items, and dismisses it when
 * the user touches outside it or picks an item. Callers add entries with addItem before calling
 * showAt. addItem puts a thin divider between consecutive items and counts the items. showAt uses
 * that count to centre the popup over the anchor view.
 */
package com.lorbetor.app.ui.chat.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lorbetor.app.R
import com.lorbetor.app.databinding.LorbetorLayoutViewCommonPopupBinding
import util.DensityUtil

class CommonPopup(context: Context) : PopupWindow(context) {

    private var appContext: Context = context
    /**
     * The binding is inflated once, so every added item and divider goes into the same popupLinear
     * container.
     */
    private val binding = LorbetorLayoutViewCommonPopupBinding.inflate(LayoutInflater.from(context))

    /**
     * Counts text items only, not dividers, so three items give itemCount 3 even though
     * popupLinear holds five children.
     */
    private var itemCount = 0

    init {
        contentView = binding.root
        animationStyle = R.style.common_popup
        // 设置弹出窗体的背景
        setBackgroundDrawable(ColorDrawable())
        // 设置弹出窗体为获取焦点状态
        setFocusable(true)
        setOutsideTouchable(true)
        // 设置弹出窗体可点击
        setTouchable(true)
        // Because && short-circuits, dismiss runs only for ACTION_OUTSIDE, and the event is then
        // consumed. Other touches return false and reach the popup's own views.
        setTouchInterceptor { _, event ->
            event.action == MotionEvent.ACTION_OUTSIDE && dismiss().let { true }
        }
    }
    private fun addDivider() {
        val divider = View(appContext)
        divider.setBackgroundColor(0x1affffff)
        // Each divider is 1 pixel wide and 15dp tall.
        binding.popupLinear.addView(divider, ViewGroup.LayoutParams(1, dp2px(15F)))
    }

    private fun dp2px(dp:Float):Int{
        return DensityUtil.dp2px(appContext,dp)
    }
    fun addItem(text: String, onClick: () -> Unit) {
        // A divider goes in only when the container already has a child, so n items produce n-1
        // dividers and never a leading one.
        if (binding.popupLinear.childCount >0)addDivider()
        itemCount++
        TextView(appContext).also {
            it.gravity = Gravity.CENTER
            it.setTextColor(Color.WHITE)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // The caller's action runs before the popup closes.
            it.setOnClickListener { _ ->
                onClick()
                dismiss()
            }
            it.text = text
            it.text = text
            it.minWidth = dp2px(50F)
            it.setPaddingRelative(dp2px(12F), 0, dp2px(12F),0)

            binding.popupLinear.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun showAt (v: View) {
        // The width estimate treats each item as 50dp, its minimum width, and ignores dividers, so
        // items with longer text shift the centring.
        val width = 50
        // For example, an anchor with width 200 and 2 items gives x offset (200 -
        // 2*dp(50))/2. The negative y offset lifts the popup above the anchor by its height plus
        // 33dp.
        showAsDropDown(v, ((v.width - itemCount * dp2px(width.toFloat())) / 2) , -(v.height + dp2px(33F)) )
    }
}
