/*
 * Shows the given coin count in a formatted string. The dialog adds no click handling of its own,
 * so the caller sets the take-it button's action through setTakeItListener.
 */
package com.lorbetor.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorbetor.app.R
import com.lorbetor.app.databinding.LorbetorLayoutDialogGoldAwardBinding
import com.lorbetor.base.dlg.FcCommonDlg

class GoldAwardDialog(private var activity: Context, private var coins: Int): FcCommonDlg(activity) {
    private val binding = LorbetorLayoutDialogGoldAwardBinding.inflate(LayoutInflater.from(activity))

    init {
        initViews()
    }
    private fun initViews() {
        setContentView(binding.root)
        binding.desc.text = activity.getString(R.string.lorbetor_string_plus_coins, coins)
    }

    /**
     * A new listener replaces any earlier one on the take-it view.
     */
    fun setTakeItListener(listener: View.OnClickListener) {
        binding.takeItView.setOnClickListener(listener)
    }

}
