/*
 * Observes a voice file download. When it finishes, it redraws the adapter row whose voice_url
 * matches, and when it ends, it drops the url from downloadList.
 */
package com.lorbetor.app.ui.chat.adapter

import android.app.Activity

import a2.DownloadResult
import a2.DownloadObserver

import java.io.File

internal class VoiceDownloadCallback(
    private val adapter: ChatContentAdapter,
    private val url: String,
    private val file: File
) : DownloadObserver() {
    override fun onDownloaded(event: DownloadResult) {
        // The row refresh is skipped when the context is not an Activity or the Activity is
        // finishing.
        if (adapter.mContext is Activity && !(adapter.mContext as Activity).isFinishing) {
            val index = adapter.mSnapDataList.indexOfFirst { it.voice_url == url }
            adapter.notifyItemChanged(index)
        }
    }

    override fun onEnd() {
        super.onEnd()
        adapter.downloadList.remove(url)
    }
}
