/*
 * Handles the other side hanging up. The video cover is shown and a toast is displayed before the
 * PhoneCallView's own hangUp runs.
 */
package com.lorbetor.app.ui.call.view

import android.view.View
import com.lorbetor.app.R
import gradient.GradientFactory

internal class PeerHangUpAction(private val phoneCallView: PhoneCallView) : () -> Unit {
    override fun invoke() {
        phoneCallView.binding.videoViewCover.visibility = View.VISIBLE
        GradientFactory.showToast(R.string.lorbetor_string_the_other_hang_up)
        phoneCallView.hangUp()
    }
}
