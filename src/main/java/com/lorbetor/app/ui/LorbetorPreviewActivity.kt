/*
 * Shows a list of media beans, passed in through start, in a swipeable full-screen pager with a
 * current/total title. Selecting a page whose bean has B set logs an event and opens the
 * membership dialog activity. Lifecycle callbacks pause, resume and release the shared
 * JZVideoPlayer state, and each player call is guarded so that errors are only printed. When a
 * user-info event arrives and the current user is VIP, every bean's B is cleared and the adapter
 * is refreshed.
 */
package com.lorbetor.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivityPreviewMediaBinding
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.video.VideoBackHandler
import org.greenrobot.eventbus.Subscribe
import me.nereo.multi_image_selector.MISDepthPageTransformer
import me.nereo.multi_image_selector.adapter.MISImageBrowserAdapter
import me.nereo.multi_image_selector.bean.MIMediaBean
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils

class LorbetorPreviewActivity : LorbetorActivity() {

    companion object {
        /**
         * The extra keys here must match the ones initView reads. The open transition is turned
         * off only when the context is an Activity.
         */
        fun start(activity: Context, position: Int, data: ArrayList<MIMediaBean>) {
            val intent = Intent(activity, LorbetorPreviewActivity::class.java)
            intent.putExtra("preview_position_data", position)
            intent.putExtra("preview_list_data", data)
            activity.startActivity(intent)
            if (activity is Activity) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }


    private var mPosition = 0
    private var mTotalSize = 0
    private lateinit var binding: LorbetorLayoutActivityPreviewMediaBinding
    private var mImages = ArrayList<MIMediaBean>()
    /**
     * Stays false until the first onResume, so the initial resume after onCreate does not call
     * goOnPlayOnResume; only later resumes do.
     */
    private var isOnResumeded = false

    private fun initView() {
        mPosition = intent.getIntExtra("preview_position_data", 0)
        // The list extra is required, and launching without it throws at this !!.
        val list: ArrayList<MIMediaBean> = intent.getParcelableArrayListExtra("preview_list_data")!!
        mImages = list
        mTotalSize = list.size
        showTitleDesc()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                showTitleDesc()
                if (mImages[position].B) {
                    showVipDialog()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.backEvent.setOnClickListener {
            onBackPressed()
        }
        mAdapter = MISImageBrowserAdapter(this, mImages, binding.viewpager)
        binding.viewpager.setAdapter(mAdapter)
        binding.viewpager.setPageTransformer(true, MISDepthPageTransformer())
        // For a non-zero position this fires onPageSelected, which updates the title and may open
        // the dialog.
        binding.viewpager.setCurrentItem(mPosition, false)
        // ViewPager selects no page when it stays on page 0, so a locked first page is handled here.
        if (mPosition == 0 && mImages.firstOrNull()?.B == true) showVipDialog()
        mAdapter.setOnItemClickListener { finish() }
        mAdapter.setOnVipEvent { }
    }


    fun onVideoPause() {
        try {
            JZVideoPlayer.clearSavedProgress(this, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Each player call has its own try, so a throw from clearing progress still lets the pause
        // run.
        try {
            JZVideoPlayer.goOnPlayOnPause()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onVideoResume() {
        if (isOnResumeded) {
            try {
                JZVideoPlayer.goOnPlayOnResume()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        isOnResumeded = true
    }

    private fun showTitleDesc() {
        // Positions are zero-based, so index 2 of 5 shows as 3/5.
        binding.titleView.text = (mPosition + 1).toString() + "/" + mTotalSize
    }

    private fun refreshVipStatus() {
        // B is cleared in place on the list that onPageSelected reads, so no later selection opens
        // the dialog, and the same list is then handed back to the adapter.
        for (bean in mImages) {
            bean.B = false
        }
        mAdapter.refreshDatas(mImages)
    }

    private lateinit var mAdapter: MISImageBrowserAdapter

    private fun showVipDialog() {
        LorbetorApplication.instance.logEventWithValue("click_on_profile_become_vip", 1)
        GetMemberShipDialogActivity.start(this, 3)
    }

    override fun onBackPressed() {
        try {
            // When the player reports that it handled back, VideoBackHandler is notified and the
            // activity stays open.
            if (JZVideoPlayer.backPress()) {
                VideoBackHandler.onVideoBackPressed()
                return
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView runs, because initView reaches every view through
        // it.
        binding = LorbetorLayoutActivityPreviewMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        enterFullScreen()
        StatusBarUtils.fitStatusBar(this, binding.titleLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val currentJzvd = JZVideoPlayerManager.getCurrentJzvd()
            // Videos are released only when a player is current and its currentScreen is not 2.
            if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                JZVideoPlayer.releaseAllVideos()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        onVideoResume()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: LorbetorEventProfileUserInfoChanged?) {
        // A null event is ignored, and a user who is still not VIP leaves every B flag unchanged.
        if (null == changed) return
        if (LorbetorApplication.app.currentUser.isVip) {
            refreshVipStatus()
        }
    }
}
