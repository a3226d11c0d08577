/*
 * Hosts two pages in a swipe-disabled ViewPager2, with Discover at position 0 and Liked at
 * position 1, switched only by two text tabs. It also loads a region list from the main API and
 * fills a drop-down with it. Picking a region posts LorbetorEventRegionChanged on the app event
 * bus and asks LorbetorMainActivity to refresh its sub tab. initFragmentLayout builds the pager
 * before it starts the request, because the region setup reads the pager's current page. The
 * region list is fetched again whenever a LorbetorEventVIPSuccess event arrives.
 */
package com.lorbetor.app.ui.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.LorbetorMainActivity
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.RegionVO
import com.lorbetor.app.data.event.LorbetorEventRegionChanged
import com.lorbetor.app.data.event.LorbetorEventVIPSuccess
import com.lorbetor.app.databinding.LorbetorLayoutFragmentHostBinding
import com.lorbetor.app.ui.home.HostDiscoverRegionAdapter
import com.lorbetor.base.BaseApplication
import com.lorbetor.http.rsp.CommonRsp
import gradient.GradientFactory
import net.lucode.hackware.magicindicator.MagicIndicator
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HostFragment : LorbetorBindingFragment<LorbetorLayoutFragmentHostBinding>() {

    /**
     * The fetch callback, the drop-down toggle and onEnd all share this list; only a response with
     * code 0 clears it before refilling.
     */
    var regionList = arrayListOf<RegionVO>()
    lateinit var titlePagers: ArrayList<String>
    /**
     * Set to list[0] by initRegionLayout and later by onRegionItem; it is lateinit, so reading it
     * before a region list has loaded throws.
     */
    lateinit var mCurrRegion: RegionVO
    lateinit var mRegionAdapter: HostDiscoverRegionAdapter
    lateinit var mViewpagerAdapter: HostFragmentAdapter

    /**
     * Expects a non-empty list because it reads list[0]; onSuccess only calls it after checking
     * that. Each call builds a new adapter, so a refetch replaces the old one.
     */
    private fun initRegionLayout(list: ArrayList<RegionVO>) {
        // Matches the region bar to the page the user is on when data arrives; if the Liked page
        // (1) is showing, the bar stays hidden.
        refreshRegionView(binding.viewPager.currentItem)
        mCurrRegion = list[0]
        binding.regionTitle.text = mCurrRegion.name
        binding.regionContent.layoutManager = LinearLayoutManager(context)
        mRegionAdapter = HostDiscoverRegionAdapter(requireContext())
        // Non-RegionVO items are ignored; the adapter position is passed as the sub-tab index.
        mRegionAdapter.setOnItemClickListener { i, o ->
            if(o is RegionVO){
                onRegionItem(o,i)
            }
        }
        binding.regionContent.adapter = mRegionAdapter
        mRegionAdapter.setRefreshData(list)
        // Selecting the first region posts the change event and calls refreshSubTab(0).
        onRegionItem(mCurrRegion, 0)
    }

    private fun initViewPager() {
        mViewpagerAdapter = HostFragmentAdapter(requireActivity())
        binding.viewPager.adapter = mViewpagerAdapter
        // With swiping off, the page changes only through the two tab click handlers below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.currentItem = 0

        // Tapping the open drop-down area closes it.
        binding.regionGroup.setOnClickListener {
            binding.regionGroup.visibility = View.GONE
        }
        binding.regionLay.setOnClickListener {
            // The drop-down opens only when there is more than one region; with a single region a
            // tap leaves it closed.
            if (binding.regionGroup.visibility == View.GONE && regionList.size > 1) {
                binding.regionGroup.visibility = View.VISIBLE
            } else {
                binding.regionGroup.visibility = View.GONE
            }
        }

        GradientFactory.applyGradient(binding.discoverView)
        GradientFactory.applyGradient(binding.followingView)
        // Makes Discover 28sp and bold, dims Following to white_40p at 18sp, then jumps to page 0
        // without animation.
        binding.discoverView.setOnClickListener {
            binding.discoverView.textSize = 28f
            binding.discoverView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.followingView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.followingView.setTextColor(BaseApplication.getInstance().getColor(R.color.white_40p))
            binding.discoverView.setTextColor(BaseApplication.getInstance().getColor(R.color.white))
            GradientFactory.applyGradient(binding.discoverView)
            binding.followingView.textSize = 18f


            binding.viewPager.setCurrentItem(0, false)
            refreshRegionView(0)
        }
        // Mirror of the Discover handler for page 1; refreshRegionView(1) also hides the region
        // bar.
        binding.followingView.setOnClickListener {
            binding.followingView.textSize = 28f
            binding.followingView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.discoverView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.discoverView.setTextColor(BaseApplication.getInstance().getColor(R.color.white_40p))
            binding.followingView.setTextColor(BaseApplication.getInstance().getColor(R.color.white))
            GradientFactory.applyGradient(binding.followingView)
            binding.discoverView.textSize = 18f


            binding.viewPager.setCurrentItem(1, false)
            refreshRegionView(1)
        }
    }


    /**
     * A null vo skips the UI and event update but still refreshes the sub tab. Order: close the
     * drop-down, store the region, set the title, mark it in the adapter, post the event.
     */
    private fun onRegionItem(vo: RegionVO?, i: Int) {
        if (vo != null) {
            binding.regionGroup.visibility = View.GONE
            mCurrRegion = vo
            binding.regionTitle.text = vo.name
            mRegionAdapter.setCurrentIndex(vo)
            LorbetorApplication.eventBus.post(LorbetorEventRegionChanged(vo))
        }
        // A negative index skips the sub-tab refresh, which happens only when the host activity is
        // a LorbetorMainActivity.
        if(i >= 0){
            val activity = requireActivity()
            if(activity is LorbetorMainActivity){
                activity.refreshSubTab(i)
            }
        }
    }

    /**
     * Page 1 hides both the region bar and the drop-down; any other value shows the bar but leaves
     * the drop-down as it was.
     */
    private fun refreshRegionView(i: Int) {
        if(i == 1){
            binding.regionLay.visibility = View.GONE
            binding.regionGroup.visibility  = View.GONE
        }else{
            binding.regionLay.visibility = View.VISIBLE
        }
    }

    /**
     * The request runs on the io scheduler and results come back on the main thread; the regions
     * are read from the "regions" key of the response map.
     */
    private fun requestRegionListData() {
        addDisposableObserve(
            LorbetorApplication.instance.getMainApi()
                .getRegions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, List<RegionVO>>>>() {
                    override fun onSuccess(t: CommonRsp<Map<String, List<RegionVO>>>) {
                        if (t.code == 0) {
                            regionList.clear()
                            val list = t.data["regions"]
                            list?.let {
                                if (list.isNullOrEmpty().not()) {
                                    regionList.addAll(it)
                                    if (regionList.isNotEmpty()) {
                                        initRegionLayout(regionList)
                                    }
                                }
                            }
                        }
                    }

                    // If no regions were stored by the end of the request, the bar is hidden and a
                    // null region is posted so listeners know no region applies.
                    override fun onEnd() {
                        super.onEnd()
                        if(regionList.isEmpty()){
                            binding.regionLay.visibility = View.GONE
                            LorbetorApplication.eventBus.post(LorbetorEventRegionChanged(null))
                        }
                    }

                })
        )
    }


    /**
     * The pager must exist before the request, since initRegionLayout reads
     * binding.viewPager.currentItem.
     */
    override fun initFragmentLayout() {
        initViewPager()
        initIndictor()
        requestRegionListData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.fitStatusBar(context, binding.root)
    }

    private fun initIndictor() {
    }

    /**
     * Forwards scroll state, offsets and selection from the pager to the MagicIndicator so it
     * follows the pages.
     */
    private fun bindViewPager2(indicator: MagicIndicator, pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indicator.onPageSelected(position)
            }
        })
    }

    /**
     * Two fixed pages; position 1 gives LikedFragment and any other gives DiscoverFragment,
     * matching the indices used by the tab handlers and refreshRegionView.
     */
    inner class HostFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if(position == 1){
                LikedFragment()
            }else{
                DiscoverFragment()
            }
        }

    }

    /**
     * Delivered on the main thread; a successful non-empty refetch rebuilds the region layout and
     * selects the first region again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: LorbetorEventVIPSuccess){
        requestRegionListData()
    }



}
