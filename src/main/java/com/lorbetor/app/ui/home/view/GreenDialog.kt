/*
 * Shows a dialog with gradient styling on its title and OK button. It calls disableCancel, and the
 * OK button only dismisses it. Showing the dialog stores false under the first_time_green key in
 * AppPrefs.
 */
package com.lorbetor.app.ui.home.view

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.databinding.LorbetorLayoutDialogGreenBinding
import com.lorbetor.base.dlg.FcCommonDlg
import gradient.GradientFactory

class GreenDialog(private val activity: LorbetorActivity): FcCommonDlg(activity) {
    private val binding = LorbetorLayoutDialogGreenBinding.inflate(LayoutInflater.from(activity))

    companion object {
        val key = "first_time_green"
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        disableCancel()
        setOnShowListener(::onShowSaveFlag)
        binding.ok.setOnClickListener(::onOkClick)

        val gd = GradientFactory.Companion
        gd.applyGradient(binding.title)
        gd.applyTextStyle(binding.title)
        gd.applyGradient(binding.ok)
    }

    /**
     * The flag is written when the dialog is shown, not when OK is pressed, so it is cleared
     * however the dialog later closes.
     */
    private fun onShowSaveFlag(v: DialogInterface) {
        AppPrefs.saveBooleanPref(key, false)
    }

    private fun onOkClick(view: View) {
        dismiss()
    }


}
