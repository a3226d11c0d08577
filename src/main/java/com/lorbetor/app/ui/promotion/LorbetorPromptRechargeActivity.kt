/*
 * Draws the current user's avatar, blurred, into bgImage2 at once. When uid is above 0, it also
 * fetches that user's info and draws their blurred avatar into bgImage1, if the answer has code 0
 * and a user. The recharge dialog is shown straight away in onCreate, without waiting for that
 * fetch, and from is passed to it.
 */
package com.lorbetor.app.ui.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.databinding.LorbetorLayoutActivityPromptRechargeBinding
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.rsp.CommonRsp
import display.ScreenUtils
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * Hosts the recharge prompt (PromptRechargeDialog) over the avatars of the user the caller wanted
 * to reach (uid, 0 for none) and of the current user. Closing the prompt closes this page.
 */
class LorbetorPromptRechargeActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivityPromptRechargeBinding

    companion object {
        /**
         * from is the source type passed on to the pay handler (LorbetorPayHandlerActivity.FROM_*).
         */
        @JvmStatic
        fun start(context: Context, uid: Long, from: Int) {
            // uid and from travel as extras. onCreate reads both back, with 0 as the default.
            val intent = Intent(context, LorbetorPromptRechargeActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityPromptRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val width = ScreenUtils.getScreenWidth()
        // Both backgrounds are drawn as wide as the screen and 200dp tall. The current user's
        // avatar needs no request.
        ImageLoader.loadBlurImage(LorbetorApplication.getApp().currentUser.avatar_url, binding.bgImage2, width, dp2px(200f))
        val uid = intent.getLongExtra("uid", 0L)
        // A uid of 0 or less skips the request, leaving bgImage1 as the layout has it.
        if (uid > 0) {
            addDisposableObserve(
                LorbetorApplication.getApp().mainApi.getUserInfo(uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
                        override fun onSuccess(rsp: CommonRsp<SnsLoginData>?) {
                            val user = rsp?.data?.user
                            // Any other answer leaves bgImage1 unchanged.
                            if (rsp?.code == 0 && user != null) {
                                ImageLoader.loadBlurImage(user.avatar_url, binding.bgImage1, width, dp2px(200f))
                            }
                        }
                    })
            )
        }
        // Shown before the user fetch returns. A missing from extra passes 0.
        showRechargeDialog(intent.getIntExtra("from", 0))
    }
}
