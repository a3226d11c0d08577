/*
 * Copies the clicked view's text through the adapter's copyMessage, then shows a content-copied
 * toast.
 */
package com.lorbetor.app.ui.chat.adapter

import android.view.View
import android.widget.TextView

import com.lorbetor.app.R

import util.ToastUtils

internal class CopyMessageAction(
    private val adapter: ChatContentAdapter,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless the view is a TextView.
        adapter.copyMessage(adapter.mContext, (view as TextView).text.toString())
        ToastUtils.show(R.string.lorbetor_string_content_copied)
    }
}
