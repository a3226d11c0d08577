/*
 * Shows coin charge offers in a RecyclerView and picks one of three row layouts for each item.
 * getItemViewType compares each item's price with the highest price in the list. Items at that top
 * price get the best-value layout, or the ME layout when the current user's regionCode is "ME";
 * every other item gets the linear layout. appendData and setRefreshData fill the shared mUsers
 * list and redraw every row. Each holder reads its item from mUsers when it binds and reports
 * clicks with that position and item through onItemClickListener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutListItemChargeBestvalueBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChargeLinearlayoutBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChargeMeBinding
import com.lorbetor.app.ui.pay.GooglePayManager

class BalanceAdapter(context: Context) : LorbetorRecyclerAdapter(context) {
    /**
     * Backing list shared by the adapter and all inner holders. Positions given to getItemViewType
     * and bindData index straight into it, and both mutators follow a change with a full redraw.
     */
    private val mUsers: ArrayList<CoinChargeData> = ArrayList()

    /**
     * Adds to the end of the list. Null input adds nothing but still redraws, which also
     * re-evaluates view types because the top price may have changed.
     */
    fun appendData(users: List<CoinChargeData>?) {
        users?.also {
            mUsers.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list. Null input leaves it empty, so getItemCount returns 0.
     */
    fun setRefreshData(users: List<CoinChargeData>?) {
        mUsers.clear()
        users?.also {
            mUsers.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Several items can share the top price, and each of them gets the special type. Example:
     * prices 0.99, 4.99, 4.99 give NORMAL, MAX, MAX, or NORMAL, ME, ME in region "ME".
     * getShowMaxPrice scans the whole list on every call.
     */
    override fun getItemViewType(position: Int): Int {
        return when(mUsers[position].price) {
            getShowMaxPrice() -> {
                // The region is read on every call, so a regionCode change only shows once rows
                // are re-laid out.
                if (LorbetorApplication.getApp().currentUser.regionCode == "ME") ME_TYPE else MAX_TYPE
            }
            else -> NORMAL_TYPE
        }
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Filling is left to the holder that onCreateViewHolder built for this position's view
        // type.
        holder.bindData(position)
    }

    /**
     * MAX_TYPE inflates the best-value layout and ME_TYPE the ME layout. Every other view type
     * inflates the linear layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        return when (viewType) {
            MAX_TYPE -> {
                val binding =
                    LorbetorLayoutListItemChargeBestvalueBinding.inflate(mInflater, parent, false)
                BestValueViewHolder(binding)
            }

            ME_TYPE -> {
                val binding =
                    LorbetorLayoutListItemChargeMeBinding.inflate(mInflater, parent, false)
                MECoinViewHolder(binding)
            }

            else -> {
                val binding = LorbetorLayoutListItemChargeLinearlayoutBinding.inflate(
                    mInflater, parent, false
                )
                AnchorViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return mUsers.size
    }

    /**
     * Row for ordinary offers. mPos and mData keep the last bound position and item, and onClick
     * passes them on.
     */
    inner class AnchorViewHolder(val binding: LorbetorLayoutListItemChargeLinearlayoutBinding) :
        LorbetorViewHolder(
            binding.root
        ), View.OnClickListener {
        var mPos = 0
        lateinit var mData: CoinChargeData

        init {
            setOnClickListener(this)
        }

        /**
         * Maps levels 0 to 5 to their own coin icons, and any other level gets the level-5 icon. A
         * null view is ignored.
         */
        private fun setDiamondsIcon(imageView: ImageView?, level: Int) {
            if (imageView == null) return
            imageView.visibility = View.VISIBLE
            when (level) {
                0 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon)
                1 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon1)
                2 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon2)
                3 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon3)
                4 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon4)
                5 -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon5)
                else -> imageView.setImageResource(R.drawable.lorbetor_drawable_charge_coins_icon5)
            }
        }

        override fun bindData(position: Int) {
            mPos = position
            mData = mUsers[position]

            // Hiding the label for blank or null tips keeps a recycled row from showing the
            // previous item's tip.
            if (TextUtils.isEmpty(mData.tips)) {
                binding.chargeTips.visibility = View.GONE
            } else {
                binding.chargeTips.visibility = View.VISIBLE
                binding.chargeTips.text = mData.tips
            }

            // A best offer shows "Best Offer" and takes priority over any discount. Otherwise the
            // badge shows discountStr with "off" when showDiscount() is true, and is hidden when
            // it is not.
            if (mData.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else {
                if (mData.showDiscount()) {
                    val discountStr = mData.discountStr
                    binding.discountLay.visibility = View.VISIBLE
                    binding.discountText.text = discountStr
                    binding.discountDesc.text = "off"
                } else {
                    binding.discountLay.visibility = View.GONE
                }
            }
            binding.chargeName.text = mData.name

            var google_prod_id = mData.google_prod_id
            if (!TextUtils.isEmpty(google_prod_id)) {
                // The price stays hidden until the store lookup answers, so the row never shows a
                // wrong price from an earlier bind.
                binding.priceText.visibility = View.GONE
                // Keeps the item being bound so the callback can tell whether the holder has since
                // been rebound to another item.
                val data = mData
                // The answer can arrive after the holder has been recycled. The identity check
                // drops answers for an item this holder no longer shows. A null answer falls back
                // to the server's convertPrice.
                GooglePayManager.querySkuDetails(google_prod_id) { ret ->
                    if (mData !== data) return@querySkuDetails
                    binding.priceText.visibility = View.VISIBLE
                    if (ret == null) {
                        binding.priceText.text = mData.convertPrice
                    } else {
                        binding.priceText.text = ret!!.price
                    }
                }
            } else {
                // Items with no store product id show convertPrice right away.
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = mData.convertPrice
            }

            StringBuilder().append("BalanceAdapter getShowMaxPrice() : ").append(getShowMaxPrice())
        }

        /**
         * Uses the position and item saved at bind time, not the holder's current adapter
         * position.
         */
        override fun onClick(v: View?) {
            onItemClickListener(mPos, mData)
        }
    }

    /**
     * Binds the same way as AnchorViewHolder, including the store price lookup, but on the
     * best-value layout used for top-priced items outside region "ME".
     */
    inner class BestValueViewHolder(val binding: LorbetorLayoutListItemChargeBestvalueBinding) :
        LorbetorViewHolder(
            binding.root
        ), View.OnClickListener {
        var mPos = 0
        lateinit var mData: CoinChargeData

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            mData = mUsers[position]

            if (TextUtils.isEmpty(mData.tips)) {
                binding.chargeTips.visibility = View.GONE
            } else {
                binding.chargeTips.visibility = View.VISIBLE
                binding.chargeTips.text = mData.tips
            }

            if (mData.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else {
                if (mData.showDiscount()) {
                    val discountStr = mData.discountStr
                    binding.discountLay.visibility = View.VISIBLE
                    binding.discountText.text = discountStr
                    binding.discountDesc.text = "off"
                } else {
                    binding.discountLay.visibility = View.GONE
                }
            }
            binding.chargeName.text = mData.name

            var google_prod_id = mData.google_prod_id
            if (!TextUtils.isEmpty(google_prod_id)) {
                binding.priceText.visibility = View.GONE
                val data = mData
                GooglePayManager.querySkuDetails(google_prod_id) { ret ->
                    if (mData !== data) return@querySkuDetails
                    binding.priceText.visibility = View.VISIBLE
                    if (ret == null) {
                        binding.priceText.text = mData.convertPrice
                    } else {
                        binding.priceText.text = ret!!.price
                    }
                }
            } else {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = mData.convertPrice
            }
        }

        override fun onClick(v: View?) {
            onItemClickListener(mPos, mData)
        }
    }

    /**
     * Layout for top-priced items when the region is "ME". Unlike the other holders it shows
     * convertPrice directly without a store lookup, and its tips go into priceDesc inside btLay.
     */
    inner class MECoinViewHolder(val binding: LorbetorLayoutListItemChargeMeBinding) : LorbetorViewHolder(
        binding.root
    ), View.OnClickListener {
        var mPos = 0
        lateinit var mData: CoinChargeData

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            mData = mUsers[position]
            if (mData.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else {
                if (mData.showDiscount()) {
                    val discountStr = mData.discountStr
                    binding.discountLay.visibility = View.VISIBLE
                    binding.discountText.text = discountStr
                    binding.discountDesc.text = "off"
                } else {
                    binding.discountLay.visibility = View.GONE
                }
            }
            binding.chargeName.text = mData.name
            binding.priceText.text = mData.convertPrice

            if (TextUtils.isEmpty(mData.tips)) {
                binding.btLay.visibility = View.GONE
            } else {
                binding.btLay.visibility = View.VISIBLE
                binding.priceDesc.text = mData.tips
            }
        }

        override fun onClick(v: View?) {
            onItemClickListener(mPos, mData)
        }
    }

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val NORMAL_TYPE = 0;
        const val MAX_TYPE = 1;
        const val ME_TYPE = 2;
    }

    /**
     * Returns 0 for an empty list, which getItemViewType never sees because getItemCount is then
     * 0. Otherwise it returns the largest price, a value that really occurs in mUsers, so the
     * equality match in getItemViewType can hit.
     */
    private fun getShowMaxPrice(): Float {
        if (mUsers.isEmpty()) return 0f
        return mUsers.maxOf { it.price }
    }
}
