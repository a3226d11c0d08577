/*
 * Keeps one cached operational activity in app preferences and decides whether it is worth
 * showing. refresh fetches the activity list on an IO thread, stores the first entry as JSON and
 * posts a change event on the main thread; getActiveActivity reads that JSON back. The disposable
 * field marks a request in flight and is cleared when it ends, so only one fetch runs at a time.
 */
package com.lorbetor.app.ui.lottery

import android.text.TextUtils
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.data.LotteryActivityVO
import com.lorbetor.app.data.OperationalActivityVo
import com.lorbetor.app.data.event.LorbetorEventLotteryActivityChange
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import util.JsonUtils
import observer.HttpObserver

class LotteryActivityManager private constructor() {
    private var disposable: Disposable? = null
    private var lastUpdateTime: Long = System.currentTimeMillis()
    private var createdTime: Long = System.currentTimeMillis()

    companion object {
        private var instance: LotteryActivityManager? = null
        private var REFRESH_INTERVAL_MS = 10000

        @Synchronized
        fun getInstance(): LotteryActivityManager {
            if (null == instance) {
                instance = LotteryActivityManager()
            }
            return instance!!
        }
    }

    /**
     * Returns null unless the cached bean still has something to show. A lottery that fails its
     * checks still falls through to the first-charge test, so participated = true,
     * draw_number_remain = 0 and isFirstCharge = true still returns the bean.
     */
    fun getActiveActivity(): OperationalActivityVo? {
        val json = AppPrefs.getOperationalActivity()
        var bean: OperationalActivityVo? = null
        if (!TextUtils.isEmpty(json)) {
            bean = JsonUtils.fromJson(json, OperationalActivityVo::class.java)
        }
        if (bean != null) {
            if (bean.isLottery) {
                val lottery: LotteryActivityVO? = bean.lottery
                // An id of 0 or less counts as no lottery; a user who has not participated needs
                // display time left, and one who has needs draws left.
                if (lottery != null && lottery.id > 0) {
                    if (!lottery.participated && lottery.remainDisplayTime > 0) {
                        return bean
                    } else if (lottery.participated && lottery.draw_number_remain > 0) {
                        return bean
                    }
                }
            }
            if (bean.isFirstCharge) {
                return bean
            }
        }
        return null
    }


    fun refresh(force: Boolean) {
        // Any call made while a request is in flight returns here without fetching.
        if (null != disposable && !disposable!!.isDisposed) {
            return
        }
        disposable = LorbetorApplication.getApp().mainApi.operationalActivities
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<OperationalActivityVo>>>>() {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: CommonRsp<Map<String, List<OperationalActivityVo>>>) {
                    if (t.code == 0) {
                        var hasActivity = false
                        val activities = t.data["activities"]
                        if (!activities.isNullOrEmpty()) {
                            val activity = activities[0]
                            AppPrefs.saveOperationalActivity(JsonUtils.toJson(activity))
                            // Set only while unset, to now plus 24 * 60 * 60 * 1000 = 86,400,000
                            // ms, and later refreshes keep that value.
                            if (AppPrefs.getFirstChargeFloatEndTime() <= 0) {
                                val time = System.currentTimeMillis() + 24 * 60 * 60 * 1000
                                AppPrefs.saveFirstChargeFloatEndTime(time)
                            }
                            hasActivity = true
                        }
                        // A missing or empty list clears both the cache and the deadline, so
                        // getActiveActivity returns null and the next activity found starts a new
                        // 24-hour window.
                        if (!hasActivity) {
                            AppPrefs.saveOperationalActivity("")
                            AppPrefs.saveFirstChargeFloatEndTime(0L)
                        }
                        LorbetorApplication.getEventBus().post(LorbetorEventLotteryActivityChange())
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Clearing disposable is what lets the next refresh start a new request.
                    if (disposable != null) {
                        disposable!!.dispose()
                    }
                    disposable = null
                    lastUpdateTime = System.currentTimeMillis()
                }

                override fun onFailure(errorMsg: String) {
                }
            })
    }


}
