/*
 * Shows the user's coin balance, a grid of charge options and an optional first-recharge offer,
 * each of which opens LorbetorPayHandlerActivity. onCreate inflates the binding and then calls
 * initViews, which shows the balance from the intent, sets up the grid and starts loading the
 * offer; the grid is then filled from the common list of the pay options. getPayOptions and
 * requestChargeList read and fill the same payOptions cache, and each goes to the network only
 * when the list it needs is absent. Each onResume fetches the account again and replaces the
 * balance shown.
 */
package com.lorbetor.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.AllPayOptions
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.UserAccount
import com.lorbetor.app.data.UserAccountResp
import com.lorbetor.app.databinding.LorbetorLayoutActivityBalanceBinding
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.pay.GooglePayManager
import com.lorbetor.app.ui.profile.adapter.BalanceAdapter
import com.lorbetor.app.ui.promotion.dialog.PromptRechargeDialog
import com.lorbetor.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import gradient.GradientFactory
import statusbar.StatusBarUtils
import observer.HttpObserver
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用戶余額
 */
class LorbetorBalanceActivity : LorbetorActivity() {

    /**
     * Last account from requestAccount; it is set only by a successful response with a non-null
     * account.
     */
    private var mAccount: UserAccount? = null
    /**
     * Assigned in onCreate before initViews, which reads it; like any lateinit property, it throws
     * if read earlier.
     */
    private lateinit var binding: LorbetorLayoutActivityBalanceBinding

    /**
     * Created in initViews, which must run before the requestChargeList callback uses it.
     */
    private lateinit var mAdapter: BalanceAdapter

    private var promptRechargeDialog: PromptRechargeDialog? = null

    companion object {
        /**
         * Stores the balance as a float extra under the key that initViews reads back, so a value
         * shows before the account request returns.
         */
        fun launch(context: Context,balance: Float) {
            val intent = Intent(context, LorbetorBalanceActivity::class.java)
            intent.putExtra("balance_user_account", balance)
            context.startActivity(intent)
        }
    }

    private fun initViews() {
        // A missing extra shows 0 until requestAccount replaces it.
        updateAccountUI(intent.getFloatExtra("balance_user_account",0F))

        StatusBarUtils.fitStatusBar(this, binding.toolbar)
        setStatsBarLightMode()

        // Lifts the money layout above the navigation bar by adding the bar's height to the
        // existing bottom margin.
        if(DisplayUtils.hasNavigationBar(this)){
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this)

            val params : ViewGroup.MarginLayoutParams= binding.moneyLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = params.bottomMargin + navigationBarHeight
        }

        mAdapter = BalanceAdapter(this)
        binding.chargeRecyclerview.layoutManager = GridLayoutManager(this, 2)
        binding.chargeRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                // An even span index is the first column. For the Arabic language code the left
                // and right offsets are swapped. If dp2px(12F) returns 36, a first-column item
                // gets 18 on its right (left for ar), and every item gets 36 below.
                if (lp.spanIndex % 2 == 0) {
                    if (Locale.getDefault().getLanguage() == "ar") {
                        outRect.left = dp2px(12F) / 2
                    } else {
                        outRect.right = dp2px(12F) / 2
                    }
                } else {
                    if (Locale.getDefault().getLanguage() == "ar") {
                        outRect.right = dp2px(12F) / 2
                    } else {
                        outRect.left = dp2px(12F) / 2
                    }
                }
                outRect.bottom = dp2px(12F)

            }
        })
        binding.chargeRecyclerview.adapter = mAdapter
        // Only CoinChargeData items start a payment; onChargeEvent ignores any other item.
        mAdapter.setOnItemClickListener { _, clickedItem ->
            onChargeEvent(clickedItem)
        }
        binding.back.setOnClickListener { finish() }
        binding.moreTrans.setOnClickListener {
            TransactionsActivity.launch(this)
        }

        initFirstRechargeView()
    }

    private fun initFirstRechargeView(){
        // Stays hidden unless the pay options hold a popup entry with group_id "1".
        binding.rechargeLay.visibility = View.GONE
        getPayOptions {
            val payData = it.popup?.find { it.group_id == "1"}
            payData?.let {
                binding.rechargeLay.visibility = View.VISIBLE
                // With a product id the price is filled in later by querySkuDetails, or from
                // convertPrice if that gives null; without an id, convertPrice is used at once.
                if(!TextUtils.isEmpty(it.google_prod_id)){
                    GooglePayManager.querySkuDetails(it.google_prod_id) { details ->
                        log("PromptRechargeAdapter Adapter thread:${Thread.currentThread().name} --- $details")
                        if (details == null) {
                            binding.firstPrice.text = it.convertPrice
                        } else {
                            binding.firstPrice.text = details.price
                        }
                    }
                } else {
                    binding.firstPrice.text = it.convertPrice
                }
                binding.firstName.text = it.name
                // A click logs the event with value 1 and then opens the payment screen for this
                // popup entry.
                binding.rechargeLay.setOnClickListener {view ->
                    LorbetorApplication.getInstance().logEventWithValue("click_on_balance_first_recharge_item",1)
                    LorbetorPayHandlerActivity.startPayHandlerAc(this, it)
                }
            }
        }
    }

    private fun getPayOptions(callback: (payOptions: AllPayOptions) -> Unit) {
        // The cached options are reused only if they have a popup list; otherwise all options are
        // fetched and the cache is replaced.
        if (payOptions?.popup !=null) {
            callback(payOptions!!)
        } else {
            addDisposableObserve(
                LorbetorApplication.getInstance()
                    .getMainApi().getAllPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<AllPayOptions>>() {

                        override fun onSuccess(rsp: CommonRsp<AllPayOptions>?) {
                            rsp?.let {
                                // The callback runs only for code 0 with non-null data; other
                                // responses leave the cache and the view unchanged.
                                if (it.code == 0) {
                                    val payData = it.data
                                    payData?.let { t ->
                                        payOptions = t
                                        callback(t)
                                    }
                                }
                            }

                        }

                        override fun onEnd() {
                            super.onEnd()
                        }
                    })
            )
        }
    }

    private fun onChargeEvent(item: Any?) {
        item?.let {
            if (it is CoinChargeData) {
                LorbetorPayHandlerActivity.startPayHandlerAc(this, it ,10)
            }
        }
    }

    //请求账户
    private fun requestAccount() {
        // This runs on every onResume, so the balance is refreshed each time the screen returns.
        addDisposableObserve(
            LorbetorApplication.getInstance()
                .getMainApi().getUserAccount(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {

                    override fun onSuccess(resp: CommonRsp<UserAccountResp>) {
                        if (resp.code == 0) {
                            var account = resp.data?.account
                            account?.let {
                                mAccount = account
                                mAccount?.let {
                                    //更新账户余额UI
                                    updateAccountUI(it.amount)
                                }
                            }
                        }

                    }
                })
        )
    }

    //请求列表
    private fun requestChargeList(callback: (payOptions: AllPayOptions) -> Unit) {
        // Same cache as getPayOptions, but checked for the common list; because initViews calls
        // getPayOptions first, an empty cache at that point means both methods send their own
        // request.
        if (payOptions?.common !=null) {
            callback(payOptions!!)
        } else {
            addDisposableObserve(
                LorbetorApplication.getInstance()
                    .getMainApi().getAllPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<AllPayOptions>>() {

                        override fun onSuccess(resp: CommonRsp<AllPayOptions>) {
                            if (resp.code == 0) {
                                val data: AllPayOptions? = resp.data
                                data?.let {
                                    payOptions = it
                                    callback(it)
                                }
                            }

                        }

                    })
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initViews, which reads its views.
        binding = LorbetorLayoutActivityBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // The grid is filled only when the options carry a common list.
        requestChargeList { t ->
            val com = t.common
            com?.let {
                mAdapter.setRefreshData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs after onCreate, so the first account request is made here.
        requestAccount()
    }

    //更新账户余额UI
    private fun updateAccountUI(coin: Float) {
        // The intent value and the fetched amount both go through GradientFactory.format.
        binding.account.text = GradientFactory.format(coin)
    }

}
