/*
 * Lists account transactions with a signed amount, a timestamp, an optional gift icon and an
 * optional duration. appendData adds a page at the end, and setRefreshData replaces everything;
 * both redraw the whole list. Each EarningsViewHolder keeps its item and position from bind time.
 * A click stores the selection in selectedIndex and then reports the item through
 * onItemClickListener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.R
import com.lorbetor.app.data.UserAccountTrans
import com.lorbetor.app.databinding.LorbetorLayoutListItemAccountTransBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EarningsAdapter constructor(private val context: Context) : AvcRecylerAdapter() {
    private val accountTranArray: ArrayList<UserAccountTrans> = ArrayList()

    fun appendData(data: List<UserAccountTrans>?) {
        // Null or empty input returns without a redraw, while setRefreshData redraws even when it
        // clears to an empty list.
        data?:return
        if (data.isNotEmpty()){
            accountTranArray.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setRefreshData(data: List<UserAccountTrans>?) {
        accountTranArray.clear()
        if (!data.isNullOrEmpty()){
            accountTranArray.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val binding = LorbetorLayoutListItemAccountTransBinding.inflate(LayoutInflater.from(context), parent, false)
        return EarningsViewHolder(binding)
    }

    override fun getItemCount() = accountTranArray.size

    inner class EarningsViewHolder(val binding: LorbetorLayoutListItemAccountTransBinding) : AvcViewHolder(binding.root), View.OnClickListener{

        lateinit var accountTrans: UserAccountTrans
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        override  fun bindData(position: Int) {
            mPos = position
            accountTrans = accountTranArray[position]

            binding.title.text = accountTrans.info
            val giftIcon = accountTrans.extend.gift_icon
            if (!giftIcon.isNullOrEmpty()){
                binding.giftIcon.visibility = View.VISIBLE
                ImageLoader.load(giftIcon, binding.giftIcon, dp2px(22f), dp2px(22f))
            }else{
                binding.giftIcon.visibility = View.GONE
            }

            // The color and the prefix are chosen by sign: -3 prints as "-3.00" in white, because
            // the format already carries the minus, and 12.5 prints as "+ 12.50" in the accent
            // color.
            if (accountTrans.amount < 0)
                binding.price.setTextColor(getColor(R.color.white))
            else
                binding.price.setTextColor(getColor(R.color.lorbetor_color_5A5ADA))

            if (accountTrans.amount < 0){
                "%.2f".format(accountTrans.amount).also { binding.price.text = it }
            }else{
                "+ %.2f".format(accountTrans.amount).also { binding.price.text = it }
            }

            // Date treats create_time as milliseconds since the epoch, and the text is formatted
            // in the device's default locale and time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(accountTrans.create_time)).also { binding.transTime.text = it }

            if ( accountTrans.extend.duration > 0){
                binding.videoTime.visibility = View.VISIBLE
                // Duration in seconds is split into hours, minutes and seconds, so 3725 gives 1, 2
                // and 5 and shows "01:02:05". Hours above 99 print with more than two digits.
                val hour = accountTrans.extend.duration/3600
                val minute = (accountTrans.extend.duration - hour*3600)/60
                val seconds = accountTrans.extend.duration - hour*3600 - minute*60
                binding.videoTime.text = context.getString(R.string.lorbetor_string_duration) + " " + "%02d".format(hour) + ":" + "%02d".format(minute) + ":" + "%02d".format(seconds)
            }else{
                binding.videoTime.visibility = View.GONE
            }

        }


        /**
         * selectedIndex comes from the live adapterPosition, while the listener gets mPos from the
         * last bind. The full redraw lets every row repaint against the new selection.
         */
        override fun onClick(v: View?) {
            selectedIndex = adapterPosition;
            notifyDataSetChanged();
            onItemClickListener?.onItemClick(mPos, accountTrans)
        }
    }
}
