/*
 * Runs a one-to-one chat screen on top of BaseChatFragment. onInitData wires mChatManager's send
 * callbacks into mChatContentAdapter, loads a first page of snaps, and then loads older pages on
 * pull-down refresh. Each kind of outgoing message is passed to mChatManager with the chatBox id
 * and a numeric type. A network profile fetch updates the opposite-user card and the host
 * activity's header. Main-thread EventBus handlers merge sync results, reload after a clear, or
 * refresh the header. Paging and scroll tracking share moreSnapCount, minMoreSnapId, targetSnapID
 * and the one-shot onLayoutItemsChanged hook.
 */
package com.lorbetor.app.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ChatBox
import com.lorbetor.app.data.ChatImageMessage
import com.lorbetor.app.data.ChatJsonMessage
import com.lorbetor.app.data.ChatVideoMessage
import com.lorbetor.app.data.ChatVoiceMessage
import com.lorbetor.app.data.Location
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventChatDisplayNameChanged
import com.lorbetor.app.databinding.LorbetorLayoutFragmentChatRoomBinding
import com.lorbetor.app.greendao.SnapDao
import com.lorbetor.app.socket.model.SnapClearSyncDone
import com.lorbetor.app.socket.model.SnapSyncDone
import com.lorbetor.app.ui.chat.adapter.ChatContentAdapter
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.rsp.CommonRsp
import db.ChatBoxRepository
import image.ImageLoader
import util.JsonUtils
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

class PrivateChatFragment : BaseChatFragment() {
    override fun onInitData() {
        // A pending share payload is sent as a JSON message (type 6) once, then nulled so a second
        // onInitData call does not send it again.
        if (sendShareChatMessage != null) {
            sendChatJsonMessage(JsonUtils.toJson(sendShareChatMessage!!))
            sendShareChatMessage = null
        }
        // A locally created snap is appended as "sending", the empty-chat view is hidden, and the
        // list scrolls to the new last item.
        mChatManager.setCreateLocalSnap { snap ->
            mChatContentAdapter.addSendingSnap(snap)
            binding.chatNoMsg.setVisibility(View.GONE)
            moveToPosition(mChatContentAdapter.itemCount - 1)
        }
        // On success the adapter swaps the temporary id for the server id. The notice dialog is
        // shown only when the host is a LorbetorActivity that is not finishing. requireActivity
        // throws if the fragment is detached.
        mChatManager.setCreateSnapFinished { _, oldId, newId ->
            mChatContentAdapter.updateSnapId(oldId, newId)
            val activity = requireActivity()
            if (activity is LorbetorActivity) {
                if (!activity.isFinishing) {
                    activity.showNoticeDialog("cne_send_msg")
                }
            }
        }
        // Only the snap id is needed to mark the matching adapter item as failed.
        mChatManager.setCreateSnapFail { _, snapId ->
            mChatContentAdapter.updateFailSnapId(snapId)
        }
        mChatManager.setDeleteLocalSnap { snap ->
            mChatContentAdapter.deleteSnap(snap)
        }

        mChatContentAdapter.setOnShowNewMsg {
            moveToBottom()
        }

        // Load-more at the bottom is off; pulling down at the top (refresh) is what fetches older
        // history through loadMoreSnap.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { this.loadMoreSnap() }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.newMsgNumCard.getVisibility()
            }
        })
        binding.newMsgNumCard.setVisibility(View.GONE)
        setChatInfo()
        // moreSnapCount starts at the unread count; showPastInfo later subtracts from it, and
        // resetNewCard clears it.
        moreSnapCount = chatBox.unread_count
        refreshSnapList(chatBox.unread_count)
        loadUser()
    }

    private fun loadMoreSnap() {
        // The oldest loaded snap's time is the paging cursor. With nothing loaded, Long.MAX_VALUE
        // makes the query start from the newest snap.
        val timestamp = mChatContentAdapter.getFirstSnapTime() ?: Long.Companion.MAX_VALUE
        mChatManager.loadChatSnaps(
            chatBox.id,
            timestamp,
            20
        ) { snaps ->
            if (snaps != null) {
                // Pages are 20 snaps. A full page of 20 keeps refresh enabled because more may
                // exist; 13 snaps would disable it and, below, append the opposite-user card.
                binding.refreshLayout.setEnableRefresh(snaps.size == 20)
                val preSnaps = mChatContentAdapter.getDataList()
                // The id of the first snap shown before the merge is captured so the view can be
                // put back on it after older snaps are merged in ahead of it.
                val firstSnapID = preSnaps[findFirstSnapPosition()].id

                val tempSnapList = this.mergeSnaps(preSnaps, snaps)
                mChatContentAdapter.refreshDataList(tempSnapList)
                // Only a positive captured id is searched for in the merged list.
                if (firstSnapID > 0) {
                    val index = mChatContentAdapter.getDataList().indexOfFirst { snap -> snap.id == firstSnapID }
                    this.moveToPosition(index)
                }
                if (snaps.size != 20) {
                    // The second argument is true here and in refreshSnapList, but false in
                    // bindOppiziteUser.
                    mChatContentAdapter.updateOrAppendOppositeUserCard(
                        this.getOppiseUserCradSnap(),
                        true
                    )
                }
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Chooses how many snaps the first load fetches so that the scroll target is included in it.
     */
    private fun refreshSnapList(unreadCount: Int) {
        var pageSize: Int
        // 优先看targetSnapID
        if (targetSnapID > 0) {
            // Counts this chat box's stored snaps whose id is at or above targetSnapID, so the
            // page reaches back to the target. For example, 35 such snaps give a page size of 35,
            // and 8 give the floor of 20.
            pageSize = ChatBoxRepository.getInstance().getDaoSession().getSnapDao().queryBuilder()
                .where(
                    SnapDao.Properties.Chatbox_id.eq(this.chatBox.id),
                    SnapDao.Properties.Id.ge(this.targetSnapID)
                ).buildCount().count().toInt()
            if (pageSize <= 20) {
                pageSize = 20
            }
        } else {
            // Without a target, all unread snaps are loaded when there are more than 20. For
            // example, unreadCount 50 gives a page of 50, and 7 gives 20.
            pageSize = if ((unreadCount > 20)) {
                unreadCount
            } else {
                20
            }
        }
        val currentPageSize = pageSize
        // Long.MAX_VALUE as the cursor fetches the newest page.
        mChatManager.loadChatSnaps(
            this.chatBox.id,
            Long.Companion.MAX_VALUE,
            currentPageSize
        ) { snaps ->
            if (snaps == null || snaps.isEmpty()) {
                binding.chatNoMsg.setVisibility(View.GONE)
                mChatContentAdapter.clearDataList()
                mChatContentAdapter.updateOrAppendOppositeUserCard(
                    this.getOppiseUserCradSnap(),
                    true
                )
                return@loadChatSnaps
            }
            // Refresh stays enabled only when the page came back full, the same rule loadMoreSnap
            // uses with 20.
            binding.refreshLayout.setEnableRefresh(snaps.size == currentPageSize)
            binding.chatNoMsg.setVisibility(View.GONE)
            // With unread snaps, the id of the first snap in the page is kept as minMoreSnapId for
            // resetNewCard.
            if (unreadCount > 0) {
                // 获取更多
                this.minMoreSnapId = snaps[0].id
                // The hook is single use. When it runs, it waits 200 ms, calls showPastInfo on the
                // main thread, replaces itself with a no-op, and disposes and clears its own
                // subscription.
                onLayoutItemsChanged = {
                    // after a short delay, update the count of messages above the viewport once
                    showPastInfoObserver = Flowable.just(0).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            showPastInfo()
                            onLayoutItemsChanged = {}
                            AppExecutor.dispose(showPastInfoObserver)
                            showPastInfoObserver = null
                        }
                }
            }
            // The data must be in the adapter before the index lookups and moveToPosition calls
            // below.
            mChatContentAdapter.refreshDataList(snaps)
            // 设置位置
            if (targetSnapID > 0) {
                // If the target id is missing from the page, indexOfFirst gives -1 and no scroll
                // happens. Without a target, the list goes to the last item.
                val index = snaps.indexOfFirst { snap -> snap.id == this.targetSnapID }
                if (index >= 0) {
                    this.moveToPosition(index)
                }
            } else {
                this.moveToPosition(snaps.size - 1)
            }
            // A short page means history is exhausted, so the opposite-user card is added.
            if (snaps.size != currentPageSize) {
                mChatContentAdapter.updateOrAppendOppositeUserCard(
                    this.getOppiseUserCradSnap(),
                    true
                )
            }
        }
    }

    /**
     * Looks up the chat box's single user with the current user's uid and stores it in otherUser.
     * It pushes that user to the host activity when the host is a LorbetorPrivateChatActivity, and
     * loads the avatar into the empty-chat header at dp2px(120) square. Nothing changes when the
     * lookup returns null.
     */
    private fun setChatInfo() {
        val userID = LorbetorApplication.getInstance().currentUser.uid
        val singleUser = chatBox.getSingleUser(userID)
        this.otherUser = singleUser
        if (singleUser != null) {
            if (getContext() is LorbetorPrivateChatActivity) {
                (getContext() as LorbetorPrivateChatActivity).setChatInfo(singleUser)
            }
            ImageLoader.load(
                singleUser.avatar_url,
                binding.chatNoMsgHead,
                dp2px(40 * 3.0f),
                dp2px(40 * 3.0f)
            )

            // The click listener keeps this singleUser, so it opens that uid's profile even if
            // otherUser is replaced later.
            binding.chatNoMsgHead.setOnClickListener {
                ProfileNavigator.openProfile(
                    activity,
                    singleUser.uid
                )
            }
        }
    }

    /**
     * Clears the unread-above bookkeeping once the first visible snap's id is at or below
     * minMoreSnapId. For example, with minMoreSnapId 500 and a first visible id of 480, both
     * fields are reset to 0.
     */
    private fun resetNewCard() {
        // 第一个可见的snap
        val position =
            (binding.recyclerView.getLayoutManager() as LinearLayoutManager?)!!
                .findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out; that
        // case returns early.
        if (position < 0) return
        val snap = mChatContentAdapter.getDataList().get(position) as Snap
        val maxSnapId = snap.id
        if (moreSnapCount > 0 && minMoreSnapId > 0 && maxSnapId <= minMoreSnapId) {
            // 可见快照包含了可获取的最小ID
            moreSnapCount = 0
            minMoreSnapId = 0
        }
    }

    /**
     * Subtracts the items from the first visible position to the end of the list from
     * moreSnapCount. For example, 60 items with the first visible at 45 gives 15, so a
     * moreSnapCount of 50 becomes 35. A position of -1 is treated as 0.
     */
    internal fun showPastInfo() {
        val position = (binding.recyclerView.getLayoutManager() as LinearLayoutManager?)!!
            .findFirstVisibleItemPosition()
        val first = if (position < 0) 0 else position
        val totalCount: Int = mChatContentAdapter.getDataList().size
        val hiddenCount = totalCount - first
        moreSnapCount = moreSnapCount - hiddenCount
    }

    fun addOppositeCardToAdapter() {
    }

    /**
     * Set by setChatInfo and read by the SnapSyncDone handler to fill the header nickname.
     */
    private var otherUser: User? = null

    /**
     * Text is sent as type 1 with a null second argument.
     */
    override fun sendTextMessage(text: String) {
        resetShowShareUI()
        mChatManager.sendSnapMessage(
            chatBox.id, 1,
            null, text
        )
        resetShowShareFeed()
    }

    /**
     * A draft goes straight to sendSnapToSocket as type 1, without the share-UI reset calls the
     * other send methods make.
     */
    override fun sendDraftMessage(text: String) {
        mChatManager.sendSnapToSocket(chatBox.id, 1, text)
    }

    private fun resetShowShareFeed() {
    }

    /**
     * Location is sent as type 10.
     */
    override fun sendLocationMessage(location: Location) {
        resetShowShareUI()
        mChatManager.sendSnapMessage(
            chatBox.id, 10,
            null, location
        )
        resetShowShareFeed()
    }

    override fun sendImageMessage(imgPaths: ArrayList<String>) {
        resetShowShareUI()
        val media = ChatImageMessage(chatBox.id, imgPaths)
        mChatManager.sendImageMessage(media)
        resetShowShareFeed()
    }

    override fun sendVideoMessage(videoPath: String) {
        resetShowShareUI()
        val media = ChatVideoMessage(chatBox.id, videoPath)
        mChatManager.sendVideoMessage(media)
        resetShowShareFeed()
    }

    override fun sendVoiceMessage(snap: Snap) {
        mChatManager.sendVoiceMessage(snap)
    }

    /**
     * Used by onInitData for a shared payload. The JSON string goes out as type 6.
     */
    fun sendChatJsonMessage(json: String) {
        mChatManager.sendSnapMessage(
            chatBox.id, 6,
            null, json
        )
    }

    /**
     * Unlike sendChatJsonMessage, this builds a type 6 snap itself and hands it to
     * requestCreateSnap.
     */
    override fun sendSpaceInviteMessage(json: ChatJsonMessage) {
        val defaultChatSnap = ChatMessages.createDefaultSnap(
            chatBox.id, 6, JsonUtils.toJson(json)
        )
        mChatManager.requestCreateSnap(defaultChatSnap)
    }

    private fun resetShowShareUI() {
    }

    /**
     * Returns the snap built by createVoiceSnap, or null when that returns null.
     */
    override fun createVoiceTempMessage(voicePath: String): Snap? {
        resetShowShareUI()
        val media = ChatVoiceMessage(chatBox.id, voicePath)
        val snap = mChatManager.createVoiceSnap(media)
        resetShowShareFeed()
        return snap
    }

    override fun removeVoiceTempMessage(snap: Snap) {
        mChatManager.removeTempSnap(snap)
    }

    override fun deleteMessage(snap: Snap) {
        mChatManager.removeSnap(snap)
    }

    /**
     * A resend repeats the media upload for the existing snap rather than building a new one.
     */
    override fun resendMessage(snap: Snap) {
        mChatManager.uploadSnapMedia(snap)
    }

    /**
     * USER_CARD
     */
    fun getOppiseUserCradSnap(): Snap {
        // The card is a synthetic snap of type -100 that carries only the opposite user.
        val snap = Snap()
        snap.setType(-100)
        snap.oppizeUser = this.getOppiseUserSafely()
        return snap
    }

    /**
     * Prefers the profile fetched by loadUser. Before that arrives, it falls back to the chat box
     * lookup keyed by the app's getUid(), which may also return null.
     */
    fun getOppiseUserSafely(): User? {
        if (oppiziteUser != null) {
            return oppiziteUser
        } else {
            val oppUid = LorbetorApplication.getApp().getUid()
            return chatBox.getSingleUser(oppUid)
        }
    }

    /**
     * Does nothing when the chat box has no matching user. Otherwise it requests user info on the
     * io scheduler, handles the result on the main thread, and registers the subscription through
     * addDisposableObserve.
     */
    fun loadUser() {
        val oppUid = LorbetorApplication.getApp().getUid()
        val oppUser = chatBox.getSingleUser(oppUid)
        if (oppUser == null) {
            return
        }

        addDisposableObserve(
            LorbetorApplication.getApp().getMainApi().getUserInfo(oppUser.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<SnsLoginData>>() {
                    override fun onSuccess(resp: CommonRsp<SnsLoginData>) {
                        // Only code 0 is applied: the user is stored, bound to the card and
                        // header, and then written to the chat box repository. onFailure ignores
                        // errors.
                        if (resp.code == 0) {
                            oppiziteUser = User(resp.data.user)
                            bindOppiziteUser()
                            // 更新数据库
                            ChatBoxRepository.getInstance().updateUser(oppiziteUser)
                        }
                    }

                    override fun onFailure(msg: String) {
                    }
                })
        )
    }

    /**
     * Returns early until loadUser has set oppiziteUser, so the card built here carries the
     * fetched user.
     */
    fun bindOppiziteUser() {
        val user = this.oppiziteUser ?: return
        mChatContentAdapter.updateOrAppendOppositeUserCard(this.getOppiseUserCradSnap(), false)
        val activity = getActivity()
        if (activity != null && activity is LorbetorPrivateChatActivity) {
            (activity as LorbetorPrivateChatActivity).updateUser(user)
        }
    }

    override fun onDestroyView() {
        // Disposing the pending delayed subscription stops showPastInfo from touching binding
        // after the view is gone.
        showPastInfoObserver?.let { AppExecutor.dispose(it) }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        // Only the add, update and delete lists for this chat box are used. Deletes are reduced to
        // a set of ids for the adapter.
        val addList = snapSyncDone.getAddList(chatBox.id)
        val updateList = snapSyncDone.getUpdateList(chatBox.id)
        val deleteList = snapSyncDone.getDeleteList(chatBox.id)
        val deleteIds = deleteList.map { s -> s.id }.toSet()
        val displayNameChanged = updateNicknameCache(addList, updateList)
        // When a display name changed and the other user is known, the header gets a User holding
        // only the newest nickname. If getNewestNickname yields nothing else, it falls back to
        // displayNameOrNickName.
        if (displayNameChanged && this.otherUser != null) {
            val context = getContext() as LorbetorPrivateChatActivity
            val nickName = User()
            nickName.setNick_name(
                getNewestNickname(
                    this.otherUser!!.uid,
                    this.otherUser!!.displayNameOrNickName
                )
            )
            context.setChatInfo(nickName)
        }
        binding.chatNoMsg.setVisibility(View.GONE)

        // displayNameChanged is passed through so the adapter can react to the name change as well
        // as the list changes.
        mChatContentAdapter.syncList(addList, updateList, deleteIds, displayNameChanged)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(done: SnapClearSyncDone?) {
        if (done == null) {
            return
        }
        // Reloads with unreadCount 0. The page size is then 20 unless targetSnapID is positive,
        // and no past-info hook is installed.
        refreshSnapList(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: LorbetorEventChatDisplayNameChanged?) {
        if (changed == null) {
            return
        }
        setChatInfo()
    }

    override fun initChatAdapter() {
        mChatContentAdapter = ChatContentAdapter(requireActivity(), 0)
    }

    /**
     * Each factory stores the chat box under "CHAT_BOX" plus at most one extra argument: a share
     * JSON message, a target snap id, or a feed string.
     */
    companion object {
        @JvmStatic
        fun newInstance(chatBox: ChatBox): PrivateChatFragment = PrivateChatFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CHAT_BOX", chatBox)
            }
        }

        @JvmStatic
        fun newInstance(chatBox: ChatBox, message: ChatJsonMessage): PrivateChatFragment =
            PrivateChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CHAT_BOX", chatBox)
                    putParcelable("SHARE_JSON_DATA", message)
                }
            }

        @JvmStatic
        fun newInstance(chatBox: ChatBox, snap: Snap): PrivateChatFragment = PrivateChatFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CHAT_BOX", chatBox)
                putLong("TARGET_SNAP_ID", snap.id)
            }
        }

        @JvmStatic
        fun newInstance(chatBox: ChatBox, feedStr: String): PrivateChatFragment =
            PrivateChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CHAT_BOX", chatBox)
                    putString("SHARE_FEED_STRING_DATA", feedStr)
                }
            }
    }
}
