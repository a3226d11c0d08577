/*
 * Shows a voice holder's tips view when the bound snap's unread flag equals 1.
 */
package com.lorbetor.app.ui.chat.adapter

import android.view.View

internal class ShowVoiceTipsAction(
    private val holder: ChatContentAdapter.ChatRoomVoiceViewHolder
) : () -> Unit {
    override fun invoke() {
        // Any other value leaves the view's visibility untouched.
        if (holder.snapModel.unread == 1) {
            holder.binding.chatVoiceTips.visibility = View.VISIBLE
        }
    }
}
