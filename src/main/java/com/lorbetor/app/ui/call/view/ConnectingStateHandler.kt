/*
 * Reacts to a connection flag for a PhoneCallView. When connected, it starts the video buffering
 * timer. When disconnected, it disposes that timer and clears lastBalance. For aivCall calls it
 * also shows or hides the connecting view to match.
 */
package com.lorbetor.app.ui.call.view

import android.view.View
import d2.DisposableHelper

internal class ConnectingStateHandler(private val phoneCallView: PhoneCallView) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) {
            phoneCallView.startVideoBufferingTimer()
            if (phoneCallView.chatCall.aivCall()) {
                phoneCallView.binding.videoViewConnecting.visibility = View.VISIBLE
            }
        } else {
            DisposableHelper.dispose(phoneCallView.videoBufferingTimer)
            phoneCallView.lastBalance = null
            if (phoneCallView.chatCall.aivCall()) {
                phoneCallView.binding.videoViewConnecting.visibility = View.GONE
            }
        }
    }
}
