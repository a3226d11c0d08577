/*
 * Shows system notifications as a chat-style list and keeps it in step with the server. onCreate
 * builds ChatManager first, then the views and the adapter, and only then runs loadData, because
 * each later step uses what the earlier one set up. Server records of type UserSysnotify are
 * turned into Snap objects for ChatContentAdapter. Pulling down fetches records older than the
 * first snap, and each SysNotify event on the event bus fetches records newer than the last one.
 * The bottom input bar switches between keyboard, voice, emoji and more panels, choosing by
 * funMoreFlag.
 */
package com.lorbetor.app.ui.chat

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.UserSysnotify
import com.lorbetor.app.data.event.LorbetorEventChatSnapUnreadCountChanged
import com.lorbetor.app.databinding.LorbetorLayoutActivitySystemNotificationBinding
import com.lorbetor.app.push.PushManager
import com.lorbetor.app.ui.chat.adapter.ChatContentAdapter
import com.lorbetor.http.rsp.CommonRsp
import com.google.gson.Gson
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.greenrobot.eventbus.ThreadMode
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LorbetorSystemNotificationActivity : LorbetorActivity() {

    companion object {
        /**
         * Page number sent for the first load; later loads ask by snap id instead of by page.
         */
        private const val FIRST_PAGE = 1
        /**
         * Record count for both the first-page request and each older-records request; the
         * newer-records request sends no size.
         */
        private const val PAGE_SIZE = 20
    }

    private lateinit var binding: LorbetorLayoutActivitySystemNotificationBinding
    lateinit var mChatContentAdapter: ChatContentAdapter
    /**
     * Created in onCreate before initViews, because initListener registers its callbacks on it.
     */
    lateinit var mChatManager: ChatManager

    /**
     * Hook run by ChatLinearLayoutManager on every item change; the default does nothing.
     */
    protected var onLayoutItemsChanged = { _: RecyclerView -> }

    /**
     * 底部功能区需要弹出键盘，
     * 0 不需要，show出来即可
     * 1 弹出键盘，一开始就要弹出
     * 2 隐藏键盘
     */
    private var funMoreFlag = 0

    /**
     * The draft is read after super.finish, and only a non-empty text is saved; the input is then
     * cleared. The unread counter is reset and an event is posted so that any screen showing
     * unread counts can refresh.
     */
    override fun finish() {
        super.finish()
        val draft: String = binding.editInput.text.toString()
        if (!TextUtils.isEmpty(draft)) {
            AppPrefs.saveImDraft(draft)
            binding.editInput.setText("")
        }

        AppPrefs.resetSysNotifyUnread()
        LorbetorApplication.getEventBus().post(LorbetorEventChatSnapUnreadCountChanged())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LorbetorLayoutActivitySystemNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mChatManager = ChatManager()
        initViews()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The adapter must exist before loadData, whose callbacks write into it.
        initChatList()
        loadData()
    }

    private fun initViews() {
        initAreEditor()
        initListener()
    }

    private fun initListener() {
        // A snap created locally is appended as sending, and the list scrolls to it; for example,
        // with 5 items afterwards the scroll goes to index 4.
        mChatManager.setOnCreateLocalSnap {
            mChatContentAdapter.addSendingSnap(it)
            moveToPosition(mChatContentAdapter.itemCount - 1)
        }
        // Only newId and snapId reach the adapter; oldId is ignored.
        mChatManager.setOnCreateSnapFinished { oldId, newId, snapId ->
            mChatContentAdapter.updateSnapId(newId, snapId)
        }
        mChatManager.setOnCreateSnapFail { _, snapId ->
            mChatContentAdapter.updateFailSnapId(snapId)
        }
        mChatManager.setOnDeleteLocalSnap {
            mChatContentAdapter.deleteSnap(it)
        }
    }

    private fun initChatGifViews() {
        // 表情列表横向排列
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.chatEmojiLayout.layoutManager = layoutManager
    }

    /**
     * 初始化聊天列表
     */
    private fun initChatList() {
        val layoutManager = ChatLinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        mChatContentAdapter = ChatContentAdapter(this, 0)
        // A failed send is retried through resendMessage, which hands the snap back to
        // ChatManager.
        mChatContentAdapter.setSendErrorListener {
            resendMessage(it)
        }
        // The row is removed from the adapter first, then ChatManager is asked to delete it.
        mChatContentAdapter.setOnDeleteSnap {
            mChatContentAdapter.deleteSnap(it)
            deleteMessage(it)
        }
        binding.recyclerView.adapter = mChatContentAdapter

        // 最后一项底部留出20dp间距
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the item whose adapter position equals the last index gets the extra 20dp
                // bottom offset.
                if (parent.getChildAdapterPosition(view) == mChatContentAdapter.itemCount - 1) {
                    outRect.bottom = dp2px(20f)
                }
            }
        })


        // Load-more stays off; older records come from pull-down refresh, which fits a chat list
        // where older items sit above.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadMoreDatas()
        }


        // Applies the same fixed style settings as initViews, so running it twice changes nothing.
        initAreEditor()
        binding.funcLayoutVoice.setOnClickListener {
            voiceOrKeyboard(true)
        }
        // The progress bar runs from 0 to 60; voiceOrKeyboard sets it back to 0 each time voice
        // mode opens.
        binding.voiceProgressbar.max = 60
        binding.funcLayoutEmoji.setOnClickListener {
            emojiOrKeyboard(true)
        }
        binding.funcLayoutMoreImage.setOnClickListener {
            moreOrKeyboard(true)
        }
        // A tap on the cover closes the keyboard while funMoreFlag is 0, or switches to keyboard
        // mode otherwise.
        binding.editingCover.setOnClickListener {
            if (funMoreFlag != 0) {
                keyboardMode(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        }

        // 聊天输入editText的软键盘弹出收起的场景需要使recyclerview滚动到底部
        KeyboardVisibilityEvent.setEventListener(this) {
            // The cover is shown only while the keyboard is up, so a tap outside the input can
            // close it; the list also jumps to the bottom so the newest item stays visible above
            // the keyboard.
            if (it) {
                moveToBottom()
                binding.editingCover.visibility = View.VISIBLE
            } else {
                binding.editingCover.visibility = View.GONE
            }
        }

        initChatGifViews()
    }

    /**
     * 初始化编辑界面
     */
    private fun initAreEditor() {
        binding.editInput.textSize = 16f
        binding.editInput.setTextColor(getColour(R.color.lorbetor_color_1A1A1A))
        binding.editInput.setHintTextColor(getColour(R.color.lorbetor_color_B7B7B7))
        binding.editInput.setPadding(0, 0, 0, 0)
        binding.editInput.setBackgroundResource(0)
        binding.editInput.isCursorVisible = true
    }

    /**
     * 底部功能区emojiMode
     */
    private fun emojiMode() {
        if (binding.voiceTitle.isVisible) {
            keyboardMode(false)
        }
        hideKeyboard(binding.editInput.windowToken)
        // The panel height grows from 0 to 160dp over 200ms, and each frame writes the height and
        // asks for a new layout. onEmojiMode runs when a frame hits the end value exactly, which
        // the animator's final frame provides.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, dp2px(160f))
        animator.duration = 200
        animator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = value
            binding.funcLayoutMoreLayout.requestLayout()
            if (value == dp2px(160f)) {
                onEmojiMode()
            }
        }

        animator.start()

    }

    /**
     * Runs once the emoji panel has fully expanded; its body is empty here.
     */
    open fun onEmojiMode() {

    }

    /**
     * 底部功能区 more mode
     */
    private fun onMoreMode() {

    }

    /**
     * 底部
     */
    private fun keyboardMode(isShowKeyboard: Boolean) {
    }

    /**
     * Each funMoreFlag value picks one action: 0 opens the emoji panel, 1 goes back to the
     * keyboard, 2 runs onEmojiMode directly.
     */
    private fun emojiOrKeyboard(isShowKeyboard: Boolean) {
        when (funMoreFlag) {
            0 -> {
                emojiMode()
            }
            1 -> {
                keyboardMode(isShowKeyboard)
            }
            2 -> {
                onEmojiMode()
            }
        }
    }

    private fun voiceOrKeyboard(isShowKeyboard: Boolean) {
        // When the voice title is hidden, the bar switches to voice mode; otherwise the same tap
        // goes back to keyboard mode.
        if (!binding.voiceTitle.isVisible) {
            if (funMoreFlag == 1) {
                keyboardMode(false)
            }
            hideKeyboard(binding.editInput.windowToken)

            // INVISIBLE rather than GONE keeps the input's space in the layout while the voice
            // controls show.
            binding.editInput.visibility = View.INVISIBLE
            binding.voiceProgressbar.visibility = View.VISIBLE
            binding.voiceProgressbar.progress = 0
            binding.voiceTitle.visibility = View.VISIBLE
        } else {
            keyboardMode(isShowKeyboard)
        }
    }

    private fun moreOrKeyboard(isShowKeyboard: Boolean) {
        // Flags 1 and 2 are mapped the other way round from emojiOrKeyboard: 1 runs onMoreMode,
        // and 2 goes back to the keyboard.
        when (funMoreFlag) {
            0 -> {
                moreMode()
            }
            1 -> {
                onMoreMode()
            }
            2 -> {
                keyboardMode(isShowKeyboard)
            }
        }
    }

    /**
     * Same steps as emojiMode: voice mode ends, the keyboard closes, and the panel animates to
     * 160dp before onMoreMode runs.
     */
    private fun moreMode() {
        if (binding.voiceTitle.isVisible) {
            keyboardMode(false)
        }

        hideKeyboard(binding.editInput.windowToken)

        val animator: ValueAnimator = ValueAnimator.ofInt(0, dp2px(160f))
        animator.duration = 200
        animator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            binding.funcLayoutMoreLayout.layoutParams.height = value
            binding.funcLayoutMoreLayout.requestLayout()
            if (value == dp2px(160f)) {
                onMoreMode()
            }
        }

        animator.start()
    }

    fun moveToBottom() {
        var layoutManager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // Puts the last item at the top edge of the list with offset 0.
        layoutManager.scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    fun moveToPosition(position: Int) {
        val layoutManager: LinearLayoutManager =
            binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }


    /**
     * 加载第一页消息
     */
    private fun loadData() {
        // The first page replaces the whole list. Pull-down refresh is enabled only while the
        // server reports has_more, so it turns off once the oldest record has been loaded.
        val disposable = LorbetorApplication.getInstance().getMainApi().getSysNotifyList(FIRST_PAGE, PAGE_SIZE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    rsp.data.records?.let {
                        val models = convertSnaps(it)
                        mChatContentAdapter.refreshDataList(models)
                    }
                    binding.refreshLayout.setEnableRefresh(rsp.data.has_more)
                }

                // Closes the loading dialog, then shows the empty view when the list has no items,
                // or scrolls to the newest item when it has some.
                override fun onEnd() {
                    super.onEnd()
                    binding.refreshLayout.finishLoadMore()
                    dismissLoadingDlg()
                    if (mChatContentAdapter.itemCount == 0) {
                        showCommonEmptyView(
                            binding.noDataFrame,
                            R.drawable.lorbetor_drawable_ic_empty_common,
                            getString(R.string.lorbetor_string_no_notify)
                        )
                    }  else {
                        moveToBottom()
                    }

                }
            })
        addDisposableObserve(disposable)
    }

    /**
     * 加载最新的消息
     */
    private fun loadNewsData() {
        // With an empty list there is no last id to ask after, so the full first page is loaded
        // instead.
        if (mChatContentAdapter.isEmpty()) {
            loadData()
        } else {
            val lastSnapId = mChatContentAdapter.getLastSnapId()
            // Records newer than the last snap id are appended, and the same has_more flag
            // controls pull-down refresh.
            val disposable = LorbetorApplication.getInstance().getMainApi()
                .getSysNotifyListAfter(lastSnapId!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                        rsp.data.records?.let {
                            val models = convertSnaps(it)
                            mChatContentAdapter.appendDataList(models)
                        }
                        binding.refreshLayout.setEnableRefresh(rsp.data.has_more)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishLoadMore()
                        dismissLoadingDlg()
                        if (mChatContentAdapter.itemCount == 0) {
                            showCommonEmptyView(
                                binding.noDataFrame,
                                R.drawable.lorbetor_drawable_ic_empty_common,
                                getString(R.string.lorbetor_string_no_notify)
                            )
                        }  else {
                            moveToBottom()
                        }

                    }
                })
            addDisposableObserve(disposable)
        }


    }

    /**
     * An empty input returns an empty list; otherwise each record becomes one Snap, in the same
     * order.
     */
    private fun convertSnaps(data: List<UserSysnotify>) : List<Snap>{
        val models = ArrayList<Snap>()
        if (data.isNullOrEmpty()) {
            return models
        }
        data.forEach {
            models.add(it.toSnap())
        }
        return models
    }

    private fun deleteMessage(snap: Snap) {
        mChatManager.deleteSnap(snap)
    }

    private fun resendMessage(snap: Snap) {
        mChatManager.sendSnap(snap)
    }

    private fun sendTextMessage(text: String) {
        mChatManager.sendNewSnap(1, text)
    }


    /**
     * 加载更早的消息
     */
    private fun loadMoreDatas() {
        // With no items there is no first id to ask before, so the refresh spinner stops at once.
        if (mChatContentAdapter.isEmpty()) {
            binding.refreshLayout.finishRefresh()
            return
        }
        // Remember where the current oldest snap sits before the request, so the view can go back
        // to it once older records arrive, shifted by the number of older records put before it.
        val fisrtSnapId = mChatContentAdapter.getFirstSnapId()
        var preLoadMsgPosition = 0
        // Finds the list index of the first snap id; if no item matches, the index stays 0.
        for ((i, item) in mChatContentAdapter.getDataList().withIndex()) {
            if (fisrtSnapId == item.id) {
                preLoadMsgPosition = i
                break
            }
        }
        val disposable = LorbetorApplication.getInstance().getMainApi()
            .getSysNotifyListBefore(fisrtSnapId!!, PAGE_SIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    rsp.data.records?.let {
                        val models = convertSnaps(it)
                        mChatContentAdapter.appendDataList(models)
                        // For example, if the first snap was at index 0 and 20 older records
                        // arrive, the list scrolls to index 20.
                        if (models.isNotEmpty()) moveToPosition(preLoadMsgPosition + models.size)
                    }
                    binding.refreshLayout.setEnableRefresh(rsp.data.has_more)

                }

                override fun onEnd() {
                    super.onEnd()
                    // Stops the refresh spinner started by the pull-down gesture, not the
                    // load-more one the other loads finish.
                    binding.refreshLayout.finishRefresh()
                    dismissLoadingDlg()
                }
            })

        addDisposableObserve(disposable)


    }

    /**
     * Passes each onItemsChanged call on to onLayoutItemsChanged after the default handling.
     */
    inner class ChatLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            onLayoutItemsChanged.invoke(recyclerView)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume cancels posted notification 4 through PushManager.
        PushManager.cancelNotification(4)
    }

    // 本应用发出的链接只放行 user-profile
    override fun startActivity(intent: Intent?) {
        // A null intent is dropped without starting anything.
        if (intent == null) {
            return
        }
        // Only ACTION_VIEW intents whose browser application id extra equals this app's package
        // are filtered; every other intent starts as usual.
        if (Intent.ACTION_VIEW == intent.action && TextUtils.equals(intent.getStringExtra("com.android.browser.application_id"), this.packageName)) {
            var uri = intent.data
            // A null data URI still passes; a URI with any host other than user-profile is dropped
            // silently.
            if (uri != null && !TextUtils.equals(uri?.host, "user-profile")) {
                return
            }
            super.startActivity(intent)
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * Runs on the main thread for each SysNotify posted on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sysNotify: Club9Object.SysNotify) {
        val msg = Gson().toJson(sysNotify)
        "NovaObject.SysNotify:${msg}"
        // The list update comes from loadNewsData, which fetches records after the last shown
        // snap, or the first page when the list is empty; the event's own content is not added to
        // the list.
        loadNewsData()
    }

}
