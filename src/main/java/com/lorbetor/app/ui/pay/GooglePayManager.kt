/*
 * Wraps Google Play Billing for one-time in-app products in a process-wide companion object,
 * taking each purchase from product lookup to server verification and consumption. setupBilling,
 * reached through initialize, must run first: it builds the purchase listener, then
 * connectBillingClient creates the shared billingClient around it and connects. Methods that touch
 * either lateinit field throw if called before that. A purchase goes from startPurchase through
 * the SKU query to launchBillingFlow, and Play then reports results to the listener, which uploads
 * receipts and sends each PURCHASED one to verifyPurchase. Existing unconsumed purchases are
 * queried after connecting, and again when an item is already owned, and go through the same path.
 */
package com.lorbetor.app.ui.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.data.PayOrderInfo
import com.lorbetor.app.data.ThirdPayInfo
import com.lorbetor.app.data.event.LorbetorEventPaySuccess
import com.lorbetor.app.data.event.LorbetorEventVIPSuccess
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import d2.DisposableHelper
import util.JsonUtils
import util.NoOpObserver
import util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GooglePayManager {
    companion object {
        /**
         * Reassigned on every connectBillingClient call, so consume, query and launch calls always
         * use the most recently built client.
         */
        private lateinit var billingClient: BillingClient
        /**
         * Set only in setupBilling and read by connectBillingClient, so setupBilling must run
         * before any direct connectBillingClient call.
         */
        private lateinit var purchasesUpdatedListener: PurchasesUpdatedListener

        @JvmStatic
        fun initialize(context: Context) {
            // Delegates entirely to setupBilling, which also connects the client.
            setupBilling(context)
        }

        /**
         * 校验购买凭证和状态
         */
        private fun verifyPurchase(context: Context, purchase: Purchase) {
            "checkGooglePayStatus purchase: ${purchase.skus}  "
            if (purchase.accountIdentifiers == null) {
                return
            }

            // This profile id is the server order id that launchBillingFlow stored, so the server
            // can match the receipt to its order.
            val googleId = purchase.accountIdentifiers?.obfuscatedProfileId
            val receiptInfo = purchase.originalJson
            "checkGooglePayStatus  receiptInfo: $receiptInfo"
            // The check runs on the io scheduler and its result is handled on the main thread, so
            // toasts and event posts happen on the UI thread.
            DisposableHelper.bind(
                context,
                LorbetorApplication
                    .instance
                    .mainApi
                    .checkReceipt(4,
                        DisposableHelper.toIdParam(googleId),
                        DisposableHelper.toIdParam(receiptInfo))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<Map<String, String>>?>() {
                        override fun onSuccess(rsp: CommonRsp<Map<String, String>>?) {
                            // A response code of 0 is the only case where the data map is read,
                            // for its "result" and "order" keys.
                            if (rsp != null && rsp.code == 0) {
                                val result = rsp.data["result"]
                                val order = rsp.data["order"]
                                "Check purchase result: $result order:$order"
                                // Only the exact string "1" counts as verified. Any other value,
                                // including a missing key, shows the failure toast and skips
                                // consumption, so the purchase is returned again by the next
                                // purchase query.
                                if ("1" == result) {
                                    // Revenue is reported only when the order JSON is present and
                                    // parses. Without it, consumption and the success event still
                                    // go ahead.
                                    if (!TextUtils.isEmpty(order)) {
                                        val orderInfo: PayOrderInfo? = JsonUtils.fromJson(order, PayOrderInfo::class.java)
                                        if (orderInfo != null) {
                                            reportRevenue(orderInfo)
                                        }
                                    }
                                    // 校验成功后消费商品
                                    consumePurchase(purchase)
                                    ToastUtils.show(R.string.lorbetor_string_recharge_success)
                                    LorbetorApplication.eventBus.post(
                                        LorbetorEventPaySuccess()
                                    )
                                } else {
                                    ToastUtils.show(R.string.lorbetor_string_recharge_fail)
                                }
                            } else {
                                // Prefers the server's message and falls back to the generic
                                // failure text when the message is empty or rsp is null.
                                var msg: String? = context.getString(R.string.lorbetor_string_recharge_fail)
                                if (!TextUtils.isEmpty(rsp?.msg)) {
                                    msg = rsp?.msg
                                }
                                ToastUtils.show(msg)
                            }
                        }

                        // On a transport failure nothing is consumed; the purchase stays pending
                        // on Play's side until a later query re-verifies it.
                        override fun onFailure(msg: String?) {
                            ToastUtils.show(
                                if (TextUtils.isEmpty(msg))
                                    context.getString(R.string.lorbetor_string_recharge_delay)
                                else
                                    msg
                            )
                        }
                    })
            )
        }

        /**
         * 消费商品
         */
        private fun consumePurchase(purchase: Purchase) {
            // Consuming with the purchase token frees the product so it can be bought again.
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The consume result is not acted on. If consuming fails, a later purchase of the same
            // product gets ITEM_ALREADY_OWNED, which the listener handles by re-querying and
            // re-verifying.
            billingClient.consumeAsync(consumeParams) { result, _ ->
                result.responseCode
            }
        }


        /**
         * 从 Google Play 查询 SkuDetails。
         * googleProId 是您自己指定的产品 ID
         */
        fun querySkuDetails(googleProId: String,  getGoogleProduct: (SkuDetails?) -> Unit) {
            // Queries a single product id, so at most one detail is expected back. The billing
            // result is ignored, and any failure surfaces to the callback as null.
            val params = SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(listOf(googleProId))
                .build()
            billingClient.querySkuDetailsAsync(params) { _, skuDetails ->
                AppExecutor.runOnUiThread {
                    if (skuDetails != null && skuDetails.isNotEmpty()) {
                        getGoogleProduct.invoke(skuDetails.firstOrNull())
                    } else {
                        // handle product ID not found
                        getGoogleProduct.invoke(null)
                    }
                }
            }
        }

        /**
         * 将购买凭证上传到服务器
         */
        private fun uploadGoogleReceipts(context: Context, purchases: List<Purchase>?) {
            "uploadGoogleReceipt purchases Size: ${purchases?.size}"
            // A null or empty list, as the listener can pass on error codes, ends the upload with
            // no request.
            if (purchases == null || purchases.isEmpty()) {
                return
            }

            // Builds one upload request per purchase. Purchases without account identifiers are
            // left out, as in verifyPurchase.
            val list = ArrayList<Observable<CommonRsp<*>>>()
            val httpApi = LorbetorApplication.app.mainApi // 遍历处理返回的所有购买信息
            purchases.forEach { it ->
                if (it.accountIdentifiers != null) {
                    val accountIdentifiers = it.accountIdentifiers
                    // An empty id is sent when the profile id was never set.
                    val googleId = accountIdentifiers?.obfuscatedProfileId ?: ""
                    // 购买的凭证
                    val receiptInfo = it.originalJson
                    // 向服务器上传购买凭证
                    val rdp: Observable<CommonRsp<*>> = httpApi.updateReceipt(
                        4,
                        DisposableHelper.toIdParam(googleId),
                        DisposableHelper.toIdParam(receiptInfo)
                    )
                    list.add(rdp)
                }
            }
            // The requests are merged so all uploads run together; their responses are not
            // inspected here and nothing waits on them.
            if (list.isNotEmpty()) {
                DisposableHelper
                    .bind(
                        context,
                        Observable.merge(list)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(NoOpObserver())
                    )
            }
        }

        /**
         * Shared by the post-connect query and the ITEM_ALREADY_OWNED path.
         */
        private fun handleQueriedPurchases(
            context: Context,
            billingResult: BillingResult,
            purchases: List<Purchase>
        ) {
            "onQueryPurchases  BillingResult status :${billingResult.responseCode}"
            "onQueryPurchases PurchasesResult purchasesList: $purchases"
            // A non-OK response (OK is 0) or an empty list means there is nothing to upload or
            // verify.
            if (billingResult.responseCode != 0 || purchases.isEmpty()) {
                return
            }
            // Every queried purchase is uploaded, including pending ones, but only PURCHASED ones
            // are verified and consumed below.
            uploadGoogleReceipts(context, purchases)
            for (purchase in purchases) {
                "onQueryPurchases  purchase status :${purchase.purchaseState} "
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    verifyPurchase(context, purchase)
                }
            }
        }

        private fun launchBillingFlow(
            activity: Activity,
            skuDetails: SkuDetails,
            orderId: String
        ) {
            // The account id is the current user's uid, and the profile id carries orderId, which
            // verifyPurchase and uploadGoogleReceipts later read back from the Purchase.
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(LorbetorApplication.instance.currentUser!!.uid.toString())
                .setObfuscatedProfileId(orderId) // 使用服务器下达的订单
                .setSkuDetails(skuDetails)
                .build()
            // This code only says whether the purchase screen could be shown. The actual purchase
            // outcome arrives later in purchasesUpdatedListener.
            val responseCode = billingClient.launchBillingFlow(
                activity,
                billingFlowParams
            ).responseCode
            // handle responseCode
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.show(R.string.lorbetor_string_recharge_delay)
            }
            "purchase responseCode: $responseCode"
        }


        /**
         * Called only after the server confirmed the receipt and the order JSON parsed.
         */
        private fun reportRevenue(orderInfo: PayOrderInfo) {
            // 是否是VIP订单
            if (orderInfo.account_type == 9) {
                LorbetorApplication.eventBus.post(
                    LorbetorEventVIPSuccess()
                )
            }

            // 验证成功上报 Adjust
            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            // Revenue uses the server order's base price and currency, not the Play store price.
            adjustEvent.setRevenue(orderInfo.base_total_price, orderInfo.base_currency)
            // An id of 0 or less sends the event without an order id.
            if (orderInfo.id > 0) {
                adjustEvent.setOrderId(orderInfo.id.toString())
            }
            Adjust.trackEvent(adjustEvent)
        }

        // 初始化 BillingClient，获取已完成的订单交给后端验证，验证成功后消耗
        fun setupBilling(context: Context) {
            // The listener captures the context passed here and keeps using it for every later
            // purchase update.
            purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
                "PurchasesUpdatedListener purchases : $purchases  billingResult.responseCode:${billingResult.responseCode}"
                // Receipts are uploaded before the response code is checked, so any callback that
                // carries purchases triggers an upload.
                uploadGoogleReceipts(context, purchases)
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        if (purchases == null || purchases.isEmpty()) {
                            return@PurchasesUpdatedListener
                        }

                        // 遍历处理返回的所有购买信息
                        purchases.forEach {
                            // Pending purchases are skipped here; Play calls the listener again
                            // when their state changes.
                            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                verifyPurchase(context, it)
                            }
                        }
                    }
                    // ITEM_ALREADY_OWNED usually means an earlier purchase was never consumed, so
                    // owned purchases are fetched and put through verification again.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // 商品已拥有，查询已购买的商品，发送给自己服务器验证后再消费
                        billingClient.queryPurchasesAsync("inapp")
                        { inappResult, purchaseList ->
                            handleQueriedPurchases(
                                context,
                                inappResult,
                                purchaseList
                            )
                        }
                    }
                    // Cancellation and unavailable items need no action, and no toast is shown.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                    }
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    }
                    else -> {
                        "PurchasesUpdatedListener purchases : ${billingResult.responseCode}"
                    }
                }
            }
            // Must come after the listener is assigned, because connectBillingClient passes it to
            // the builder.
            connectBillingClient(context)
        }

        /**
         * 初始化BillingClient
         */
        fun connectBillingClient(context: Context) {
            // enablePendingPurchases lets the client accept purchases that complete later, which
            // the PURCHASED checks elsewhere then filter.
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
            // 设置服务连接监听状态
            billingClient.startConnection(object : BillingClientStateListener {
                // Only an OK setup leads to a query of existing purchases. Any other code leaves
                // the client unconnected and does not retry.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    "startConnection : onBillingSetupFinished ${billingResult.responseCode}"
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // 连接成功以后，获取设备账号之前的购买信息
                            billingClient.queryPurchasesAsync("inapp")
                            { result, purchaseList ->
                                handleQueriedPurchases(
                                    context,
                                    result,
                                    purchaseList
                                )
                            }
                        }
                        else -> {
                            // 服务连接失败
                        }
                    }
                }

                // Nothing is done on disconnect; isConnectingOrConnected reports the state, and
                // connectBillingClient builds a fresh client.
                override fun onBillingServiceDisconnected() {
                }
            })
        }


        // 开始购买
        // 要启动结账流程，请从 Google Play 获取商品的 SkuDetails 对象，并使用 BillingFlowParams.Builder 创建一个包含这些 SkuDetails 对象的 BillingFlowParams 实例，然后调用 launchBillingFlow() 方法。
        fun startPurchase(
            payInfo: ThirdPayInfo,
            activity: Activity
        ) {
            // The product id is trimmed because stray whitespace would make the SKU lookup find
            // nothing.
            val skuList = ArrayList<String>()
            skuList.add(payInfo.google_prod_id.trim())
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType("inapp")
            "skuList $skuList"
            // The billing result is ignored; a null or empty list is treated as "product not
            // found".
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { skuResult, skuDetailsList ->
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    // handle product ID not found
                    ToastUtils.show(R.string.lorbetor_string_recharge_delay)
                    return@querySkuDetailsAsync
                }

                // Only the first detail is used, matching the single id requested.
                val skuDetails = skuDetailsList.firstOrNull()
                if (skuDetails != null) {
                    launchBillingFlow(activity, skuDetails, payInfo.order_id)
                } else {
                    // handle product ID not found
                    ToastUtils.show(R.string.lorbetor_string_recharge_delay)
                }


            }
        }

        // 2 为已连接，1 为连接中
        fun isConnectingOrConnected(): Boolean {
            // Reading connectionState throws if connectBillingClient has never run, since
            // billingClient is lateinit.
            return billingClient.connectionState == 2 || billingClient.connectionState == 1
        }
    }
}
