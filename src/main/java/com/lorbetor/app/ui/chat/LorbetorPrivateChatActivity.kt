/*
 * Runs a one-to-one chat screen. onCreate reads a chat box id from the intent, loads that ChatBox,
 * resolves the peer User from it and mounts a PrivateChatFragment, optionally positioned at a
 * target Snap. Peer online status is refreshed on resume through OnlineStatusService. Each sync
 * event then recomputes it from the app-wide cache or the user's own field, and the result is kept
 * in lastStatus for getLastUserOnlineStatus. The toolbar's more-options sheet drives follow,
 * unfollow, block, unblock and report. Each of these is a mainApi request run on the io scheduler.
 * A successful block posts a chat-box removal and closes the screen. setChatboxRead zeroes the
 * local unread count, posts an event and tells the server; it runs on create, on back, on
 * swipe-close and when new snaps arrive while the screen is in front.
 */
package com.lorbetor.app.ui.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ChatBox
import com.lorbetor.app.data.ChatJsonMessage
import com.lorbetor.app.data.FollowResp
import com.lorbetor.app.data.OnlineStatus
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventChatBoxRemove
import com.lorbetor.app.data.event.LorbetorEventChatDisplayNameChanged
import com.lorbetor.app.data.event.LorbetorEventChatSnapUnreadCountChanged
import com.lorbetor.app.data.event.LorbetorEventOnlineStatusSync
import com.lorbetor.app.data.event.LorbetorEventProfileFollowedChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivityPrivateChatBinding
import com.lorbetor.app.push.PushManager
import com.lorbetor.app.socket.ChatReadApi
import com.lorbetor.app.socket.OnlineStatusService
import com.lorbetor.app.socket.model.SnapSyncDone
import com.lorbetor.app.ui.call.LorbetorGiftPlayerActivity
import com.lorbetor.base.dlg.FcRCDlg
import com.lorbetor.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import dialog.AuthErrorDialog
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import db.ChatBoxRepository
import statusbar.StatusBarUtils
import util.JsonUtils
import util.NoOpObserver
import com.bigkoo.alertview.AlertView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import util.ToastUtils

class LorbetorPrivateChatActivity : LorbetorActivity() {
    /**
     * Assigned first in onCreate; every view access in the class goes through this binding.
     */
    private lateinit var binding: LorbetorLayoutActivityPrivateChatBinding

    /**
     * 聊天窗口ID
     */
    private var chatBoxId: Long = 0

    /**
     * 窗口对象
     */
    private lateinit var chatBox: ChatBox

    /**
     * 聊天窗口
     */
    private lateinit var fragment: PrivateChatFragment

    /**
     * 对方用户信息
     */
    private var user: User? = null

    /**
     * 拉黑确认弹窗
     */
    private var blackDialog: AuthErrorDialog? = null

    /**
     * 保存对方最后一次的状态
     */
    private var lastStatus: OnlineStatus? = null

    /**
     * Order matters here. The chat box must load before the fragment is built and before
     * setChatboxRead, which both dereference chatBox. The early finish-and-return skips everything
     * after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityPrivateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonToolbarLeft.setOnClickListener { onBackPressed() }
        initView()
        // Missing extra yields 0; the repository lookup on the next line then decides whether the
        // screen can continue.
        chatBoxId = intent.getLongExtra(SINGLE_CHATBOX_DATA_KEY, 0)
        // With no chat box stored under this id, the screen closes before anything else runs.
        chatBox = ChatBoxRepository.getInstance().getChatBox(chatBoxId) ?: run { finish(); return }
        // user stays null when the chat box yields no peer for the current uid; status display,
        // the options menu entries and the status query are then skipped.
        user = chatBox.getSingleUser(LorbetorApplication.getInstance().uid)

        //需要跳转定位的消息
        val customSnap = intent.getParcelableExtra<Snap>(SINGLE_TOSNAP_DATA_KEY)
        // When a target Snap is passed, the fragment is created with it so it can open at that
        // message instead of the default position.
        fragment = if (customSnap == null) {
            PrivateChatFragment.newInstance(chatBox)
        } else {
            PrivateChatFragment.newInstance(chatBox, customSnap)
        }
        try {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame, fragment)
                .commit()
        } catch (e: Throwable) {
        }
        binding.commonToolbarTitle.setOnClickListener {
        }
        binding.commonToolbarRightView.setOnClickListener {
            showMoreOption()
        }
        // Shows whatever status is already known before the fresh query in onResume answers.
        updateUserOnlineStatus()
        setChatboxRead()
        StatusBarUtils.fitStatusBar(this, binding.toolbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The block dialog is created lazily and reused, so it is cancelled here with the activity
        // and the reference dropped.
        blackDialog?.cancel()
        blackDialog = null
    }

    /**
     * Only a change for the current peer with changeType 0 is applied. It writes the new name into
     * the shared User object, and then the title is re-read through displayNameOrNickName. Events
     * for other uids or change types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventChatDisplayNameChanged) {
        if (user != null && user!!.uid == event.uid
            && event.changeType == 0
        ) {
            user!!.display_name = event.newDisplayName
            binding.commonToolbarTitle.text = user!!.displayNameOrNickName
        }
    }

    /**
     * Banner ad playback follows the activity lifecycle: paused here, resumed or reloaded in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.bannerView.pauseAd()
    }

    override fun onResume() {
        super.onResume()
        if (user != null) {
            // Status arrives later through LorbetorEventOnlineStatusSync, which calls
            // updateUserOnlineStatus.
            OnlineStatusService.getInstance().queryOnlineStatus(user!!.uid) //请求在线状态
        }
        // Clears any posted notification tied to this chat box while the conversation is visible.
        PushManager.cancelNotification(2, chatBoxId)
        binding.bannerView.resumeOrReload()
    }

    /**
     * Swipe-to-close is a second exit path, so it marks the chat read just as onBackPressed does.
     */
    override fun onSwipeBackSScrollToClose() {
        super.onSwipeBackSScrollToClose()
        setChatboxRead()
    }

    /**
     * Local state is updated first, so lists listening for the unread event refresh at once. The
     * server call is fire-and-forget: NoOpObserver ignores the result, so no observeOn is needed.
     * Repeated calls just set zero again.
     */
    fun setChatboxRead() {
        val chatBoxRepository = ChatBoxRepository.getInstance()
        chatBoxRepository.setUnreadCount(chatBox!!.id, 0)
        LorbetorApplication.getEventBus().post(LorbetorEventChatSnapUnreadCountChanged())
        addDisposableObserve(
            ChatReadApi.markChatBoxRead(chatBox!!.id)
                .subscribeOn(Schedulers.io())
                .subscribeWith(NoOpObserver())
        )
    }

    /**
     * Lets collaborators set the toolbar title from a User. Display-name events update it later in
     * the same way.
     */
    fun setChatInfo(user: User) {
        binding.commonToolbarTitle.text = user.displayNameOrNickName
    }

    /**
     * Replaces the peer reference, so later menu actions, block results and status lookups all use
     * the new object. Status is then recomputed for it at once.
     */
    fun updateUser(updateUser: User) {
        this.user = updateUser
        updateUserOnlineStatus()
    }

    /**
     * Returns the value from the latest updateUserOnlineStatus run, or null when no status was
     * available.
     */
    fun getLastUserOnlineStatus(): OnlineStatus? {
        return lastStatus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        // New snaps are acted on only while this activity is in front. Otherwise they stay unread
        // and no animation plays.
        if (isAcFront) {
            // Picks only the snaps added to this chat box; an empty list leaves the read state
            // untouched.
            val list = snapSyncDone.getAddList(chatBox!!.id)
            if (!list.isEmpty()) {
                setChatboxRead()
                for (snap in list) {
                    // Example: a batch with two snaps of type 6 whose JSON has category 8 and a
                    // non-empty animation_url launches LorbetorGiftPlayerActivity twice, once per
                    // URL.
                    if (snap.type == 6) {
                        val json = JsonUtils.fromJson(snap.json_content, ChatJsonMessage::class.java)
                        if (json.category == 8 && !TextUtils.isEmpty(
                                json.animation_url
                            )
                        ) {
                            val url = json.animation_url
                            LorbetorGiftPlayerActivity.launch(this, url)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: LorbetorEventOnlineStatusSync) {
        // A finishing activity ignores status syncs so its views are not touched during teardown.
        if (isFinishing) {
            return
        }
        updateUserOnlineStatus()
    }

    /**
     * Keeps content above a system navigation bar. With an existing bottom margin of 0 and a 48px
     * bar, the root's bottom margin becomes 48px.
     */
    private fun initView() {
        if (DisplayUtils.hasNavigationBar(this)) {
            val navigationBarHeight = DisplayUtils.getNavigationBarHeight(this)
            val flp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            flp.bottomMargin = flp.bottomMargin + navigationBarHeight
        }
    }

    /**
     * 更新用户在线状态
     */
    private fun updateUserOnlineStatus() {
        // Without a peer there is nothing to show, and lastStatus keeps its previous value.
        if (user == null) {
            return
        }
        val app = LorbetorApplication.getApp()
        val status = app.getOnlineStatus(user?.uid ?: 0)
        // The app-wide cache wins over the status stored on the user object. Example: cache
        // returns null and user.onlineStatus is online, so lastStatus is that online value.
        lastStatus = status ?: user?.onlineStatus ?: null
        "LorbetorPrivateChatActivity updateUserOnlineStatus $lastStatus"
        if (lastStatus == null) {
            binding.onlineStatus.visibility = View.GONE
            return
        }
        binding.onlineStatus.visibility = View.VISIBLE
        if (lastStatus != null) {
            // Busy is checked before online, so a status flagged both busy and online shows the
            // busy label and icon.
            if (lastStatus?.isBusy == true) {
                binding.onlineStatus.setText(R.string.lorbetor_string_busy)
                binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.lorbetor_drawable_ic_chat_detail_status_busy,
                    0,
                    0,
                    0
                )
            } else if (lastStatus?.isOnline == true) {
                binding.onlineStatus.setText(R.string.lorbetor_string_online)
                binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.lorbetor_drawable_ic_chat_detail_status_online,
                    0,
                    0,
                    0
                )
            } else {
                // Any status that is neither busy nor online hides the label; the offline icon and
                // text are still set on the hidden view.
                binding.onlineStatus.visibility = View.GONE
                binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.lorbetor_drawable_ic_chat_detail_status_offline,
                    0,
                    0,
                    0
                )
                binding.onlineStatus.setText(R.string.lorbetor_string_off_line)
            }
        }
    }

    /**
     * 去举报
     */
    private fun realReport(uid: Long, type: Int, reason: String) {
        // The report type is mapped through AppExecutor.getReportType before sending. The reason
        // is empty for the four fixed categories and holds typed text for type 4.
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.reportUser(uid, AppExecutor.getReportType(type), reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<*>>() {
                    // Blocking is chained in onEnd rather than onSuccess. Every report path
                    // therefore goes on to block the user, and blockUser closes this screen once the
                    // server accepts the block.
                    public override fun onEnd() {
                        super.onEnd()
                        blockUser(uid)
                    }

                    // A response that arrives is passed to handleError; the follow-up block is
                    // driven from onEnd.
                    public override fun onSuccess(commonRsp: CommonRsp<*>) {
                        handleError(commonRsp)
                    }
                })
        )
    }

    private fun showReportOtherDlg(uid: Long) {
        // Built fresh each time with a text input. Submit with empty text leaves the dialog open
        // and sends nothing; non-empty text dismisses it and reports with type 4.
        val dlg = FcRCDlg(this@LorbetorPrivateChatActivity)
        dlg.setTitle(getString(R.string.lorbetor_string_report_reason))
        dlg.setInputVisible(true)
        dlg.setOkButton(getString(R.string.lorbetor_string_submit)) {
            val reason = dlg.inputText
            if (TextUtils.isEmpty(reason)) {
                return@setOkButton
            }
            dlg.dismiss()
            realReport(uid, 4, reason)
        }
        dlg.show()
    }

    private fun showReportDlg(uid: Long) {
        // Sheet positions map to report types. Indexes 0 to 3 send that index directly as the
        // type, index 4 opens the free-text dialog, and any other index does nothing.
        val sheetDialog = AlertView(
            null,
            null,
            getString(R.string.lorbetor_string_cancel),
            arrayOf(
                getString(R.string.lorbetor_string_report_saorao),
                getString(R.string.lorbetor_string_report_cheat),
                getString(R.string.lorbetor_string_report_sex),
                getString(R.string.lorbetor_string_report_iligal),
                getString(R.string.lorbetor_string_report_other)
            ),
            null,
            this@LorbetorPrivateChatActivity,
            AlertView.Style.ActionSheet
        ) { dlg, which ->
            // 前四项直接举报，最后一项需要填写原因
            if (which >= 0 && which < 4) {
                realReport(uid, which, "")
            } else if (which == 4) {
                showReportOtherDlg(uid)
            }
        }
        sheetDialog.show()
    }

    /**
     * 显示拉黑操作弹窗
     */
    private fun showBlockOpDlg(uid: Long) {
        // One dialog instance is reused across calls. The confirm listener is re-set each time, so
        // it always blocks the uid of the latest call.
        if (blackDialog == null) {
            blackDialog = AuthErrorDialog(this@LorbetorPrivateChatActivity)
        }
        blackDialog!!.setMessage(getString(R.string.lorbetor_string_block_confirm))
        blackDialog!!.setConfirmText(getString(R.string.lorbetor_string_ok))
        blackDialog!!.setOnConfirmClickListener {
            blackDialog!!.dismiss()
            blockUser(uid)
        }
        blackDialog!!.show()
    }

    fun blockOp(user: User) {
        // Unblocking runs at once without confirmation; blocking always goes through the confirm
        // dialog first.
        if (user.isBuddyBlocked) {
            unBlockuser(user.uid)
        } else {
            showBlockOpDlg(user.uid)
        }
    }

    /**
     * 取消拉黑
     */
    private fun unBlockuser(uid: Long) {
        // Only response code 0 clears the blocked flag on the current user. Failures are silent,
        // and the screen stays open either way.
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.unblockUser(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    public override fun onEnd() {
                        super.onEnd()
                    }

                    public override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                        if (resp.code == 0) {
                            user?.blockManualy(false)
                        }
                    }

                    public override fun onFailure(msg: String) {
                    }
                })
        )
    }

    /**
     * 拉黑用户
     */
    private fun blockUser(uid: Long) {
        // The removal event goes out and the screen closes only when the server accepts the block.
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.blockUser(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    // Code 0 marks the user blocked and resets the follow value to 0 before
                    // posting the removal. Any other code changes nothing, and request failures
                    // show their message as a toast.
                    public override fun onSuccess(resp: CommonRsp<Map<String, Int>>) {
                        if (resp.code == 0) {
                            user?.blockManualy(true)
                            user?.setFollowed(0)
                            LorbetorApplication.getEventBus().post(LorbetorEventChatBoxRemove(chatBox))
                            finish()
                        }
                    }

                    public override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }
                })
        )
    }

    /**
     * 显示更多操作
     */
    private fun showMoreOption() {
        // Labels and actions are paired by list position, so the sheet's index finds its action in
        // opsIdx. Example: index 0 is follow or unfollow, 1 is block or unblock, 2 is report. With
        // a null user both stay empty and the sheet offers only cancel.
        val ops = ArrayList<String>()
        val opsIdx = HashMap<Int, View.OnClickListener?>()
        val realUser = user
        if (realUser != null) {
            // Labels reflect the user's state when the sheet opens; they are not refreshed while
            // it is showing.
            ops.add(if (realUser.isBuddyOfMe()) getString(R.string.lorbetor_string_un_follow) else getString(R.string.lorbetor_string_follow))
            opsIdx[ops.size - 1] = View.OnClickListener { handleFollow(realUser) }
            ops.add(if (realUser.isBuddyBlocked) getString(R.string.lorbetor_string_move_out_black_list) else getString(R.string.lorbetor_string_block))
            opsIdx[ops.size - 1] = View.OnClickListener { blockOp(realUser) }
            ops.add(getString(R.string.lorbetor_string_report))
            opsIdx[ops.size - 1] = View.OnClickListener { showReportDlg(realUser.uid) }
        }
        val sheetDialog = AlertView(
            null,
            null,
            getString(R.string.lorbetor_string_cancel),
            ops.toTypedArray<String>(),
            null,
            this,
            AlertView.Style.ActionSheet
        ) { dlg, which ->
            val onClickListener = opsIdx[which]
            // Indexes with no entry in opsIdx, such as cancel, find a null listener and do
            // nothing.
            onClickListener?.onClick(null)
        }
        sheetDialog.show()
    }

    private fun handleFollow(user: User) {
        // An already-followed user gets a confirmation dialog. Otherwise the follow request is
        // sent directly.
        if (user.isBuddyOfMe) {
            showunFollowConfirmDlg(user)
        } else {
            addDisposableObserve(
                LorbetorApplication.getInstance().mainApi.followUser(user.uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                        public override fun onEnd() {
                            super.onEnd()
                        }

                        public override fun onSuccess(resp: CommonRsp<FollowResp>) {
                            // On code 0 with data, the follow value comes from the server response
                            // rather than being assumed. User info is then synced and a
                            // profile-followed event is posted for other screens. A missing body
                            // or a failure changes nothing.
                            if (resp.code == 0 && resp.data != null) {
                                this@LorbetorPrivateChatActivity.user?.setFollowed(resp.data!!.follow)
                                LorbetorApplication.getApp().syncUserInfo()
                                LorbetorApplication.getEventBus().post(LorbetorEventProfileFollowedChanged())
                                showNoticeDialog("cne_follow")
                            }
                        }

                        public override fun onFailure(msg: String) {
                        }
                    })
            )
        }
    }

    private fun showunFollowConfirmDlg(user: User) {
        // A new dialog is built for every unfollow. It is not dismissed on confirm; unfollowUser
        // closes it when the request ends.
        val cancelDialog = AuthErrorDialog(this)
        cancelDialog.setMessage(getString(R.string.lorbetor_string_confirm_unfollow))
        cancelDialog.setConfirmText(getString(R.string.lorbetor_string_ok))
        cancelDialog.setOnConfirmClickListener {
            unfollowUser(user,cancelDialog)
        }
        cancelDialog.show()
    }
    private fun unfollowUser(user: User, dialog: AuthErrorDialog) {
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.unfollowUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                    public override fun onEnd() {
                        super.onEnd()
                        // Dismissal sits in onEnd rather than onSuccess, so the dialog stays up
                        // while the request is in flight.
                        dialog.dismiss()
                    }

                    public override fun onSuccess(resp: CommonRsp<FollowResp>) {
                        if (resp.code == 0 && resp.data != null) {
                            // Same update as the follow path, except user info is not re-synced
                            // here.
                            this@LorbetorPrivateChatActivity.user?.setFollowed(resp.data!!.follow)
                            LorbetorApplication.getEventBus().post(LorbetorEventProfileFollowedChanged())
                        }
                    }

                    public override fun onFailure(msg: String) {
                    }
                })
        )
    }

    /**
     * The toolbar's back button also routes here, so both exits mark the chat read after the
     * default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setChatboxRead()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The fragment gets first claim on key events; true from it consumes the key, otherwise
        // default handling runs.
        return if (fragment!!.onKeyDown(keyCode, event)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Intent extra keys. Only the chat box id key and the target snap key are read in this class.
     */
    companion object {
        const val SINGLE_CHATBOX_DATA_KEY: String = "get_chatbox_key"
        const val SINGLE_CHATBOX_OBJECT_DATA_TYPE_KEY: String = "get_object_type_key"
        const val SINGLE_CHATBOX_OBJECT_DATA_ACTION_KEY: String = "get_object_action_key"

        const val SINGLE_TOSNAP_DATA_KEY: String = "goto_snap_key"
    }
}
