/*
 * Runs a screen where the user taps to watch a rewarded video ad and then claims coins for it from
 * the server. On create, the layout is bound and the ad object and its listener are set up.
 * fetchAd then loads the current ad state into the title and posts it on the event bus. A tap
 * shows the video if it is ready; otherwise it loads the video and sets needLoaded, so the load
 * callback shows it. When the SDK reports a reward, claimAdReward is sent with the token from the
 * last ad state. A successful claim opens the award dialog, and when the request ends checkAds
 * refreshes the state.
 */
package com.lorbetor.app.ui.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.AdsData
import com.lorbetor.app.data.AdsResp
import com.lorbetor.app.data.event.LorbetorEventAdsChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivityAdsVideoBinding
import com.lorbetor.app.ui.home.view.AdsAwardDialog
import com.lorbetor.http.rsp.CommonRsp
import java.util.TimeZone
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorAdsVideoActivity : LorbetorActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LorbetorAdsVideoActivity::class.java))
        }
    }

    private lateinit var binding: LorbetorLayoutActivityAdsVideoBinding
    /**
     * Latest ad state from the server. Each successful fetch or claim replaces it, and its token
     * goes with the next claim.
     */
    private var ad: AdsData? = null
    private var adsAwardDialog: AdsAwardDialog? = null
    /**
     * Set when a tap finds no ready video, so that the next load callback shows it at once.
     * Cleared whenever a show is started.
     */
    private var needLoaded = false
    private var mRewardVideoAd: ATRewardVideoAd? = null

    /**
     * Called from the SDK's reward callback. It claims only while remain_times is zero or more.
     * While ad is still null, because no fetch or claim has succeeded, it sends nothing.
     */
    private fun adsGotCoins() {
        ad?.let { _ad->
            if (_ad.remain_times >= 0) {
                val today = AppExecutor.formatDate(System.currentTimeMillis())
                val timezone = TimeZone.getDefault().id
                val token = ad?.token
                addDisposableObserve(
                    LorbetorApplication.instance.mainApi.claimAdReward(today, timezone, token).observeOn(
                    AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<AdsResp>>() {
                        override fun onNext(rsp: CommonRsp<AdsResp>) {
                            if (rsp?.code == 0) {
                                rsp.data?.let {
                                    // The claim response carries the updated state, so the dialog
                                    // shows the new coin amount and remaining times.
                                    ad = it.see_ad
                                    showAdsDialog()
                                }
                            }
                        }

                        override fun onEnd() {
                            super.onEnd()
                            // Fetches the state again once the claim finishes, which updates the
                            // title and notifies others through the event bus.
                            checkAds()
                        }
                    })
                )
            }
        }
    }

    private fun checkAds() {
        val today = AppExecutor.formatDate(System.currentTimeMillis())
        val timezone = TimeZone.getDefault().id
        addDisposableObserve(LorbetorApplication.instance.mainApi.fetchAd(today, timezone).observeOn(
                AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<AdsResp>>() {
                    override fun onNext(rsp: CommonRsp<AdsResp>) {
                        if (rsp?.code == 0) {
                            rsp.data?.let {
                                ad = it.see_ad
                                refreshUI()
                                // Other parts of the app that show ad counts receive the new state
                                // through this event.
                                LorbetorApplication.eventBus.post(LorbetorEventAdsChanged(ad))
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                }))
    }

    private fun initAds(){
        mRewardVideoAd = ATRewardVideoAd(this, "YOUR_PLACEMENT_ID")
        mRewardVideoAd?.setAdListener(object: ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                // Shows the video automatically only when a tap asked for the load. Loads started
                // after a close only prepare the next video.
                if (needLoaded && null != mRewardVideoAd) {
                    if (mRewardVideoAd!!.isAdReady) {
                        needLoaded = false
                        mRewardVideoAd?.show(this@LorbetorAdsVideoActivity)
                    }
                }
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                "LorbetorAdsVideoActivity onRewardedVideoAdFailed $adError ".log()
            }

            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                "LorbetorAdsVideoActivity onRewardedVideoAdPlayStart $adInfo ".log()
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                "LorbetorAdsVideoActivity onRewardedVideoAdPlayEnd $adInfo ".log()
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
                "LorbetorAdsVideoActivity onRewardedVideoAdPlayFailed $adError ".log()
            }

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                // Preloads the next video so that the following tap can show it at once.
                mRewardVideoAd?.load()
                "LorbetorAdsVideoActivity onRewardedVideoAdClosed $adInfo ".log()
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                "LorbetorAdsVideoActivity onRewardedVideoAdPlayClicked $adInfo ".log()
            }

            override fun onReward(adInfo: ATAdInfo?) {
                "LorbetorAdsVideoActivity onReward $adInfo ".log()
                // Coins are claimed only from this callback, not on play end or close.
                adsGotCoins()
            }
        })
    }

    private fun initViews(){
        // Creates the ad object before the click listener that uses it is attached.
        initAds()

        binding.mainLay.setOnClickListener(View.OnClickListener {
            if (null != mRewardVideoAd && mRewardVideoAd!!.isAdReady) {
                needLoaded = false
                // Clearing needLoaded keeps a later load callback from showing the video a second
                // time.
                mRewardVideoAd?.show(this)
            } else {
                needLoaded = true
                mRewardVideoAd?.load()
            }
        })

        binding.back.setOnClickListener { finish() }
    }

    private fun refreshUI(){
        ad?.let {
            // The coin amount and remaining times fill the string's two placeholders in that
            // order, for example 50 and 3.
            binding.adsTitle.text = getString(R.string.lorbetor_string_advertisement_content, it.reward_coins, it.remain_times)
        }
    }

    private fun showAdsDialog() {
        ad?.let { _ad ->
            if (_ad.remain_times >= 0) {
                // Closes any previous dialog first, so that repeated claims do not stack two
                // dialogs on screen.
                adsAwardDialog?.let {
                    it.cancel()
                    adsAwardDialog = null
                }
                adsAwardDialog = AdsAwardDialog(this, ad?.reward_coins ?: 0,
                    ad?.remain_times ?: 0).apply {
                    setTakeItClickListener { dismiss() }
                    show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityAdsVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Runs after the binding is set, because its success path writes the title into the
        // layout.
        checkAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the dialog so it does not outlive the activity's window.
        adsAwardDialog?.let {
            it.cancel()
            adsAwardDialog = null
        }
    }

    override fun onResume(){
        super.onResume()
    }

}
