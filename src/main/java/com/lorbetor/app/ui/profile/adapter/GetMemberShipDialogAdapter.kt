/*
 * Supplies a looping ViewPager of four fixed membership feature pages. The four views are built
 * once in init. getCount reports Integer.MAX_VALUE so the pager can keep scrolling, and each
 * position is mapped modulo four onto the same views. EventViewPagerChangeListener highlights one
 * dot in a separate LinearLayout using the same modulo, so the dot count should equal the page
 * count to stay in step.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorbetor.app.R
import com.lorbetor.app.databinding.LorbetorLayoutListItemGetMembershipDialogBinding

class GetMemberShipDialogAdapter constructor(private val context: Context) : PagerAdapter() {
    private val layoutList: ArrayList<View> = ArrayList()

    init {
        initLayout()
    }

    private fun initLayout() {
        val count = 4
        for (position in 0 until count) {
            // Inflated without a parent; each root is attached only later, when instantiateItem
            // adds it to the pager.
            val binding = LorbetorLayoutListItemGetMembershipDialogBinding.inflate(LayoutInflater.from(context))

            // These defaults match case 2, and positions 0 to 3 all overwrite them, so they only
            // take effect if count grows past 4.
            var headResId = R.drawable.lorbetor_drawable_mb_msg_icon
            var title = context.getString(R.string.lorbetor_string_mb_msg)
            var desc = context.getString(R.string.lorbetor_string_mb_msg_desc)

            when (position) {
                0 -> {
                    headResId = R.drawable.lorbetor_drawable_vip_icon1
                    title = context.getString(R.string.lorbetor_string_vip_logo)
                    desc = context.getString(R.string.lorbetor_string_vip_logo_desc)
                }

                1 -> {
                    headResId = R.drawable.lorbetor_drawable_vip_icon2
                    title = context.getString(R.string.lorbetor_string_mb_matched)
                    desc = context.getString(R.string.lorbetor_string_mb_matched_desc)
                }

                2 -> {
                    headResId = R.drawable.lorbetor_drawable_vip_icon3
                    title = context.getString(R.string.lorbetor_string_mb_msg)
                    desc = context.getString(R.string.lorbetor_string_mb_msg_desc)
                }

                3 -> {
                    headResId = R.drawable.lorbetor_drawable_vip_icon4
                    title = context.getString(R.string.lorbetor_string_mb_region)
                    desc = context.getString(R.string.lorbetor_string_mb_region_desc)
                }
            }

            binding.head.setImageResource(headResId)
            binding.mbTitle.text = title
            binding.mbDesc.text = desc

            layoutList.add(binding.root)

        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only four views exist, so positions 1, 5 and 9 all remove the same view.
        val index = position % layoutList.size
        container.removeView(layoutList[index])
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = position % layoutList.size
        val view = layoutList[index]

        // A view can have just one parent, so it is detached from wherever it was before being
        // added; position 6, for example, takes layoutList[2].
        if (view.parent != null) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }

        container.addView(view, 0)
        return view
    }

    /**
     * This makes the page range practically unbounded; the starting position is left to the
     * caller.
     */
    override fun getCount() = Integer.MAX_VALUE

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    class EventViewPagerChangeListener constructor(private val llGuideGroup: LinearLayout) :  ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * With no dots the loop never runs, so no modulo by zero happens. With four dots, position
         * 9 selects dot 1 and resets the other three to the normal background.
         */
        override fun onPageSelected(position: Int) {
            val childCount = llGuideGroup.childCount
            for (i in 0 until childCount) {
                if (position % childCount == i) {
                    llGuideGroup.getChildAt(i).setBackgroundResource(R.drawable.lorbetor_drawable_vip_dot_white_seleted)
                } else {
                    llGuideGroup.getChildAt(i).setBackgroundResource(R.drawable.lorbetor_drawable_vip_dot_normal)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
