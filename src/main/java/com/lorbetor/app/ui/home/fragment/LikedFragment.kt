/*
 * Shows liked users in a two-column grid, fetched 20 per page from getLikedUsers. page holds the
 * next page to request, or -1 once the server reports no more. Pull-to-refresh and onResume reset
 * it to 1, while load-more asks for the next page. Page 1 results replace the adapter data and
 * later pages are appended. onEnd stops both refresh indicators and shows or removes the empty
 * view.
 */
package com.lorbetor.app.ui.home.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.base.utils.RecyclerViewLayoutItemDecoration
import com.lorbetor.app.data.DiscoverData
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.databinding.LorbetorLayoutFragmentLikedBinding
import com.lorbetor.app.ui.home.AnchorAdapter
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LikedFragment : LorbetorBindingFragment<LorbetorLayoutFragmentLikedBinding>() {

    lateinit var mAdapter: AnchorAdapter
    var fromType = 0
    /**
     * Next page to request; -1 means the last response had has_more false.
     */
    var page = 1

    /**
     * Only User items open a profile; other data is ignored.
     */
    private fun onUserClick(data: Any?) {
        if (data is User) {
            ProfileNavigator.openProfile(context, data)
        }
    }

    private fun requestDiscoverData() {
        // Stops load-more calls after the last page has been reached.
        if (page == -1) {
            return
        }
        // Captured so the response is handled by the page it asked for, even if a refresh resets
        // page while the request is in flight.
        val requestPage = page
        addDisposableObserve(LorbetorApplication.instance.getMainApi().getLikedUsers(page, 20)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>?>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                    if (rsp?.code == 0) {
                        // Each User is wrapped in DiscoverData; if records is null, an empty list
                        // is passed on.
                        val items: MutableList<DiscoverData> = mutableListOf()
                        val users: MutableList<User>? = rsp?.data?.records
                        users?.forEach(fun(user: User) {
                            items.add(DiscoverData(user))
                        })

                        // After this, page becomes data.page + 1 when has_more is true (page 2
                        // leads to 3), else -1.
                        if (requestPage == 1) {
                            mAdapter.setRefreshData(items)
                        } else {
                            mAdapter.appendData(items)
                        }

                        // 更新页数
                        page = if (rsp?.data!!.has_more) rsp.data.page + 1 else -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // An empty adapter disables load-more and shows the empty view; otherwise
                    // load-more is disabled only once page is -1.
                    if (mAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(binding.emptyContainer, R.drawable.lorbetor_drawable_ic_empty_common, getString(R.string.lorbetor_string_no_data))
                    } else {
                        removeCommonEmptyView()
                        if (page == -1) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
            })
        )
    }

    override fun initFragmentLayout() {
        mAdapter = AnchorAdapter(requireActivity(), true)
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = mAdapter
        // Grid spacing of 8dp on top and 10dp at the sides, converted to pixels.
        val topOffset = dp2px(8f)
        val sideOffset = dp2px(10f)
        binding.recyclerView.addItemDecoration(RecyclerViewLayoutItemDecoration(this.requireContext(), topOffset, sideOffset))
        mAdapter.setOnItemClickListener { i, data -> onUserClick(data) }
        mAdapter.setOnItemClickListener { i, data -> onUserClick(data) }
        mAdapter.setOnItemClickListener { i, data -> onUserClick(data) }
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is re-enabled because reaching the last page or an empty list may have turned
        // it off.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            page = 1
            requestDiscoverData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            requestDiscoverData()
        }
    }

    /**
     * Reloads from page 1 each time the fragment resumes, re-enabling load-more first.
     */
    override fun onResume() {
        super.onResume()
        binding.refreshLayout.setEnableLoadMore(true)
        page = 1
        requestDiscoverData()
    }

}
