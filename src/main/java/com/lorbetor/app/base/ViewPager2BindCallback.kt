/*
 * Relays ViewPager2 page-change events to a MagicIndicator, so the indicator follows swipes and
 * selections. Registering it with ViewPager2.registerOnPageChangeCallback binds the two.
 */
package com.lorbetor.app.base

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class ViewPager2BindCallback constructor(val magicIndicator: MagicIndicator) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // ViewPager2's scroll-state values match the classic ViewPager constants, so the state is
        // passed through unchanged.
        magicIndicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Passes the fractional offset on so the indicator can move along with the drag.
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        magicIndicator.onPageSelected(position)
    }
}
