/*
 * Gives a ViewPager2 exactly two pages, each built by DiscoverFragment.newInstance with its page
 * position, 0 or 1.
 */
package com.lorbetor.app.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorbetor.app.ui.home.fragment.DiscoverFragment

class DiscoverHomePager constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return DiscoverFragment.newInstance(position)
    }

}
