/*
 * Builds a discover screen with a banner carousel and a strip of region tabs kept in step with a
 * ViewPager2 of DiscoverDataFragment pages, loading both from mainApi on an IO thread and handling
 * results on the main thread. The region request fills regionList, which the page adapter, the tab
 * navigator and the refresh listeners all read. The page adapter is attached only when that
 * request ends, so pages are created after region data arrives. The shared refresh layout passes
 * pull-to-refresh and load-more to whichever page is current, found through weak references the
 * adapter records as it creates pages.
 */
package com.lorbetor.app.ui.home.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.BannerDetailData
import com.lorbetor.app.data.ConfigsBannerResp
import com.lorbetor.app.data.RegionVO
import com.lorbetor.app.data.event.LorbetorEventGetVipRecharge
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.databinding.LorbetorLayoutFragmentDiscoverFeatureBinding
import com.lorbetor.app.ui.home.BannerAdapter
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.app.ui.profile.adapter.GetVipAdapter
import com.lorbetor.http.rsp.CommonRsp
import com.google.android.material.appbar.AppBarLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverFeatureFragment : LorbetorBindingFragment<LorbetorLayoutFragmentDiscoverFeatureBinding>() {
    /**
     * Assigned only in initBannerViews, so it stays uninitialized until a banner response with at
     * least one item arrives.
     */
    lateinit var mBannerAdapter: BannerAdapter

    public companion object {
        @JvmStatic
        fun newInstance(): DiscoverFeatureFragment {
            return DiscoverFeatureFragment()
        }
    }

    /**
     * Filled only by requestRegionListData; the tab count and page count are both read from it
     * live, so they change after a reload and notify.
     */
    var regionList = arrayListOf<RegionVO>()
    private lateinit var discoverDataFragmentStateAdapter: DiscoverDataFragmentStateAdapter

    /**
     * With no regions it still reports one page, built with a null region, so the pager is never
     * empty; for example 3 regions give 3 pages and 0 regions give 1.
     */
    inner class DiscoverDataFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Maps page position to its created fragment. Weak references let destroyed pages be
         * collected, so a lookup can return null and the caller then skips the call.
         */
        var fragments = hashMapOf<Int, WeakReference<DiscoverDataFragment>>()

        override fun getItemCount(): Int {
            return if (regionList.isEmpty()) {
                1
            } else {
                regionList.size
            }
        }

        override fun createFragment(position: Int): Fragment {
            return DiscoverDataFragment.newInstance(
                if (regionList.isEmpty()) {
                    null
                } else {
                    regionList[position]
                }
            ).apply {
                // Each page receives the parent's refresh layout, and a recreated page replaces
                // the older map entry for the same position.
                refreshLayout = this@DiscoverFeatureFragment.binding.refreshLayout
                fragments.put(position, WeakReference(this))
            }
        }

    }

    /**
     * The listeners read discoverDataFragmentStateAdapter only when they fire, so creating the
     * adapter after them is fine. initRegionIndicator must run before the region request ends,
     * because onEnd uses the navigator it installs.
     */
    override fun initFragmentLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            // currentItem is used as the map key, so the refresh reaches only the page on screen,
            // if it is still alive.
            val createdFragment =
                discoverDataFragmentStateAdapter.fragments[binding.regionAnchorViewPager.currentItem]?.get()
            createdFragment?.refreshData()

            // An empty list here means the earlier region load failed or returned nothing, so a
            // pull retries it.
            if (regionList.isEmpty()) {
                requestRegionListData();
            }
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            val createdFragment =
                discoverDataFragmentStateAdapter.fragments[binding.regionAnchorViewPager.currentItem]?.get()
            createdFragment?.loadMoreData()
        }
        discoverDataFragmentStateAdapter = DiscoverDataFragmentStateAdapter(this@DiscoverFeatureFragment)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            refreshStateUI(verticalOffset)
        })
        initRegionIndicator()
        requestBannerData();
        requestRegionListData()
    }

    /**
     * Does nothing when the fragment has no activity. Dots are shown only for two or more banners;
     * a single banner hides the indicator.
     */
    private fun initBannerViews(bannerVOList: List<BannerDetailData>) {
        val mActivity = activity
        if (mActivity != null) {
            mBannerAdapter = BannerAdapter(mActivity, bannerVOList)
            binding.bannerLayout.visibility = View.VISIBLE
            binding.viewPager.adapter = mBannerAdapter
            if (bannerVOList.size > 1) {
                binding.indicatorContainer.visibility = View.VISIBLE
                addViewPagerDots(
                    binding.indicatorContainer,
                    binding.viewPager, bannerVOList.size
                )
            } else {
                binding.indicatorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Adds one 8dp dot per page, with the first using the selected drawable, and attaches a page
     * listener to the pager. It returns that listener, or null when the container or pager is
     * missing or the count is below 1. For example, previewCount 3 adds three dots and the
     * listener.
     */
    private fun addViewPagerDots(
        llContainer: LinearLayout?, vpTop: ViewPager?,
        previewCount: Int
    ): GetVipAdapter.EventViewPagerChangeListener? {
        if (llContainer == null || vpTop == null || previewCount < 1) {
            return null
        }

        // One params object is shared by every dot, giving each the same 8dp size and 8dp right
        // margin.
        val params = LinearLayout.LayoutParams(dp2px(8f), dp2px(8f))
        params.rightMargin = dp2px(8f)
        for (i in 0 until previewCount) {
            val dotIV = ImageView(llContainer.context)
            dotIV.layoutParams = params
            val resId = if (i == 0) R.drawable.lorbetor_drawable_vip_dot_white_seleted else R.drawable.lorbetor_drawable_vip_dot_normal
            dotIV.setBackgroundResource(resId)
            llContainer.addView(dotIV)
        }

        val listener: GetVipAdapter.EventViewPagerChangeListener =
            GetVipAdapter.EventViewPagerChangeListener(llContainer)
        vpTop.addOnPageChangeListener(listener)
        return listener
    }

    /**
     * Asks for the config keyed "BANNER_LIST". It returns early when handleError reports true, and
     * a null or empty banner list leaves the banner views as they were.
     */
    private fun requestBannerData() {
        val disposable = LorbetorApplication
            .instance!!
            .mainApi
            .getConfigs("BANNER_LIST")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<ConfigsBannerResp>>() {
                override fun onSuccess(value: CommonRsp<ConfigsBannerResp>) {
                    if (handleError(value)) return
                    val bannerList: List<BannerDetailData>? = value.data?.bannerList
                    if (!bannerList.isNullOrEmpty()) {
                        initBannerViews(bannerList)
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                }
            })
        // Hands the subscription to the base fragment's disposable tracking.
        addDisposableObserve(disposable)
    }

    private fun requestRegionListData() {
        val disposable = LorbetorApplication
            .instance!!
            .mainApi
            .getRegions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object :
                HttpObserver<CommonRsp<MutableMap<String, MutableList<RegionVO>>>>() {
                override fun onSuccess(value: CommonRsp<MutableMap<String, MutableList<RegionVO>>>) {
                    // Only code 0 replaces the list. Other codes keep the previous regions, while
                    // a code-0 response without a "regions" entry leaves the list empty.
                    if (value?.code == 0) {
                        regionList.clear()
                        var list = value.data.get("regions");
                        if (!list.isNullOrEmpty()) {
                            regionList.addAll(list)
                        }
                    }
                }


                // Hides the tab strip for zero or one region (for example, 1 region gives one page
                // and no tabs), refreshes the tab titles from regionList, and attaches the page
                // adapter so pages reflect the new list.
                override fun onEnd() {
                    super.onEnd()
                    if (regionList.size <= 1) {
                        binding.anchorRegionList.visibility = View.GONE
                    } else {
                        binding.anchorRegionList.visibility = View.VISIBLE
                    }
                    binding.anchorRegionList.navigator.notifyDataSetChanged()
                    binding.regionAnchorViewPager
                        .setAdapter(discoverDataFragmentStateAdapter)
                }
            })
        addDisposableObserve(disposable)

    }

    // Pull-to-refresh is only enabled while the app bar is fully expanded.
    private fun refreshStateUI(offset: Int) {
        // verticalOffset is 0 when the bar is expanded and negative while it collapses, so -120
        // disables the refresh layout.
        binding.refreshLayout.setEnabled(offset >= 0)
    }

    /**
     * The navigator adapter reads regionList on each rebuild, so notifyDataSetChanged is enough to
     * show new regions or a changed VIP state. The 0.35 pivot sets where the selected tab settles
     * while scrolling.
     */
    fun initRegionIndicator() {
        val commonNavigator = CommonNavigator(requireContext());
        commonNavigator.setScrollPivotX(0.35f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return regionList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context);
                simplePagerTitleView.text = regionList.get(index).name
                // VIP-only regions are greyed out for non-VIP users and open the membership dialog instead.
                var canISeeRegion = true
                // VIP status is read when the title is built, so the color and click behavior stay
                // fixed until the navigator is rebuilt by a notify.
                if (!LorbetorApplication.instance!!.getCurrentUser().isVip&& regionList.get(index).isVipOnly) {
                    canISeeRegion = false
                }
                if (canISeeRegion) {
                    simplePagerTitleView.normalColor = Color.parseColor("#333333");
                } else {
                    simplePagerTitleView.normalColor = Color.parseColor("#999999");
                }
                simplePagerTitleView.selectedColor = Color.parseColor("#FF4D80");
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setPadding(dp2px(16f), 0, dp2px(16f), 0)
                simplePagerTitleView.setOnClickListener {
                    if (canISeeRegion) {
                        // Passing false jumps straight to the page without a smooth scroll.
                        binding.regionAnchorViewPager.setCurrentItem(index, false)
                    } else {
                        GetMemberShipDialogActivity.start(requireActivity(), 11, 3)

                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = WrapPagerIndicator(context);
                indicator.roundRadius = dp2px(18f).toFloat()
                indicator.horizontalPadding = dp2px(16f)
                indicator.fillColor = Color.parseColor("#F7F7FA")
                return indicator;
            }
        }
        binding.anchorRegionList.setNavigator(commonNavigator)




        val viewPager2 = binding.regionAnchorViewPager
        // Forwards every pager event to the tab strip so the highlight follows swipes. On
        // selection it refreshes the page if it has already been created, and pages not yet built
        // return null and are skipped.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.anchorRegionList.onPageSelected(position)
                discoverDataFragmentStateAdapter.fragments[position]?.get()?.refreshData()
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.anchorRegionList.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.anchorRegionList.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }
        })
    }

    /**
     * Rebuilds every tab title after a VIP recharge, so VIP-only regions pick up the new status
     * and become selectable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(recharge: LorbetorEventGetVipRecharge) {
        var navigator = binding.anchorRegionList.navigator
        navigator?.notifyDataSetChanged()


    }

    /**
     * Rebuilds the tab titles when profile info changes, since each title reads the current user's
     * VIP flag as it is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventNewMessage: LorbetorEventProfileUserInfoChanged) {
        var navigator = binding.anchorRegionList.navigator
        navigator?.notifyDataSetChanged()

    }

    override fun onResume() {
        super.onResume()
    }
}
