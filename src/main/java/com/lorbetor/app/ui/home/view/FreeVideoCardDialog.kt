/*
 * Shows a non-cancelable dialog for a free experience coupon, with the coupon's diamond amount
 * highlighted inside the description by a larger, colored span. Showing the dialog sets a shared
 * flag and sends a claim request for the coupon. Dismissing it clears the flag and posts an
 * experience-card event on the app event bus. The flag lives in the companion, so it reflects
 * whichever instance was shown or dismissed last. Half a second after setup, a stamp image fades
 * and shrinks into place.
 */
package com.lorbetor.app.ui.home.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.Coupon
import com.lorbetor.app.data.CouponResp
import com.lorbetor.app.data.event.LorbetorEventExperienceCard
import com.lorbetor.app.databinding.LorbetorLayoutDialogFreeVideoCardBinding
import com.lorbetor.app.ui.home.fragment.MatchingFragment
import com.lorbetor.base.dlg.FcCommonDlg
import com.lorbetor.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FreeVideoCardDialog(private val activity: LorbetorActivity, private val coupon: Coupon) :
    FcCommonDlg(activity) {

    companion object {
        /**
         * Only the show and dismiss listeners below write this flag.
         */
        private var cardShown = false // 体验卡已经显示
        @JvmStatic
        fun isCardShown(): Boolean {
            return cardShown
        }
    }

    private val binding: LorbetorLayoutDialogFreeVideoCardBinding

    init {
        binding = LorbetorLayoutDialogFreeVideoCardBinding.inflate(LayoutInflater.from(activity))
        initView()
    }

    private fun initView() {
        binding.run {
            setContentView(root)
            disableCancel()
            ok.setOnClickListener {
                dismiss()
            }
            binding.title.paint.setFakeBoldText(true)

              val c = ColorStateList.valueOf(-45710)

            val desc = context.getString(R.string.lorbetor_string_experience_desc, coupon.diamond_amount)
            val color = SpannableStringBuilder(desc)
            val txt =
                context.getString(R.string.lorbetor_string_number_format, coupon.diamond_amount)

            // The formatted amount must appear exactly in desc. Otherwise indexOf is -1 and
            // setSpan throws. The span covers the whole formatted amount, for example "50".
            val indexOf = desc.indexOf(txt)
            // 24dp is converted to pixels and used as the span's text size, because
            // TextAppearanceSpan takes an absolute pixel size.
            val dp2px = DisplayUtils.dp2px(context, 24f)

            // EXCLUSIVE_INCLUSIVE gives text inserted right after the amount the same style, while
            // text inserted before it stays plain.
            color.setSpan(
                TextAppearanceSpan(
                    null, Typeface.NORMAL, dp2px,
                    c, null
                ), indexOf, indexOf + txt.length,

                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )


            setOnDismissListener {
                cardShown = false
                LorbetorApplication.eventBus.post(LorbetorEventExperienceCard())
            }
            // The claim runs every time the dialog is shown, so showing it again sends another
            // request for the same coupon id.
            setOnShowListener {
                cardShown = true
                claimExperienceCard()
            }
             // The stamp starts invisible and at double size. The animation below then fades it in
             // and shrinks it to normal over 300 ms, after a 500 ms delay.
             binding.experienceCardStamp.alpha = 0f
             binding.experienceCardStamp.scaleX = 2f
             binding.experienceCardStamp.scaleY = 2f
             binding.experienceCardStamp.postDelayed({
                 binding.experienceCardStamp.animate()
                     .alpha(1f)
                     .scaleX(1f)
                     .scaleY(1f)
                     .setDuration(300)
                     .start()
             }, 500)

             binding.desc.setText(color)
         }
     }
     @SuppressLint("CheckResult")
    private fun claimExperienceCard() {
        // The request runs on the IO scheduler and delivers on the main thread. The success
        // callback is empty, so the only follow-up is in onEnd.
        LorbetorApplication.instance.getMainApi().flushPendingCall(coupon.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<CouponResp>>() {
                override fun onEnd() {
                    // Asks MatchingFragment to observe the coupon card again with a no-op
                    // callback, before the base onEnd runs.
                    MatchingFragment.observeCouponCard {}
                    super.onEnd()
                }

                override fun onSuccess(rsp: CommonRsp<CouponResp>) {
                }
            })
     }
}
