/*
 * Shows the account's blocked users in pages of 20 and unblocks them one row at a time. Logout
 * ends the session and disconnects the socket. currPage is the paging state shared by onResume,
 * pull-to-refresh and load-more. Page 1 replaces the list, later pages append to it, and -1 stops
 * further loading. An unblock removes its row only after the server accepts it, then posts
 * LorbetorEventBlockSync.
 */
package com.lorbetor.app.ui.profile

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventBlockSync
import com.lorbetor.app.databinding.LorbetorLayoutActivitySettingBinding
import com.lorbetor.app.ui.profile.adapter.BlockListUserAdapter
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * Settings: the users the account has blocked (tap opens the profile, unblock takes them off) and
 * logout.
 */
class LorbetorSettingActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivitySettingBinding
    private lateinit var mAdapter: BlockListUserAdapter

    /**
     * The page to ask for next; -1 once the server has no more.
     */
    private var currPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarBack.setOnClickListener { finish() }
        binding.logout.setOnClickListener {
            // Logs out first, then disconnects the socket, then closes the screen.
            LorbetorApplication.getInstance().logout()
            LorbetorApplication.getSocketClient().disconnect()
            finish()
        }

        mAdapter = BlockListUserAdapter(this)
        binding.blockList.layoutManager = LinearLayoutManager(this)
        binding.blockList.adapter = mAdapter
        // Only a User item opens a profile. Other item types are ignored.
        mAdapter.setOnItemClickListener { _, user ->
            if (user is User) ProfileNavigator.openProfile(this, user)
        }
        mAdapter.setRemoveListener(object : BlockListUserAdapter.OnRemoveListener {
            override fun onRemove(position: Int, user: User?) {
                // A row without a user does nothing.
                if (user != null) unblock(position, user)
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts at page 1, which replaces the list instead of appending to
            // it.
            currPage = 1
            loadBlockList()
        }
        binding.refreshLayout.setOnLoadMoreListener { loadBlockList() }
    }

    override fun onResume() {
        super.onResume()
        // A block or unblock made on a profile opened from here shows on return.
        currPage = 1
        loadBlockList()
    }

    private fun loadBlockList() {
        // Past the last page, only the load-more spinner is closed and no request goes out.
        if (currPage == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // pageNo is captured so each answer is handled as the page it asked for, even if a refresh
        // resets currPage to 1 in the meantime.
        val pageNo = currPage
        addDisposableObserve(
            LorbetorApplication.instance.mainApi.getBlockList(pageNo, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        // A failed or empty answer leaves both the list and currPage as they were.
                        if (rsp == null || rsp.code != 0 || rsp.data == null) return
                        if (pageNo == 1) {
                            mAdapter.setRefreshData(rsp.data.records)
                        } else {
                            mAdapter.appendData(rsp.data.records)
                        }
                        // The next page comes from the server's page number. For example, page 2
                        // with has_more gives 3, while page 2 without has_more gives -1.
                        currPage = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Load-more is switched off once currPage is -1. It comes back after a
                        // refresh resets currPage to 1.
                        binding.refreshLayout.setEnableLoadMore(currPage != -1)
                    }
                })
        )
    }

    private fun unblock(position: Int, user: User) {
        showLoadingDlg()
        addDisposableObserve(
            LorbetorApplication.instance.mainApi.unblockUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, Int>>?) {
                        // Only a code-0 answer changes anything. Otherwise the row stays and no
                        // message is shown here.
                        if (rsp != null && rsp.code == 0) {
                            // The user's block state is cleared locally before the row at position
                            // is removed.
                            user.blockManualy(false)
                            mAdapter.removeItem(position)
                            // Other screens showing this user learn of the unblock through this
                            // event.
                            LorbetorApplication.getEventBus().post(LorbetorEventBlockSync())
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }
                })
        )
    }
}
