/*
 * Shows the VIP purchase screen: a list of VIP charge options, a styled agreement line, and a
 * confirm dialog that guards both buying and leaving. initViews wires the list and asks
 * loadChargeOptions for options, which come from the shared LorbetorActivity.payOptions cache or
 * are fetched through PayOptionsCallback, which also fills that cache. Tapping an option goes
 * through onVipEvent to doBuy or to showVipConfirmDialog, depending on whether the current user is
 * already VIP. The mode passed to the dialog decides what its two buttons do, and mConfirmDialog
 * holds the single live dialog until it is replaced or the activity is destroyed.
 */
package com.lorbetor.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.ServerUrls
import com.lorbetor.app.data.AllPayOptions
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutActivityGetVipBinding
import com.lorbetor.app.ui.home.view.VipBuyConfirmDialog
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.profile.adapter.VipDetailAdapter
import com.lorbetor.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import observer.HttpObserver
import statusbar.StatusBarUtils
import gradient.GradientFactory
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorGetVipActivity : LorbetorActivity() {

    private lateinit var binding: LorbetorLayoutActivityGetVipBinding
    private lateinit var mAdapter: VipDetailAdapter
    /**
     * Holds the one confirm dialog in use; showVipConfirmDialog cancels any previous one before
     * replacing it, and onDestroy cancels and clears it.
     */
    var mConfirmDialog: VipBuyConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LorbetorLayoutActivityGetVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        StatusBarUtils.fitStatusBar(this, binding.toolbar)
        setStatsBarLightMode()

        GradientFactory.applyGradient(binding.title)

        if (DisplayUtils.hasNavigationBar(this)) {
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this)
            val marginLayoutParams = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            // The bar height is added to the bottom margin the layout already has, which keeps
            // content above the navigation bar; the cast requires rootLayout to carry margin
            // layout params.
            marginLayoutParams.bottomMargin += navigationBarHeight
        }

        binding.back.setOnClickListener { onBackPressed() }

        mAdapter = VipDetailAdapter(this, 100)
        binding.vipLayout.layoutManager = LinearLayoutManager(this)
        binding.vipLayout.adapter = mAdapter
        // Only CoinChargeData items react to a click; other item types and the position are
        // ignored.
        mAdapter.setOnItemClickListener { position, data ->
            when (data) {
                is CoinChargeData -> onVipEvent(data)
            }
        }

        // The list refreshes only when the options carry a vip list; with a null vip the adapter
        // keeps its current contents.
        loadChargeOptions {
            it.vip?.let {
                mAdapter.setRefreshData(it)
            }
        }


        val string = getString(R.string.lorbetor_string_vip_agerment)
        val builder = SpannableStringBuilder(string)
        // An int AbsoluteSizeSpan is in pixels, and it is set below over the whole string.
        val absoluteSizeSpan = AbsoluteSizeSpan(36)
        val foregroundColorSpanLayer = ForegroundColorSpan(Color.parseColor("#999999"))
        val foregroundColorSpanAgreement = ForegroundColorSpan(Color.parseColor("#FF3B7D"))

        // Per-language offsets: plain text ends at layerEnd, highlighted agreement spans agreementStart..agreementEnd
        var layerEnd = 26
        var agreementStart = 27
        // Languages with no offsets below, including "th", keep these defaults: grey over 0..26
        // and pink from 27 to the end.
        var agreementEnd = string.length

        val lang = Locale.getDefault().language
        "TermsLineView initLayout language:$lang"
        builder.setSpan(absoluteSizeSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Every end offset must not exceed string.length, or setSpan throws. For "hi", grey covers
        // 0..8 and pink 9..24, and any characters past 24 carry only the size span.
        when (lang) {
            "ar" -> {
                layerEnd = 33
                agreementStart = 34
            }

            "es" -> {
                layerEnd = 22
                agreementStart = 23
            }

            "hi" -> {
                layerEnd = 8
                agreementStart = 9
                agreementEnd = 24
            }

            "ur" -> {
                // With layerEnd 0 the grey span is empty, so text before agreementStart keeps the
                // view's default color.
                layerEnd = 0
                agreementStart = 18
                agreementEnd = 32
            }

            "fil" -> {
                layerEnd = 0
                agreementStart = 46
                agreementEnd = string.length
            }

            "in" -> {
                layerEnd = 34
                agreementStart = 35
            }

            "pt" -> {
                layerEnd = 31
                agreementStart = 32
            }

            "ru" -> {
                layerEnd = 25
                agreementStart = 26
            }

            "th" -> {}
            "tr" -> {
                layerEnd = 11
                agreementStart = 12
                agreementEnd = 39
            }

            "vi" -> {
                layerEnd = 29
                agreementStart = 30
            }

            else -> {}
        }
        builder.setSpan(foregroundColorSpanLayer, 0, layerEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(foregroundColorSpanAgreement, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
        binding.agreement.text = builder
        binding.agreement.highlightColor = Color.TRANSPARENT
        // A click anywhere on the agreement view opens the privacy URL from ServerUrls.
        binding.agreement.setOnClickListener {
            ProfileNavigator.openWebPage(this, ServerUrls.getInstance().buildURLs.privacyURL)
        }
    }

    /**
     * On success it caches the options in the shared LorbetorActivity.payOptions before calling back.
     * A non-zero code or null data skips both steps.
     */
    class PayOptionsCallback(private val callback: (AllPayOptions) -> Unit) :
        HttpObserver<CommonRsp<AllPayOptions>>() {
        override fun onSuccess(resp: CommonRsp<AllPayOptions>) {
            if (resp.code == 0) {
                resp.data?.let {
                    LorbetorActivity.payOptions = it

                    callback(it)
                }
            }
        }
    }

    private fun loadChargeOptions(callback: (AllPayOptions) -> Unit) {
        val options = LorbetorActivity.payOptions
        // A cached set without a vip list counts as missing and triggers a new request, whose
        // success also replaces the cache.
        if (options != null && options.vip != null) {
            callback(options)
        } else {
            // The request runs on the io scheduler and the callback on the main thread, so the
            // callback may touch the adapter.
            addDisposableObserve(LorbetorApplication.getInstance().mainApi
                .allPayOptions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(PayOptionsCallback(callback)))
        }
    }

    private fun onVipEvent(data: CoinChargeData) {
        // Existing VIPs confirm first in CONTINUE_MODE; everyone else goes straight to payment.
        if (LorbetorApplication.getApp().currentUser.isVip) {
            showVipConfirmDialog(CONTINUE_MODE, data)
        } else {
            doBuy(data)
        }
    }

    /**
     * In CONTINUE_MODE, Buy pays for data and closes, and Later only closes. In EXIT_MODE, Buy
     * just closes so the user stays, and Later closes and finishes the activity. Here data is null
     * only in EXIT_MODE, where it is not read.
     */
    private fun showVipConfirmDialog(mode: Int, data: CoinChargeData?) {
        if (mConfirmDialog != null) {
            mConfirmDialog?.cancel()
            mConfirmDialog = null
        }

        val dialog = VipBuyConfirmDialog(this)
        mConfirmDialog = dialog

        dialog.setBuyClickListener {
            when (mode) {
                CONTINUE_MODE -> {
                    data?.let { doBuy(it) }
                    dialog.dismiss()
                }

                EXIT_MODE -> {
                    dialog.dismiss()
                }
            }
        }

        dialog.setLaterClickListener {
            when (mode) {
                CONTINUE_MODE -> {
                    dialog.dismiss()
                }

                EXIT_MODE -> {
                    dialog.dismiss()
                    finish()
                }
            }
        }

        dialog.show()
    }

    override fun onBackPressed() {
        // Non-VIP users get the exit dialog instead of leaving; the toolbar back button routes
        // here too.
        if (!LorbetorApplication.getApp().currentUser.isVip) {
            showVipConfirmDialog(EXIT_MODE, null)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any open dialog so it does not outlive the activity.
        mConfirmDialog?.let {
            it.cancel()
            mConfirmDialog = null
        }
    }

    private fun doBuy(data: CoinChargeData) {
        LorbetorPayHandlerActivity.startPayHandlerAc(this, data,
            8)
    }

    companion object {
        const val EXIT_MODE = 1
        /**
         * CONTINUE_MODE is 2, so the two modes stay distinct.
         */
        const val CONTINUE_MODE = EXIT_MODE + 1

        /**
         * With a null context no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, LorbetorGetVipActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
