/*
 * Shows a coin-reward dialog whose title carries the coin count and whose description carries the
 * ad count given at construction. The caller sets the confirm button's behavior through
 * setTakeItClickListener.
 */
package com.lorbetor.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorbetor.app.R
import com.lorbetor.app.databinding.LorbetorLayoutDialogAdsAwardBinding
import com.lorbetor.base.dlg.FcCommonDlg

/**
 * 金币到账通知
 */
class AdsAwardDialog(
    private val activity: Context,
    private val coins: Int,
    private val adsTimes: Int
) :
    FcCommonDlg(activity) {

    private val binding =
        LorbetorLayoutDialogAdsAwardBinding.inflate(LayoutInflater.from(activity))

    init {
        binding.run {
            setContentView(root)
            title.text = activity.getString(R.string.lorbetor_string_plus_coins, coins)
            desc.text = activity.getString(R.string.lorbetor_string_ads_times, adsTimes)

        }
    }

    /**
     * This replaces any earlier listener on the button. Nothing here dismisses the dialog, so the
     * listener must do that if it is needed.
     */
    fun setTakeItClickListener(listener: View.OnClickListener) {
        binding.takeItView.setOnClickListener(listener)
    }
}
