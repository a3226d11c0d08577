/*
 * Shows a two-column staggered grid of discover records for one region, paging them in from the
 * main API and keeping the online status of visible users current. initFragmentLayout reads the
 * region argument, builds the adapter and grid, wires a scroll listener and starts the first load.
 * requestDiscoverData then advances page until the server reports no more records. The fields
 * page, isLoader and loadGeneration are shared by the scroll listener, loadMoreData and
 * refreshData, so only the newest request updates the list. Whether profiles can be opened depends
 * on iCanSee, and the adapter gets a new value when a VIP event arrives.
 */
package com.lorbetor.app.ui.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Object
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.CollectAnchorData
import com.lorbetor.app.data.DiscoverData
import com.lorbetor.app.data.OnlineStatus
import com.lorbetor.app.data.RegionVO
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventVIPSuccess
import com.lorbetor.app.databinding.LorbetorLayoutFragmentDiscoverDataBinding
import com.lorbetor.app.socket.ChatReadApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.home.AnchorAdapter
import com.lorbetor.app.ui.home.LorbetorAnchorSpecialityCollectActivity
import com.lorbetor.app.ui.home.view.StaggeredDividerItemDecoration
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.base.BaseApplication
import com.lorbetor.http.rsp.CommonRsp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DiscoverDataFragment : LorbetorBindingFragment<LorbetorLayoutFragmentDiscoverDataBinding>() {

    lateinit var mAdapter: AnchorAdapter
    lateinit var manager: StaggeredGridLayoutManager
    private var region: RegionVO? = null

    var refreshLayout: SmartRefreshLayout? = null
    /**
     * True while a discover request is in flight. requestDiscoverData will not start another, and
     * the scroll listener will not trigger load-more until onEnd of the latest request clears it.
     */
    var isLoader = false
    /**
     * Next page to request, starting at 1. A value of 1 replaces the list, higher values append,
     * and -1 means the server had no more records.
     */
    var page = 1
    /**
     * Bumped for each sent request and captured as requestId. Replies whose id no longer matches
     * are dropped in both onSuccess and onEnd.
     */
    private var loadGeneration = 0

    companion object {
        @JvmStatic
        fun newInstance(vo: RegionVO?): DiscoverDataFragment {
            return newFragment(vo)
        }

        /**
         * Stores the region under the key that initFragmentLayout reads back. A null region is
         * allowed and makes requests fall back to the current user's region code.
         */
        fun newFragment(vo: RegionVO?): DiscoverDataFragment {
            val frag = DiscoverDataFragment()
            val bundle = Bundle()
            bundle.putParcelable("region", vo)
            frag.arguments = bundle
            return frag
        }
    }

    private fun findFirstPosition(): Int {
        // The two slots match the two spans. The first span's position is used as the start of the
        // visible range, or 0 if no positions are returned.
        val firstPositions = manager.findFirstVisibleItemPositions(IntArray(2))
        if (firstPositions.isNotEmpty()) {
            return firstPositions[0]
        }

        return 0
    }

    private fun findLastPosition(complete: Boolean): Int {
        val lastPositions =
            if (complete) manager.findLastCompletelyVisibleItemPositions(IntArray(2))
            else manager.findLastVisibleItemPositions(IntArray(2))

        // Each span reports its own last position, so the largest one is the last item on screen;
        // for example, [7, 8] gives 8.
        return findMax(lastPositions)
    }

    private fun findMax(lastPositions: IntArray): Int {

        var max: Int = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }

        return max
    }

    private fun initRecyclerView() {
        manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the scroll listener calls invalidateSpanAssignments itself so
        // items are re-laid out after scrolling.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = mAdapter

        binding.recyclerView.addItemDecoration(
            StaggeredDividerItemDecoration(
                context, 8f, 2
            )
        )
    }

    private fun onUserClick(item: Any?) {
        if (item is User) {
            // Users open a profile only when iCanSee allows it; otherwise the membership dialog is
            // shown instead.
            val canSee = iCanSee()
            if (canSee) {
                ProfileNavigator.openProfile(context, item)
            } else {
                GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
            }
        } else if (item is CollectAnchorData) {
            // Only started when the fragment is attached to an activity.
            activity?.also {
                LorbetorAnchorSpecialityCollectActivity.start(it, item)
            }
        }

    }

    override fun initFragmentLayout() {
        region = arguments?.getParcelable("region")
        StringBuilder().append(DiscoverDataFragment::class.java.name).append(
            " -- initFragmentLayout -region:"
        ).append(region)

        // The adapter gets the visibility flag once here; later changes arrive only through
        // refreshICanSee.
        mAdapter = AnchorAdapter(requireActivity(), iCanSee())
        initRecyclerView()

        mAdapter.setOnItemClickListener { v, item ->
            onUserClick(item)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                manager.invalidateSpanAssignments()

                refreshOnlineStatus()

                try {
                    // Load-more is enabled and fired only when the last fully visible item is the
                    // adapter's last item, no request is running and more pages remain. For
                    // example, with 20 items, position 19 fully visible triggers the next page.
                    // Otherwise load-more is disabled, so pulling up does nothing.
                    if (findLastPosition(true) == manager.itemCount - 1 && !isLoader && page >= 0) {
                        //向下滑动到最底部
                        refreshLayout?.setEnableLoadMore(true)
                        refreshLayout?.autoLoadMore()

                    } else {
                        refreshLayout?.setEnableLoadMore(false)
                    }
                } catch (e: Exception) {
                }

            }
        })

        // The first request always starts from page 1, so its reply replaces the adapter contents.
        page = 1
        requestDiscoverData()
    }

    override fun onResume() {
        super.onResume()

        refreshOnlineStatus()
    }

    private fun refreshOnlineStatus() {
        // Skipped when nothing is shown or no user is logged in, since the query is made per user
        // id.
        if (mAdapter.isEmpty()) return
        if (!BaseApplication.isLoggedIn()) return
        val startIndex = findFirstPosition()
        val endIndex = findLastPosition(false)
        StringBuilder().append(DiscoverDataFragment::class.java.name).append(
            " ----  startIndex:"
        ).append(startIndex).append(" - endIndex:").append(endIndex)

        val list = mAdapter.anchorDatas
        if (list.isEmpty()) return

        if (startIndex >= 0 && endIndex >= 0) {
            val uids = ArrayList<Long>()

            // only the currently visible items are queried
            val slice = list.slice(startIndex..endIndex)
            StringBuilder().append(DiscoverDataFragment::class.java.name).append(
                " ----  slice:"
            ).append(slice).append(' ')
            for (data in slice) {
                // Only entries of type 1 that have a user contribute a uid.
                if (data.type == 1) {
                    val uid = data.user?.uid ?: continue
                    uids.add(uid)
                }
            }

            if (uids.isEmpty()) return

            // The socket call runs on the io scheduler, so the converted statuses are pushed to
            // the application-wide store and the adapter is redrawn on the UI thread.
            addDisposableObserve(ChatReadApi.fetchOnlineTimes(uids).subscribeOn(Schedulers.io())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(resp: SocketRsp) {
                        val onlineTimeList: List<Club9Object.UserOnlineTime> =
                            resp.getRsp(Club9Common.GetUserOnlineTimeRsp::class.java).onlineTimesList
                        val array = ArrayList<Any>()
                        val status = OnlineStatus()
                        for (time in onlineTimeList) {
                            val vo = status.convertStatus(time)
                            array.add(vo)
                        }
                        if (array.isNotEmpty()) {
                            AppExecutor.runOnUiThread {
                                LorbetorApplication.getApp().updateOnlineStatuses(array)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }))
        }
    }

    private fun requestDiscoverData() {
        StringBuilder().append(DiscoverDataFragment::class.java.name).append(
            " --- requestDiscoverData == region:"
        ).append(region).append("   222:region :").append(arguments?.getString("region") ?: "")

        // The region argument takes priority over the current user's region code, and each page
        // holds 20 records.
        val observable = LorbetorApplication.getInstance().mainApi.fetchDiscoverPage(
            page, 20, region?.region_code ?: LorbetorApplication.getApp().currentUser.regionCode
        )

        // Nothing is sent when page is -1 (the server reported no more records) or a request is
        // already running, so overlapping load-more triggers share one load.
        if (page == -1 || isLoader) return
        isLoader = true
        val requestId = ++loadGeneration

        addDisposableObserve(observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<DiscoverData>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<DiscoverData>>?) {
                    if (requestId != loadGeneration) return
                    if (null == rsp) return
                    // A non-zero code leaves both the list and page unchanged, so the same page is
                    // requested again next time.
                    if (rsp.code == 0) {
                        if (page == 1) {
                            mAdapter.setRefreshData(rsp.data.records)
                        } else {
                            mAdapter.appendData(rsp.data.records)
                        }
                        // The next page comes from the server's page number, not a local counter.
                        // A reply for page 2 with has_more gives 3; without it, page becomes -1.
                        page =
                            if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // A stale request must not clear isLoader, since a newer one is still running.
                    if (requestId != loadGeneration) return
                    isLoader = false
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()

                    // An empty list shows the shared empty view and keeps load-more off. Otherwise
                    // the empty view is removed, and load-more is turned off once the last page is
                    // reached.
                    if (mAdapter.isEmpty()) {
                        refreshLayout?.setEnableLoadMore(false)
                        showCommonEmptyView(
                            binding.emptyContainer,
                            R.drawable.lorbetor_drawable_ic_empty_common,
                            getString(R.string.lorbetor_string_no_data)
                        )
                    } else {
                        removeCommonEmptyView()
                        if (page == -1) {
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
            })
        )

    }

    private fun iCanSee(): Boolean {
        val region = region
        // A region that is not VIP-only is visible to everyone; a null or VIP-only region requires
        // a VIP user.
        return (region != null && !region.isVipOnly) || LorbetorApplication.getApp().currentUser.isVip
    }

    /**
     * The same guards as any request apply: nothing is sent while loading or after the last page.
     */
    fun loadMoreData() {
        requestDiscoverData()
    }

    fun refreshData() {
        page = 1
        // Clearing isLoader lets the refresh start even while another load is in flight.
        isLoader = false
        requestDiscoverData()
        // The list scrolls back to the top; a reply to any earlier load is ignored.
        manager.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: LorbetorEventVIPSuccess?) {
        // After a VIP purchase, the visibility flag is recomputed and handed to the adapter.
        mAdapter.refreshICanSee(iCanSee())
    }
}
