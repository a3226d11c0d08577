/*
 * Lays out up to eight GiftItemViews in a four-column, two-row grid inside a FrameLayout, placing
 * each child with absolute start and top margins. The constructor fixes the item size and the
 * column gap from the screen width. showGifts rebuilds all children from scratch on each call.
 * Item taps are relayed through onClickItemLayout.
 */
package com.lorbetor.app.ui.call.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.lorbetor.app.data.Gift
import com.lorbetor.base.BaseApplication
import util.DensityUtil

class GiftPageView(context: Context) : FrameLayout(context) {
    private var itemWidth: Int = DensityUtil.dp2px(BaseApplication.getAppContext(), 84f)
    /**
     * Items start 84dp wide and 111dp tall, with 6dp between rows.
     */
    private var itemHeight: Int = DensityUtil.dp2px(BaseApplication.getAppContext(), 96f + 15f)
    private var itemSpacing: Int = DensityUtil.dp2px(BaseApplication.getAppContext(), 6f)
    private var horizontalGap: Int= 0


    var onClickItemLayout: (gift: Gift) -> Unit = {}

    init {
        //处理item宽度
        val contentWidth = (context.resources.displayMetrics.widthPixels - DensityUtil.dp2px(context, 12f * 2))
        // The 24dp removed matches the 12dp padding on each side. Items shrink to a quarter of the
        // remaining width if 84dp would not fit four across.
        val visualItemWidth = contentWidth / 4f
        if (itemWidth > visualItemWidth) {
            itemWidth = visualItemWidth.toInt()
        }
        // The leftover width is split into three gaps between four columns. Example: a 1080px
        // screen at density 2 gives 1032px of content and 168px items, so the gap is (1032 - 672)
        // / 3 = 120px.
        horizontalGap =  ((context.resources.displayMetrics.widthPixels - DensityUtil.dp2px(context, 12f * 2) - itemWidth * 4) / 3f).toInt()

        setPadding(DensityUtil.dp2px(context, 12f), 0, DensityUtil.dp2px(context, 12f), 0)
    }

    fun showGifts(data: List<Gift>) {
        // Old cells are dropped, so each call builds new GiftItemViews.
        removeAllViews()

        //1px full-width spacer
        val view = View(context)
        // A 1px-tall child as wide as the padded content area.
        val layoutParam = LayoutParams(
            context.resources.displayMetrics.widthPixels - DensityUtil.dp2px(context, 2 * 12f),
            1)

        view.layoutParams = layoutParam
        addView(view)

        for ((count, gift: Gift) in data.withIndex()) {
            // Only the first eight gifts are placed; the loop returns at the ninth.
            if (count < 8) {
                val giftItemView = GiftItemView(context)
                giftItemView.onClickItemLayout = {selectedGift -> onClickItemLayout(selectedGift)}
                giftItemView.bindGift(gift)

                //处理item布局
                val itemLayoutParam = LayoutParams(itemWidth, itemHeight)
                // With the numbers above, index 5 lands in column 1, row 1: start margin 168 + 120
                // = 288px, top margin 222 + 12 = 234px.
                itemLayoutParam.marginStart = count % 4 * (itemWidth + horizontalGap)
                itemLayoutParam.topMargin = count / 4 * (itemHeight + itemSpacing)
                addView(giftItemView, itemLayoutParam)
            } else {
                return
            }
        }
    }
}
