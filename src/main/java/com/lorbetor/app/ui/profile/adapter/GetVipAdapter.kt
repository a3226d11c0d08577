/*
 * Builds four promo pages once, when the adapter is created, and serves them to a ViewPager as an
 * endless loop. getCount reports Int.MAX_VALUE pages, and each position maps to one of the four
 * cached views by position modulo the list size. instantiateItem detaches the cached view from any
 * old parent, adds it, and returns the view itself as the page key, which isViewFromObject then
 * checks by identity. The nested listener lights one dot in an indicator row for the selected
 * page, using the same modulo over the row's child count.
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
import com.lorbetor.app.databinding.LorbetorLayoutListItemGetVipDialogBinding

class GetVipAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Filled by initLayout from init, so it holds four views before any pager call; its size is
     * the divisor in destroyItem and instantiateItem.
     */
    lateinit var layoutList: ArrayList<View>

    init {
        initLayout()
    }

    private fun initLayout() {
        layoutList = ArrayList<View>()
        (0 until 4).forEach { value ->
            val listItemGetVipDialogBinding =
                LorbetorLayoutListItemGetVipDialogBinding.inflate(LayoutInflater.from(context))
            val view = listItemGetVipDialogBinding.root

            // Fallback icon and texts for an index outside 0..3; with the loop range 0 until 4,
            // every pass enters exactly one branch below.
            var drawable = R.drawable.lorbetor_drawable_mb_msg_icon
            var title = context.getString(R.string.lorbetor_string_mb_msg)
            var desc = context.getString(R.string.lorbetor_string_mb_msg_desc)
            if (value == 0) {
                drawable = R.drawable.lorbetor_drawable_ic_vip_crown
                title = context.getString(R.string.lorbetor_string_vip_logo)
                desc = context.getString(R.string.lorbetor_string_vip_logo_desc)
                listItemGetVipDialogBinding.rootLayout.setBackgroundResource(R.drawable.lorbetor_drawable_get_vip_top_bg)
            } else if (value == 1) {
                drawable = R.drawable.lorbetor_drawable_ic_vip_chat
                title = context.getString(R.string.lorbetor_string_mb_matched)
                desc = context.getString(R.string.lorbetor_string_mb_matched_desc)
                listItemGetVipDialogBinding.rootLayout.setBackgroundResource(R.drawable.lorbetor_drawable_get_vip_top_bg)
            } else if (value == 2) {
                drawable = R.drawable.lorbetor_drawable_ic_vip_images
                title = context.getString(R.string.lorbetor_string_mb_msg)
                desc = context.getString(R.string.lorbetor_string_mb_msg_desc)
                listItemGetVipDialogBinding.rootLayout.setBackgroundResource(R.drawable.lorbetor_drawable_get_vip_top_bg)
            } else if (value == 3) {
                drawable = R.drawable.lorbetor_drawable_ic_vip_region
                title = context.getString(R.string.lorbetor_string_mb_region)
                desc = context.getString(R.string.lorbetor_string_mb_region_desc)
                listItemGetVipDialogBinding.rootLayout.setBackgroundResource(R.drawable.lorbetor_drawable_get_vip_top_bg)
            }
            // Applied after the branch, so each page gets its chosen icon and texts.
            listItemGetVipDialogBinding.head.setImageResource(drawable)
            listItemGetVipDialogBinding.mbTitle.text = title
            listItemGetVipDialogBinding.mbDesc.text = desc
            layoutList.add(view)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        var p = position
        // Position 9 maps to 9 % 4 = 1, the second page; the same view object stands for every
        // position with that remainder.
        p %= layoutList.size //更 新 position
        container.removeView(layoutList[p])
    }

    /**
     * 返 回 一 个 对 象 ， 这 个 对 象 表 明 了 PagerAdapter 适 配 器 选 择 哪 个 对 象 放 在 当 前 的 ViewPager
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var p = position
        p %= layoutList.size //更 新 position
        val view = layoutList[p]
        // Because one view serves many positions, it may still be attached when a new position
        // needs it, and adding a view that already has a parent throws IllegalStateException.
        if (view.parent != null) {
            val vp: ViewGroup = view.parent as ViewGroup
            vp.removeView(view)
        }

        /*
         * 添 加 一 个 view 对 象 ， 并 且 返 回 和 这 个 view 相 对 应 的 对 象 ， 作 为 key
         */
        container.addView(view, 0)
        return view
    }

    override fun getCount(): Int {
        // The page count is effectively endless, so swiping keeps cycling through the four views
        // instead of stopping at the last one.
        return Int.MAX_VALUE
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // Identity holds because instantiateItem returns the page view itself as the key.
        return arg0 === arg1
    }


    /**
     * Keeps the indicator dots in llGuideGroup in step with the pager; only page selection is
     * handled.
     */
    class EventViewPagerChangeListener(private val llGuideGroup: LinearLayout) :
        ViewPager.OnPageChangeListener {
        /**
         * Empty body, present only because the listener interface requires it.
         */
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        override fun onPageSelected(p0: Int) {
            val childCount = llGuideGroup.childCount
            for (i in 0 until childCount) {
                // With 4 dots, page 6 gives 6 % 4 = 2, so the third dot gets the selected
                // background and every other dot is reset to normal; an empty row skips the loop
                // and never divides by zero.
                if (p0 % childCount == i) {
                    llGuideGroup.getChildAt(i)
                        .setBackgroundResource(R.drawable.lorbetor_drawable_vip_dot_white_seleted)
                } else {
                    llGuideGroup.getChildAt(i)
                        .setBackgroundResource(R.drawable.lorbetor_drawable_vip_dot_normal)
                }
            }
        }

        /**
         * Empty body, also required by the interface.
         */
        override fun onPageScrollStateChanged(p0: Int) {

        }
    }
}
