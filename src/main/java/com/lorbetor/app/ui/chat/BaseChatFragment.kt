/*
 * Runs the shared chat screen. It shows a RecyclerView of snaps fed by a ChatMessages manager and
 * handles the text input, the emoji panel and keyboard transitions. Picked media, gifts and
 * locations are passed to abstract send methods that subclasses implement. onCreate reads the
 * arguments and creates mChatManager. onActivityCreated then builds the list through initChatList
 * (which calls the subclass's initChatAdapter), subscribes to snap updates, calls onInitData and
 * starts keyboard tracking. funMoreFlag and the keyboard callbacks together decide whether the
 * editing cover, the emoji panel and the floating heart are visible. onDestroyView saves any
 * unsent text as a draft before tearing down.
 */
package com.lorbetor.app.ui.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auv.`fun`.emojilibs.EmojiconGridFragment
import com.auv.`fun`.emojilibs.EmojiconsFragment
import com.auv.`fun`.emojilibs.emoji.Emojicon
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.base.ImageSelector
import com.lorbetor.app.data.ChatBox
import com.lorbetor.app.data.ChatGiftSnap
import com.lorbetor.app.data.ChatJsonMessage
import com.lorbetor.app.data.Gift
import com.lorbetor.app.data.Location
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventIMFreeUpdate
import com.lorbetor.app.data.event.LorbetorEventNeedVip
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.databinding.LorbetorLayoutFragmentChatRoomBinding
import com.lorbetor.app.databinding.LorbetorLayoutViewEmojiBinding
import com.lorbetor.app.ui.call.LorbetorGiftSelectActivity
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity
import com.lorbetor.app.ui.chat.adapter.ChatBaseRecylerAdapter
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import db.ChatBoxRepository
import keyboard.KeyboardHeightProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.JsonUtils
import util.ToastUtils
import view.ViewUtils
import java.util.ArrayList
import java.util.HashMap
import kotlin.properties.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Subclasses must assign mChatContentAdapter inside initChatAdapter; initChatList uses it right
 * after that call, and the lateinit property throws if it is still unset.
 */
abstract class BaseChatFragment : LorbetorBindingFragment<LorbetorLayoutFragmentChatRoomBinding>(), EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconSendClickedListener {
    public lateinit var mChatContentAdapter: ChatBaseRecylerAdapter
    protected var minMoreSnapId = 0L
    protected var moreSnapCount = 0
    /**
     * FUN_MORE_CLOSE while no panel is open and FUN_MORE_EMOJI after onEmojiMode. The emoji
     * button, the editing cover and the back key all read it to decide what to close or open.
     */
    private var funMoreFlag = Companion.FUN_MORE_CLOSE

    var oppiziteUser: User? = null

    protected var sendShareChatMessage: ChatJsonMessage? = null

    protected var showPastInfoObserver: Disposable? = null

    lateinit var chatBox: ChatBox

    var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var keyboardShowed = false
    /**
     * Show and hide events are throttled separately with notifyInterval. For example, a show at
     * 1000 ms followed by another at 1300 ms ignores the second, while a hide at 1300 ms still
     * runs.
     */
    private var lastNotifyShowTime: Long = 0
    private var lastNotifyHideTime: Long = 0
    public lateinit var mChatManager: ChatMessages
        set

    /**
     * notNull delegates throw if read before onCreate assigns them, and onCreate assigns them only
     * when arguments are present.
     */
    public var spaceId: Long by Delegates.notNull()
    public var channelId: Long by Delegates.notNull()
    public var targetSnapID: Long by Delegates.notNull()

    /**
     * Called from ChatLinearLayoutManager.onItemsChanged; by default it does nothing, and
     * subclasses can replace it to react when the list's items change.
     */
    protected var onLayoutItemsChanged: (RecyclerView) -> Unit = { }


    private var notifyInterval = 500L

    override fun initFragmentLayout() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initChatList()
        // Every snap update is pushed into the adapter; snaps of type 8 also trigger mediaUrls on
        // the adapter.
        mChatManager.setOnSnapDataUpdate {
            mChatContentAdapter.updateSnapAndNotify(it)
            if (it.type == 8) {
                mChatContentAdapter.mediaUrls()
            }
        }

        mChatContentAdapter.setOnMoveToPosition {it:Int->
            moveToPosition(it)
        }

        onInitData()

        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        // A positive height means the keyboard is up: the list scrolls to the bottom, the cover is
        // shown and adjustSizeLayout grows to the keyboard height. Zero or less reverses all of
        // that.
        keyboardHeightProvider!!.setKeyboardHeightObserver { height: Int, keyboardOrientation: Int ->
            if (height > 0) {
                if(System.currentTimeMillis() - lastNotifyShowTime > notifyInterval) {
                    lastNotifyShowTime = System.currentTimeMillis()
                    moveToBottom()
                    binding.editingCover.visibility = View.VISIBLE

                    ViewUtils.setHeight(binding.adjustSizeLayout, height)
                    keyboardShowed = true
                    binding.chatFloatHeart.visibility = View.GONE
                }
            } else {
                if(System.currentTimeMillis() - lastNotifyHideTime > notifyInterval) {
                    lastNotifyHideTime = System.currentTimeMillis()
                    binding.editingCover.visibility = View.GONE

                    ViewUtils.setHeight(binding.adjustSizeLayout, 0)
                    keyboardShowed = false
                    binding.chatFloatHeart.visibility = View.VISIBLE
                }
            }
        }
        // Starting inside post defers it until the view's message queue runs, after this method
        // has returned and the view is attached.
        binding.adjustSizeLayout.post {
            keyboardHeightProvider?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are required: without them chatBox and the notNull ids stay unset, and the
        // first read of any of them throws.
        arguments?.let {
            spaceId = it.getLong(Companion.SPACE_ID)
            channelId = it.getLong(Companion.CHANNEL_ID)
            // A missing parcelable falls back to an empty ChatBox, so chatBox is always set when
            // arguments exist.
            chatBox = (it.getParcelable<ChatBox>(Companion.CHAT_BOX) ?: ChatBox())
            targetSnapID = it.getLong(Companion.TARGET_SNAP_ID)
        }
        // Created here so it already exists when onActivityCreated registers its update listener.
        mChatManager = ChatMessages()
    }

    override fun onDestroyView() {
        // The draft is saved first because onSaveDraftEvent reads editInput; only then are the
        // manager reset and the adapter destroyed.
        onSaveDraftEvent()
        mChatManager.reset()
        mChatContentAdapter.onDestroy()
        keyboardHeightProvider?.close()
        newestNicknameCache.clear()
        // floatCallback reposts itself, so removing it here is what stops the heart loop once the
        // view is gone.
        binding.chatFloatHeart.removeCallbacks(floatCallback)
        super.onDestroyView()
    }

    abstract fun onInitData()

    abstract fun initChatAdapter()


    /**
     * Prefers the first fully visible item and falls back to the first partly visible one, for
     * example when a single item is taller than the screen. It returns -1 when the list shows
     * nothing.
     */
    protected fun findFirstSnapPosition(): Int {
        val lm = binding.recyclerView.getLayoutManager() as (LinearLayoutManager)
        return lm.findFirstCompletelyVisibleItemPosition().let {
            if (it >= 0) {
                it
            } else {
                lm.findFirstVisibleItemPosition()
            }
        }
    }

    /**
     * Synchronized on the fragment. A cached entry is changed only by a snap with a higher id than
     * the one it holds. Example: cache id 10 name A; snap 12 named B updates it to B and id 12,
     * and a later snap 11 named C is ignored. Empty names or heads never overwrite. Returns true
     * when an entry is added or any field changes.
     */
    @Synchronized
    protected fun updateNicknameCache(vararg lists: List<Snap>): Boolean {
        var isNicknameUpdated = false
        lists.forEach { snapList ->
            snapList.forEach { snap ->
                val tempCache = newestNicknameCache.get(snap.ownerId)
                if (tempCache == null) {
                    newestNicknameCache.put(snap.ownerId, CachedNickname(snap.id, snap.owner_name, snap.owner_head, snap.highest_role_type))
                    isNicknameUpdated = true
                } else if (snap.id > tempCache.id) {
                    if (!TextUtils.equals(snap.owner_name, tempCache.nickname) && !TextUtils.isEmpty(snap.owner_name)) {
                        tempCache.nickname = snap.owner_name
                        isNicknameUpdated = true
                    }
                    if (!TextUtils.equals(snap.owner_head, tempCache.headUrl) && !TextUtils.isEmpty(snap.owner_head)) {
                        tempCache.headUrl = snap.owner_head
                        isNicknameUpdated = true
                    }
                    if (snap.highest_role_type != tempCache.highestRoleType) {
                        tempCache.highestRoleType = snap.highest_role_type
                        isNicknameUpdated = true
                    }
                    // The id advances even when no field changed, so older snaps processed later
                    // cannot overwrite newer data.
                    tempCache.id = snap.id
                }
            }

        }
        return isNicknameUpdated
    }

    /**
     * The current user always gets their own display name. Others are resolved in order: the
     * cached nickname, then the counterpart user's nick_name, then the name passed in.
     */
    protected fun getNewestNickname(ownerId: Long, nickname: String): String {
        if (ownerId == LorbetorApplication.getInstance().uid) return LorbetorApplication.getInstance().currentUser.getDisplayNameOrNickName()
        val tempCache = newestNicknameCache.get(ownerId)
        return tempCache?.nickname ?: oppiziteUser?.nick_name ?: nickname
    }

    /**
     * Same lookup order as getNewestNickname, but for avatars; the current user gets the
     * application's avatar URL.
     */
    private fun getNewestHeadUrl(ownerId: Long, headUrl: String): String {
        if (ownerId == LorbetorApplication.getInstance().uid) return LorbetorApplication.getInstance().avatarUrl
        val tempCache = newestNicknameCache[ownerId]
        return tempCache?.headUrl ?: oppiziteUser?.avatar_url ?: headUrl
    }

    /**
     * No special case for the current user here: only the cache, then the value passed in.
     */
    private fun getNewestHighestRoleType(ownerId: Long, highestRoleType: Int): Int {
        val tempCache = newestNicknameCache[ownerId]
        return tempCache?.highestRoleType ?: highestRoleType
    }

    /**
     * Keyed by ownerId and cleared in onDestroyView, so names only persist while the view exists.
     */
    private var newestNicknameCache = LongSparseArray<CachedNickname>()
    private fun initChatList() {
        // The custom layout manager is what forwards item changes to onLayoutItemsChanged.
        binding.recyclerView.setLayoutManager(ChatLinearLayoutManager(context))
        initChatAdapter()

        mChatContentAdapter.setSendErrorListener {
            resendMessage(it)
        }
        mChatContentAdapter.setOnCallPhone {
            doCallPhoneEvent()
        }
        mChatContentAdapter.setOnDeleteSnap {
            deleteMessage(it)
        }
        // The adapter calls back through these three lookups while binding, so cached names,
        // avatars and roles replace the values stored on older snaps.
        mChatContentAdapter.onGetNewestNickname { ownerId: Long, nickname: String -> getNewestNickname(ownerId, nickname) }
        mChatContentAdapter.onGetNewestHeadUrl { ownerId: Long, headUrl: String -> getNewestHeadUrl(ownerId, headUrl) }
        mChatContentAdapter.onGetNewestHighestRoleType { ownerId: Long, highestRoleType: Int -> getNewestHighestRoleType(ownerId, highestRoleType) }
        binding.recyclerView.setAdapter(mChatContentAdapter)
        // Only the last item gets a 100dp bottom offset, the same 100dp that keyboardMode uses for
        // refreshLayout's bottom margin.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == mChatContentAdapter.itemCount - 1) {
                    outRect.bottom = dp2px(100f)
                }
            }
        })

        initAreEditor()

        // Sending text and opening the gallery both go through the free-message check first; the
        // gift and call buttons do not.
        binding.sendMsg.setOnClickListener {
            if (checkISVipBeforeSend())
                sendTextMessage()
        }
        binding.chatToolGallery.setOnClickListener {
            if (checkISVipBeforeSend()) {
                // Request code 3013 comes back in onActivityResult, which forwards the picked
                // paths to sendImageMessage or sendVideoMessage.
                ImageSelector.openFragmentSelectorWithVideo(this, 3013, 1, true)
            }
        }
        binding.chatToolGift.setOnClickListener {
            LorbetorApplication.getInstance().logEventWithValue("click_on_im_gift", 1)
            // A gift is sent only when the result is OK, a Gift parcelable is present and the
            // current user is a member of chatBox. It is sent as a snap of type 6 carrying the
            // ChatGiftSnap JSON. The callback returns true in every case.
            LorbetorGiftSelectActivity.launch(requireActivity(), chatBox.id) { _: Int, resultCode: Int, data: Intent? ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val gift: Gift? = data.getParcelableExtra("gift")
                    if (gift != null) {
                        val self = chatBox.getSingleUser(LorbetorApplication.getApp().uid)
                        if (self != null) {
                            val chatJson = ChatGiftSnap(8, gift.id, self.uid, 1, gift.min_duration, gift.max_duration, gift.name, gift.icon, gift.animation_type, gift.animation_url, gift.price, gift.value)
                            mChatManager.sendSnapMessage(chatBox.id, 6, null, JsonUtils.toJson(chatJson))
                        }
                    }
                }
                true
            }
        }
        binding.chatEmojiView.setOnClickListener {
            if (checkISVipBeforeSend()) {
                // Acts as a toggle: when the emoji panel is open it switches back to the keyboard,
                // otherwise it opens the panel.
                if (funMoreFlag == Companion.FUN_MORE_EMOJI) {
                    keyboardMode(true)
                } else {
                    emojiMode()
                }
            }
        }
        binding.chatCallLayout.setOnClickListener {
            LorbetorApplication.getInstance().logEventWithValue("click_on_im_make_call", 1)
            doCallPhoneEvent()
        }

        // Tapping outside the input closes an open panel without raising the keyboard; with no
        // panel open, it only hides the keyboard.
        binding.editingCover.setOnClickListener {
            if (funMoreFlag != Companion.FUN_MORE_CLOSE) {
                keyboardMode(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        }

        binding.chatFloatHeart.setHeartDrawables(R.drawable.lorbetor_drawable_ic_chat_gift_float_heart_1, R.drawable.lorbetor_drawable_ic_chat_gift_float_heart_2, R.drawable.lorbetor_drawable_ic_chat_gift_float_heart_3, R.drawable.lorbetor_drawable_ic_chat_gift_float_heart_4)
        // Starts the floating-heart loop that addFloatHeart keeps alive.
        binding.chatFloatHeart.post(floatCallback)

        // A second keyboard signal, from adjustSizeLayout. When the keyboard appears, an open
        // emoji panel is closed so the two are never shown together.
        binding.adjustSizeLayout.onKeyboardChange = { visible: Boolean, keyboardHeight: Int ->
            if (visible) {
                keyboardMode(true)
                moveToBottom()
                binding.editingCover.setVisibility(View.VISIBLE)
            } else {
                binding.editingCover.setVisibility(View.GONE)
            }
        }
    }

    var floatCallback: Runnable = Runnable { addFloatHeart() }
    /**
     * Each call adds one heart and schedules the next one 200 ms later. If addHeart throws, the
     * repost is skipped and the loop ends silently.
     */
    private fun addFloatHeart() {
        try {
            binding.chatFloatHeart.addHeart()
            binding.chatFloatHeart.postDelayed(floatCallback, 200)
        } catch (ignored: Throwable) {

        }
    }

    /**
     * Removes duplicates by id, with later lists winning for the same id, then sorts by
     * create_time ascending. Example: [id1 t5] and [id1 t7, id2 t6] give [id2 t6, id1 t7]. The
     * order of snaps with equal create_time is not defined, because it comes from the HashMap.
     */
    protected fun mergeSnaps(vararg lists: List<Snap>): List<Snap> {
        val idsMap: MutableMap<Long, Snap> = HashMap<Long, Snap>()
        lists.asList().flatten().forEach{
            idsMap[it.id] = it
        }
        return idsMap.values.toList().sortedBy { it.create_time }
    }

    fun moveToBottom() {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        // Puts the last item at the top edge of the list, offset 0.
        lm.scrollToPositionWithOffset(mChatContentAdapter.itemCount - 1, 0)
    }

    fun moveToPosition(position: Int) {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(position, 0)
    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        if (emojicon == null) {
            return
        }
        // One specific emojicon is treated as a backspace key; any other is inserted into the
        // input.
        if (emojicon.emoji == Emojicon.fromCodePoint(0x1FACE).emoji) {
            EmojiconsFragment.backspace(binding.editInput)
        } else {
            EmojiconsFragment.input(binding.editInput, emojicon)
        }
    }

    /**
     * Without a counterpart user, the call screen is started with the current member of chatBox.
     * Otherwise the online status is refreshed from the host activity when it is a
     * LorbetorPrivateChatActivity, and the call goes through ProfileNavigator.
     */
    private fun doCallPhoneEvent() {
        if (oppiziteUser == null) {
            val self = chatBox.getSingleUser(LorbetorApplication.getApp().uid)
            val callParam = LorbetorPhoneCallActivity.CallParam(self, true, 6)
            LorbetorPhoneCallActivity.start(requireActivity(), callParam)
        } else {

            val activity = activity
            if (activity is LorbetorPrivateChatActivity) {
                val oppiziteUserStatus = activity.getLastUserOnlineStatus()
                if (oppiziteUserStatus != null) {
                    oppiziteUser?.onlineStatus = oppiziteUserStatus
                }
            }

            ProfileNavigator.startCall(requireActivity(), oppiziteUser, 6)
        }
    }

    /**
     * Non-VIP users are blocked once the stored free count reaches 5: at 5 the membership dialog
     * opens and false is returned, while at 4 sending is allowed. The count is not changed here.
     */
    private fun checkISVipBeforeSend(): Boolean {
        val isVip = LorbetorApplication.getApp().currentUser.isVip
        if (!isVip && AppPrefs.getImFreeSendMessageCount() >= 5) {
            GetMemberShipDialogActivity.start(requireActivity(), 4)
            return false
        } else return true
    }

    private fun initAreEditor() {
        binding.editInput.setTextColor(getColour(R.color.white))
        updateInputHint()
        binding.editInput.setHintTextColor(getColour(R.color.lorbetor_color_B7B7B7))
        binding.editInput.setCursorVisible(true)
        // Send stays disabled until the watcher sees non-empty text.
        binding.sendMsg.setEnabled(false)
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.sendMsg.setEnabled(s != null && !TextUtils.isEmpty(s))
            }
        })

        // Loaded last, so a restored draft triggers the watcher and enables the send button.
        loadDraftSnap(chatBox)
    }

    /**
     * Shows how many free messages remain. For example, a count of 2 shows 3 in the hint. VIP
     * users and users with no free messages left get an empty hint.
     */
    private fun updateInputHint() {
        val freeChatCount = AppPrefs.getImFreeSendMessageCount();
        val isVip = LorbetorApplication.getApp().currentUser.isVip
        if (!isVip && freeChatCount < 5) {
            binding.editInput.hint = getString(R.string.lorbetor_string_im_input_hint, 5 - freeChatCount)
        } else {
            binding.editInput.hint = ""
        }
    }




    /**
     * The draft is read on the io scheduler and delivered on the main thread. Each draft snap
     * refills the input with the cursor at the end, is deleted from the snap table by key, and
     * raises the keyboard. Errors are dropped.
     */
    private fun loadDraftSnap(chatBox: ChatBox) {
        val disposable = mChatManager.observeDraftSnap(chatBox.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Snap>() {
                    override fun onNext(snap: Snap) {
                        binding.editInput.setText(snap.text_content)
                        binding.editInput.setSelection(snap.text_content.length)
                        ChatBoxRepository.getInstance().getDaoSession().getSnapDao().deleteByKey(snap.id)
                        showKeyboard(binding.editInput)
                    }

                    override fun onError(e: Throwable) {

                    }

                    // After the drafts, the chat box's last snap time is updated, but only when
                    // its last snap has a create_time greater than zero.
                    override fun onComplete() {
                        val snap = chatBox.loadLastSnapData()
                        val maxTime = if (snap != null) snap.create_time else 0L
                        if (maxTime > 0L) {
                            ChatBoxRepository.getInstance().updateLastSnapTime(chatBox.id, maxTime)
                        }
                    }
                })
        // Registered so the subscription can be disposed together with the fragment's other
        // observers.
        addDisposableObserve(disposable)
    }

    override fun onEmojiconSendClicked(view: View?) {
    }


    abstract fun sendLocationMessage(location: Location)
    abstract fun sendImageMessage(pathLists: ArrayList<String>)
    abstract fun sendVideoMessage(path: String)
    abstract fun sendTextMessage(text: String)
    abstract fun removeVoiceTempMessage(tempSnap: Snap)
    public abstract fun createVoiceTempMessage(audioFile: String): Snap?
    abstract fun sendVoiceMessage(tempSnap: Snap)
    abstract fun resendMessage(snap: Snap)
    abstract fun sendDraftMessage(text: String)
    abstract fun deleteMessage(snap: Snap)
    abstract fun sendSpaceInviteMessage(json: ChatJsonMessage)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored for every request code, as are unknown request
        // codes.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            // a single photo (type 1) or video (type 2) with its file path
            3012 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Type 1 is wrapped in a one-item list for sendImageMessage, and type 2 goes
                    // to sendVideoMessage; any other type or a missing path sends nothing.
                    val selectedType: Int = data!!.getIntExtra("SELECTED_TYPE_PARAM", 0)
                    val path: String? = data.getStringExtra("SELECTED_FILE_PATH_PARAM")
                    if (path != null) when (selectedType) {
                        1 -> {
                            val paths = ArrayList<String>()
                            paths.add(path)
                            sendImageMessage(paths)
                        }

                        2 -> sendVideoMessage(path)
                    }
                }
            }

            // selection started from the gallery button
            3013 -> {
                if (data != null) {
                    val isVideoSelect = data.getBooleanExtra("select_result_video_selected", false)
                    val pathLists = data.getStringArrayListExtra("select_result")
                    if (pathLists != null) {
                        // A video selection sends only the first path; an image selection sends
                        // the whole list.
                        if (isVideoSelect) {
                            if (pathLists.isNotEmpty()) sendVideoMessage(pathLists[0])
                        } else {
                            sendImageMessage(pathLists)
                        }
                    }
                }
            }

            // Sends only when a Location parcelable came back.
            Companion.REQUEST_LOCATION_CODE -> {
                val location: Location? = data?.getParcelableExtra("Location")
                if (location != null) {
                    sendLocationMessage(location)
                }
            }
        }
    }

    private fun emojiMode() {
        hideKeyboard(binding.editInput.windowToken)
        // Hides the keyboard, then animates the panel height from 0 to 160dp over 200 ms. Frames
        // are skipped once the fragment is detached or the activity is finishing.
        val emojiLayoutAnim = ValueAnimator.ofInt(0, dp2px(Companion.FUNCTION_MORE_HEIGHT))
        emojiLayoutAnim.setDuration(200)
        emojiLayoutAnim.addUpdateListener { animator: ValueAnimator ->
            val activity = this.activity
            if (activity == null || activity.isFinishing || !isAdded) return@addUpdateListener
            val value = animator.animatedValue as (Int)
            val layoutParams = binding.funcLayoutMoreLayout.getLayoutParams()
            layoutParams.height = value
            binding.funcLayoutMoreLayout.requestLayout()
            // onEmojiMode runs only on the frame that reaches the full height, so the panel is
            // filled once it is fully open.
            if (value == dp2px(Companion.FUNCTION_MORE_HEIGHT)) {
                onEmojiMode()
            }
        }
        emojiLayoutAnim.start()
    }

    private fun hideKeyboard(windowToken: IBinder?) {
        val activity = activity
        if (activity != null) {
            if (windowToken != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Marks the emoji panel as open, fills it, hides the hearts and lifts the list by the panel
     * height, then scrolls to the newest message.
     */
    open fun onEmojiMode() {
        funMoreFlag = Companion.FUN_MORE_EMOJI
        initEmojiLayout()
        binding.chatEmojiView.setSelected(true)

        binding.editingCover.setVisibility(View.VISIBLE)
        binding.chatFloatHeart.setVisibility(View.GONE)
        val layoutParams = binding.refreshLayout.getLayoutParams() as (RelativeLayout.LayoutParams)
        // Added to the current margin; keyboardMode later sets it back to a fixed 100dp.
        layoutParams.bottomMargin = layoutParams.bottomMargin + dp2px(Companion.FUNCTION_MORE_HEIGHT)

        moveToBottom()
    }


    /**
     * Clears the panel, inflates the emoji layout into it and puts a new EmojiconsFragment into
     * chatbox_room_emoji_group. Any exception is swallowed and leaves the panel empty.
     */
    private fun initEmojiLayout() {
        try {
            binding.funcLayoutMoreLayout.removeAllViews()
            binding.funcLayoutMoreLayout.visibility = View.VISIBLE
            LorbetorLayoutViewEmojiBinding.inflate(layoutInflater, binding.funcLayoutMoreLayout, true)
            val emojiconsFragment = EmojiconsFragment.newInstance(false)
            childFragmentManager.beginTransaction().replace(R.id.chatbox_room_emoji_group, emojiconsFragment).commit()
        } catch (ignored: Throwable) {
        }

    }

    /**
     * Closes the panel, collapses its height to 0 and resets the list margin to 100dp. The flag
     * only decides whether the keyboard is shown or the hearts return; no scrolling happens here.
     */
    private fun keyboardMode(moveToBottom: Boolean) {
        funMoreFlag = Companion.FUN_MORE_CLOSE
        binding.chatEmojiView.setSelected(false)
        binding.funcLayoutMoreLayout.visibility = View.GONE
        val flp = binding.funcLayoutMoreLayout.getLayoutParams()
        flp.height = 0
        binding.funcLayoutMoreLayout.requestLayout()
        binding.editingCover.visibility = View.GONE
        val layoutParams = binding.refreshLayout.getLayoutParams() as (RelativeLayout.LayoutParams)
        layoutParams.bottomMargin = dp2px(100f)
        if (moveToBottom) showKeyboard(binding.editInput)
        else binding.chatFloatHeart.visibility = View.VISIBLE
    }

    private fun showKeyboard(text: EditText) {
        // Focus is requested first so the input method has a focused view to attach to.
        text.requestFocus()
        val activity = activity
        if (activity != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Audio playback stops whenever the fragment pauses.
        mChatContentAdapter.stopAudioPlayer()
    }

    /**
     * 接收vip未开通更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(vip: LorbetorEventNeedVip?) {
        // When the free quota is used up, this may open the membership dialog right away, besides
        // refreshing the hint.
        checkISVipBeforeSend()
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(userInfoChanged: LorbetorEventProfileUserInfoChanged?) {
        updateInputHint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(update: LorbetorEventIMFreeUpdate?) {
        updateInputHint()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open panel and consumes the key; with no panel open, the key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && funMoreFlag != Companion.FUN_MORE_CLOSE) {
            keyboardMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Empty input saves nothing. Otherwise the stored draft for this chat box is deleted, the
     * input is cleared and the text is handed to sendDraftMessage on the UI thread. The text is
     * read before the input is cleared.
     */
    private fun onSaveDraftEvent() {
        val text = binding.editInput.text.toString()
        if (TextUtils.isEmpty(text)) return
        ChatBoxRepository.getInstance().deleteDraft(chatBox.id)
        binding.editInput.setText("")
        AppExecutor.runOnUiThread {
            sendDraftMessage(text)
        }
    }

    /**
     * Empty input only shows a toast. Otherwise the input is cleared and the text goes to the
     * abstract sendTextMessage(text) on the UI thread.
     */
    private fun sendTextMessage() {
        val text = binding.editInput.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.lorbetor_string_please_enter_the_text_to_be_sent)
            return
        }
        binding.editInput.setText("")
        AppExecutor.runOnUiThread {
            sendTextMessage(text)
        }
    }

    /**
     * An inner class so it can call the fragment's onLayoutItemsChanged after the default
     * item-change handling.
     */
    inner class ChatLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            onLayoutItemsChanged(recyclerView)
        }
    }

    /**
     * id is the id of the snap whose data was last applied; updateNicknameCache compares against
     * it.
     */
    class CachedNickname(var id: Long, var nickname: String, var headUrl: String, var highestRoleType: Int)

    /**
     * Argument keys read in onCreate, panel states for funMoreFlag, and the panel height in dp
     * used by emojiMode and onEmojiMode.
     */
    companion object {
        const val TARGET_SNAP_ID = "TARGET_SNAP_ID"
        const val SPACE_ID = "SPACE_ID"
        const val CHANNEL_ID = "CHANNEL_ID"
        const val CHAT_BOX = "CHAT_BOX"
        const val FUN_MORE_CLOSE = 0
        const val FUN_MORE_EMOJI = 1
        const val FUN_MORE_OTHERS = 2
        const val FUNCTION_MORE_HEIGHT = 160f
        const val AUDIO_MAX_LENGTH: Int = 60
        const val REQUEST_LOCATION_CODE = 12121
        const val SHARE_FEED_STRING_DATA = "SHARE_FEED_STRING_DATA"
        const val SHARE_JSON_DATA = "SHARE_JSON_DATA"
    }
}
