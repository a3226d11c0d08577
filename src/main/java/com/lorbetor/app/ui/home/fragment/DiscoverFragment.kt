/*
 * Shows a paged two-column grid of users for the current region and a rotating banner carousel,
 * inside a pull-to-refresh layout. The list loads only after a LorbetorEventRegionChanged arrives:
 * refreshRegion sets regionCurrent, updates the VIP gate and reloads page 1. Refresh, load-more
 * and bus events then feed requestDiscoverData, which lets one request run at a time by using
 * isRequest and reloadPending. After a load, when scrolling stops and on resume, the user ids on
 * screen go to OnlineStatusService, and a returning LorbetorEventOnlineStatusSync rebinds only the
 * visible rows. canVipRegion decides whether a tapped user's profile opens or the membership
 * prompt shows.
 */
package com.lorbetor.app.ui.home.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.base.utils.RecyclerViewLayoutItemDecoration
import com.lorbetor.app.data.BannerDetailData
import com.lorbetor.app.data.ConfigsBannerResp
import com.lorbetor.app.data.DiscoverData
import com.lorbetor.app.data.RegionVO
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventBlockSync
import com.lorbetor.app.data.event.LorbetorEventDiscoverAutoRefresh
import com.lorbetor.app.data.event.LorbetorEventOnlineStatusSync
import com.lorbetor.app.data.event.LorbetorEventRegionChanged
import com.lorbetor.app.data.event.LorbetorEventVIPSuccess
import com.lorbetor.app.databinding.LorbetorLayoutFragmentDiscoverBinding
import com.lorbetor.app.socket.OnlineStatusService
import com.lorbetor.app.ui.home.AnchorAdapter
import com.lorbetor.app.ui.home.BannerAdapter
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.app.ui.profile.adapter.GetVipAdapter
import com.lorbetor.base.BaseApplication
import com.lorbetor.http.rsp.CommonRsp
import org.greenrobot.eventbus.Subscribe
import observer.HttpObserver
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * 发现
 */
class DiscoverFragment : LorbetorBindingFragment<LorbetorLayoutFragmentDiscoverBinding>() {
    lateinit var mBannerAdapter: BannerAdapter
    lateinit var mAdapter: AnchorAdapter
    lateinit var mLayoutManager: GridLayoutManager

    /**
     * True while a discover-list request is in flight; onEnd clears it.
     */
    private var isRequest = false
    /**
     * Set when a page-1 reload is asked for while a request runs; onEnd then restarts from page 1
     * instead of finishing the refresh indicators.
     */
    private var reloadPending = false
    /**
     * True between onResume and onPause; while false, online-status replies are ignored and no
     * status query follows a load.
     */
    var isFrontVisible = false
    /**
     * True while the list is dragged or settling, so status rebinds wait until scrolling goes
     * idle.
     */
    var isOnScroll = false
    /**
     * Interval subscription that advances the banner; it is disposed before a new one starts and
     * in onDestroyView.
     */
    private var playBannerTimer: DisposableObserver<Long>? = null
    /**
     * Stays null until the first region event; requestDiscoverData does nothing while it is null.
     */
    private var regionCurrent: RegionVO? = null
    /**
     * Next page to request: 1 means a reload that replaces the list, and -1 means the server
     * reported no more pages.
     */
    var page = 1

    companion object {

        /**
         * Stores the index under "discover_index_type"; nothing in this class reads it back.
         */
        @JvmStatic
        fun newInstance(
            index: Int
        ) = DiscoverFragment().apply {
            arguments = Bundle().apply {
                putInt("discover_index_type", index)
            }
        }
    }

    /**
     * Sets up the VIP tip, the grid, the scroll listener and the refresh callbacks, then starts
     * the first loads. The adapter gets the gate value computed now, and later changes reach it
     * through refreshICanSee.
     */
    override fun initFragmentLayout() {
        // Html.fromHtml with a flags argument exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            getBinding().canVipText.text = Html.fromHtml(getString(R.string.lorbetor_string_vip_anchor_tips), Html.FROM_HTML_MODE_LEGACY)
        } else {
            getBinding().canVipText.text = Html.fromHtml(getString(R.string.lorbetor_string_vip_anchor_tips))
        }
        getBinding().canVipLay.setOnClickListener {
            GetMemberShipDialogActivity.start(requireActivity(), 11, 3)
        }
        mAdapter = AnchorAdapter(requireActivity(), canVipRegion())
        mLayoutManager = GridLayoutManager(context, 2)
        getBinding().recyclerView.layoutManager = mLayoutManager
        getBinding().recyclerView.setItemViewCacheSize(20)
        getBinding().recyclerView.adapter = mAdapter
        getBinding().recyclerView.addItemDecoration(
            RecyclerViewLayoutItemDecoration(
                requireContext(), dp2px(12f), dp2px(20f)
            )
        )
        mAdapter.setOnItemClickListener { _, data ->
            onUserClick(data)
        }
        getBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling stops is isOnScroll cleared and one status query sent for
                // the rows now on screen, so there is one query per scroll and not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isOnScroll = false
                    refreshOnlineStatus()
                } else {
                    isOnScroll = true
                }
            }
        })
        getBinding().refreshLayout.setEnableRefresh(true)
        // Pull-to-refresh turns load-more back on, since it may have been switched off at the end
        // of the list or on empty data, and restarts at page 1.
        getBinding().refreshLayout.setOnRefreshListener {
            getBinding().refreshLayout.setEnableRefresh(true)
            getBinding().refreshLayout.setEnableLoadMore(true)
            page = 1
            requestDiscoverData()
        }
        // Load-more asks for whatever page holds; when page is -1, requestDiscoverData returns
        // without loading.
        getBinding().refreshLayout.setOnLoadMoreListener {
            requestDiscoverData()
        }
        // If no region has arrived yet, this call returns at once, but the banner request does not
        // depend on the region.
        page = 1
        requestDiscoverData()
        requestBannerData()
    }

    /**
     * Disposing the banner interval here stops it from touching the binding after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (playBannerTimer != null) {
            playBannerTimer?.dispose()
            playBannerTimer = null
        }
    }

    /**
     * Auto-refresh and block-sync events both reset to page 1. If a load is running, the reload is
     * deferred through reloadPending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventDiscoverAutoRefresh: LorbetorEventDiscoverAutoRefresh?) {
        page = 1
        requestDiscoverData()
    }

    override fun onPause() {
        super.onPause()
        isFrontVisible = false
    }

    override fun onResume() {
        super.onResume()
        isFrontVisible = true
        refreshOnlineStatus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBlockSync: LorbetorEventBlockSync?) {
        page = 1
        requestDiscoverData()
    }

    /**
     * Replies are applied only when the activity is alive and not finishing, the list is idle and
     * the fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: LorbetorEventOnlineStatusSync?) {
        if (activity != null && activity?.isFinishing == false) {
            if (isOnScroll) {
                return
            }
            if (!isFrontVisible) {
                return
            }
            val startIndex = mLayoutManager.findFirstVisibleItemPosition()
            val endIndex = mLayoutManager.findLastVisibleItemPosition()
            // Example: first visible 4 and last visible 9 rebind six items starting at 4, with
            // false passed as the payload.
            mAdapter.notifyItemRangeChanged(startIndex, endIndex - startIndex + 1,false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventVIPSuccess: LorbetorEventVIPSuccess?) {
        refreshVipUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventRegionChanged: LorbetorEventRegionChanged?) {
        if (eventRegionChanged != null) {
            refreshRegion(eventRegionChanged.vo)
        }
    }

    /**
     * The banner config is fetched under the key "BANNER_LIST". The carousel is built only when
     * handleError reports no error and the list is non-empty; otherwise the banner layout is left
     * as it is.
     */
    private fun requestBannerData() {
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.getConfigs("BANNER_LIST")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<CommonRsp<ConfigsBannerResp>>() {
                    override fun onSuccess(configsBannerRspCommonRsp: CommonRsp<ConfigsBannerResp>) {
                        if (!handleError(configsBannerRspCommonRsp)) {
                            val bannerList = configsBannerRspCommonRsp.data?.bannerList
                            if (bannerList?.isEmpty() == false) {
                                initBannerViews(bannerList)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    /**
     * Skipped when the list is empty or BaseApplication.isLoggedIn() is false.
     */
    private fun refreshOnlineStatus() {
        if (mAdapter.isEmpty()) {
            return
        }
        if (!BaseApplication.isLoggedIn()) {
            return
        }

        // Only entries with type 1 that carry a user add an id. For example, visible rows of types
        // 1, 2 and 1, each with a user, give two uids. An empty id list sends no query.
        val showAnchor = getShowAnchors()
        val uidList = ArrayList<Long>()
        showAnchor?.forEach {
            if (it.type == 1) {
                it.user?.also {
                    uidList.add(it.uid)
                }
            }
        }
        if (uidList.isEmpty()) {
            return
        }
        OnlineStatusService.getInstance().queryOnlineStatus(uidList)

    }

    /**
     * Returns the anchorDatas entries at the on-screen positions, with the end clamped to
     * itemCount - 1. Example: visible 2..7 with itemCount 6 gives the slice 2..5. When no position
     * is known (-1), it falls back to a prefix of at most six entries, and it returns null when
     * the adapter holds no data.
     */
    private fun getShowAnchors(): List<DiscoverData>? {
        val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
        var newEndPos = lastVisibleItem
        // 防止数据调整后adapter的总元素数组减少
        if (newEndPos >= mAdapter.itemCount) {
            newEndPos = mAdapter.itemCount - 1
        }
        val anchorList: List<DiscoverData> = mAdapter.anchorDatas
        if (anchorList.isEmpty()) {
            return null
        }
        return if (firstVisibleItem >= 0) {
            if (newEndPos >= 0) {
                anchorList.slice(firstVisibleItem..newEndPos)
            } else {
                anchorList.take(if (anchorList.size > 6) 6 else anchorList.size - 1)
            }
        } else {
            anchorList.take(if (anchorList.size > 6) 6 else anchorList.size - 1)
        }
    }


    private fun requestDiscoverData() {
        if (regionCurrent == null) {
            return
        }
        val region = regionCurrent!!.region_code
        val getObserver = LorbetorApplication.getInstance().mainApi.getDiscoverList(page, 20, region)
        // Nothing is requested once page is -1 (no more pages) or while a request is in flight. A
        // first-page reload asked for during a request is run once that request ends.
        if (page == -1 || isRequest == true) {
            if (isRequest && page == 1) {
                reloadPending = true
            }
            return
        }
        isRequest = true
        // Captures the page being fetched, because an event can reset page to 1 before the
        // response arrives. Replace or append is then decided by what was actually asked for.
        val requestPage = page
        addDisposableObserve(
            getObserver
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rspRecordsCommonRsp: CommonRsp<RspRecordsParams<User>>?) {
                        // Only code 0 changes the list; any other response leaves the adapter and
                        // page untouched, so the next load-more asks for the same page again.
                        if (rspRecordsCommonRsp != null && rspRecordsCommonRsp.code == 0) {
                            val discoverDatas = ArrayList<DiscoverData>()
                            rspRecordsCommonRsp.data.records?.forEach { user ->
                                discoverDatas.add(DiscoverData(user))
                            }
                            if (requestPage == 1) {
                                mAdapter.setRefreshData(discoverDatas)
                            } else {
                                mAdapter.appendData(discoverDatas)
                            }
                            // Example: a response for page 3 with has_more gives page 4; without
                            // has_more, page becomes -1, which blocks loading until something
                            // resets it to 1.
                            page =
                                if (rspRecordsCommonRsp.data.has_more) rspRecordsCommonRsp.data.page + 1 else -1
                        }
                    }

                    // A pending reload takes priority: the request restarts at page 1, and the
                    // refresh and load-more indicators stay active until that reload ends.
                    override fun onEnd() {
                        super.onEnd()
                        isRequest = false
                        if (reloadPending) {
                            reloadPending = false
                            page = 1
                            requestDiscoverData()
                            return
                        }
                        getBinding().refreshLayout.finishRefresh()
                        getBinding().refreshLayout.finishLoadMore()
                        // An empty adapter disables load-more and shows the shared empty view.
                        // Otherwise the empty view is removed, the visible statuses are queried if
                        // the fragment is on screen, and load-more is turned off once page is -1.
                        if (mAdapter.isEmpty()) {
                            //空数据
                            getBinding().refreshLayout.setEnableLoadMore(false)
                            showCommonEmptyView(
                                getBinding().emptyContainer,
                                R.drawable.lorbetor_drawable_ic_empty_common,
                                getString(R.string.lorbetor_string_no_data)
                            )
                        } else {
                            removeCommonEmptyView()
                            if (isFrontVisible) {
                                refreshOnlineStatus()
                            }
                            if (page == -1) {
                                getBinding().refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
                }))
    }

    /**
     * Does nothing when the fragment has no activity. Only lists with more than one banner get
     * indicator dots and the auto-advance timer; a single banner hides the indicator.
     */
    private fun initBannerViews(bannerDetailDatas: List<BannerDetailData>) {
        activity?.also {
            mBannerAdapter = BannerAdapter(it, bannerDetailDatas)
            getBinding().bannerLayout.visibility = View.VISIBLE
            getBinding().viewPager.adapter = mBannerAdapter
            if (bannerDetailDatas.size > 1) {
                getBinding().indicatorContainer.visibility = View.VISIBLE
                addViewPagerDots(getBinding().indicatorContainer, getBinding().viewPager, bannerDetailDatas.size)
                showTimer()
            } else {
                getBinding().indicatorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Any running timer is disposed first so that repeated banner loads don't stack intervals; the
     * first advance comes after 5000 ms, then one every 5000 ms.
     */
    private fun showTimer() {
        if (playBannerTimer != null) {
            playBannerTimer?.dispose()
            playBannerTimer = null
        }
        // 定时滑动到下一页
        val base: Observable<Long> = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
        playBannerTimer = base.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onComplete() {

                }

                override fun onNext(t: Long) {
                    getBinding().viewPager.currentItem = getBinding().viewPager.currentItem + 1
                }

                override fun onError(t: Throwable) {
                }

            })
    }


    /**
     * Adds one 8dp dot per page with an 8dp right margin, all sharing one LayoutParams, with the
     * first dot selected, then registers a GetVipAdapter.EventViewPagerChangeListener built on the
     * container. It returns null and adds nothing when the container or pager is null or pageSize
     * < 1.
     */
    private fun addViewPagerDots(
        container: LinearLayout?,
        viewPager: ViewPager?, pageSize: Int
    ): GetVipAdapter.EventViewPagerChangeListener? {
        if (container == null || viewPager == null || pageSize < 1) {
            return null
        }
        val layoutParams = LinearLayout.LayoutParams(dp2px(8f), dp2px(8f))
        layoutParams.rightMargin = dp2px(8f)
        for (i in 0 until pageSize) {
            val imageView = ImageView(container.context)
            imageView.layoutParams = layoutParams
            imageView.setBackgroundResource(if (i == 0) R.drawable.lorbetor_drawable_vip_dot_white_seleted else R.drawable.lorbetor_drawable_vip_dot_normal)
            container.addView(imageView)
        }
        //监听ViewPager的滑动改变状态值
        val eventListener: GetVipAdapter.EventViewPagerChangeListener =
            GetVipAdapter.EventViewPagerChangeListener(container)
        viewPager.addOnPageChangeListener(eventListener)
        return eventListener
    }

    /**
     * True when the region code equals the user's regionCode, when the user is VIP, or when the
     * region's isVipOnly is false. Kotlin's null-safe equals makes a null region code match only a
     * null user code, and a null isVipOnly does not count as false. Example: region "X" with
     * isVipOnly true, a user in "Y" and no VIP gives false.
     */
    private fun canVipRegion(): Boolean {
        val isVipRegion: Boolean =
            regionCurrent?.region_code.equals(LorbetorApplication.app().currentUser.regionCode) || LorbetorApplication.app().currentUser.isVip
        return (isVipRegion || regionCurrent?.isVipOnly == false)
    }

    /**
     * Only User data is handled; a click on any other type does nothing.
     */
    private fun onUserClick(data: Any?) {
        when (data) {
            is User -> {
                if (canVipRegion()) {
                    ProfileNavigator.openProfile(context, data.uid)
                } else {
                    GetMemberShipDialogActivity.start(requireActivity())
                }
            }
        }
    }

    /**
     * When the gate allows it, the tip bar is hidden and the adapter is told the user can see the
     * content; otherwise the tip is shown and the adapter is told they cannot.
     */
    private fun refreshVipUI() {
        if (canVipRegion()) {
            getBinding().canVipLay.visibility = View.GONE
            mAdapter.refreshICanSee(true)
        } else {
            getBinding().canVipLay.visibility = View.VISIBLE
            mAdapter.refreshICanSee(false)
        }
    }

    private fun refreshRegion(region: RegionVO?) {
        // A null region falls back to a RegionVO built from the user's own regionCode, with empty
        // strings and 0 for the rest, so loading can still go ahead.
        regionCurrent = region ?: RegionVO(LorbetorApplication.app().currentUser.regionCode, "", "", "", 0)
        refreshVipUI()
        // A region change always starts over at page 1, after the VIP gate has been re-evaluated
        // for the new region.
        page = 1
        requestDiscoverData()
    }
}
