/*
 * Shows a rating panel for a call and submits the user's choice through SocketApi. bindRating must
 * run first: it inflates the layout, hands it to RatingPanelBinder and registers RatingCloseAction
 * for dismissal. The binder fills selectedRating and selectedTagIds from user input. commit reads
 * both when the commit button is pressed.
 */
package com.lorbetor.app.ui.call.view

import android.content.Context
import android.view.LayoutInflater
import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ChatCallRating
import com.lorbetor.app.databinding.LorbetorLayoutPanelRatingBinding
import com.lorbetor.app.socket.SocketApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashSet

/**
 * Rating panel for a call. A successful submit finishes the host when it is a LorbetorActivity.
 */
class RatingsPanel(private val hostContext: Context) : CommonPanel(hostContext) {

    /**
     * Tag ids currently checked in the panel. The chip listeners in RatingPanelBinder write them
     * and commit reads them. HashSet iteration order is not defined, so the order of the submitted
     * ids can vary.
     */
    internal val selectedTagIds = HashSet<Int>()

    /**
     * Returns the constructor context, so the LorbetorActivity checks see the host.
     */
    override fun getContext(): Context {
        return hostContext
    }

    /**
     * Last star value chosen by the user; it stays 0 if the rating bar is never touched, and
     * commit then submits 0.
     */
    internal var selectedRating: Int = 0

    fun bindRating(chatCallRating: ChatCallRating, onlyRating: Boolean) {
        val binding = LorbetorLayoutPanelRatingBinding.inflate(LayoutInflater.from(hostContext))
        this.setCustomView(binding.root, RatingPanelBinder(binding, chatCallRating, this))
        // With onlyRating true, dismissing the panel also finishes the host activity; otherwise
        // dismissal leaves the host open.
        this.setOnDismiss(RatingCloseAction(onlyRating, this))
    }


    internal fun closeHostActivity() {
        if (hostContext is LorbetorActivity) {
            hostContext.finish()
        }
    }

    /**
     * Builds the socket request from the current selection and returns the subscription, so the
     * caller can tie it to the activity's lifetime.
     */
    internal fun commit(chatCallRating: ChatCallRating): Disposable = run {
        // Tag ids 4 and 7 would join as "4,7" or "7,4", depending on set order.
        val ratingTagIds = selectedTagIds.joinToString(",", transform = TagIdFormatter)
        // summary of the submitted rating; built but not used further
        "call_id:" + chatCallRating.call_id + " snap_id:" + chatCallRating.snap_id + " userRating:" + selectedRating + " tagIds:" + ratingTagIds
        // The tag ids are sent as a list copied from the set at call time, so later chip changes
        // do not alter this request.
        SocketApi.commitCallRating(chatCallRating.call_id, chatCallRating.snap_id, selectedRating, selectedTagIds.toList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                // The loading dialog is shown only when the host is a LorbetorActivity.
                override fun onStart() {
                    if (this@RatingsPanel.getContext() is LorbetorActivity) {
                        (this@RatingsPanel.getContext() as LorbetorActivity).showLoadingDlg()
                    }
                    super.onStart()
                }

                override fun onSuccess(resp: SocketRsp) {
                    if (this@RatingsPanel.getContext() is LorbetorActivity) {
                        (this@RatingsPanel.getContext() as LorbetorActivity).dismissLoadingDlg()
                    }
                    // The loading dialog is already dismissed at this point, whatever the outcome.
                    // If showCommonRspFailMsg returns true, the panel stays open and the host is
                    // kept; otherwise the host is closed.
                    if (resp.showCommonRspFailMsg()) {
                        return
                    }
                    closeHostActivity()
                }
            })
    }
}
