/*
 * Shows received gifts in a RecyclerView backed by the adapter's own list. appendData adds to the
 * end and setRefreshData replaces the contents, and both redraw the whole list. Each row shows the
 * gift icon at 48 dp and its total count prefixed with "x". Tapping a row records the selection
 * through the base class, redraws, and passes the row's position and gift to onItemClickListener
 * when one is set.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.data.ProfileGift
import com.lorbetor.app.databinding.LorbetorLayoutListItemGiftReceivedRoomGiftBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder

class GiftReceivedAdapter(private val context: Context) : AvcRecylerAdapter() {
    private var gifts: ArrayList<ProfileGift> = ArrayList<ProfileGift>()
    fun appendData(userList: List<ProfileGift>?) {
        // A null or empty list leaves the data untouched and skips the redraw.
        if (userList == null || userList.isEmpty()) return
        gifts.addAll(userList)
        notifyDataSetChanged()
    }

    fun setRefreshData(userList: List<ProfileGift>?) {
        gifts.clear()
        // Null or empty input still clears the list and redraws, leaving it empty.
        if (userList != null && !userList.isEmpty()) gifts.addAll(userList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val giftReceivedRoomGiftBinding = LorbetorLayoutListItemGiftReceivedRoomGiftBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return GiftViewHolder(giftReceivedRoomGiftBinding)
    }

    fun getGift(position: Int): ProfileGift {
        // Positions outside 0 until getItemCount() throw IndexOutOfBoundsException.
        return gifts[position]
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    inner class GiftViewHolder(private val binding: LorbetorLayoutListItemGiftReceivedRoomGiftBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        /**
         * Set by bindData; onClick reads mPos and roomGift, so it depends on the holder having
         * been bound first.
         */
        var mPos = 0
        lateinit var roomGift: ProfileGift

        init {
            setOnClickListener(this)
        }
        
        override fun bindData(position: Int) {
            mPos = position
            roomGift = gifts[position]
            ImageLoader.load(roomGift.icon, binding.giftIcon, dp2px(48.0f), dp2px(48.0f))
            binding.giftCount.text = "x" + roomGift.total_count
        }

        override fun onClick(v: View) {
            // Selection uses the holder's current adapter position, while the listener below
            // receives mPos from the last bind.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(mPos, roomGift)
            }
        }
    }
}
