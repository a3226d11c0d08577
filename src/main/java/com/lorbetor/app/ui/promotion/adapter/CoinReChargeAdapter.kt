/*
 * Adapter holding the coin charge options and one selected index that starts at 0, so the first
 * option appears selected as soon as data arrives. Each holder colours its cell by comparing its
 * position with that index, shows the tips badge only for non-empty tips, and takes the price from
 * a Google Play SKU lookup or from convertPrice. A tap moves the index, rebinds the old and new
 * cells and then forwards position and item to the item click listener.
 */
package com.lorbetor.app.ui.promotion.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.SkuDetails
import com.lorbetor.app.R
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutListItemCoinChargeBinding
import com.lorbetor.app.ui.pay.GooglePayManager
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import views.setRoundCorner

class CoinReChargeAdapter(val context: Context) : AvcRecylerAdapter() {
    /**
     * Not reset by setRefreshData, so after a refresh with fewer options it can point past the
     * end, which selectedItem turns into null.
     */
    private var mSeleted: Int = 0
    private val dataList = ArrayList<CoinChargeData>()

    /**
     * With 3 options and mSeleted 3 this returns null, so callers must handle no selection.
     */
    val selectedItem: CoinChargeData?
        get() {
            if (mSeleted > -1 && mSeleted < dataList.size) {
                return dataList[mSeleted]
            }
            return null
        }
    /**
     * Replaces the contents in place and leaves the selected index as it was.
     */
    fun setRefreshData(list: List<CoinChargeData>) {
        dataList.run {
            clear()
            if (!list.isEmpty()) addAll(list)
        }
        notifyItemRangeChanged(0, dataList.size)
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val inflate = LorbetorLayoutListItemCoinChargeBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ReChargeViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ReChargeViewHolder(val binding: LorbetorLayoutListItemCoinChargeBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        lateinit var itemData: CoinChargeData
        var mPos = 0

        /**
         * The parameter shadows the mPos property; it is stored so onClick knows which position
         * this holder shows.
         */
        override fun bindData(mPos: Int) {
            this.mPos = mPos
            this.itemData = dataList.get(mPos)
            if (this@CoinReChargeAdapter.mSeleted == mPos) {
                binding.coinLay.setBackgroundResource(R.color.lorbetor_color_5A5ADA)
                binding.coin.setTextColor(getColor(R.color.white))
                binding.price.setTextColor(getColor(R.color.white_60p))
            } else {
                binding.coinLay.setBackgroundResource(R.color.lorbetor_color_F6F6FA)
                binding.coin.setTextColor(getColor(R.color.b1))
                binding.price.setTextColor(getColor(R.color.b3))
            }

            if (TextUtils.isEmpty(itemData.tips)) {
                binding.extra.visibility = View.GONE
            } else {
                binding.extra.visibility = View.VISIBLE
                binding.extra.text = itemData.tips
            }

            // The value is truncated, so 120.5 is shown as 120.
            binding.coin.text = "${itemData.value.toInt()}"
            // Falls back to convertPrice when the lookup returns no details; the callback writes
            // into this holder's price view.
            if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                GooglePayManager.querySkuDetails(itemData.google_prod_id) { details: SkuDetails? ->
                    if (details == null) {
                        binding.price.text = itemData.convertPrice
                    } else {
                        binding.price.text = details.price
                    }
                }
            } else {
                binding.price.text = itemData.convertPrice
            }
        }

        /**
         * The holder registers itself as the click handler implemented in onClick below.
         */
        init {
            setOnClickListener(this)
            binding.coinLay.setRoundCorner(this@CoinReChargeAdapter.dp2px(8f))
            binding.extra.setRoundCorner(this@CoinReChargeAdapter.dp2px(10f))
        }

        /**
         * The old index is saved before it is overwritten so both cells are rebound, e.g. moving
         * from 0 to 2 refreshes positions 0 and 2; tapping the selected cell rebinds it twice.
         */
        override fun onClick(v: View) {
            val pre = mSeleted
            mSeleted = mPos
            notifyItemChanged(pre)
            notifyItemChanged(mSeleted)
            onItemClickListener?.onItemClick(mPos, itemData)
        }
    }

}
