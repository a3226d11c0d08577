/*
 * Gives a ViewPager2 three fixed pages: position 0 is HostFragment, 1 is DialogueFragment and 2 is
 * ProfileFragment, each created fresh when the pager asks for it.
 */
package com.lorbetor.app.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorbetor.app.ui.chat.DialogueFragment
import com.lorbetor.app.ui.home.fragment.HostFragment
import com.lorbetor.app.ui.home.fragment.ProfileFragment

class HomePagerAdapter constructor(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            HostFragment()
        } else if (position == 1) {
            DialogueFragment()
        } else if (position == 2) {
            ProfileFragment()
        } else {
            HostFragment()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
