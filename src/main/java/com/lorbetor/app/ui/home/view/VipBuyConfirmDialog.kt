/*
 * Shows a VIP purchase confirmation whose button text and description depend on whether the
 * current user is already VIP. Members see a continue label and the number of days left until
 * expiry, while others see a buy-now label and a general description. Both buttons act only
 * through listeners the caller sets.
 */
package com.lorbetor.app.ui.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.databinding.LorbetorLayoutDialogVipConfirmViewBinding
import com.lorbetor.base.dlg.FcCommonDlg
import gradient.GradientFactory

class VipBuyConfirmDialog(activity: Context) :

    FcCommonDlg(activity) {

    private val binding = LorbetorLayoutDialogVipConfirmViewBinding.inflate(
        LayoutInflater.from(
            activity
        )
    )

    init {
        binding.run {
            setContentView(root)

            GradientFactory.applyGradient(title)
            if (LorbetorApplication.app().currentUser.isVip) {
                binding.toBuy.text = context.getString(R.string.lorbetor_string_buy_continue)

                val c = ColorStateList.valueOf(-45710)
                // gapDays turns the expiry time into a day count, which is passed as text into the
                // format string.
                val gapDays =
                    AppExecutor.gapDays(LorbetorApplication.app().currentUser.vipExpireTime).toString()
                val msg = context.getString(R.string.lorbetor_string_vip_confirm_desc2, gapDays)

                binding.desc.text = msg

            } else {                binding.toBuy.text = context.getString(R.string.lorbetor_string_buy_now)

                binding.desc.text = context.getString(R.string.lorbetor_string_vip_confirm_desc)

            }


        }
    }

    /**
     * Nothing here dismisses the dialog on tap, so the listener must do that if it is wanted.
     */
    fun setBuyClickListener(listener: View.OnClickListener) {
        binding.toBuy.setOnClickListener(listener)
    }

    fun setLaterClickListener(listener: View.OnClickListener) {
        binding.later.setOnClickListener(listener)
    }
}
