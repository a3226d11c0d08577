package com.lorbetor.app.ui.chat.adapter

import android.app.Activity

import a2.b_2
import a2.c_2

import java.io.File

internal class VoiceDownloadCallback(
    private val adapter: ChatContentAdapter,
    private val url: String,
    private val file: File
) : c_2() {
    /**
     * Redraws the row whose voice_url matches, unless the activity is finishing.
     */
    override fun c(event: b_2) {
        if (adapter.mContext is Activity && !(adapter.mContext as Activity).isFinishing) {
            val index = adapter.mSnapDataList.indexOfFirst { it.voice_url == url }
            adapter.notifyItemChanged(index)
        }
    }

    override fun onEnd() {
        super.onEnd()
        // Removes this url from downloadList when the transfer ends.
        adapter.downloadList.remove(url)
    }
}
