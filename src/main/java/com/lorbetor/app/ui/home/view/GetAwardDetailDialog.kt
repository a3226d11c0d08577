/*
 * Shows an award detail dialog with up to three user avatars, the coin balance before and after
 * the reward, an animated progress bar, and a list of recharge options. Construction runs
 * initViews, which binds users and coins and then starts loading pay options. The options come
 * from the static LorbetorActivity.payOptions cache or from the network through
 * PayOptionsCallback, which fills that cache before calling back. Options whose group_id is "1"
 * are dropped before the list is shown, and tapping an item logs an event and opens the pay
 * handler.
 */
package com.lorbetor.app.ui.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import image.ImageLoader
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.AllPayOptions
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.data.GoldAwardData
import com.lorbetor.app.databinding.LorbetorLayoutDialogGetAwardDetailBinding
import com.lorbetor.app.ui.home.LorbetorGetAwardDetailAdapter
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.base.dlg.FcCommonDlg
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetAwardDetailDialog(val activity: Context, private val awardData: GoldAwardData): FcCommonDlg(activity) {
    /**
     * Declared before the init block, so it is already inflated when initViews runs.
     */
    private val binding = LorbetorLayoutDialogGetAwardDetailBinding.inflate(LayoutInflater.from(activity))

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        bindUsers()
        bindCoins()
        initPayData()
        binding.cancel.setOnClickListener(::onCancelClick)
    }

    private fun bindUsers() {
        val users = awardData.users
        // An empty user list hides the whole avatar area and skips the per-slot setup.
        if (users.isEmpty()) {
            binding.usersGroup.visibility = View.GONE
            return
        }
        binding.usersGroup.visibility = View.VISIBLE
        // All three slots are hidden first, so only as many slots as there are users reappear;
        // users past the third are not shown.
        binding.userGroup1.visibility = View.GONE
        binding.userGroup2.visibility = View.GONE
        binding.userGroup3.visibility = View.GONE
        if (users.isNotEmpty()) {
            binding.userGroup1.visibility = View.VISIBLE
            val url = users[0].avatar_url
            ImageLoader.load(url, binding.callHead1, dp2px(80f), dp2px(80f))
        }
        if (users.size > 1) {
            binding.userGroup2.visibility = View.VISIBLE
            val url = users[1].avatar_url
            ImageLoader.load(url, binding.callHead2, dp2px(80f), dp2px(80f))
        }
        if (users.size > 2) {
            binding.userGroup3.visibility = View.VISIBLE
            val url = users[2].avatar_url
            ImageLoader.load(url, binding.callHead3, dp2px(80f), dp2px(80f))
        }
    }

    private fun bindCoins() {
        // Example: balance_before 20 and reward_coins 10 show 20 here, 30 as the new total, and 60
        // - 30 = 30 in the description.
        binding.balanceCount.text = context.getString(R.string.lorbetor_string_coins_count, awardData.balance_before)
        binding.awardProgressCount.text = context.getString(R.string.lorbetor_string_coins_count, awardData.reward_coins + awardData.balance_before)
        val coins = 60 - awardData.balance_before - awardData.reward_coins
        binding.awardDesc.text = context.getString(R.string.lorbetor_string_get_award_desc, coins)

        // The coin total is scaled by 10 for the bar, so 30 coins animate the bar to 300.
        val progress = 10*(awardData.balance_before + awardData.reward_coins)

        val progressBar = binding.awardProgress
        animateProgress(progressBar, progress.toFloat())
    }


    private fun initRecyclerView(list: List<CoinChargeData>) {
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val coinRechargeAdapter = LorbetorGetAwardDetailAdapter(activity, list).apply {
            // Only CoinChargeData items react; the tapped item is passed to the pay handler.
            setOnItemClickListener { position, item ->
                if (item is CoinChargeData) {
                    LorbetorApplication.instance.logEventWithValue("click_on_award_recharge_item", 1)
                    LorbetorPayHandlerActivity.startPayHandlerAc(activity, item, 20)
                }
            }
        }
        binding.recyclerView.adapter = coinRechargeAdapter
    }


    private fun animateProgress(bar: ProgressBar, progress: Float) {
        // Counts from 0 up to the target over 1000 ms, starting after a 200 ms delay, and sets the
        // bar on each frame.
        val animator = ValueAnimator.ofFloat(0f, progress)
        animator.duration = 1000
        animator.addUpdateListener {
            onProgressUpdate(bar, it)
        }
        animator.startDelay = 200
        animator.start()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }



    /**
     * Calls back only when the response has code 0 and non-null data, storing that data in the
     * shared cache first; any other result never reaches the callback, so the recycler view keeps
     * its layout state.
     */
    class PayOptionsCallback(private val callback: ((AllPayOptions)->Unit)): HttpObserver<CommonRsp<AllPayOptions>>() {
        override fun onSuccess(resp: CommonRsp<AllPayOptions>?) {
            if (resp != null && resp.code == 0) {
                val data = resp.data
                if (data != null) {
                    LorbetorActivity.payOptions = data
                    callback(data)
                }
            }
        }

        override fun onEnd() {
            super.onEnd()
        }
    }


    /**
     * Uses the cached pay options when they contain popup options, otherwise loads them.
     */
    private fun loadPayOptions(callback: ((AllPayOptions) -> Unit)) {
        // Cached options with a null popup count as missing and cause a new request.
        val options = LorbetorActivity.payOptions
        if (options != null && options.popup != null) {
            callback(options)
        } else {
            // The request runs on the IO scheduler and results come back on the main thread, so
            // the callback can touch views; the disposable is registered with AppExecutor against
            // this context.
            AppExecutor.addDisposable(context, LorbetorApplication.instance.mainApi.allPayOptions
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(PayOptionsCallback(callback)))
        }
    }


    private fun initPayData() {
        loadPayOptions {
            // A null or empty popup list returns without calling initRecyclerView, leaving the
            // list as inflated.
            val options = it.popup ?: return@loadPayOptions
            if (options.isEmpty()) return@loadPayOptions

            val _datas = ArrayList<CoinChargeData>().apply {
                options.forEach { option ->
                    if (!TextUtils.equals(option.group_id, "1")) {
                        add(option)
                    }
                }
            }
            initRecyclerView(_datas)
        }
    }


    /**
     * 更新进度条动画
     */
    private fun onProgressUpdate(progressBar: ProgressBar, animation: android.animation.ValueAnimator) {
        // The animated float is truncated, so 299.7 sets progress 299.
        progressBar.progress = (animation.animatedValue as Float).toInt()
    }
}
