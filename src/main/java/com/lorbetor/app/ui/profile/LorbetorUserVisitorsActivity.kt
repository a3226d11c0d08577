/*
 * Lists the current user's visitors in a two-column staggered grid and loads them from
 * mainApi.getUserVisitors, 20 per page. The currPage field links the calls: the first load sets it
 * to 1, and each successful response moves it to the next page, or to -1 when the server reports
 * no more pages. onSuccess replaces or appends the adapter data and updates the title from the
 * server total. onEnd stops the refresh indicators, turns off load-more, and switches between the
 * empty view and the coverBg overlay. Users who are not VIP see that overlay and can open only the
 * first visitor. Every other tap leads to the membership offer.
 */
package com.lorbetor.app.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserVisitor
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivityUserVisitorsBinding
import com.lorbetor.app.ui.home.view.StaggeredDividerItemDecoration
import com.lorbetor.app.ui.profile.adapter.UserVisitorAdapter
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LorbetorUserVisitorsActivity : LorbetorActivity() {

    private lateinit var mAdapter: UserVisitorAdapter
    /**
     * Holds 1 for a fresh load, the next page number after a success, or -1 once there are no more
     * pages.
     */
    private var currPage = 1
    private lateinit var binding: LorbetorLayoutActivityUserVisitorsBinding

    companion object {
        @JvmStatic
        fun startVisitorsActivity(context: Context, userVisitor: Int) {
            val intent = Intent(context, LorbetorUserVisitorsActivity::class.java)
            intent.putExtra("visitor_count", userVisitor)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityUserVisitorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initViews()
    }

    private fun initViews() {
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        // The count defaults to 0 if the extra is absent. onSuccess replaces this title when the
        // server total is above 0.
        val visitorCount: Int = intent.getIntExtra("visitor_count", 0)
        binding.toolbarTitle.text =
            getString(R.string.lorbetor_string_likes_you_count, visitorCount)

        mAdapter = UserVisitorAdapter(this)
        binding.coverBg.setOnClickListener {
            GetMemberShipDialogActivity.start(this, 9)
        }
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns to fill
        // gaps.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.visitorList.layoutManager = staggeredGridLayoutManager
        binding.visitorList.adapter = mAdapter
        binding.visitorList.addItemDecoration(
            StaggeredDividerItemDecoration(
                this,
                8f,
                2
            )
        )
        mAdapter.setOnItemClickListener { position, user ->
            toUserDetail(position, user)
        }
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            currPage = 1
            loadUsersByType()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadUsersByType()
        }
        // The first load starts only after the adapter and listeners are set, because the
        // callbacks use mAdapter and binding.
        currPage = 1
        loadUsersByType()
    }

    private fun isVip(): Boolean {
        return LorbetorApplication.userSession.currentUser.isVip
    }

    private fun loadUsersByType() {
        // The -1 end marker makes a load-more call only stop its spinner, without sending a
        // request.
        if (currPage == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // The requested page is copied here because onSuccess overwrites currPage before onEnd
        // runs. For example, if page 1 returns has_more false, currPage becomes -1 while pageNo
        // stays 1, so the empty check still runs.
        val pageNo = currPage
        addDisposableObserve(
            LorbetorApplication.instance.mainApi.getUserVisitors(pageNo, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<CommonRsp<RspRecordsParams<UserVisitor>>>() {
                    override fun onSuccess(t: CommonRsp<RspRecordsParams<UserVisitor>>?) {
                        // A null response or a non-zero code leaves currPage unchanged, so the
                        // next load-more asks for the same page again.
                        if (t != null && t.code == 0) {
                            if (t.data.total > 0) {
                                binding.toolbarTitle.text = getString(
                                    R.string.lorbetor_string_likes_you_count,
                                    t.data.total
                                )
                            }
                            // currPage still holds the requested page at this point, because it is
                            // updated only on the line below.
                            if (currPage == 1) {
                                mAdapter.setRefreshData(t.data.records)
                            } else {
                                mAdapter.appendData(t.data.records)
                            }
                            // For example, page 3 with has_more sets currPage to 4. Without more
                            // pages it sets currPage to -1.
                            currPage = if (t.data.has_more) t.data.page + 1 else -1
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                        if (currPage == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        // The empty view and the overlay are decided only after the first page, so
                        // later pages do not change them.
                        if (pageNo == 1) {
                            if (mAdapter.isEmpty()) {
                                binding.refreshLayout.setEnableLoadMore(false)
                                showCommonEmptyView(
                                    R.id.empty_container,
                                    R.drawable.lorbetor_drawable_ic_empty_common,
                                    getString(R.string.lorbetor_string_no_data)
                                )
                                // An empty list hides the overlay, so there is nothing to unlock.
                                binding.coverBg.visibility = View.GONE
                            } else {
                                removeCommonEmptyView()
                                // The overlay appears only for users who are not VIP and only when
                                // there are visitors.
                                binding.coverBg.visibility = if (isVip()) View.GONE else View.VISIBLE
                            }
                        }
                    }
                })
        )
    }

    // Non-VIP users may only open the first visitor; everything else leads to the membership offer
    private fun toUserDetail(position: Int, user: Any?) {
        // The `is User` check also excludes null. Position 0 opens the profile even for users who
        // are not VIP.
        if (user != null && user is User && (LorbetorApplication.userSession.currentUser.isVip || position == 0)) {
            ProfileNavigator.openProfile(this, user.uid)
        } else {
            GetMemberShipDialogActivity.start(this, 9)
        }
    }

    private fun initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventProfileUserInfoChanged) {
        // All items are redrawn, and the overlay is re-checked against the current VIP state.
        mAdapter.notifyDataSetChanged()
        binding.coverBg.visibility = if (isVip()) View.GONE else View.VISIBLE
    }
}
