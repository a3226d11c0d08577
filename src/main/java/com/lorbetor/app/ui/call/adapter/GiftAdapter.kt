/*
 * Pages gift types horizontally: each adapter item is one screen-wide GiftPageView, and the item
 * count is the sum of every GiftType's pageCount. setRefreshData stores the types and flattens
 * their gifts into gifts, which the selection callback clears. Positions map to a type by walking
 * the types in order and adding up page counts, so page numbers run through all types back to
 * back.
 */
package com.lorbetor.app.ui.call.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.data.Gift
import com.lorbetor.app.data.GiftType
import com.lorbetor.app.ui.call.view.GiftPageView
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import d2.DisposableHelper

class GiftAdapter(private val context: Context) : AvcRecylerAdapter() {
    val gifts = mutableListOf<Gift>()
    private var types: MutableList<GiftType> = mutableListOf()

    override fun getItemCount(): Int {
        var count = 0
        for (type in types) {
            count += type.pageCount
        }
        return count
    }

    /**
     * Example: with page counts [2, 3] and pageNo 3, the running sum is 2 after the first type and
     * 5 after the second, and 3 < 5 returns 1. A pageNo past the last page, or an empty types
     * list, returns 0.
     */
    fun getTypeIndexForPosition(pageNo: Int): Int {
        var pageCount = 0
        var typeIndex = 0
        for (type in types) {
            typeIndex++
            pageCount += type.pageCount
            if (pageNo < pageCount)
                return typeIndex - 1
        }
        return 0
    }

    /**
     * Stores the caller's list reference. gifts is rebuilt from each type's gifts, and types whose
     * gifts is null are skipped.
     */
    fun setRefreshData(types: MutableList<GiftType>) {
        this.types = types
        this.gifts.clear()
        for (type in types) {
            val tGifts = type.gifts
            if (tGifts != null) {
                this.gifts.addAll(tGifts)
            };
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        return GiftPageViewHolder(GiftPageView(context))
    }

    inner class GiftPageViewHolder(contentView: View) : AvcViewHolder(contentView), View.OnClickListener {
        var pageView: GiftPageView = itemView as GiftPageView
        var mPos = 0

        init {
            // Each page is set to the screen's width, here and again on every bind.
            DisposableHelper.setViewWidth(itemView, context.resources.displayMetrics.widthPixels)
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            // Selection is single across all types: every gift in gifts is cleared before the
            // tapped one is marked. A full redraw then rebinds the pages so each item's cover
            // follows its selected flag.
            pageView.onClickItemLayout = {selectedGift ->
                for(gift in gifts) {
                    gift.selected = false
                }
                selectedGift.selected = true
                notifyDataSetChanged()
            }
            DisposableHelper.setViewWidth(itemView, context.resources.displayMetrics.widthPixels)
            mPos = position
            //row type pages
            var pageCount = 0
            for (type in types) {
                pageCount += type.pageCount
                if (mPos < pageCount) {
                    // Converts the global page index to an index within the type. Example: with
                    // counts [2, 3] and mPos 3, the loop stops at the second type with pageCount
                    // 5, giving 3 - 5 + 3 = 1.
                    pageView.showGifts(type.getPageData(mPos - pageCount + type.pageCount))
                    break
                }
            }
        }

        override fun onClick(view: View?) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the first global page of the type at this index, for example 2 for index 1 with
     * counts [2, 3]. type must not exceed types.size, or types[i] throws.
     */
    fun getTypeStartPage(type: Int): Int {
        var pageCount = 0
        for(i in 0 until type) {
            pageCount += types[i].pageCount
        }
        return pageCount;
    }
}
