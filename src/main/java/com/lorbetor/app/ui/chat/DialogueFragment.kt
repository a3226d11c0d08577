/*
 * Shows the conversation list. Chat rows are read from the local database one page at a time on an
 * IO thread. The first page also gets header rows in front of them: a system notice, a customer
 * service entry and an optional award entry. Many EventBus events, and onResume, reset offsetPage
 * to 0 and call loadData, whose isRunning and reloadPending flags merge overlapping calls into one
 * later reload. Scroll state and isFrontVisible decide when online status is refreshed: uids are
 * collected from visible type-0 rows and passed to OnlineStatusService. Clicks are handled by
 * ChatBox.type, and a long press or a removal event deletes a row from the adapter, the repository
 * and the server.
 */
package com.lorbetor.app.ui.chat

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.LorbetorMainActivity
import com.lorbetor.app.R
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.CallNotificationManager
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.ChatBox
import com.lorbetor.app.data.SysNotifyLatestInfo
import com.lorbetor.app.data.event.LorbetorEventChatBoxRemove
import com.lorbetor.app.data.event.LorbetorEventChatSnapUnreadCountChanged
import com.lorbetor.app.data.event.LorbetorEventOnlineStatusSync
import com.lorbetor.app.data.event.LorbetorEventVIPSuccess
import com.lorbetor.app.databinding.LorbetorLayoutFragmentDialogueBinding
import com.lorbetor.app.greendao.ChatBoxDao
import com.lorbetor.app.push.PushManager
import com.lorbetor.app.socket.ChatReadApi
import com.lorbetor.app.socket.OnlineStatusService
import com.lorbetor.app.socket.model.ActivityNotifyEvent
import com.lorbetor.app.socket.model.ChatBoxSyncDone
import com.lorbetor.app.socket.model.SnapClearSyncDone
import com.lorbetor.app.socket.model.SnapSyncDone
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity
import com.lorbetor.app.ui.chat.adapter.DialogueAdapter
import com.lorbetor.app.ui.home.LorbetorMatchFragmentActivity
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import com.lorbetor.app.ui.profile.dialog.CustomServiceDialog
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.rcv.AvcViewHolder
import com.lorbetor.http.rsp.CommonRsp
import com.google.gson.Gson
import com.lzf.easyfloat.utils.DisplayUtils
import gradient.GradientFactory
import db.ChatBoxRepository
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import util.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import observer.HttpObserver
import net.aihelp.config.ConversationConfig
import net.aihelp.config.FaqConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.config.enums.ShowConversationMoment
import net.aihelp.init.AIHelpSupport

/**
 * Also acts as the adapter's item click listener; onItemClick picks the action from the row type.
 */
class DialogueFragment : LorbetorBindingFragment<LorbetorLayoutFragmentDialogueBinding>(),
    AvcViewHolder.ItemClickListener<ChatBox> {

    /**
     * Next database page to read. 0 means the first page with header rows, and -1 means a short
     * last page was read and load-more is off. Every event handler below resets it to 0.
     */
    private var offsetPage: Int = 0
    /**
     * Rows per database page. A page starts at row offsetPage * 50, so page 2 reads rows 100 to
     * 149.
     */
    private val pageSize = 50
    private lateinit var dialogueAdapter: DialogueAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * True while the list is dragging or settling. Online-status sync events are ignored then, and
     * the change back to idle runs its own refresh.
     */
    private var isOnScroll = false
    /**
     * The customer service dialog now showing, kept so that a new dialog or onDestroyView can
     * dismiss it first.
     */
    private var chooseFAQ: CustomServiceDialog?=null

    /**
     * True between onResume and onPause. Status refreshes after a load, and status-sync redraws,
     * happen only while it is set.
     */
    private var isFrontVisible = false

    /**
     * Builds the type-5 system notice header row from saved info. showTitle is used when it is not
     * empty, otherwise title, and the unread count and update time are copied over.
     */
    private fun coverToChatBox(info: SysNotifyLatestInfo, type: Int): ChatBox {
        val box = ChatBox()
        box.type = type
        box.additional_info =
            if (TextUtils.isEmpty(info.showTitle)) info.title else info.showTitle
        box.update_time = info.update_time;
        box.unread_count = info.unread_count;
        return box
    }

    /**
     * Removes the row from the adapter and the local repository at once, before the server
     * replies, then asks the server both to remove the chat box and to clear it.
     */
    private fun deleteChatBox(box: ChatBox) {
        dialogueAdapter.removeChatbox(box)
        // 删掉数据
        ChatBoxRepository.getInstance().deleteChatBoxes(listOf(box))
        val longs = ArrayList<Long>()
        longs.add(box.id)
        val removeObservable = ChatReadApi.removeChatBoxes(longs)
        val clearObservable = ChatReadApi.clearChatBox(box.id)
        // zip waits for both socket responses and passes on only the first. The result reaches
        // DeleteChatBoxObserver on the main thread, and addDisposableObserve keeps the disposable.
        addDisposableObserve(
            Observable.zip(removeObservable, clearObservable, { t1: SocketRsp, t2: SocketRsp ->
                t1
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DeleteChatBoxObserver())
        )

    }

    /**
     * Starts the first page load. offsetPage is still 0 here, so header rows are included.
     */
    override fun initFragmentLayout() {
        loadData()
        // VIP button visibility is set on first layout and again whenever LorbetorEventVIPSuccess
        // arrives.
        refreshVipVisible()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.fitStatusBar(context, binding.rootView)

        // Pull-to-refresh is off. loadData is reached through load-more, events, and the
        // loadSystemData call in onResume.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        linearLayoutManager = LinearLayoutManager(context)
        binding.dialogueListRecycler.layoutManager = linearLayoutManager
        // 设置新的在view 缓存复用
        binding.dialogueListRecycler.setItemViewCacheSize(20)
        // Gives the last row bottom padding equal to the navigation bar height when the device has
        // one, so that row is not covered by the bar.
        binding.dialogueListRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == dialogueAdapter.itemCount - 1) {
                    context?.apply {
                        if (DisplayUtils.hasNavigationBar(this)) {
                            outRect.bottom = DisplayUtils.getNavigationBarHeight(this)
                        }
                    }

                }
            }
        })
        // The decoration above reads dialogueAdapter only during layout, which comes after the
        // adapter is set below, so creating it here is early enough.
        dialogueAdapter = DialogueAdapter(requireActivity())

        dialogueAdapter.setOnItemClickListener(this)

        // A long press shows a menu inflated from menu_del and anchored on the row; choosing any
        // item in it deletes that chat box.
        dialogueAdapter.setOnChatLongClickListener(object :
            DialogueAdapter.OnChatLongClickListener {
            override fun onItemLongClick(position: Int, chatbox: ChatBox, view: View) {
                val popupMenu: PopupMenu = PopupMenu(requireActivity(), view);
                popupMenu.setGravity(Gravity.CENTER)
                popupMenu.getMenuInflater().inflate(R.menu.menu_del, popupMenu.getMenu());
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener { item ->
                    deleteChatBox(chatbox)
                    true
                }
            }
        })

        // Adds 10dp above the row at adapter position 1, the second row of the list; every other
        // row gets no top offset.
        binding.dialogueListRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                outRect.top = if (pos == 1) dp2px(10f) else 0
            }

        })
        binding.dialogueListRecycler.adapter = dialogueAdapter
        // Tracks scrolling so status work waits until the list stops. Any non-idle state sets
        // isOnScroll; returning to idle clears it and refreshes online status for the rows now
        // visible.
        binding.dialogueListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                StringBuilder().append("DialogueFragment refreshOnlineStatus onScrollStateChanged -- ")
                    .append(Thread.currentThread().name)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isOnScroll = false
                    refreshOnlineStatus()
                } else {
                    isOnScroll = true
                }

            }

        })

        // Resets to the first page before loading, so header rows are rebuilt and the adapter
        // content is replaced.
        binding.refreshLayout.setOnRefreshListener {
            offsetPage = 0;
            loadData()
        }
        // Load-more reads the page in offsetPage. It is enabled only while the last page read was
        // full.
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        // This bar is shown only when notifications are off (see onResume); tapping it opens the
        // system notification settings.
        binding.enableNotifyLayout.setOnClickListener {
            CallNotificationManager.openNotificationSettings(requireActivity())
        }

        GradientFactory.applyGradient(binding.dialogueToolbarTitle)
        binding.bottomView.setOnClickListener {
            LorbetorMatchFragmentActivity.launch(requireActivity())
        }
        // Opens the membership screen with fixed fromType and selectHeadIndex values.
        // refreshVipVisible hides this button for VIP users.
        binding.dialogueToolbarVip.setOnClickListener {
            GetMemberShipDialogActivity.start(requireActivity(), fromType = 11,
                selectHeadIndex = 3
            )
        }
    }

    /**
     * Dismisses a dialog that is still open so it does not outlive the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (chooseFAQ!=null) {
            chooseFAQ!!.dismiss()
            chooseFAQ=null
        }
    }

    /**
     * Set while a load is in flight, so that overlapping loadData calls return early.
     */
    var isRunning: Boolean = false
    /**
     * Marks that a page-0 load was asked for while another load was running. onComplete then
     * resets offsetPage and loads again, so several events during one load cause only one extra
     * reload.
     */
    private var reloadPending = false
    var totoltime = 0L
    private fun loadData() {
        // A call made while a load is in flight returns at once. A page-0 request is run again once
        // the load finishes. isRunning is cleared only in onComplete or onError.
        if (isRunning) {
            if (offsetPage == 0) reloadPending = true
            return
        }
        isRunning = true
        totoltime = System.currentTimeMillis()
        // Saved so onNext can tell whether offsetPage changed while the query ran.
        val requestedPage = offsetPage
        var fetchedCount = 0

        // Reads rows with weight above -1 and type 0, highest weight first and then newest update
        // time. setLastInfoData runs on each row, and only rows whose showChatBox is true are
        // emitted.
        val source =
            Observable.create<List<ChatBox>> { emitter ->
                val chatBoxList = ChatBoxRepository.getInstance()
                    .getDaoSession()
                    .getChatBoxDao()
                    .queryBuilder()
                    .where(
                        ChatBoxDao.Properties.Weight.gt(-1),
                        ChatBoxDao.Properties.Type.eq(0)
                    )
                    .orderDesc(
                        ChatBoxDao.Properties.Weight,
                        ChatBoxDao.Properties.Update_time
                    )
                    .offset(requestedPage * pageSize)
                    .limit(
                        pageSize
                    ).build().list()

                // Counted before the showChatBox filter, so paging follows database rows: 50 rows
                // read with 8 hidden still counts as a full page.
                fetchedCount = chatBoxList.size
                for (box in chatBoxList) {
                    box.setLastInfoData()
                }
                val showList: ArrayList<ChatBox> = ArrayList()
                for (box in chatBoxList) {
                    if (box.showChatBox()) showList.add(box)
                }
                emitter.onNext(showList)
                emitter.onComplete()
            }
        var observable =
            source
        // Only the first page gets header rows. They are built in a second source and zipped in
        // front of the chat rows.
        if (offsetPage == 0) {
            observable = Observable.zip(
                source,
                Observable.create<List<ChatBox>> { emitter ->
                    val info = AppPrefs.getSysNotifyLastInfo()
                    val list: MutableList<ChatBox> = mutableListOf<ChatBox>()
                    // The system notice row appears only after loadSystemData has saved info.
                    if (null != info) list.add(coverToChatBox(info, 5))

                    // The type-100 row is always added; clicking it opens the customer service
                    // dialog.
                    val chatBox = ChatBox()
                    chatBox.type = 100
                    list.add(chatBox)

                    // The award row (type 102) needs LorbetorMainActivity as host, the config flag
                    // on, and remaining times above zero. onItemClick casts to LorbetorMainActivity
                    // for this type.
                    if (requireActivity() is LorbetorMainActivity) {
                        val app = LorbetorApplication.getApp();
                        if (app.config?.extensions?.adsMsgAwardShow == true) {
                            val adAward = (requireActivity() as LorbetorMainActivity).adsAd
                            if (null != adAward && adAward.remain_times > 0) {
                                val chatBox = ChatBox()
                                chatBox.type = 102
                                list.add(chatBox)
                            }
                        }
                    }
                    emitter.onNext(list)
                    emitter.onComplete()
                }, { t1: List<ChatBox>, t2: List<ChatBox> ->
                    val result = mutableListOf<ChatBox>()
                    result.addAll(t2)
                    result.addAll(t1)
                    result
                })
        }
        // Both sources run on the IO thread and results are delivered on the main thread, where
        // offsetPage and the adapter are changed.
        addDisposableObserve(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<List<ChatBox>>() {
                    override fun onNext(list: List<ChatBox>) {
                        StringBuilder().append("query=").append(list.size)
                        // A page reset during the load makes this result stale; the page-0 reload follows.
                        if (offsetPage != requestedPage) return
                        // Page 0 replaces the adapter content; later pages are appended.
                        if (offsetPage == 0) {
                            dialogueAdapter.refresh(list)
                        } else {
                            dialogueAdapter.append(list)
                        }
                        // A short page ends paging. offsetPage becomes -1 and load-more is turned
                        // off until an event sets it back to 0. The size compared here is the number
                        // of rows read from the database, without header rows.
                        if (fetchedCount < pageSize) {
                            offsetPage = -1
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            // Example: page 0 reads 50 rows, so offsetPage becomes 1 and the next
                            // load-more starts at row 50. If page 1 then reads 30 rows, offsetPage
                            // becomes -1.
                            offsetPage++
                            binding.refreshLayout.setEnableLoadMore(true)
                        }
                    }

                    // Clears the guard and ends both refresh indicators. If the fragment is
                    // visible it forces a status sync for the rows now shown, then runs any
                    // pending page-0 reload.
                    override fun onComplete() {
                        isRunning = false
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (isFrontVisible) refreshOnlineStatus(true)
                        if (reloadPending) {
                            reloadPending = false
                            offsetPage = 0
                            loadData()
                        }
                    }

                    override fun onStart() {
                        super.onStart()
                        totoltime = System.currentTimeMillis()
                    }

                    // Clears the guard and ends the indicators but leaves offsetPage as it was. A
                    // pending reload stays flagged until a later load completes.
                    override fun onError(e: Throwable) {
                        isRunning = false
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                })
        )
    }

    /**
     * Fetches the latest system notice from the server, saves it as JSON in AppPrefs, and reloads
     * the first page so the type-5 row shows it.
     */
    private fun loadSystemData() {
        addDisposableObserve(LorbetorApplication.getInstance()
            .mainApi
            .getSysNotifyLatestInfo()
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(
                object :
                    HttpObserver<CommonRsp<SysNotifyLatestInfo>>() {
                    override fun onSuccess(
                        userCommonRsp: CommonRsp<SysNotifyLatestInfo>
                    ) {
                        val data = userCommonRsp.data
                        if (null != data) {
                            AppPrefs.saveSysNotifyLastInfo(
                                JsonUtils.toJson(data)
                            )
                            offsetPage = 0
                            loadData()
                        }
                    }

                    // The posted event makes this fragment call loadData again. If the reload
                    // started above is still running, that call runs after it finishes.
                    override fun onEnd() {
                        super.onEnd()
                        LorbetorApplication.getEventBus()
                            .post(LorbetorEventChatSnapUnreadCountChanged())
                    }
                })
        )
    }

    /**
     * Each sync-done event here resets to the first page and reloads. If a load is already
     * running, the reload waits through reloadPending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapClearSyncDone?) {
        StringBuilder().append("SnapClearSyncDone:").append(Gson().toJson(event))
        offsetPage = 0
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChatBoxSyncDone?) {
        StringBuilder().append("chatBoxSyncDone:").append(Gson().toJson(event))
        offsetPage = 0
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapSyncDone?) {
        StringBuilder().append("SnapSyncDone：").append(Gson().toJson(event))
        offsetPage = 0
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventChatSnapUnreadCountChanged?) {
        StringBuilder().append("LorbetorEventChatSnapUnreadCountChanged:").append(Gson().toJson(event))
        offsetPage = 0
        loadData()
    }

    /**
     * A pushed system notice goes through loadSystemData instead, which reloads after saving the
     * new info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Club9Object.SysNotify?) {
        StringBuilder().append("NovaObject.SysNotify:").append(Gson().toJson(event))
        offsetPage = 0
        loadSystemData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityNotifyEvent?) {
        StringBuilder().append("ActivityNotifyEvent:").append(Gson().toJson(event))
        offsetPage = 0
        loadData()
    }

    /**
     * Marks only the visible rows as changed, with false as payload. It does nothing while
     * scrolling, while the fragment is not visible, or when the activity is missing or finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: LorbetorEventOnlineStatusSync?) {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) return
        if (isOnScroll || !isFrontVisible) return
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()


        // The count includes both ends: first 3 and last 8 give 6 rows.
        dialogueAdapter.notifyItemRangeChanged(
            firstVisibleItemPosition,
            lastVisibleItemPosition - firstVisibleItemPosition + 1,
            false
        )
    }

    /**
     * Deletes the chat box named by the event, the same way the long-press menu does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventChatBoxRemove?) {
        if (event == null) return
        StringBuilder().append("LorbetorEventChatBoxRemove: ").append(event.chatbox.id)
        deleteChatBox(event.chatbox)
    }

    /**
     * Returns the entries of the adapter's chatBoxes at the visible layout positions, or null when
     * the list is empty or no row is laid out.
     */
    private fun getShowUids(): List<ChatBox>? {
        val srcList = dialogueAdapter.chatBoxes
        if (srcList.isEmpty()) return null
        // 可见部分才获取状态
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        // Keeps the last position inside the adapter size: with 12 items and a last position of 14
        // it becomes 11.
        if (lastVisibleItemPosition >= dialogueAdapter.itemCount) {
            lastVisibleItemPosition = dialogueAdapter.itemCount - 1
        }
        StringBuilder().append("DialogueFragment refreshOnlineStatus 2 ").append(firstVisibleItemPosition)
            .append(" - ").append(lastVisibleItemPosition)
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return null
        // IntRange includes both ends, so the first and last visible entries are both returned.
        return srcList.slice(IntRange(firstVisibleItemPosition, lastVisibleItemPosition))
    }

    /**
     * Runs only when rows exist and the app is in the foreground; force selects
     * forceSyncOnlineStatus over syncOnlineStatus.
     */
    private fun refreshOnlineStatus(force: Boolean = false) {
        if (dialogueAdapter.itemCount <= 0) return
        if (!BaseApplication.isForeground()) return

        val uids = mutableListOf<Long>()
        val showUids = getShowUids()
        if (showUids != null) {
            for (chatBox in showUids) {
                // Only type-0 rows are used, so header rows add no uid.
                if (chatBox.type == 0) {
                    val user = chatBox.getSingleUser(LorbetorApplication.getApp().getUid())
                    if (user != null) uids.add(user.uid)
                }
            }
        }


        // Nothing is sent when no visible row yields a user.
        if (uids.isEmpty()) {
            return
        }

        if (force) {
            OnlineStatusService.getInstance().forceSyncOnlineStatus(uids)
        } else {
            OnlineStatusService.getInstance().syncOnlineStatus(uids)
        }

    }

    /**
     * isFrontVisible is set first, so the load that loadSystemData starts may force a status sync
     * when it completes.
     */
    override fun onResume() {
        super.onResume()
        isFrontVisible = true;
        loadSystemData()
        refreshOnlineStatus()
        // Cancels the notification with id 1 while the list is on screen.
        PushManager.cancelNotification(1)
        // Checked on every resume, so a change made in the system settings shows up when the user
        // returns.
        binding.enableNotifyLayout.visibility = if (CallNotificationManager.isNotificationsEnabled()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.bannerView.resumeOrReload()

        // Shows the count from LorbetorMatchActivity.getOnlineNumber as text.
        binding.girlsOnlineNumber.text =
            LorbetorMatchActivity.getOnlineNumber().toString()
    }

    /**
     * Clearing isFrontVisible stops status syncs and redraws while the fragment is hidden.
     */
    override fun onPause() {
        super.onPause()
        isFrontVisible = false
        binding.bannerView.pauseAd()
    }

    /**
     * Result handler for deleteChatBox's zipped request; on success it passes the response to
     * showCommonRspFailMsg.
     */
    class DeleteChatBoxObserver : SocketCommonObserver<SocketRsp>() {
        override fun onEnd() {
            super.onEnd()
        }

        override fun onSuccess(socketRsp: SocketRsp) {
            socketRsp.showCommonRspFailMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventVIPSuccess?) {
        refreshVipVisible()
    }

    /**
     * Hides the toolbar VIP button for VIP users and shows it otherwise.
     */
    private fun refreshVipVisible() {
        if (LorbetorApplication.getApp().currentUser.isVip) {
            binding.dialogueToolbarVip.visibility = View.GONE
        } else {
            binding.dialogueToolbarVip.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces any open dialog with a new one. Each option cancels the dialog before opening its
     * own channel.
     */
    private fun showFAQDialog() {
        if (chooseFAQ!=null){
            chooseFAQ!!.dismiss()
            chooseFAQ=null
        }
        val dialog = CustomServiceDialog(context)
        chooseFAQ=dialog
        dialog.setOnCloseListener {
            dialog.cancel()
        }
        dialog.setOnWhatsAppListener {
            dialog.cancel()
            showWhatsApp()
        }
        dialog.setOnAIHelpListener {
            dialog.cancel()
            showAIHelpSection()
        }
        dialog.show()
    }

    /**
     * Opens the AIHelp conversation in bot mode with the human support button always shown, then
     * sends the user code and nickname as user info.
     */
    fun showAIHelpSection() {
        val conversationConfig: ConversationConfig = ConversationConfig.Builder()//配置机器人直接转人工按钮
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()
        val faqConfig: FaqConfig = FaqConfig.Builder()//配置在聊天界面的特定时间展示直接转人工的功能按钮
            .setShowConversationMoment(ShowConversationMoment.ALWAYS)
            .setConversationConfig(conversationConfig)
            .build()
        AIHelpSupport.showConversation(conversationConfig)
        val userConfig: UserConfig = UserConfig.Builder() //设置用户ID
            .setUserId(LorbetorApplication.getInstance().getUcode().toString()) //设置用户昵称
            .setUserName(LorbetorApplication.getInstance().currentUser.nick_name)
            .build();
        AIHelpSupport.updateUserInfo(userConfig)
    }

    /**
     * Opens WhatsApp to the configured contact_number with prefilled, URL-encoded text listing app
     * name, version, user code, nickname, VIP flag, brand and language.
     */
    fun showWhatsApp() {
        val builder = StringBuilder()
        val info = LorbetorApplication.getApp().buildClientInfo()
        builder.append(requireActivity().getString(R.string.app_name))
            .append(" Version:" + info.version + " ")
            .append("ID:" + LorbetorApplication.getApp().currentUser.ucode + "  ")
            .append("NAME:" + LorbetorApplication.getApp().currentUser.nick_name + "  ")
            .append("VIP:" + LorbetorApplication.getApp().currentUser.isVip + "  ")
            .append("Brand:" + info.brand + "  ")
            .append("Lang:" + info.lang + "  ")
        val extensions = LorbetorApplication.getApp().config?.extensions
        var contact_number = extensions?.contact_number
        val uri =
            Uri.parse("https://api.whatsapp.com/send?phone=" + contact_number + "&text=" + Uri.encode(builder.toString()))

        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        requireActivity().startActivity(intent)
    }

    /**
     * Acts by row type. 5 opens the system notification screen, 0 opens the chat when the host is
     * a LorbetorMainActivity that is not finishing, 100 opens the customer service dialog, and 102
     * shows award ads. Any other type does nothing.
     */
    override fun onItemClick(position: Int, chatbox: ChatBox) {
        when (chatbox.type) {
            5 -> {
                startActivity(
                    Intent(
                        context,
                        LorbetorSystemNotificationActivity::class.java
                    )
                )
            }

            0 -> {
                getActivity()?.let {
                    if (it is LorbetorMainActivity) {
                        if (!it.isFinishing) {
                            ProfileNavigator.openChat(it, chatbox.id)
                        }
                    }
                }
            }
            100 -> {
                showFAQDialog()
            }

            // loadData adds type-102 rows only when the host is a LorbetorMainActivity, which is
            // what makes this cast hold.
            102 -> {
                val activity = requireActivity() as LorbetorMainActivity
                if (!activity.isFinishing) activity.showAwardAds()
            }
        }
    }
}
