/*
 * Shows a paged list of users belonging to the CollectAnchorData passed through the intent. start
 * puts that data in the intent and suppresses the transition animation. onCreate reads the data
 * before building the views, because the title and the request both use it. The page field drives
 * paging: 1 replaces the list, a higher value appends, and -1 stops further requests. VIP status,
 * read fresh from the current user each time, enables load-more and decides whether the last row
 * opens the membership dialog.
 */
package com.lorbetor.app.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.CollectAnchorData
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivityAnchorSpecialityCollectBinding
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorAnchorSpecialityCollectActivity : LorbetorActivity() {
    companion object {
        private const val FILTER_DATA = "anchor_speciality_collect_activity_filter_data"
        fun start(context: Context, filterData: CollectAnchorData) {
            val starter = Intent(context, LorbetorAnchorSpecialityCollectActivity::class.java)
            starter.putExtra(FILTER_DATA, filterData)
            context.startActivity(starter)
            if (context is Activity) {
                // The transition is suppressed only when the caller is an Activity.
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private lateinit var binding: LorbetorLayoutActivityAnchorSpecialityCollectBinding
    /**
     * Starts at 1. A successful response sets it to the next page or to -1.
     */
    private var page = 1
    private lateinit var mCollectData: CollectAnchorData
    private lateinit var mAdapter: SpecialityCollectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityAnchorSpecialityCollectBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // initData must run first because initViews reads mCollectData.name.
        initData()
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventProfileUserInfoChanged?) {
        // The list is rebound only if the user is VIP after the profile change.
        if (LorbetorApplication.getApp().currentUser.isVip){
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Requests the first page; for VIP users each resume also fetches the next page, while a
     * non-VIP user coming back gets no further pages.
     */
    override fun onResume() {
        super.onResume()
        if (page == 1 || isVip) {
            requestAnchorData()
        }
    }

    private fun initViews() {
        binding.back.setOnClickListener { finish() }
        binding.title.text = mCollectData.name
        mAdapter = SpecialityCollectAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { position,
                                          clickedItem ->
            onUserProfile(position, clickedItem)
        }
        // Load-more is enabled only for VIP users. onEnd may later disable it for an empty list or
        // when page is -1.
        binding.refreshLayout.setEnableLoadMore(isVip)
    }

    // The last item is reserved for non-VIP users and opens the membership dialog
    private fun onUserProfile(position: Int, data: Any?) {
        if (position == mAdapter.itemCount - 1 && (!isVip)) {
            GetMemberShipDialogActivity.start(this)
        } else {
            // Items that are not a User are ignored.
            if (data is User) {
                ProfileNavigator.openProfile(this, data.uid)
            }
        }
    }

    private fun requestAnchorData() {
        val mainApi = LorbetorApplication.getInstance().mainApi
        // Requests 20 records per page for this collection's id.
        val ob = mainApi.getCollectAnchors(mCollectData.id, page, 20)
        if (page == -1) {
            return
        }
        addDisposableObserve(ob
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    // A null response or a non-zero code leaves the list and page unchanged, so
                    // the same page is requested again on the next resume.
                    if (rsp != null && rsp.code ==  0) {
                        if (page == 1) {
                            mAdapter.setRefreshData(rsp.data.records)
                        } else {
                            mAdapter.appendData(rsp.data.records)
                        }
                        // For example, a response for page 2 with has_more true sets page to 3.
                        // With has_more false it sets page to -1.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Both indicators are finished, whichever of the two started the request.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // An empty list turns off load-more and shows the shared empty view in
                    // emptyContainer.
                    if (mAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(
                            binding.emptyContainer,
                            R.drawable.lorbetor_drawable_ic_empty_common,
                            getString(R.string.lorbetor_string_no_data)
                        )
                    } else {
                        removeCommonEmptyView()
                        if (page == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            }))
    }

    /**
     * Read on every access, so a membership change applies at the next check.
     */
    private val isVip: Boolean
        get() = LorbetorApplication.getApp().currentUser.isVip

    private fun initData() {
        // Throws if the extra is absent. start always supplies it.
        mCollectData = intent.getParcelableExtra(FILTER_DATA)!!
    }
}
