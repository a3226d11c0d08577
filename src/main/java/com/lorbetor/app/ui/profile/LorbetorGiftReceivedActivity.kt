/*
 * Shows the gifts a user has received as a three-column grid. onCreate reads the uid extra that
 * start puts in the Intent, sets up the grid and its spacing, and then calls loadWalletGifts. That
 * request fills GiftReceivedAdapter from the "gifts" entry of the response map, and the observer's
 * onEnd then shows or removes the common empty view based on whether the adapter holds any items.
 */
package com.lorbetor.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ProfileGift
import com.lorbetor.app.databinding.LorbetorLayoutActivityGiftReceivedBinding
import com.lorbetor.app.ui.profile.adapter.GiftReceivedAdapter
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import statusbar.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorGiftReceivedActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivityGiftReceivedBinding
    lateinit var giftReceivedAdapter: GiftReceivedAdapter
    /**
     * Taken from the "uid" extra, and 0 when the extra is absent.
     */
    var uid = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityGiftReceivedBinding
            .inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setTranslucent(this)

        StatusBarUtils.fitStatusBar(this, binding.toolbar)

        uid = intent.getLongExtra("uid", 0L)

        giftReceivedAdapter = GiftReceivedAdapter(this)
        binding.giftList.layoutManager = GridLayoutManager(this, 3)
        binding.giftList.adapter = giftReceivedAdapter

        binding.giftList.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets 8dp above and to its left, so the first row and first column are
                // also inset from the list edges; right and bottom stay 0.
                outRect.top = dp2px(8f)
                outRect.left = dp2px(8f)
            }
        })

        binding.back.setOnClickListener {
            onBackPressed()
        }

        loadWalletGifts()
    }

    private fun loadWalletGifts() {
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi
                .getWalletGifts(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<ProfileGift>>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileGift>>>?) {
                        // A null response or a non-zero code leaves the adapter unchanged.
                        if (rsp != null && rsp.code == 0) {
                            // Only the "gifts" key is read; when it is missing, the adapter is not
                            // refreshed.
                            val gifts = rsp.data["gifts"]

                            gifts?.let {
                                giftReceivedAdapter.setRefreshData(it)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()

                        // Whether the placeholder goes into R.id.empty_container or is removed
                        // depends only on the adapter's contents, not on the response.
                        if (giftReceivedAdapter.isEmpty) {
                            showCommonEmptyView(
                                R.id.empty_container,
                                R.drawable.lorbetor_drawable_ic_empty_common,
                                getString(R.string.lorbetor_string_no_data)
                            )
                        } else {
                            removeCommonEmptyView()
                        }
                    }
                })
        )
    }

    companion object {
        /**
         * Pass the uid whose gifts should be listed; a null context starts nothing.
         */
        fun start(context: Context?, uid: Long) {
            val intent = Intent(context, LorbetorGiftReceivedActivity::class.java)
            intent.putExtra("uid", uid)
            context?.startActivity(intent)
        }
    }
}
