package com.lorbetor.app.data

import com.lorbetor.app.base.AppPrefs

/**
 * The first-charge offer: a title image, a video and the charge option it sells.
 */
class FirstChargeActivityVO {
    var text_img_info: ImageInfo? = null
    var video_info: Video? = null
    var option: CoinChargeData? = null

    companion object {
        /**
         * Milliseconds left until the stored end time of the offer's float, never below 0.
         */
        val countDownDuration: Long
            get() = maxOf(0L, AppPrefs.getFirstChargeFloatEndTime() - System.currentTimeMillis())
    }
}
