/*
 * Shows one charge item passed in through the intent, loads its payment options from the server,
 * and starts payment with the option the user picks. In onCreate, initView fills the header from
 * the CoinChargeData and calls loadPayModel. refreshViews then stores the returned PayMode and
 * fills the adapter, first querying a Google SKU when a product id is present. The pay button runs
 * onPayEvent and payOrder, which creates an order; gotoThirdPay then sends Google Pay orders (mode
 * 4) to GooglePayManager and all others to payWithCommon, which records the order and opens a
 * checkout page. payOrder does nothing until refreshViews has set payMode, and isRequest blocks a
 * second order request while one is running.
 */
package com.lorbetor.app.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.H5PageAc
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.PayDetailResp
import com.lorbetor.app.data.PayMode
import com.lorbetor.app.data.PayModePrice
import com.lorbetor.app.data.ThirdPayInfo
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventH5Close
import com.lorbetor.app.data.event.LorbetorEventRestartAc
import com.lorbetor.app.databinding.LorbetorLayoutActivityPayHandlerBinding
import com.lorbetor.app.ui.pay.adapter.PayOptionsAdapter
import com.lorbetor.app.ui.pay.dialog.PayOptionsDialogBase
import com.lorbetor.http.rsp.CommonRsp
import gradient.GradientFactory
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import util.JsonUtils
import util.ToastUtils
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 支付入口类
 */
class LorbetorPayHandlerActivity : LorbetorActivity() {
    /**
     * Created in initView only after coinChargeData is found; the pay button and refreshViews are
     * set up after that point, so neither reaches it uninitialised.
     */
    private lateinit var mAdapter: PayOptionsAdapter
    /**
     * Null until the pay detail response arrives in refreshViews; payOrder and gotoThirdPay both
     * return early while it is null.
     */
    private var payMode: PayMode? = null//支付模式
    lateinit var user: User
    /**
     * Option last chosen through onPayEvent; gotoThirdPay requires it, and payWithCommon reads its
     * source_mode.
     */
    private var payPrice: PayModePrice? = null//支付价格
    /**
     * Source code from the companion FROM_* constants, 0 when the extra is missing; it is sent to
     * createOrder as source_type.
     */
    private var fromType = 0

    /**
     * Assigned at the top of gotoThirdPay, before its checks, so it can hold order info that was
     * then rejected.
     */
    private var payInfo: ThirdPayInfo = ThirdPayInfo()
    private var orderId: String = ""

    /**
     * True from the start of payOrder until its observer's onEnd, so repeated taps cannot create
     * parallel orders.
     */
    private var isRequest = false
    private var payOptionDialog: PayOptionsDialogBase? = null

    /**
     * Inflated in onCreate before initView, which reads it straight away.
     */
    private lateinit var binding: LorbetorLayoutActivityPayHandlerBinding

    /**
     * 跳转第三方支付
     */
    private fun gotoThirdPay(
        payInfo: ThirdPayInfo,
        payType: Int
    ) {
        // Stored first, so the last info passed in is kept even when one of the checks below
        // returns.
        this@LorbetorPayHandlerActivity.payInfo = payInfo
        if (TextUtils.isEmpty(payInfo.order_id))
            return
        if (payMode == null || payPrice == null)
            return

        // Only pay mode 4 goes to Google billing; every other mode uses the order's checkout URL.
        when (payType) {
            PAY_MODE_GOOGLE_PAY -> {
                //谷歌支付处理
                GooglePayManager.startPurchase(payInfo, this@LorbetorPayHandlerActivity)
            }
            else -> {
                //处理公共支付链接
                payWithCommon(payInfo, payType)
            }
        }
    }

    /**
     * Returns before building the adapter or sending any request when the intent has no
     * coinChargeData, leaving the page empty.
     */
    private fun initView() {
        val coinChargeData = intent.getParcelableExtra<CoinChargeData>("coinChargeData") ?: return
        //页面来源
        fromType = intent.getIntExtra("fromType", 0)
        //初始化调取支付渠道的适配器
        mAdapter = PayOptionsAdapter(this)
        binding.rechargeRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.rechargeRecyclerview.adapter = mAdapter
        // 点击支付按钮
        binding.payLay.setOnClickListener {
            // Null when no option is selected, so the tap is ignored.
            mAdapter.getOnIndexPayModel()?.let { payModel ->
                onPayEvent(payModel)
            }
        }

        binding.payBack.setOnClickListener {
            finish()
        }
        //VIP样式
        if (coinChargeData.isVip) {
            binding.mainLay.setBackgroundResource(R.drawable.lorbetor_dra_gradient_conners24dp_vip_bg)
            binding.itemIcon.setImageResource(R.drawable.lorbetor_drawable_pay_vip_icon)
            binding.itemDesc.text = "VIP"
            binding.itemName.setTextColor(getColor(R.color.white))
            binding.itemDesc.setTextColor(getColor(R.color.white))

            binding.payText.setBackgroundResource(R.drawable.lorbetor_dra_gradient_conners32dp_vip_bg)
            binding.payText.setTextColor(getColor(R.color.white))
        }

        binding.itemName.text = coinChargeData.name
        // For example, extra_value 0 hides the bonus label, while 50 shows it, formatted by
        // GradientFactory into the plus-count string.
        if (coinChargeData.extra_value <= 0) {
            binding.itemExtra.visibility = View.GONE
        } else {
            binding.itemExtra.visibility = View.VISIBLE
            binding.itemExtra.text =
                LorbetorApplication.getApp().getString(
                    R.string.lorbetor_string_plus_count2,
                    GradientFactory.format(coinChargeData.extra_value)
                )
        }

        //加载查询币列表
        loadPayModel(coinChargeData.id)
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, tying the
     * subscription to the activity through addDisposableObserve.
     */
    private fun loadPayModel(id: Int) {
        //查询币结果页面
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.getPayDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(
                    object : HttpObserver<CommonRsp<PayDetailResp>>() {
                        override fun onSuccess(rsp: CommonRsp<PayDetailResp>?) {
                            dismissLoadingDlg()
                            // A null response or any non-zero code shows the server message, or a
                            // generic failure text, and closes the page.
                            if(rsp==null||rsp.code!=0){
                                ToastUtils.show(rsp?.msg?:getString(R.string.lorbetor_string_recharge_fail))
                                finish()
                                return
                            }
                            //刷新页面
                            rsp.data?.option?.let {
                                refreshViews(it)
                            }

                        }

                        override fun onFailure(s: String?) {
                            super.onFailure(s)
                            //出错提示后关闭支付页面
                            ToastUtils.show(s)
                            finish()
                        }

                    }
                )
        )
    }

    /**
     * Stores the chosen price before the order request so gotoThirdPay and payWithCommon can read
     * it later; both branches call payOrder the same way.
     */
    private fun onPayEvent(payPrice: PayModePrice) {
        this@LorbetorPayHandlerActivity.payPrice = payPrice
        when (payPrice.pay_mode) {
            PAY_MODE_GOOGLE_PAY -> {
                //谷歌支付
                payOrder(payPrice)
            }

            else -> {
                //通用支付
                payOrder(payPrice)
            }
        }
    }




    /**
     * 常规单独第三方支付
     */
    private fun payOrder(u: PayModePrice) {
        // A request already running, or pay detail not yet loaded, makes the tap do nothing.
        if (isRequest) return
        if (payMode == null) return
        isRequest = true
        //构建请求结果数据
        val map: MutableMap<String, String> = HashMap()
        // The single source_type entry is serialised with JsonUtils; for example, fromType 5
        // becomes the string "5".
        map["source_type"] = fromType.toString() + ""

        showLoadingDlg()
        // Sends the chosen price's pay_mode, the loaded PayMode id and the JSON extras; the
        // response is a map whose "order" entry holds the payment info.
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi
                .createOrder(u.pay_mode, payMode!!.id, JsonUtils.toJson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<CommonRsp<Map<String, ThirdPayInfo>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, ThirdPayInfo>>?) {
                        if (rsp == null || rsp.code != 0) {
                            ToastUtils.show(rsp?.msg ?: getString(R.string.lorbetor_string_recharge_fail))
                            dismissLoadingDlg()
                            return
                        }
                        // A missing order entry or an empty order_id stops the flow; the dialog
                        // and isRequest are left to onEnd.
                        val info = rsp.data["order"] ?: return
                        if (TextUtils.isEmpty(info.order_id)) {
                            ToastUtils.show(getString(R.string.lorbetor_string_recharge_fail))
                            return
                        }
                        // The new order id is written to the application's appLabel, the PayMode
                        // and this activity's orderId before payment is started.
                        LorbetorApplication.appLabel = info.order_id
                        payMode?.orderId = info.order_id
                        orderId = info.order_id
                        gotoThirdPay(info, u.pay_mode)
                    }

                    // Cleanup lives here rather than in onSuccess, so every early return above
                    // still leaves the button usable again.
                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                        isRequest = false
                    }
                }))
    }

    private fun payWithCommon(
        info: ThirdPayInfo,
        payType: Int
    ) {
        if (TextUtils.isEmpty(info.order_id))
            return

        // order_id must be a numeric string, since toLong throws otherwise; the order is recorded
        // with its pay type before any page opens.
        AppPrefs.addCheckOrder(info.order_id.toLong(), payType)
        // With an empty check_page_url the order is still recorded but no page opens.
        if (info.check_page_url.isNotEmpty()) {
            //跳转网页支付
            if (TextUtils.equals(info.jump_type, "1")) {
                H5PageAc.startAppRoot(
                    this,
                    info.check_page_url
                )
            } else if (TextUtils.equals(info.jump_type, "2")) {
                ProfileNavigator.openWebPage(this, info.check_page_url)
            } else {
                // Both the FFPAY source (19) and every other source open the URL with
                // ProfileNavigator.openWebPage.
                when (payPrice?.source_mode) {
                    PAY_WAY_SOURCE_FFPAY -> {
                        //FFPAY
                        ProfileNavigator.openWebPage(this, info.check_page_url)
                    }

                    else -> {
                        ProfileNavigator.openWebPage(this, info.check_page_url)
                    }
                }
            }
        }
    }




    /**
     * Updates the header for VIP, stores the PayMode, and fills the option list; with a Google
     * product id this happens asynchronously in the SKU callback.
     */
    private fun refreshViews(payMode: PayMode) {
        if(payMode.isVip){
            binding.itemIcon.setImageResource(R.drawable.lorbetor_drawable_pay_vip_icon)
            binding.itemDesc.text = "VIP"
        }
        binding.itemName.text = payMode.name
        this@LorbetorPayHandlerActivity.payMode = payMode
        if (!TextUtils.isEmpty(payMode.google_prod_id)) {//先请求一下价格，在刷新页面

            GooglePayManager.querySkuDetails(
                payMode.google_prod_id
            ) { skuDetails: SkuDetails? ->
                this@LorbetorPayHandlerActivity.payMode = payMode
                val payModePrices: List<PayModePrice>? = payMode.pay_mode_prices
                if (payModePrices != null && payModePrices.isNotEmpty()) {
                    val list = payModePrices.toMutableList()
                    val skuId = skuDetails?.sku ?: ""
                    // A null app config or extensions counts as not listed.
                    val  hasSkuId =LorbetorApplication.getApp().getConfig()?.extensions?.hasNgc(skuId)?:false
                    // The Google option is dropped when the SKU cannot be loaded or is listed by
                    // hasNgc; for example, modes [4, 7] with a null SKU leave only [7].
                    if (skuDetails == null || hasSkuId) {
                        //如果为空或者包含
                        // 移除 pay_mode 为 4 的元素
                        var iterator = list.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if (element.pay_mode == PAY_MODE_GOOGLE_PAY) {
                                iterator.remove()
                            }
                        }
                        // The adapter receives the product id along with the filtered list.
                        mAdapter.setRefreshData(list, payMode.google_prod_id)
                    } else {
                        //没有包含
                        mAdapter.setRefreshData(payModePrices, payMode.google_prod_id)
                    }
                }
            }
        } else {
            this@LorbetorPayHandlerActivity.payMode = payMode
            val payModePrices: List<PayModePrice>? = payMode.pay_mode_prices
            // A null or empty price list leaves the adapter untouched.
            if (payModePrices != null && payModePrices.isNotEmpty())
                mAdapter.setRefreshData(payModePrices, payMode.google_prod_id)
        }
    }

    private fun startWebViewActivity(context: Context, url: String) {
        val intent = Intent(context, H5PageAc::class.java)
        intent.putExtra("webview_url_common_key", url)
        intent.putExtra("webview_url_common_from", 0)
        context.startActivity(intent)
    }




    /**
     * The FROM_* values are passed as fromType and sent as source_type; PAY_MODE_GOOGLE_PAY and
     * PAY_WAY_SOURCE_FFPAY are compared against a price's pay_mode and source_mode.
     */
    companion object {
        /**
         * 支付从哪里来的，不同来源类型
         */
        const val FROM_HOME_VIDEO_CALL: Int = 1 //首页视频通话
        const val FROM_PROFILE_VIDEO_CALL: Int = 2 //个人资料页视频通话

        const val FROM_PROFILE_ALBUM: Int = 3 //个人资料相册
        const val FROM_IM_NO_MORE_FREE_MSG: Int = 4 //私信免费次数使用完去支付
        const val FROM_IM_SEND_GIFT: Int = 5 //私信
        const val FROM_IM_VIDEO_CALL: Int = 6 //私信视频通话
        const val FROM_PICK_UP_CALL: Int = 7 //接听通话
        const val FROM_ME_GET_VIP: Int = 8 //我页面支付弹框
        const val FROM_ME_WHO_LIKE_ME_BECOME_VIP: Int = 9 //我页面谁喜欢我弹框
        const val FROM_ME_COINS: Int = 10 //我的钱包弹框
        const val FROM_REGION: Int = 11 //地区页面
        const val FROM_INDUCE_VIDEO: Int = 12 //引导视频
        const val FROM_MATCHING: Int = 13 //配对成功界面支付弹框
        const val FROM_CHAT_CALL_40: Int = 14 //聊天计时器40s弹框
        const val FROM_CHAT_CALL_END: Int = 15 //聊天结束
        const val FROM_HOME_BANNER: Int = 16 //首页banner
        const val FROM_LOTTERY_ACTIVITY: Int = 17 //幸运转盘
        const val FROM_FIRST_CHARGE_FLOAT: Int = 19 //首充浮窗
        const val FROM_AWARD_CHARGE_FLOAT: Int = 20 //奖励充值浮窗


        const val PAY_MODE_GOOGLE_PAY: Int = 4 //谷歌支付ID

        const val COIN_TYPE_KUAISHAN: Int = 1
        const val COIN_TYPE_SHANZUAN: Int = 2

        const val PAY_WAY_SOURCE_FFPAY: Int = 19 //FFPAY来源

        /**
         * 快速启动支付
         * @param coinChargeData  商品详情
         */
        @JvmStatic
        fun startPayHandlerAc(
            context: Context,
            coinChargeData: CoinChargeData,
            payType: Int = 0
        ) {
            // The payType argument is stored under "fromType", so callers pass one of the FROM_*
            // values, with 0 as the default.
            val intent = Intent(context, LorbetorPayHandlerActivity::class.java)
            intent.putExtra("coinChargeData", coinChargeData)
            intent.putExtra("fromType", payType)
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so other contexts start the page
            // without the slide-in animation.
            if (context is Activity)
                context.overridePendingTransition(
                    R.anim.lorbetor_anim_slide_in_bottom,
                    R.anim.lorbetor_anim_slide_out_bottom
                )
        }


    }

    /**
     * Every finish, including the failure paths in loadPayModel, slides the page out at the bottom
     * to match the entry animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.lorbetor_anim_slide_out_bottom)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityPayHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initData()

        // Connects billing early so the SKU query in refreshViews and a Google purchase can use
        // the client.
        if (!GooglePayManager.isConnectingOrConnected()) {
            GooglePayManager.connectBillingClient(this)
        }
    }

    private fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still showing from a pending request when the page goes away.
        dismissLoadingDlg()
    }

    /**
     * Also runs when the user returns from the checkout page or the Google purchase flow.
     */
    override fun onResume() {
        super.onResume()
        //检测支付是否完成
        checkOrderStatus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(close: LorbetorEventH5Close) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(ac: LorbetorEventRestartAc) {
    }




}
