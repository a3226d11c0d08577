/*
 * Shows up to two coin charge items, each with a name, an optional extra description and a price.
 * The price comes from the store product details when the item has a google_prod_id, and otherwise
 * from its convertPrice. A tap passes the position and item to the base adapter's
 * onItemClickListener.
 */
package com.lorbetor.app.ui.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutListItemAwardBinding
import com.lorbetor.app.ui.pay.GooglePayManager

class LorbetorGetAwardDetailAdapter(
    var context: Context,
    var list: List<CoinChargeData> = emptyList()
) :
    LorbetorRecyclerAdapter(context) {
    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        return CommonHolder(
            LorbetorLayoutListItemAwardBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    // At most two items are shown
    override fun getItemCount(): Int {
        // The list is capped at two rows: a list of 5 items shows rows 0 and 1, and a list of 1
        // item shows one row.
        return if (list.size <= 2) list.size else 2
    }

    inner class CommonHolder(private val binding: LorbetorLayoutListItemAwardBinding) :
        LorbetorViewHolder(binding.root),
        View.OnClickListener {
        lateinit var itemData: CoinChargeData
        var mPos: Int = 0
        override fun bindData(mPos: Int) {
            this.mPos = mPos
            this.itemData = list[this.mPos]
            // Null or empty tips hide the whole description block; otherwise the block is shown
            // again, which matters for a recycled holder.
            if (TextUtils.isEmpty(itemData.tips)) {
                binding.awardDescLay.visibility = View.GONE
            } else {
                binding.awardDescLay.visibility = View.VISIBLE
                binding.awardGiveExtra.text = itemData.tips
            }
            binding.awardName.text = itemData.name

            if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                // Show the store price when the product details are available, else the converted price
                GooglePayManager.querySkuDetails(itemData.google_prod_id) {
                    "LorbetorGetAwardDetailAdapter Adapter thread:${Thread.currentThread().name} --- $it"
                    // A null result means no product details came back, so the price falls back to
                    // convertPrice, the same text used when there is no product id.
                    if (it == null) {
                        binding.awardPrice.text = itemData.convertPrice
                    } else {
                        binding.awardPrice.text = it.price
                    }
                }
            } else {
                binding.awardPrice.text = itemData.convertPrice
            }
            // The holder is set as click handler on every bind; clicks use mPos and itemData from
            // the latest bind.
            setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            onItemClickListener.invoke(mPos, itemData)
        }
    }
}
