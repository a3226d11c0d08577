/*
 * Shows a list of CoinChargeData purchase options in one of four row layouts, chosen on two axes:
 * the style given at construction (activity or dialog) and a view type, which is the super type
 * when an item's value equals SUPER_COUNT. Callers fill the list through setRefreshData or
 * appendData, and each call redraws the whole list. Each holder reads its item from mDatas by
 * position. If the item has a google_prod_id, the holder shows the store price from
 * GooglePayManager.querySkuDetails and falls back to convertPrice when the result is null. A click
 * passes the bound position and item to onItemClickListener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutListItemDialogVipSuperBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemVipDetailBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemVipDetailDialogBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemVipSuperBinding
import com.lorbetor.app.ui.pay.GooglePayManager

/**
 * vip购买页的列表
 *
 */
class VipDetailAdapter(context: Context, style: Int = ACTIVITY_TYPE) :
    LorbetorRecyclerAdapter(context) {

    /**
     * Backing list shared by every holder; only appendData and setRefreshData change it.
     */
    private val mDatas = arrayListOf<CoinChargeData>()
    /**
     * The default of 100 is replaced by the constructor argument in init. It is read only in
     * onCreateViewHolder, so changing it later affects only holders created after the change.
     */
    var style: Int = 100 //ACTIVITY_TYPE 是 activity 展示类型， DIALOG_TYPE 是 dialog
    init {
        this.style = style
    }

    fun appendData(datas: List<CoinChargeData>?) {
        // A null list adds nothing, but the list is still redrawn.
        datas?.let { mDatas.addAll(it) }
        notifyDataSetChanged()
    }

    fun setRefreshData(datas: List<CoinChargeData>?) {
        // Cleared before adding, so a null or empty argument leaves the list empty.
        mDatas.clear()
        datas?.let { mDatas.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        // The view type picks the super or detail layout, and style picks the dialog or activity
        // variant. For example, SUPER_TYPE with DIALOG_TYPE gives DialogSuperViewHolder, and
        // MAIN_TYPE with ACTIVITY_TYPE gives ActivityViewHolder. Any view type other than
        // SUPER_TYPE falls to the detail layouts.
        return when (viewType) {
            SUPER_TYPE -> {
                if (style == DIALOG_TYPE)
                    DialogSuperViewHolder(LorbetorLayoutListItemDialogVipSuperBinding.inflate(mInflater, parent, false))
                else
                    SuperViewHolder(LorbetorLayoutListItemVipSuperBinding.inflate(mInflater, parent, false))

            }
            else -> {
                if (style == DIALOG_TYPE)
                    DialogViewHolder(LorbetorLayoutListItemVipDetailDialogBinding.inflate(mInflater, parent, false))
                else
                    ActivityViewHolder(LorbetorLayoutListItemVipDetailBinding.inflate(mInflater, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = mDatas[position]
        // Exact float equality against the marker. For example, a value of 999999f maps to
        // SUPER_TYPE (2), and a value such as 30f maps to MAIN_TYPE (1).
        return when (data.value) {
            SUPER_COUNT -> SUPER_TYPE
            else -> MAIN_TYPE
        }

    }

    /**
     * Full row for the activity style: title, unit, optional tips, a discount badge and the price.
     */
    inner class ActivityViewHolder(val binding: LorbetorLayoutListItemVipDetailBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        /**
         * Set on each bind so that onClick reports the item currently shown by this recycled
         * holder.
         */
        var mPos = 0
        lateinit var data: CoinChargeData


        init {
            // Registers this holder as its own click listener through the base holder's
            // setOnClickListener.
            this.setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            data = mDatas[position]
            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            // INVISIBLE keeps the tips view's space in the layout, so rows with and without tips
            // keep the same height.
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.INVISIBLE else View.VISIBLE
            binding.giveExtra.text = data.tips
            // A best offer takes precedence: its badge reads "Best Offer" even when a discount
            // would also show. The plain discount badge appears only when showDiscount() is true;
            // otherwise the badge is removed with GONE.
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (data.showDiscount()) {
                val discountStr = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                // The price arrives in a callback. A null result falls back to the item's
                // convertPrice; otherwise the store's price text is shown.
                GooglePayManager.querySkuDetails(data.google_prod_id){
                    if (it == null)
                        binding.price.text = data.convertPrice
                    else
                        binding.price.text = it.price
                }
            } else {
                binding.price.text = data.convertPrice
            }
        }

        override fun onClick(v: View?) {
            // Passes the position and item from the last bindData call.
            onItemClickListener.invoke(mPos, data)
        }

    }

    /**
     * Binds the same fields in the same order as ActivityViewHolder, but into the dialog row
     * layout.
     */
    inner class DialogViewHolder(val binding: LorbetorLayoutListItemVipDetailDialogBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        lateinit var data: CoinChargeData

        init {
            this.setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            data = mDatas[position]
            binding.timeTitle.text = data.convertHead
            binding.timeUnit.text = data.convertUnit
            binding.giveExtra.visibility = if (TextUtils.isEmpty(data.tips)) View.INVISIBLE else View.VISIBLE
            binding.giveExtra.text = data.tips
            if (data.isBestOffer) {
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = "Best"
                binding.discountDesc.text = "Offer"
            } else if (data.showDiscount()) {
                val discountStr = data.discountStr
                binding.discountLay.visibility = View.VISIBLE
                binding.discountText.text = discountStr
                binding.discountDesc.text = "off"
            } else {
                binding.discountLay.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id){
                    if (it == null)
                        binding.price.text = data.convertPrice
                    else
                        binding.price.text = it.price
                }
            } else {
                binding.price.text = data.convertPrice
            }
        }

        override fun onClick(v: View?) {
            onItemClickListener.invoke(mPos, data)
        }

    }

    /**
     * Row for the SUPER_COUNT item in the activity style. Only the price is bound here; the
     * layout's other content is not set from the item.
     */
    inner class SuperViewHolder(val binding: LorbetorLayoutListItemVipSuperBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        lateinit var data: CoinChargeData

        init {

            this.setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            data = mDatas[position]
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id){
                    if (it == null)
                        binding.price.text = data.convertPrice
                    else
                        binding.price.text = it.price
                }
            } else {
                binding.price.text = data.convertPrice
            }
        }

        override fun onClick(v: View?) {
            onItemClickListener.invoke(mPos, data)
        }

    }

    /**
     * Dialog-style counterpart of SuperViewHolder. It also binds only the price, using the same
     * store-price fallback.
     */
    inner class DialogSuperViewHolder(val binding: LorbetorLayoutListItemDialogVipSuperBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        lateinit var data: CoinChargeData

        init {

            this.setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            data = mDatas[position]
            if (!TextUtils.isEmpty(data.google_prod_id)) {
                GooglePayManager.querySkuDetails(data.google_prod_id){
                    if (it == null)
                        binding.price.text = data.convertPrice
                    else
                        binding.price.text = it.price
                }
            } else {
                binding.price.text = data.convertPrice
            }
        }

        override fun onClick(v: View?) {
            onItemClickListener.invoke(mPos, data)
        }

    }

    /**
     * MAIN_TYPE and SUPER_TYPE are view types, ACTIVITY_TYPE and DIALOG_TYPE are the style values,
     * and SUPER_COUNT is the item value that selects the super layout.
     */
    companion object {
        const val MAIN_TYPE = 1
        const val SUPER_TYPE = 2
        const val ACTIVITY_TYPE = 100
        const val DIALOG_TYPE = 200
        const val SUPER_COUNT = 999999f
    }
}
