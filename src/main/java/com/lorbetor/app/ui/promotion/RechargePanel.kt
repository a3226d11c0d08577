/*
 * Builds a panel that lists coin charge options from the server in a three-column grid and has a
 * charge button that passes the adapter's selected option and payType to
 * LorbetorPayHandlerActivity. All view setup, click wiring and the first data load run inside the
 * setCustomView callback, so the adapter exists only there and is handed to loadChargeOptions.
 * refreshBalance fetches the user account on its own, gives it to the caller and writes the
 * formatted amount into the balance text. Both requests are registered with
 * CommonPanel.addDisposable against the activity and ignore their result once the panel is no
 * longer showing.
 */
package com.lorbetor.app.ui.promotion

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.UserAccount
import com.lorbetor.app.data.UserAccountResp
import com.lorbetor.app.databinding.LorbetorLayoutPanelChageCoinBinding
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.promotion.adapter.CoinReChargeAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import com.lorbetor.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import views.setRoundCorner

/**
 * Bottom panel showing coin charge options in a three-column grid; the charge button hands the
 * selected option and payType to LorbetorPayHandlerActivity.
 */
class RechargePanel(val activity: Activity, val payType: Int = 0) : CommonPanel(activity) {
    /**
     * Inflated once per panel, so showBalance writes into the same view hierarchy that
     * setCustomView receives.
     */
    private val binding = LorbetorLayoutPanelChageCoinBinding.inflate(activity.layoutInflater)
    /**
     * Narrows the return type so callers can chain panel calls such as refreshBalance; the cast
     * relies on super.show() returning this same instance.
     */
    override fun show(): RechargePanel {
        return super.show() as RechargePanel
    }

    init {
        setCustomView(binding.root) { v, panel ->
            binding.chargeBtn.setRoundCorner(DisplayUtils.dp2px(activity, 24f))
            binding.chargeList.layoutManager = GridLayoutManager(activity, 3)
            val adapter = CoinReChargeAdapter(activity)
            binding.chargeList.adapter = adapter

            // Adds 14dp below every cell, the last row included, and no horizontal spacing.
            binding.chargeList.addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State)
                {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = DisplayUtils.dp2px(activity, 14f)
                }
            })
            // By the time this runs the adapter has already moved its selection to the tapped
            // cell, so this listener only marks the option's account_type as 2.
            adapter.setOnItemClickListener { position, itemData ->
                val data = itemData as CoinChargeData
                data.account_type = 2
            }
            // Before options arrive selectedItem is null and the tap does nothing; once loaded,
            // the first option is selected by default.
            binding.chargeBtn.setOnClickListener {
                adapter.selectedItem?.let { item ->
                    LorbetorPayHandlerActivity.startPayHandlerAc(activity, item, payType)
                }
            }
            loadChargeOptions(panel, adapter)
        }
    }

    // Fills the grid with the charge options returned by the server while the panel is shown
    private fun loadChargeOptions(panel: CommonPanel, adapter: CoinReChargeAdapter) {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // adapter can be updated directly; only code 0 with an "options" entry changes the grid.
        CommonPanel.addDisposable(
            activity,
            LorbetorApplication.getInstance().getMainApi().getCoinChargeOptions(1L, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<CoinChargeData>>>>() {
                    override fun onSuccess(resp: CommonRsp<Map<String, List<CoinChargeData>>>) {
                        if (!panel.isShowing()) return
                        if (resp.code == 0) {
                            resp.data.get("options")?.let {
                                adapter.setRefreshData(it)
                            }
                        }
                    }
                })
        )
    }

    /**
     * When code is 0 and data is non-null, the account goes to onResp first and then its
     * formatAmount is shown; a null response, another code or a hidden panel skips both.
     */
    fun refreshBalance(onResp: (UserAccount) -> Unit) {
        CommonPanel.addDisposable(
            activity,
            LorbetorApplication.getInstance().getMainApi().getUserAccount(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
                    override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                        if (!isShowing()) return
                        if (rsp != null) {
                            if (rsp.code == 0 && rsp.data != null) {
                                val account = rsp.data!!.account
                                onResp.invoke(account)
                                showBalance(account.formatAmount)
                            }
                        }
                    }

                })
        )
    }
    /**
     * A null format is passed unchanged into the string resource.
     */
    private fun showBalance(format: String?) {
        binding.chargePanelYue.text = activity.getString(R.string.lorbetor_string_yu_e_x, format)
    }
}
