/*
 * Shows a rating prompt with the app name filled into its title and description, and its close
 * button dismisses it. setOnBuyClickListener passes the current star rating to the caller when the
 * action button is tapped.
 */
package com.lorbetor.app.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import com.lorbetor.app.R
import com.lorbetor.app.databinding.LorbetorLayoutDialogRateBinding
import com.lorbetor.base.dlg.FcCommonDlg

class RatingDialog(activity: Context) : FcCommonDlg(activity) {

    private val binding = LorbetorLayoutDialogRateBinding.inflate(
        LayoutInflater.from(
            activity
        )
    )

    private var starCallback: (Int) -> Unit = {}

    init {
        binding.run {
            setContentView(root)
            title.text = context.getString(R.string.lorbetor_string_do_you_like, "Example App")
            desc.text = context.getString(R.string.lorbetor_string_rate_desc, "Example App")
            closed.setOnClickListener { dismiss() }
        }
    }

    fun setOnBuyClickListener(getStar: (Float) -> Unit) {
        binding.toBuy.setOnClickListener {
            // The rating is read at tap time as a Float, so it is whatever the bar shows at that
            // moment.
            getStar(binding.ratingBar.rating)
        }
    }
}
