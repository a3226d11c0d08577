/*
 * Supplies a ViewPager with one page per BannerDetailData. Each page is a freshly inflated layout
 * whose image is loaded at screen width minus 16dp by 130dp. A tap logs a banner click event and
 * then navigates according to the banner's type. The page root view doubles as the pager's key
 * object, which destroyItem and isViewFromObject both rely on.
 */
package com.lorbetor.app.ui.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import image.ImageLoader
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.data.BannerDetailData
import com.lorbetor.app.databinding.LorbetorLayoutViewBannerLayoutBinding
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity
import com.lzf.easyfloat.utils.DisplayUtils
import display.ScreenUtils

class BannerAdapter(val context: Activity,  var mBanners: List<BannerDetailData> = arrayListOf()) :
PagerAdapter() {


    /**
     * Type 0 opens scheme_url as a web page. Type 1 opens the recharge screen when scheme_url
     * equals that activity's class name, and otherwise treats scheme_url as a page to open. Any
     * other type is logged but not navigated.
     */
    private fun onDataEvent(bannerDetail: BannerDetailData) {

        LorbetorApplication.getInstance().logEventWithValue("click_on_banner", 1)


        when (bannerDetail.type) {
            0 -> {
                ProfileNavigator.openWebPage(context, bannerDetail.scheme_url)
            }
            1 -> {
                if (TextUtils.equals(bannerDetail.scheme_url, "com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity")) {
                    LorbetorPromptRechargeActivity.start(context, 0L, 16)
                } else {
                    ProfileNavigator.openPage(context, bannerDetail.scheme_url)
                }
            }
            else -> {}
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Indexes mBanners directly, so the position must be below getCount.
        val bannerDetail = mBanners[position]

        val bind = LorbetorLayoutViewBannerLayoutBinding.inflate(LayoutInflater.from(context))

        ImageLoader.load(bannerDetail.image_url, bind.imageView, ScreenUtils.getScreenWidth() - dp2px(16f), dp2px(130F))

        container.addView(bind.root)
        bind.rootLayout.setOnClickListener {
            onDataEvent(bannerDetail)
        }
        // The root view is the key object that destroyItem later removes.
        return bind.root
    }

    private fun dp2px(dp: Float): Int {
        return DisplayUtils.dp2px(context, dp)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // After mBanners is reassigned, the pager must be notified of the change for the new count
        // to take effect.
        return mBanners.size
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return arg0 === arg1
    }
}
