/*
 * Draws one gift cell from a Gift: its name, a 64dp icon, its price, and a cover shown only while
 * the gift's selected flag is set. The cell never changes selection itself. A tap on the item
 * layout hands the bound gift to onClickItemLayout, and the send button posts an event carrying
 * it.
 */
package com.lorbetor.app.ui.call.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import image.ImageLoader
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.data.Gift
import com.lorbetor.app.data.event.LorbetorEventSendGift
import com.lorbetor.app.databinding.LorbetorLayoutViewGiftItemBinding
import util.DensityUtil

/**
 * A single gift cell. Tapping it selects the gift, and the send button posts LorbetorEventSendGift on
 * the application event bus.
 */
class GiftItemView(context: Context) : FrameLayout(context) {
    private val binding: LorbetorLayoutViewGiftItemBinding

    /**
     * Holds the gift last passed to bindGift, selected or not. It is null until the first bind, so
     * both click handlers do nothing before then.
     */
    private var selectedGift: Gift? = null
    /**
     * A no-op by default; GiftPageView replaces it to forward taps up to the adapter.
     */
    var onClickItemLayout: (gift: Gift) -> Unit = {}

    init {
        binding = LorbetorLayoutViewGiftItemBinding.inflate(
            LayoutInflater.from(context), this, false
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inflated layout fills the cell's
        // width and wraps its height.
        addView(binding.root, LayoutParams(-1, -2))

        //绑定items点击事件
        binding.giftItemLayout.setOnClickListener { view -> onItemLayoutClick(view)}
        binding.sendGift.setOnClickListener { view -> onSendGiftClick(view)}
    }

    private fun onSendGiftClick(view: View) {
        selectedGift?.let { LorbetorApplication.getEventBus().post(LorbetorEventSendGift(it)) }
    }

    fun bindGift(giftData: Gift) {
        selectedGift = giftData
        visibility = VISIBLE

        //绑定展示数据
        binding.giftName.text = giftData.name
        ImageLoader.load(giftData.icon, binding.giftIcon, DensityUtil.dp2px(context, 64f), DensityUtil.dp2px(context, 64f))
        binding.giftCoinPrice.text = giftData.price.toString()

        //show selection cover
        if(giftData.selected) {
            // Visibility is set in both branches, so a repeated bindGift always reflects the
            // current flag.
            binding.selectCoverLayout.visibility = VISIBLE
        }
        else {
            binding.selectCoverLayout.visibility = GONE
        }
    }

    private fun onItemLayoutClick(view: View) {
        selectedGift?.let { onClickItemLayout(it) }
    }
}
