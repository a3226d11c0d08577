/*
 * Shows a dialog listing coin recharge options, where tapping a row logs an event and opens
 * LorbetorPayHandlerActivity with that option and the dialog's source type. From show until
 * dismissal the dialog is subscribed on the app event bus, and a pay-options cache update swaps
 * the rows for the cached popup options. The adapter picks one of two row layouts from each item's
 * group id. Each row shows the item's converted price, replaced by the price returned from
 * GooglePayManager.querySkuDetails when the item has a Google product id. Dismissing also finishes
 * or notifies the host activity, depending on its type.
 */
package com.lorbetor.app.ui.promotion.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.event.LorbetorEventPayOptionsCacheUpdate
import com.lorbetor.app.databinding.LorbetorLayoutDialogPromptRechargeBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemPromptBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemPromptFirstBinding
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.pay.GooglePayManager
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity
import com.lorbetor.base.dlg.FcCommonDlg
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * list only seeds the adapter; later cache updates replace the adapter's dataList, not this list,
 * and sourceType is passed unchanged to every pay handler launch.
 */
class PromptRechargeDialog(private val activity: Activity, private val list: MutableList<CoinChargeData>, private val sourceType: Int) :
    FcCommonDlg(activity) {

    private lateinit var binding: LorbetorLayoutDialogPromptRechargeBinding
    lateinit var adapter: PromptRechargeAdapter

    /**
     * initViews runs during construction, so binding and adapter are set before show can register
     * the event handler that reads adapter.
     */
    init {
        initViews()
        setCanceledOnTouchOutside(false)
    }

    fun onTick(leftTime: Long) {}

    private fun initViews() {
        binding = LorbetorLayoutDialogPromptRechargeBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.rechargeClosed.setOnClickListener {
            dismiss()
        }
        binding.rechargeRecyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = PromptRechargeAdapter(activity, list).apply {
            // The position argument is unused; the row's item arrives untyped and is cast back to
            // CoinChargeData before being handed to the pay handler.
            setOnItemClickListener { position, itemData ->
                LorbetorApplication.getInstance().logEventWithValue("click_on_first_recharge_item", 1)
                LorbetorPayHandlerActivity.startPayHandlerAc(activity, itemData as CoinChargeData, sourceType)
            }
        }
        binding.rechargeRecyclerview.adapter = adapter
        // Stop receiving pay option updates once the dialog is gone
        setOnDismissListener { dialog: DialogInterface? ->
            LorbetorApplication.getEventBus().unregister(this)
        }
    }

    override fun show() {
        // Registration happens on each show and is undone only by the dismiss listener, so each
        // show must be paired with a dismiss before the dialog is shown again.
        LorbetorApplication.getEventBus().register(this)
        super.show()
    }

    override fun dismiss() {
        // This runs for the close button too, so closing the dialog also finishes
        // LorbetorPromptRechargeActivity or tells LorbetorPhoneCallActivity.
        super.dismiss()
        // Any other host activity is left running; only the dialog closes.
        if (activity is LorbetorPromptRechargeActivity) {
            activity.finish()
        } else if (activity is LorbetorPhoneCallActivity) {
            activity.rechargeDialogDismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventPayOptionsCacheUpdate) {
        // If either the cached options or their popup list is null, the current rows stay;
        // otherwise the whole list is replaced and every row is rebound.
        LorbetorActivity.payOptions?.let { payOptions ->
            payOptions.popup?.let {
                adapter.dataList = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * Declared inside the companion, so it holds no reference to the dialog and gets its data
         * only through dataList.
         */
        class PromptRechargeAdapter(val context: Context, var dataList: List<CoinChargeData>) : AvcRecylerAdapter() {

            companion object AdapterCompanion {
                const val TYPE_NORMAL = 0
                const val TYPE_FIRST = 1
            }

            /**
             * viewType comes from getItemViewType; any value other than TYPE_FIRST gets the common
             * layout.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
                var holder: AvcViewHolder
                if (viewType == TYPE_FIRST) {
                    val binding = LorbetorLayoutListItemPromptFirstBinding.inflate(LayoutInflater.from(context), parent, false)
                    holder = FirstHolder(binding)
                } else {
                    val binding = LorbetorLayoutListItemPromptBinding.inflate(LayoutInflater.from(context), parent, false)
                    holder = CommonHolder(binding)
                }
                return holder
            }

            override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                holder.bindData(position)
            }

            // Items whose group id is "1" use the first-recharge layout
            override fun getItemViewType(position: Int): Int {
                // TextUtils.equals accepts null, so a null group_id or a value such as "2" gives
                // TYPE_NORMAL, while "1" gives TYPE_FIRST.
                if (TextUtils.equals(dataList[position].group_id, "1")) return TYPE_FIRST
                return TYPE_NORMAL
            }

            override fun getItemCount(): Int {
                return dataList.count()
            }

            inner class CommonHolder(private val binding: LorbetorLayoutListItemPromptBinding) : AvcViewHolder(binding.root), View.OnClickListener {
                lateinit var itemData: CoinChargeData
                /**
                 * mPos is the position at bind time and is what onClick reports, while the
                 * selection uses the holder's current adapter position.
                 */
                var mPos = 0

                override fun bindData(position: Int) {
                    mPos = position
                    itemData = dataList[position]

                    // An empty or null tips value hides the extra label, so a recycled row never
                    // keeps another item's tips.
                    if (TextUtils.isEmpty(itemData.tips)) {
                        binding.commonRechargeExtra.setVisibility(View.GONE)
                    } else {
                        binding.commonRechargeExtra.setVisibility(View.VISIBLE)
                        binding.commonRechargeExtra.text = itemData.tips
                    }

                    binding.commonRechargeName.text = itemData.name
                    // The converted price is shown first, so the row has a price while the product
                    // query is pending.
                    binding.commonRechargePrice.text = itemData.convertPrice

                    if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                        // A returned product detail overrides the converted price with its price
                        // string; a null result restores the converted price.
                        GooglePayManager.querySkuDetails(itemData.google_prod_id) { skuDetails ->
                            if (skuDetails == null) {
                                binding.commonRechargePrice.text = itemData.convertPrice
                            } else {
                                binding.commonRechargePrice.text = skuDetails.price
                            }
                        }
                    } else {
                        binding.commonRechargePrice.text = itemData.convertPrice
                    }

                    // The holder itself handles clicks, and the listener is set again on every
                    // bind.
                    setOnClickListener(this)
                }

                override fun onClick(v: View?) {
                    // Selection is recorded in the base adapter before the click is forwarded, and
                    // nothing is forwarded when no item listener is set.
                    setSelectedIndex(adapterPosition)
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(mPos, itemData)
                    }
                }
            }

            /**
             * Follows the same bind and click flow as CommonHolder but has no tips label, and its
             * price is not preset before the product query.
             */
            inner class FirstHolder(private val binding: LorbetorLayoutListItemPromptFirstBinding) : AvcViewHolder(binding.root), View.OnClickListener {
                lateinit var itemData: CoinChargeData
                var mPos = 0

                override fun bindData(position: Int) {
                    mPos = position
                    itemData = dataList[position]

                    // Without a product id the converted price is shown directly; otherwise the
                    // query callback sets either the returned price or the converted price.
                    if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                        GooglePayManager.querySkuDetails(itemData.google_prod_id) { skuDetails ->
                            if (skuDetails == null) {
                                binding.firstPrice.text = itemData.convertPrice
                            } else {
                                binding.firstPrice.text = skuDetails.price
                            }
                        }
                    } else {
                        binding.firstPrice.text = itemData.convertPrice
                    }
                    // The name is set after the price query starts, so it does not wait for the
                    // query to return.
                    binding.firstName.setText(itemData.name)
                    setOnClickListener(this)
                }

                override fun onClick(v: View?) {
                    // Like CommonHolder, this reports mPos and the bound item to the dialog's
                    // listener, which opens the pay handler.
                    setSelectedIndex(adapterPosition)
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(mPos, itemData)
                    }
                }
            }
        }
    }

}
