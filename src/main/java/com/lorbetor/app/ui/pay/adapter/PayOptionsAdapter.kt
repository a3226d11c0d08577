/*
 * Backs a selectable list of payment options: setRefreshData replaces the rows and keeps the
 * selected index in range, bindData draws each row, and a tap on a row moves the selection and
 * redraws every row. The selected index is state shared by the adapter and its holders, and
 * getOnIndexPayModel reads it back for the caller. Rows with pay_mode 4 fill in their price later
 * from GooglePayManager, using the last non-empty product id passed to setRefreshData.
 */
package com.lorbetor.app.ui.pay.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.PayModePrice
import com.lorbetor.app.databinding.LorbetorLayoutDialogPayOptionsItemBinding
import com.lorbetor.app.ui.pay.GooglePayManager

class PayOptionsAdapter(context: Context) : LorbetorRecyclerAdapter(context) {
    private val mPays = ArrayList<PayModePrice>()
    /**
     * Index of the selected row; it starts at 0 and only a tap or setRefreshData changes it.
     */
    private var onIndex = 0
    private var googleProId: String = ""
    fun getOnIndexPayModel(): PayModePrice? {
        // An empty list gives null; otherwise onIndex is in range because setRefreshData resets
        // it.
        if(mPays.isEmpty()){
            return null
        }
        return mPays[onIndex];
    }

    fun setRefreshData(list: List<PayModePrice>?,googleProdId: String) {
        // An empty id keeps the previous one, so an older product id stays in use.
        if(!TextUtils.isEmpty(googleProdId)){
            googleProId = googleProdId
        }
        mPays.clear()
        list?.let { mPays.addAll(it) }
        // The selection is kept if it still fits: with 3 rows and onIndex 4 it falls back to 0,
        // and an empty list also gives 0.
        if (onIndex >= mPays.size) {
            onIndex = 0
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val itemView = LorbetorLayoutDialogPayOptionsItemBinding.inflate(mInflater, parent, false)
        return PayOptionsViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mPays.size
    }

    inner class PayOptionsViewHolder(val binding: LorbetorLayoutDialogPayOptionsItemBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            val price = mPays[mPos]

            binding.optionLogoView.visibility = View.VISIBLE
            // Only the selected row gets the stroked background; every other row gets the plain
            // one.
            if (mPos == onIndex) {
                binding.mainLay.setBackgroundResource(R.drawable.dgres_dra_corners16dp_1f1f24_stroke_4dp_white)
            } else {
                binding.mainLay.setBackgroundResource(R.drawable.dgres_dra_corners16dp_1f1f24)
            }
            ImageLoader.load(
                price.icon,
                binding.optionLogoView,
                dp2px(40F),
                dp2px(40F)
            )
            if(price.pay_mode == 4 && !TextUtils.isEmpty(googleProId)){
                // The price text is set when the query calls back, and convertPrice is used when
                // the result is null.
                GooglePayManager.querySkuDetails(googleProId) {
                    log("PayOptions Adapter  --- $it")
                    if (it == null) {
                        binding.optionPriceView.text = price.convertPrice
                    } else {
                        binding.optionPriceView.text = it.price
                    }
                }
            } else {
                binding.optionPriceView.text = price.convertPrice
            }
            binding.optionName.text = price.name
        }

        override fun onClick(v: View?) {
            // mPos is the position from the last bindData; the full refresh rebinds every row, so
            // the old highlight is cleared.
            onIndex = mPos
            notifyDataSetChanged()
        }

    }

}
