/*
 * Declares the contract for chat list adapters: keeping a list of Snap items updated, synced,
 * deleted and refreshed, wiring listeners from the screen, and stopping audio and tearing down
 * through stopAudioPlayer and onDestroy. The only public concrete logic is adjustWH. It sorts a
 * media item's aspect ratio into buckets and turns it into a display size in pixels, converting dp
 * values through the private dpToPx helper.
 */
package com.lorbetor.app.ui.chat.adapter

import android.content.Context

import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.data.Snap
import com.lorbetor.base.BaseApplication

import util.DensityUtil

abstract class ChatBaseRecylerAdapter(context: Context) : LorbetorRecyclerAdapter(context) {

    abstract fun updateSnapAndNotify(snap: Snap)

    abstract fun updateOrAppendOppositeUserCard(snap: Snap, isHistoryMsg: Boolean)

    abstract fun updateSnapId(tempSnapId: Long, newSnapId: Long)

    abstract fun getDataList(): List<Snap>

    abstract fun updateFailSnapId(snapId: Long)

    abstract fun deleteSnap(snap: Snap)

    abstract fun mediaUrls()

    abstract fun setSendErrorListener(listener: (snap: Snap) -> Unit)

    abstract fun setOnMoveToPosition(listener: (Int) -> Unit)

    abstract fun setOnShowNewMsg(listener: () -> Unit)

    abstract fun getFirstSnapTime(): Long?

    abstract fun setOnCallPhone(listener: () -> Unit)

    abstract fun syncList(setSnapIdList: List<Snap>, backupContactCardIdList: List<Snap>, videoIdList: Set<Long>, isSingleVideo: Boolean)

    /**
     * The listener gets a role id and a fallback nickname and returns the name to show, so it must
     * always return a value.
     */
    abstract fun onGetNewestNickname(listener: (roleId: Long, defaultNickname: String) -> String)

    abstract fun onGetNewestHeadUrl(listener: (roleId: Long, defaultHeadUrl: String) -> String)

    abstract fun onGetNewestHighestRoleType(listener: (roleId: Long, defaultRoleType: Int) -> Int)

    abstract fun addSendingSnap(snap: Snap)

    abstract fun refreshDataList(snapDataList: List<Snap>)

    /**
     * Returns (width, height) in pixels. In each bucket, either both sides are fixed dp sizes or
     * one side is fixed and the other is derived to keep the ratio. For example, 400x300 gives a
     * ratio of 1.33, so the width is 203dp and the height is about 152dp.
     */
    fun adjustWH(wid: Int, heg: Int): Pair<Int, Int> {
        var width = wid.toFloat()
        var height = heg.toFloat()
        return try {
            // Invalid sizes fall back to a square before the aspect ratio is applied
            if (width <= 0 || height <= 0) {
                width = dpToPx(73f)
                height = dpToPx(73f)
            }
            // The ratio is taken after the fallback, so a 0x0 input has ratio 1 and ends at
            // 203x203dp, not at 73dp.
            val aspectRatio = width / height
            when {
                // Very tall media below 0.4 get a fixed box and lose their ratio; very wide media
                // at 2.5 or above get the same treatment further down.
                aspectRatio < 0.4 -> {
                    width = dpToPx(102f)
                    height = dpToPx(205f)
                }
                // This is a closed range, so a ratio of exactly 0.5 lands here and gives a width
                // of 102dp and a height of 204dp.
                aspectRatio in 0.4..0.5 -> {
                    width = dpToPx(102f)
                    height = width / aspectRatio
                }
                aspectRatio > 0.5 && aspectRatio < 1 -> {
                    height = dpToPx(203f)
                    width = height * aspectRatio
                }
                aspectRatio >= 1 && aspectRatio < 2 -> {
                    width = dpToPx(203f)
                    height = 1 / aspectRatio * width
                }
                aspectRatio >= 2 && aspectRatio < 2.5 -> {
                    height = dpToPx(102f)
                    width = height / (1 / aspectRatio)
                }
                aspectRatio >= 2.5 -> {
                    width = dpToPx(205f)
                    height = dpToPx(102f)
                }
            }
            // toInt truncates any fractional pixels toward zero.
            Pair(width.toInt(), height.toInt())
        } catch (e: Exception) {
            // Any exception yields a 73dp square, with no aspect-ratio rule applied.
            e.printStackTrace()
            width = dpToPx(73f)
            height = dpToPx(73f)
        return Pair(width.toInt(), height.toInt())
        }
    }

    /**
     * Uses the application context rather than the adapter's own context.
     */
    private fun dpToPx(dp: Float): Float = DensityUtil.dp2px(BaseApplication.getAppContext(), dp).toFloat()

    abstract fun setOnDeleteSnap(listener: (Snap) -> Unit)

    abstract fun clearDataList()

    abstract fun stopAudioPlayer()

    abstract fun onDestroy()

}
