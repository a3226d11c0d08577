/*
 * Drives a chat message list: it keeps Snap messages in mSnapDataList, ordered by create_time,
 * maps each snap's type (and, for JSON messages, the parsed category and type) to a view type, and
 * creates one holder per view type. Data enters through refreshDataList, appendDataList,
 * addSendingSnap and syncList, and after bulk changes mediaUrls() rebuilds the preview list that
 * image and sticker taps search through previewMedias. Most holders extend ChatItemBaseHolder,
 * whose bindData fills the shared frame (avatar, time label, grouping, highlight) and then calls
 * setMsgStyle, which each subclass overrides to move its content to the sender's side. One
 * audioPlayer, with playAudioUrl and animationView, is shared by all voice rows.
 */
package com.lorbetor.app.ui.chat.adapter

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import image.ImageLoader

import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.CacheManager
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.ChatCallRating
import com.lorbetor.app.data.ChatJsonMessage
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.Snap
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentImGiftBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentImgBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentLinkBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentPhoneCallBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentPhoneCallRatingBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentStickerBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentTextBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentUnknowBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentVideoBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentVoiceBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatContentWeakMsgBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatFrameBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemChatOppizeCardBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemSystemNotifyBinding
import com.lorbetor.app.socket.model.ChannelSyncDone
import com.lorbetor.app.ui.LorbetorPreviewActivity
import com.lorbetor.app.ui.call.LorbetorGiftPlayerActivity
import com.lorbetor.app.ui.call.LorbetorRatingsActivity
import com.lorbetor.app.ui.chat.dlg.CommonPopup
import com.lorbetor.app.ui.media.MediaFiles
import com.lorbetor.app.ui.media.AudioPlayer
import com.lorbetor.pictureservice.view.FCImageView

import com.facebook.drawee.generic.RoundingParams

import textutil.TextDisplayUtils

import db.ChatBoxRepository

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import me.nereo.multi_image_selector.bean.MIMediaBean

import com.lorbetor.base.BaseApplication

import util.DensityUtil
import util.JsonUtils

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every callback field below starts as a no-op lambda or one that returns its default argument, so
 * rows can be bound and tapped before the host calls any setter; the setters only swap the stored
 * lambda.
 */
class ChatContentAdapter(context: Context, val profilePanelStyle: Int = 0) : ChatBaseRecylerAdapter(context) {

    /**
     * When a bound row's snap id equals this value, the base holder plays a one-shot background
     * flash and resets it to 0, so the flash shows only on the first bind after it is set; set it
     * again (and rebind) to replay it.
     */
    var highlightSnapId = 0L

    /**
     * Compared against the previous row's id in ChatItemBaseHolder.bindData; deleteSnap moves it
     * back to the preceding row's id when the snap it names is removed, so it keeps pointing at a
     * row that still exists.
     */
    private var lastSnapId = 0L

    /**
     * Lower bound used by setImages for a lone image: an image whose reported width is below this
     * pixel value is shown at exactly this width instead of filling the parent.
     */
    private var minImageWidth  = dp2px(150f)

    /**
     * 发送消息错误状态回调
     */
    private var onErrorClick:(snap: Snap)->Unit = { }
    private var onDeleteSnap:(snap: Snap)->Unit = { }
    /**
     * Invoked from a long press on another user's avatar; its Boolean result is returned straight
     * from the long-click listener, so returning true consumes the press and false lets it fall
     * through.
     */
    private var onAtUser:(uid:Long, nickname: String)->Boolean = { _, _ -> false }
    /**
     * Fired by syncList after it appends a single new snap and after every bulk rebuild, but not
     * after a single update or delete.
     */
    private var showNewMsg:()->Unit = { }

    /**
     * Stored through onGetNewestNickname; the default just hands back the fallback it receives.
     */
    private var getNewestNickname:(uid:Long, default: String) -> String = { _, defaultValue -> defaultValue }

    /**
     * Read in ChatItemBaseHolder.bindData with the snap's owner_head as fallback; if the provider
     * returns an empty string the avatar shows the system-notify drawable instead of a loaded
     * image.
     */
    private var getNewestHeadUrl:(uid:Long, default: String) -> String = { _, defaultValue -> defaultValue }

    /**
     * Stored through onGetNewestHighestRoleType; the default returns the fallback value unchanged.
     */
    private var getNewestHighestRoleType:(uid:Long, default: Int) -> Int = { _, defaultValue -> defaultValue }

    private var replySnap: (item: Snap) -> Unit = { }

    private var joinSpace: (code: String,  failed: () -> Unit) -> Unit = { _, _ -> }

    /**
     * Called by showPopup with the snap's list index when the row's top edge sits above the
     * parent's top (root y below 0), before the popup is anchored.
     */
    private var moveToPosition: (position: Int) -> Unit = { }

    private var moveToSnap: (snapId: Long) -> Unit = { }

    /**
     * Invoked when the bubble of a phone-call record row is tapped; the row passes no arguments.
     */
    private var onCallPhone: () -> Unit = { }

    /**
     * Voice URLs whose download has already been started; HashSet.add returns false for a URL
     * already present, so rebinding a voice row while its file is still downloading does not start
     * a second download. The adapter itself is handed to VoiceDownloadCallback along with the URL.
     */
    internal val downloadList = HashSet<String>()

    /**
     * Preview entries rebuilt by mediaUrls() in list order; previewMedias passes the whole list to
     * the preview screen together with a start index found by matching URL and snap id.
     */
    private val mediaUrls = ArrayList<MIMediaBean>()

    /**
     * Backing list for every position-based call (getItemCount, getItemViewType, bindData);
     * holders also read the item at position - 1 to decide date and avatar grouping, so its order
     * must match what the view shows.
     */
    internal var mSnapDataList = ArrayList<Snap>()

    /**
     * URL of the clip started by the last voice tap; null when nothing was started, after
     * stopAudioPlayer or after playback completes, and "" after a tap stopped the clip that was
     * playing. TextUtils.isEmpty treats null and "" alike, so both mean nothing is playing.
     */
    private var playAudioUrl: String? = null

    /**
     * A single player shared by all voice rows, so a tap on any row first stops whatever clip is
     * playing before a new one starts.
     */
    var audioPlayer = AudioPlayer()

    /**
     * Icon view of the row whose play animation was started last; the next voice tap stops its
     * AnimationDrawable before stopping the player, even if that row is a different one.
     */
    internal var animationView: ImageView? = null

    /**
     * Replaces the whole list and re-sorts it by create_time (sortBy is stable, so equal times
     * keep input order), then rebuilds the preview list; it does not notify, so refreshDataList
     * notifies right after calling it.
     */
    private fun addAll(dataList: List<Snap>) {
        mSnapDataList.clear()
        mSnapDataList.addAll(dataList)
        if (mSnapDataList.size > 1) {
            //按创建时间排序
            mSnapDataList.sortBy { it.create_time }
        }
        mediaUrls()
    }

     /**
      * Merges a page into the existing list and re-sorts everything, so older or newer pages land
      * at the right place by create_time. Incoming snaps are not compared with existing ids, so a
      * snap passed twice appears twice; syncList is the path that filters duplicates.
      */
     fun appendDataList(dataList: List<Snap>) {
        mSnapDataList.addAll(dataList)
        if (mSnapDataList.size > 1) {
            //按创建时间排序
            mSnapDataList.sortBy { it.create_time }
        }
        mediaUrls()
        notifyDataSetChanged()
    }

     /**
      * Appends a locally created snap at the end without sorting and rebinds everything; the
      * preview list is not rebuilt here, and updateSnapId rebuilds it once the server answers for
      * a media type.
      */
     override fun addSendingSnap(snap: Snap) {
        mSnapDataList.add(snap)
        notifyDataSetChanged()
    }

     /**
      * Only snaps whose snap_send_status is COMPLETED count, so sending and failed local snaps are
      * ignored; returns null when none is completed. Example: completed snaps at 1000 and 2000
      * plus a sending one at 500 give 1000.
      */
     override fun getFirstSnapTime(): Long? {
        val send = mSnapDataList.filter { it.snap_send_status == COMPLETED }
        return send.minByOrNull { it.create_time }?.create_time
    }

     /**
      * Smallest id among COMPLETED snaps, or null when none is completed; pending snaps are
      * skipped the same way as in getFirstSnapTime.
      */
     fun getFirstSnapId(): Long? {
        val send = mSnapDataList.filter { it.snap_send_status == COMPLETED }
        return send.minByOrNull { it.id }?.id
    }

     /**
      * Largest id among COMPLETED snaps, or null when none is completed.
      */
     fun getLastSnapId(): Long? {
        val send = mSnapDataList.filter { it.snap_send_status == COMPLETED }
        return send.maxByOrNull { it.id }?.id
    }

     fun setLastSnapId(lastSnapId: Long) {
        this.lastSnapId = lastSnapId
    }

     /**
      * Full replacement followed by a full rebind; any row state kept by position is recomputed in
      * bindData.
      */
     override fun refreshDataList(snapDataList: List<Snap>) {
        addAll(snapDataList)
        notifyDataSetChanged()
    }

     override fun clearDataList() {
        mSnapDataList.clear()
        notifyDataSetChanged()
    }

     /**
      * Stops the shared player only when it reports playing, and in every case clears playAudioUrl
      * so the next voice tap starts a clip instead of treating it as a stop.
      */
     override fun stopAudioPlayer() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop()
        }
        playAudioUrl = null
    }

    override fun onDestroy() {}

    /**
     * Walks the list in display order: types 2 and 9 add one entry built from img_original_url,
     * type 8 adds one entry per image whose id is above 0, type 0 adds one entry built from
     * play_url and cover_url with x set to true, and other types add nothing; every entry stores
     * the snap id in A. Example: a text snap, an image snap and a three-image snap where one image
     * has id 0 yield three entries.
     */
    override fun mediaUrls() {
        mediaUrls.clear()
        mSnapDataList.forEach {
            when (it.type) {
                // 图片、表情
                2, 9 -> {
                    val mediaBean = MIMediaBean()
                    mediaBean.v = it.img_original_url
                    mediaBean.A = it.id
                    mediaUrls.add(mediaBean)
                }
                // 多图
                8 -> {
                    it.multi_images.forEach { image ->
                        if (image.id > 0) {
                            val mediaBean = MIMediaBean()
                            mediaBean.v = image.img_url
                            mediaBean.A = it.id
                            mediaUrls.add(mediaBean)
                        }
                    }
                }
                // 视频
                0 -> {
                    val mediaBean = MIMediaBean()
                    mediaBean.v = it.play_url
                    mediaBean.y = it.cover_url
                    mediaBean.x = true
                    mediaBean.A = it.id
                    mediaUrls.add(mediaBean)
                }
            }
        }
    }

    /**
     * 更新消息数据，返回需要刷新的位置
     */
    private fun updateSnap(snap: Snap): List<Int> {
        val indexList = ArrayList<Int>()
        for (index in 0 until mSnapDataList.size) {
            val item = mSnapDataList[index]
            if (item.id == snap.id) {
                item.updateData(snap)
                indexList.add(index)
                // The following row's hideTheSame reads this row's status, and status 1 forces the
                // next row to show its avatar, so that row is refreshed too; the last row has no
                // follower to add.
                if (item.status == 1 && index < mSnapDataList.size - 1) {
                    indexList.add(index + 1)
                }
            } else if (item.replied_snap_id == snap.id) {
                item.setReplied_snap(snap)
                indexList.add(index)
            }
        }
        return indexList
    }

     /**
      * Notifies each returned index separately; an unknown id yields an empty list and no refresh,
      * and an index that appears twice is simply notified twice.
      */
     override fun updateSnapAndNotify(updateSnap: Snap) {
        val indexList = updateSnap(updateSnap)
        indexList.forEach { notifyItemChanged(it) }
    }

     /**
      * Looks up the first snap with that id and delegates to the Snap overload; an id that is not
      * in the list is ignored.
      */
     private fun deleteSnap(snapId: Long, shouldNotify: Boolean) {
        val deleted = mSnapDataList.filter { it.id == snapId }
        if (deleted.isEmpty()) return
        deleteSnap(deleted[0],shouldNotify)
    }

    /**
     * 刷新指定消息
     */
     fun refreshSnap(snap: Snap){
        // indexOf relies on Snap equality; a snap not found returns silently without any refresh.
        val index = mSnapDataList.indexOf(snap)
        if (index < 0) return
        notifyItemChanged(index)
    }

     /**
      * Hands out the live list itself, so a caller that changes it also changes what the adapter
      * binds, without any notify call.
      */
     override fun getDataList(): List<Snap> = mSnapDataList

     override fun onGetNewestNickname(nickNameProvider: (uid: Long, default: String) -> String) {
        getNewestNickname = nickNameProvider
    }

     fun setOnAtUser(onAtUser: (uid: Long, nickname: String) -> Boolean) {
        this.onAtUser = onAtUser
    }

     override fun onGetNewestHeadUrl(headProvider: (uid: Long, default: String) -> String) {
        getNewestHeadUrl = headProvider
    }

     override fun onGetNewestHighestRoleType(highestRoleTypeProvider: (uid: Long, default: Int) -> Int) {
        this.getNewestHighestRoleType = highestRoleTypeProvider
    }

     override fun setSendErrorListener( onErrorClick:(snap: Snap)->Unit) {
        this.onErrorClick = onErrorClick
    }

    fun setOnMoveToSnap(listener: (snapId: Long) -> Unit) {
        moveToSnap = listener
    }


    /**
     * 入驻空间回调
     */
     fun setOnJoinSpace(listener: (code: String, failed: () -> Unit) -> Unit) {
        joinSpace = listener
    }

    fun setOnReplySnap(listener: (snap: Snap) -> Unit) {
        replySnap = listener
    }


     override fun setOnCallPhone(listener: () -> Unit) {
        onCallPhone = listener
    }

     override fun setOnShowNewMsg(listener: () -> Unit) {
        showNewMsg = listener
    }


    /**
     * 更新消息id
     */
     override fun updateSnapId(localId: Long, id: Long) {
        val updateSnap = mSnapDataList.firstOrNull { it.local_id == localId }
        updateSnap ?: return
        if (updateSnap.id == id) { //已经拉取到
            return
        }
        if (id > 0) {
            updateSnap.id = id
            updateSnap.snap_send_status = COMPLETED
        } else {
            updateSnap.snap_send_status = SEND_ERROR
        }
        // The snap was just found in the list, so the index here is never -1.
        val index = mSnapDataList.indexOf(updateSnap)
        notifyItemChanged(index)
        // 图片、表情、多图、视频需要刷新预览列表
        if (updateSnap.type == 2 || updateSnap.type == 9 || updateSnap.type == 8 || updateSnap.type == 0) {
            mediaUrls()
        }
    }

     override fun updateFailSnapId(localId: Long) {
        // Same lookup by local_id as updateSnapId, but the snap is set to SEND_ERROR whatever its
        // current status; an unknown local_id is ignored.
        val updateSnap = mSnapDataList.firstOrNull { it.local_id == localId }
        updateSnap ?: return
        updateSnap.snap_send_status = SEND_ERROR
        val index = mSnapDataList.indexOf(updateSnap)
        notifyItemChanged(index)
        // 图片、表情、多图、视频需要刷新预览列表
        if (updateSnap.type == 2 || updateSnap.type == 9 || updateSnap.type == 8 || updateSnap.type == 0) {
            mediaUrls()
        }
    }

    /**
     * 更新或插入对方名片（列表首位）
     */
    override fun updateOrAppendOppositeUserCard(snap: Snap, append: Boolean) {
        // A type of -100 marks the profile-card row, which getItemViewType maps to
        // ITEM_VIEW_TYPE_OPPIZE_CARD. An existing card at index 0 is replaced even when append is
        // false; otherwise the card is inserted at index 0, or added to an empty list, only when
        // append is true. The list is rebound in every case, even when nothing changed.
        if (mSnapDataList.isEmpty()) {
            if (append) {
                mSnapDataList.add(snap)
            }
        } else if (mSnapDataList[0].type == -100) {
            mSnapDataList[0] = snap
        } else if (append) {
            mSnapDataList.add(0, snap)
        }
        notifyDataSetChanged()
    }

    /**
     * 删除消息
     */
    override fun deleteSnap(shouldDelSnap: Snap) {
        // Public entry point that always notifies the list after removal.
        deleteSnap(shouldDelSnap, true)
    }

    /**
     * 删除消息
     */
    private fun deleteSnap(shouldDelSnap: Snap, shouldNotify: Boolean) {
        // If the removed snap is the one lastSnapId names and it is not the first row, lastSnapId
        // moves to the id of the row just before it. Example: ids [4, 6, 8] with lastSnapId 8,
        // deleting 8 sets lastSnapId to 6; deleting the snap at index 0 leaves lastSnapId
        // unchanged.
        val index = mSnapDataList.indexOf(shouldDelSnap)
        if (index < 0) return
        if (index > 0 && shouldDelSnap.id == lastSnapId) {
            lastSnapId = mSnapDataList[index-1].id
        }
        removeItem(index, shouldNotify)
    }


    private fun removeItem(index: Int, shouldNotify: Boolean) {
        // After a single removal the rows from that index onward get a range change as well,
        // because each of them now has a different previous row (date and avatar grouping) and a
        // different position captured by bindData. Example: five rows, removing index 2 leaves
        // four and refreshes range (2, 2). An emptied list falls back to a full rebind.
        mSnapDataList.removeAt(index)
        if (shouldNotify) {
            if (mSnapDataList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, mSnapDataList.size - index)
            }
        }
    }

    override fun setOnDeleteSnap(listener: (snap: Snap) -> Unit) {
        onDeleteSnap = listener
    }

    /**
     * 拷贝文本消息
     */
    fun copyMessage(context: Context, textContent: String) {
        //获取剪贴板管理器：
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("message", textContent);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 私聊执行第一个回调，频道消息执行第二个回调
     */
    private fun checkTypeDo(snap: Snap, chatBoxAction: () -> Unit, channelAction: () -> Unit) {
        // A positive chatbox_id wins even if channel ids are also set; a snap with chatbox_id of 0
        // or below and a negative space_id or channel_id runs neither action.
        if (snap.chatbox_id > 0) {
            chatBoxAction()
        } else if (snap.space_id >= 0 && snap.channel_id >= 0) {
            channelAction()
        }
    }

    /**
     * 更新最新消息列表
     */
    fun syncList(snapDataList: ChannelSyncDone, refreshList:Boolean) {
        // deleteList is turned into a set, so repeated ids collapse into one deletion before the
        // counts are compared.
        syncList(snapDataList.addList, snapDataList.updateList, snapDataList.deleteList.toSet(), refreshList)
    }

    /**
     * 更新最新消息列表
     */
    override fun syncList(addList: List<Snap>, updateList: List<Snap>, deleteIdSet: Set<Long>, refreshList: Boolean) {
        // First resolves own pending snaps, then drops incoming snaps already present by server id
        // or, for the current user's snaps, by local_id. If at most one change is left and
        // refreshList is false, that change goes through the fine-grained add, update or delete
        // path; otherwise everything is merged, re-sorted and rebound at once. Example: a pending
        // own snap with local_id 11 and an incoming list [own id 50 local 11, other id 51] gives
        // the pending snap id 50, drops the own copy by local_id, and appends only 51.
        var realAddList = addList
        if (realAddList.isNotEmpty()) {
            // Both sets are built before updateSnapId runs, so a pending snap that is about to
            // receive its server id is still only in the local-id set; the local-id filter below
            // is what removes the incoming copy of it.
            val allSnapIdSet = HashSet<Long>()
            val allSnapLocalIdSet = HashSet<Long>()
            mSnapDataList.forEach {
                if (it.id > 0) allSnapIdSet.add(it.id)
                if (it.local_id > 0) allSnapLocalIdSet.add(it.local_id)
            }
            val currentUser = LorbetorApplication.instance.currentUser
            realAddList.forEach {
                // The current user's snaps that carry a local_id are matched back to their pending
                // copies first, so those rows switch to the server id and COMPLETED instead of
                // appearing twice.
                if (it.ownerId == currentUser.uid && it.local_id > 0) {
                    updateSnapId(it.local_id, it.id)
                }
            }

            realAddList = realAddList.filter { !allSnapIdSet.contains(it.id) }
            realAddList = realAddList.filter { if (it.ownerId == currentUser.uid) !allSnapLocalIdSet.contains(it.local_id) else true }
        }

        // Counts are taken after de-duplication; with zero changes and refreshList false no branch
        // below runs and only the preview list is rebuilt.
        if (realAddList.size + updateList.size + deleteIdSet.size <= 1 && !refreshList) {
            if (realAddList.isNotEmpty()) { //增加一条

                // A single new snap is appended at the end without re-sorting, unlike the bulk
                // path, and the whole list is rebound.
                mSnapDataList.add(realAddList[0])
                notifyDataSetChanged()
                showNewMsg()

            } else if (updateList.isNotEmpty()) { //修改一条
                updateSnapAndNotify(updateList[0])
            } else if (deleteIdSet.isNotEmpty()) { //删除一条
                deleteSnap(deleteIdSet.first(), true)
            }
        } else {
            // 数据有变化，需要刷新
            mSnapDataList.addAll(realAddList.sortedBy { it.create_time })

            // updateSnap's returned indices are not used here because the whole list is rebound
            // right after.
            updateList.forEach {
               updateSnap(it)
            }

            // Deletion is by server id, so a local snap with id 0 is removed only if 0 itself is
            // in the delete set.
            val remainList = mSnapDataList.filter { !deleteIdSet.contains(it.id) }
            mSnapDataList.clear()
            mSnapDataList.addAll(remainList.sortedBy { it.create_time })
            notifyDataSetChanged()
            showNewMsg()
        }
        mediaUrls()
    }

    override fun setOnMoveToPosition(listener: (position: Int) -> Unit) {
        moveToPosition = listener
    }

    override fun getItemCount(): Int = mSnapDataList.size

    /**
     * Maps snap.type to a view type: 1 text, 4 weak message, 2 image, 5 voice, 0 video, 9 sticker,
     * -100 profile card, 8 multi-image by count, 6 JSON by parsed category and type; anything else
     * gets ITEM_VIEW_TYPE_UNKNOWN.
     */
    override fun getItemViewType(position: Int): Int {
        val snap = mSnapDataList[position]
        return when (snap.type) {
            1 -> ITEM_VIEW_TYPE_TXT
            4 -> ITEM_VIEW_TYPE_WEAK
            2 -> ITEM_VIEW_TYPE_IMG
            5 -> ITEM_VIEW_TYPE_VOICE
            0 -> ITEM_VIEW_TYPE_VIDEO
            6 -> {
                // The JSON body is parsed again on every call, and each holder for these types
                // parses it once more in bindData.
                val message = JsonUtils.fromJson(snap.json_content, ChatJsonMessage::class.java)
                when(message.category){
                    // Category 6 splits by the parsed message type: 1 or 2 is a call record, 3 a
                    // call rating, any other value unknown.
                    6 -> {
                        when (message.type) {
                            1, 2 -> ITEM_VIEW_TYPE_PHONE_CALL
                            3 -> ITEM_VIEW_TYPE_PHONE_CALL_RATING
                            else -> ITEM_VIEW_TYPE_UNKNOWN
                        }
                    }
                    9 -> ITEM_VIEW_TYPE_JSON_SYSTEM
                    8 -> ITEM_VIEW_TYPE_IM_GIFT
                    else -> ITEM_VIEW_TYPE_UNKNOWN
                }
            }
            9 -> ITEM_VIEW_TYPE_STICKER
            7 -> ITEM_VIEW_TYPE_RED_PACKET
            10 -> ITEM_VIEW_TYPE_LOCATION
            -100 -> ITEM_VIEW_TYPE_OPPIZE_CARD
            8 -> {
                // A multi-image snap picks a layout by image count; 1 to 9 each have their own
                // view type, while 0 or more than 9 images fall back to unknown.
                when (snap.multi_images.size) {
                    1 -> ITEM_VIEW_TYPE_IMG_1
                    2 -> ITEM_VIEW_TYPE_IMG_2
                    3 -> ITEM_VIEW_TYPE_IMG_3
                    4 -> ITEM_VIEW_TYPE_IMG_4
                    5 -> ITEM_VIEW_TYPE_IMG_5
                    6 -> ITEM_VIEW_TYPE_IMG_6
                    7 -> ITEM_VIEW_TYPE_IMG_7
                    8 -> ITEM_VIEW_TYPE_IMG_8
                    9 -> ITEM_VIEW_TYPE_IMG_9
                    else -> ITEM_VIEW_TYPE_UNKNOWN
                }
            }

            else -> {
                ITEM_VIEW_TYPE_UNKNOWN
            }
        }
    }

    /**
     * 是否隐藏时间展示
     */
    private fun hideDateTime(previousTime: Long, nextTime: Long): Boolean {
        // Rows less than one minute apart (60000 ms) hide the time label; abs makes the order of
        // the arguments irrelevant. Example: 10:00:00 and 10:00:59 hide it, 10:00:00 and 10:01:00
        // show it.
        return Math.abs(previousTime - nextTime) < 60000L
    }

    private fun sameDate(firstMillis: Long, secondMillis: Long): Boolean {
        // Calendar.getInstance uses the default time zone and locale, so day boundaries follow the
        // device setting; two times two minutes apart across midnight compare as different days.
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 两个时间相差的分钟数
     */
    private fun diffMin(laterTime: Long, earlierTime: Long): Long {
        // Integer division truncates toward zero, so 179999 ms gives 2 minutes and a negative
        // difference shorter than a minute gives 0.
        return (laterTime - earlierTime) / 60000L
    }

    /**
     * 宽高比限制在9:16到16:9之间
     */
    private fun getImageAspectRatio(width: Float, height: Float): Float {
        // A zero width or height falls back to a square ratio, and the result is clamped to the
        // 9:16 to 16:9 range. Example: 1080 by 3000 gives 0.36, raised to 0.5625; 4000 by 1000
        // gives 4, lowered to about 1.7778.
        var ratio = if (width != 0f && height != 0f) width / height else 1f
        if (ratio < 0.5625f) {
            ratio = 0.5625f
        } else if (ratio > 1.7777778f) {
            ratio = 1.7777778f
        }
        return ratio
    }

    private fun hasManagerChannelPermission(uid: Long): Boolean {
        return false
    }

    /**
     * 是否合并头像和昵称
     */
    private fun hideTheSame(previousSnap: Snap, nextSnap: Snap): Boolean {
        // Returns true only when every check passes: same owner, same calendar day, at most
        // ITEM_TIME_INTERVAL whole minutes later, and the previous row is neither a weak message
        // (type 4) nor in status 1. Example: same owner at 10:00:00 and 10:02:59 gives diffMin 2,
        // so the avatar is hidden; at 10:03:00 diffMin is 3 and it shows.
        if (previousSnap.ownerId != nextSnap.ownerId) { //不是同一个发送者
            return false
        }
        if (!sameDate(previousSnap.create_time, nextSnap.create_time)) { //不是同一天，不显示
            return false
        }
        if (diffMin(nextSnap.create_time, previousSnap.create_time) > ITEM_TIME_INTERVAL) { //超过发送频率，需要显示
            return false
        }
        if (previousSnap.type == 4) { //弱类型消息，需要显示
            return false
        }
        if (previousSnap.status == 1) { //状态为1时需要显示
            return false
        }
        return true
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        // Holders read mSnapDataList themselves from the position, so nothing beyond the index is
        // passed.
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        // Most view types share the chat frame binding and each holder inflates its own content
        // into itemFrame; the weak message, profile card and call rating types use their own
        // standalone layouts without the frame. A one-image multi snap binds through
        // ChatRoomImageViewHolder, which reads img_original_url, img_width and img_height from the
        // snap rather than multi_images.
        return when (viewType) {
            ITEM_VIEW_TYPE_TXT -> { ChatRoomTextViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_WEAK -> { ChatRoomWeakMsgViewHolder(LorbetorLayoutListItemChatContentWeakMsgBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_IMG -> { ChatRoomImageViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_STICKER -> { ChatRoomStickerViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_RED_PACKET -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_JSON_LINK -> { ChatRoomLinkViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_JSON_FEED -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_JSON_SPACE -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_JSON_SYSTEM -> { ChatRoomSysNotifyViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_JSON_FOLLOWED -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_LOCATION -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_OPPIZE_CARD -> { ChatRoomOppizeHeadCard(LorbetorLayoutListItemChatOppizeCardBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_IMG_1 -> { ChatRoomImageViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            // Counts 2 to 9 each inflate a dedicated grid layout into the frame;
            // ChatRoomMultiImageViewHolder later finds the image views in it by id.
            ITEM_VIEW_TYPE_IMG_2 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_2, parent)) }
            ITEM_VIEW_TYPE_IMG_3 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_3, parent)) }
            ITEM_VIEW_TYPE_IMG_4 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_4, parent)) }
            ITEM_VIEW_TYPE_IMG_5 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_5, parent)) }
            ITEM_VIEW_TYPE_IMG_6 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_6, parent)) }
            ITEM_VIEW_TYPE_IMG_7 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_7, parent)) }
            ITEM_VIEW_TYPE_IMG_8 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_8, parent)) }
            ITEM_VIEW_TYPE_IMG_9 -> { ChatRoomMultiImageViewHolder(inflateMultiImageView(R.layout.lorbetor_layout_list_item_chat_content_img_9, parent)) }
            ITEM_VIEW_TYPE_VOICE -> { ChatRoomVoiceViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_VIDEO -> { ChatRoomVideoViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_IM_GIFT -> { ChatRoomGift(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_PHONE_CALL -> { ChatRoomPhoneCallViewHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_PHONE_CALL_RATING -> { ChatRoomPhoneCallRating(LorbetorLayoutListItemChatContentPhoneCallRatingBinding.inflate(mInflater, parent, false)) }
            ITEM_VIEW_TYPE_UNKNOWN -> { UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)) }
            else -> {
                UnknownHolder(LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false))
            }
        }
    }

    private fun inflateMultiImageView(layoutId: Int, parent: ViewGroup): LorbetorLayoutListItemChatFrameBinding {
        // The grid layout is attached into itemFrame, so it becomes the frame's first child;
        // setMsgStyle reads getChildAt(0) and casts its layout params to
        // RelativeLayout.LayoutParams, which these layouts must therefore accept.
        val binding = LorbetorLayoutListItemChatFrameBinding.inflate(mInflater, parent, false)
        mInflater.inflate(layoutId, binding.itemFrame, true)
        return binding
    }

    /**
     * Base for framed rows; bindData stores the bound snap in snapModel before anything else, so
     * subclasses must call super.bindData first. Click lambdas read snapModel when they fire, so
     * they act on whatever snap the recycled view was last bound to.
     */
    open inner class ChatItemBaseHolder(val baseBinding: LorbetorLayoutListItemChatFrameBinding) : LorbetorViewHolder(baseBinding.root) {

        /**
         * lateinit: reading it before the first bindData throws
         * UninitializedPropertyAccessException.
         */
        lateinit var snapModel : Snap

        override fun bindData(position: Int) {
             snapModel = mSnapDataList[position]
            // The first row has no previous row to compare with, so it always shows the avatar and
            // the time label.
            if (position == 0) {
                baseBinding.newMsgTag.visibility = View.GONE
                baseBinding.chatFrameHead.visibility = View.VISIBLE
                baseBinding.chatDateTime.visibility = View.VISIBLE
                baseBinding.chatDateTime.text =
                    AppExecutor.formatChatTime(snapModel.create_time, mContext)
            } else {
                val previousSnap = mSnapDataList[position - 1]
                if (previousSnap.id == lastSnapId) {
                    baseBinding.newMsgTag.visibility = View.GONE
                }else {
                    baseBinding.newMsgTag.visibility = View.GONE
                }
                // Within a minute of the previous row the label is hidden; otherwise it shows this
                // row's time formatted by AppExecutor.formatChatTime.
                if (hideDateTime(previousSnap.create_time, snapModel.create_time)) {
                    baseBinding.chatDateTime.visibility = View.GONE
                } else {
                    baseBinding.chatDateTime.visibility = View.VISIBLE
                    baseBinding.chatDateTime.text =
                        AppExecutor.formatChatTime(snapModel.create_time, mContext)
                }

                // Consecutive messages from the same sender within the interval share one avatar,
                // so only the first of the run shows it.
                if (hideTheSame(previousSnap, snapModel)) {
                    baseBinding.chatFrameHead.visibility = View.GONE
                } else {
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                }

            }
            // 如果拿到了外部回调的接口，那么优先以外部的数据为准

            //头像
            val imgUrl = getNewestHeadUrl(snapModel.ownerId, snapModel.owner_head)

            if (TextUtils.isEmpty(imgUrl)) {
                ImageLoader.showResource(R.drawable.lorbetor_drawable_ic_system_notify,baseBinding.chatFrameHead )

            } else {
                ImageLoader.load(imgUrl,baseBinding.chatFrameHead,dp2px(48f),dp2px(48f))

            }
            //点击头像：查看用户详情
            baseBinding.chatFrameHead.setOnClickListener {
                // Owner ids of 0 or below do not open a profile.
                if (snapModel.ownerId > 0) {
                    ProfileNavigator.openProfile(mContext, snapModel.ownerId)
                }
            }

            // Long press on the user's own avatar returns true, which consumes the press and does
            // nothing; on anyone else's avatar it defers to onAtUser.
            if (snapModel.ownerId == LorbetorApplication.instance.currentUser.uid) {
                baseBinding.chatFrameHead.setOnLongClickListener { true }
            } else {
                baseBinding.chatFrameHead.setOnLongClickListener {
                    onAtUser(snapModel.ownerId, snapModel.owner_name)
                }
            }
            baseBinding.chatDiscussFeedGroup.visibility = View.GONE
            // Runs the subclass's layout mirroring with the owner check; call, gift and image
            // holders call setMsgStyle again after this with their own flag, and that later call
            // decides the final layout.
            setMsgStyle(snapModel.ownerId == LorbetorApplication.instance.currentUser.uid)
            // ofInt(0, 255, 0) drives the alpha up and back down over 600 ms, and highlightSnapId
            // is reset so a later rebind does not replay it; every other row sets a transparent
            // background so a recycled view keeps no leftover tint.
            if (snapModel.id == highlightSnapId) {
                val animator = ValueAnimator.ofInt(0, 255, 0)
                animator.duration = 600
                animator.addUpdateListener {
                    val value = it.animatedValue as Int
                    val color = Color.argb(value, 255, 247, 233)
                    baseBinding.highlightArea.setBackgroundColor(color)
                }
                animator.start()
                highlightSnapId = 0
            } else {
                baseBinding.highlightArea.setBackgroundColor(0)
            }
        }

        // 是否是可能的话题
        private fun isShowDiscussCard() :Boolean{
            // True only when json_content is non-empty and its parsed type field equals 6.
            return  !TextUtils.isEmpty(snapModel.json_content) && JsonUtils.fromJson(snapModel.json_content, ChatJsonMessage::class.java).type == 6
        }
        /**
         * 递归给LinearLayout 添加 divider 4dp.
         */
        private fun linearLayoutDivider4dp(v: View){
            // Recursion only descends through LinearLayout children, so a LinearLayout nested
            // inside any other kind of view group is not reached.
            if(v is LinearLayout) {
                v.dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.lorbetor_dra_divider_4dp)
                val numChild = v.childCount
                for(index in 0 until numChild) {
                    linearLayoutDivider4dp(v.getChildAt(index))
                }
            }
        }

        fun setImages(id: Long, multiImages: List<ImageInfo>, imgViewList: ArrayList<FCImageView>, highQuality: Boolean) {
            // Both lists must be non-empty because index 0 is read first. With one image and one
            // view, width becomes minImageWidth when the image is narrower, otherwise -1
            // (MATCH_PARENT), and requestLayout runs only when that width changes; otherwise every
            // view fills its cell as a square and shows the image at the same index, so
            // multiImages needs at least as many entries as views. Example: with minImageWidth
            // 450, a 200-wide image gets 450 and an 800-wide one gets -1.
            val imgView = imgViewList[0]
            val img = multiImages[0]
            if (multiImages.size == 1 && imgViewList.size == 1) {
                val width =  imgView.layoutParams.width
                val v = if (img.width < minImageWidth) minImageWidth else -1 // 图片宽度小于最小宽度时使用最小宽度
                if (width != v) {
                    imgView.layoutParams.width = v
                    imgView.requestLayout()
                }
                val aspectRatio = getImageAspectRatio(img.width.toFloat(), img.height.toFloat())
                imgView.setAspectRatio(aspectRatio)
                displayImage(imgView, img, highQuality, id)
            } else {
                imgViewList.forEachIndexed { index, it ->
                    it.layoutParams.width = -1
                    it.setAspectRatio(1f)
                    displayImage(it, multiImages[index], highQuality, id)
                }
            }
        }

        fun displayImage(imageView: FCImageView, imageInfo: ImageInfo, highQuality: Boolean, snapId: Long) {
            // Only http or https URLs are loaded; any other value, such as a local path or an
            // empty string, shows the default image and replaces the click listener with an empty
            // one, so it cannot open the preview.
            if (imageInfo.img_url.startsWith("http://") || imageInfo.img_url.startsWith("https://")) {
                ImageLoader.load(imageInfo.img_url, imageView)
            } else {
                ImageLoader.showResource(R.drawable.lorbetor_svg_icon_chat_default_image, imageView)
                imageView.setOnClickListener {
                }
                return
            }
            // The preview tap is attached only when highQuality is true.
            if (highQuality) {
                imageView.setOnClickListener {
                    previewMedias(imageInfo.img_url,snapId)
                }
            }
        }

        /**
         * 更加气泡状态显示不同的消息头部
         */
        open fun setMsgStyle(showAsSend: Boolean) {
            // The content view is the first child of itemFrame; a frame with no child leaves the
            // layout untouched.
            val rootLayout = baseBinding.itemFrame.getChildAt(0)
            rootLayout ?: return
            val contentLayoutParams = rootLayout.layoutParams as RelativeLayout.LayoutParams
            if (showAsSend) {
                // Each opposite rule is removed before the new one is added, because a recycled
                // view keeps the rules of its previous bind and a view aligned to both parent
                // start and parent end would be stretched across the row.
                contentLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                contentLayoutParams.marginEnd = dp2px(48f)
                val headLayoutParams = baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                headLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                //主播认证
                val isVip = LorbetorApplication.app.currentUser.isVip
                val isGod = LorbetorApplication.app.currentUser.isGod
                baseBinding.chatVipView.visibility =
                    if (isVip && !isGod) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                contentLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                baseBinding.chatVipView.visibility = View.GONE
                val headLayoutParams = baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                headLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        }

        /**
         * 根据操作显示弹框
         */
        fun showPopup(snap: Snap, view: View): Boolean {
            // A negative y means the row's top is scrolled above the parent, so the list is asked
            // to move to that snap first.
            if (baseBinding.root.y < 0f) {
                moveToPosition(mSnapDataList.indexOf(snap))
            }
            val loseFocus: Boolean
            val commonPopup = CommonPopup(mContext)
            var operationIds = if (snap.type == 2 || snap.type == 9) {
                snap.img_id
            } else if (snap.type == 8 && snap.multi_images != null && snap.multi_images.size == 1) {
                snap.multi_images[0].id
            } else {
                0
            }
            operationIds = 0
            // 文本消息可复制
            if (snap.type == 1) {
                commonPopup.addItem(mContext.getString(R.string.lorbetor_string_copy)) {
                    copyMessage(mContext, (view as? TextView)?.text?.toString() ?: "")
                }
                loseFocus = true
            } else {
                loseFocus = false
            }
            checkTypeDo(
                snap, { },
                { }
            )
            // For every non-text snap the method returns false without showing anything, so the
            // long press is not consumed.
            if (!loseFocus) {
                return loseFocus
            }
            commonPopup.showAt(view)
            return loseFocus
        }

    }


    /**
     * 发送中的消息
     */
    private fun loadSenddingAnimation(sendingImage: ImageView) {
        // The loading animation loops forever at constant speed until clearAnimation is called on
        // the view, as snapSendStatus does for the error state.
        val loopAnim = AnimationUtils.loadAnimation(mContext, R.anim.lorbetor_anim_loading_progressbar)
        val lin = LinearInterpolator()// 设置动画匀速运动
        loopAnim.interpolator = lin
        loopAnim.repeatCount = Animation.INFINITE// -1代表设置动画无限次数地重复
        sendingImage.setImageResource(R.drawable.lorbetor_drawable_msg_sending_status_icon)
        // 启动动画
        sendingImage.startAnimation(loopAnim)
        loopAnim.startNow()
    }

    /**
     * 消息发送状态展示
     */
    private fun snapSendStatus(snap: Snap?, sendStatusImage: ImageView){
        // A null snap is ignored. Status 0 (COMPLETED) hides the icon, 1 (SENDING) shows it with
        // the looping sending animation, and 2 (SEND_ERROR) shows the error icon whose tap
        // restarts the animation and calls onErrorClick with the snap; any other value leaves the
        // icon as the previous bind set it.
        snap ?: return
        when (snap.snap_send_status) {
            0 -> {
                sendStatusImage.visibility = View.GONE
            }
            1 -> { //发送中
                sendStatusImage.visibility = View.VISIBLE
                loadSenddingAnimation(sendStatusImage)
            }
            2 -> { //消息发送失败
                // Stops a looping animation left by an earlier sending state before the static
                // error icon is shown.
                sendStatusImage.clearAnimation()
                sendStatusImage.setImageResource(R.drawable.lorbetor_svg_icon_chat_send_error)
                sendStatusImage.visibility = View.VISIBLE
                sendStatusImage.setOnClickListener {

                    loadSenddingAnimation(sendStatusImage)
                    onErrorClick(snap)
                }
            }
        }
    }

    /**
     * Standalone row without avatar or frame: it shows only a date label, using the same
     * one-minute rule as framed rows, and the HTML-rendered text_content.
     */
    inner class ChatRoomWeakMsgViewHolder(private val binding: LorbetorLayoutListItemChatContentWeakMsgBinding) : LorbetorViewHolder(binding.root) {

        override fun bindData(position: Int) {
            val snap = mSnapDataList[position]
            if (position == 0) {
                binding.chatWeakDate.visibility = View.VISIBLE
                binding.chatWeakDate.text = getDateString(snap.create_time)
            } else {
                val previousSnap = mSnapDataList[position - 1]
                if (hideDateTime(previousSnap.create_time, snap.create_time)) {
                    binding.chatWeakDate.visibility = View.GONE
                } else {
                    binding.chatWeakDate.visibility = View.VISIBLE
                    binding.chatWeakDate.text = getDateString(snap.create_time)
                }
            }
            binding.chatWeakMsg.text = AppExecutor.fromHtml(snap.text_content)
        }

    }

    private fun getDateString(createTime: Long): String {
        // Both dates are formatted as yyyy.MM.dd and compared as strings, so the check is by
        // calendar day in the default time zone: today's date gives the today string, the day
        // before gives the yesterday string, and any other day (including future ones) gives the
        // formatted date.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val timePoint = dateFormat.format(Date(createTime))
        val currentDate = Date()
        val today = dateFormat.format(currentDate)
        return if (timePoint == today) {
            mContext.getString(R.string.lorbetor_string_today)
        } else {
            val calendar = Calendar.getInstance()
            // Subtracting one DAY_OF_MONTH rolls over month and year boundaries, so the first of a
            // month still compares against the last day of the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val yesterday = dateFormat.format(calendar.time)
            if (timePoint == yesterday)
                mContext.getString(R.string.lorbetor_string_yesterday)
            else
                dateFormat.format(Date(createTime))
        }
    }

    /**
     * Fallback row for types without a dedicated holder: it inflates the unknown-content layout
     * into the frame and binds only the shared frame.
     */
    inner class UnknownHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding: LorbetorLayoutListItemChatContentUnknowBinding = LorbetorLayoutListItemChatContentUnknowBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun bindData(position: Int) {
            super.bindData(position)
             "UnknownHolder:$position"

        }

    }

    /**
     * Binds the profile card row from snap.oppizeUser; when that is null no view in the row is
     * set.
     */
    inner class ChatRoomOppizeHeadCard(private val binding: LorbetorLayoutListItemChatOppizeCardBinding) : LorbetorViewHolder(binding.root) {

        override fun bindData(position: Int) {
            val oppizeCard = mSnapDataList[position].oppizeUser
            if (oppizeCard != null) {
                binding.chatOppozeCardHead.let {
                    ImageLoader.load(oppizeCard.avatar_url, it,dp2px(64f),dp2px(64f))
                }
                binding.chatOppozeCardName.text = oppizeCard.nick_name
                // The sex-age view is hidden for an unknown gender, but the age is still written
                // into it.
                binding.chatOppozeCardSexAge.visibility = if (oppizeCard.isGenderUnknown) View.GONE else View.VISIBLE
                binding.chatOppozeCardSexAge.setAge("${oppizeCard.age}")
                TextDisplayUtils.setSignature(binding.chatOppozeCardSignature, oppizeCard.signature)
                // The like count row shows only when extend and extend.profile exist and
                // followed_count is above 0.
                if(oppizeCard.extend != null && oppizeCard.extend.profile != null) {
                    if (oppizeCard.extend.profile.followed_count > 0) {
                        binding.likeLayout.visibility = View.VISIBLE
                        binding.likeText.text = oppizeCard.extend.profile.followed_count.toString()
                    } else {
                        binding.likeLayout.visibility = View.GONE
                    }
                } else {
                    binding.likeLayout.visibility = View.GONE
                }
                //初始化界面数据，点击名片查看用户详情
                binding.chatOppizeRootView.setOnClickListener {
                    ProfileNavigator.openProfile(mContext, oppizeCard.uid)
                }
            }
        }

    }

    inner class ChatRoomPhoneCallRating(private val binding: LorbetorLayoutListItemChatContentPhoneCallRatingBinding) : LorbetorViewHolder(binding.root) {

        /**
         * canRate is true when the user in the message is not the current user; that choice drives
         * the consume or earned label, the title and whether a rate button is offered.
         */
        override fun bindData(position: Int) {
            val snap = mSnapDataList[position]
            val message = JsonUtils.fromJson(snap.json_content, ChatJsonMessage::class.java)
            val canRate = !LorbetorApplication.app.isSelf(message.user_id)
            binding.chatPhoneCallRatingDuration.text =
                mContext.getString(R.string.lorbetor_string_call_duration_xxx, TextDisplayUtils.formatDuration(message.duration.toInt()))
            binding.chatPhoneCallRatingConsume.text = if (canRate) {
                mContext.getString(R.string.lorbetor_string_consume_xxx, message.consume.toString())
            } else {
                mContext.getString(R.string.lorbetor_string_earned_xxx, message.consume.toString())
            }
            // Status 1 means the call was already rated: the stored rating is shown and the button
            // becomes a fold toggle for the rating tags.
            if (message.status == 1) { // 已评价
                binding.chatPhoneCallRatingTitle.text = if (canRate) {
                    mContext.getString(R.string.lorbetor_string_thanks_for_rating)
                } else {
                    mContext.getString(R.string.lorbetor_string_call_ended)
                }
                binding.chatPhoneCallRatingBar.rating = message.rating.toFloat()
                binding.chatPhoneCallRatingBtn.setBackgroundResource(R.drawable.dgres_dra_corners24dp_f6f6fa)
                // A recycled view may still show its tags, so the button label follows the current
                // visibility rather than assuming folded.
                if (binding.chatPhoneCallTags.visibility == View.VISIBLE) {
                    binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_fold)
                } else {
                    binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_unfold)
                }
                // 展开或收起评价标签
                binding.chatPhoneCallRatingBtn.setOnClickListener {
                    if (binding.chatPhoneCallTags.visibility == View.VISIBLE) {
                        binding.chatPhoneCallTags.visibility = View.GONE
                        binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_unfold)
                    } else {
                        binding.chatPhoneCallTags.visibility = View.VISIBLE
                        binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_fold)
                        // Tags are rebuilt on every unfold, and removeAllViews first keeps them
                        // from piling up; each tag shows its name and count on one line, capped at
                        // the row width minus 30 dp.
                        binding.chatPhoneCallTags.removeAllViews()
                        message.rating_tags?.forEach { tag ->
                            val tagView = TextView(mContext)
                            tagView.text = "${tag.tag} ${tag.count} "
                            tagView.setBackgroundResource(R.drawable.dgres_dra_corners18dp_f6f6f6)
                            tagView.setPaddingRelative(dp2px(12f), 0, dp2px(12f), 0)
                            tagView.setTextColor(getColor(R.color.b1))
                            tagView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            tagView.textSize = 14f
                            tagView.maxLines = 1
                            tagView.ellipsize = TextUtils.TruncateAt.END
                            tagView.maxWidth = binding.root.width - dp2px(30f)
                            binding.chatPhoneCallTags.addView(tagView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(36f)))
                        }
                    }
                }
            } else {
                // Unrated call: only a user with canRate gets an active button, which opens the
                // ratings screen with a ChatCallRating parsed from the same JSON and stamped with
                // this snap's id; others get a plain label and an empty click listener.
                binding.chatPhoneCallRatingTitle.text = if (canRate) {
                    mContext.getString(R.string.lorbetor_string_call_end_rate_me)
                } else {
                    mContext.getString(R.string.lorbetor_string_call_ended)
                }
                binding.chatPhoneCallRatingBar.rating = 0f
                if (canRate) {
                    binding.chatPhoneCallRatingBtn.setBackgroundResource(R.drawable.dgres_dra_corners36dp_graditen_ffd422_ff9b12)
                    binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_ratings)
                    binding.chatPhoneCallRatingBtn.setOnClickListener {
                        val bean = JsonUtils.fromJson(snap.json_content, ChatCallRating::class.java)
                        bean.setSnap_id(snap.id)
                        LorbetorRatingsActivity.launch(mContext, bean)
                    }
                } else {
                    binding.chatPhoneCallRatingBtn.setBackgroundResource(0)
                    binding.chatPhoneCallRatingBtn.text = mContext.getString(R.string.lorbetor_string_not_ratings)
                    binding.chatPhoneCallRatingBtn.setOnClickListener { }
                }
            }
        }

    }

    /**
     * Single image row, also used for one-image multi snaps; it sizes the image from the snap's
     * stored dimensions and loads it from the network or from a file.
     */
    inner class ChatRoomImageViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentImgBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun bindData(position: Int) {
            super.bindData(position)
            // A non-empty text_content is treated as a file path and used only while that file
            // exists; otherwise img_original_url is shown. Example: a path to an existing file
            // shows that file, and once it is gone the remote URL takes over.
            var url = if (TextUtils.isEmpty(snapModel.text_content)) {
                snapModel.img_original_url
            } else {
                val file = File(snapModel.text_content)
                if (file.exists()) {
                    snapModel.text_content
                } else {
                    snapModel.img_original_url
                }

            }

            binding.chatImage.tag = url


            // The view gets the adjusted width and height as exact layout params, and the aspect
            // ratio from the same numbers clamped to 9:16..16:9.
            var (newWidth,  newHeight) = adjustWH(snapModel.img_width, snapModel.img_height)
            val aspectRatio = getImageAspectRatio(newWidth.toFloat(), newHeight.toFloat())
            binding.chatImage.setAspectRatio(aspectRatio)
            val params = (binding.chatImage.layoutParams as RelativeLayout.LayoutParams)
            params.width = newWidth
            params.height = newHeight
            binding.chatImage.layoutParams = params
            if (!TextUtils.isEmpty(url) && binding.chatImage.tag == url) {
                // http and https URLs go through ImageLoader.load with the target size; anything
                // else is handed to ImageLoader.showFile as a path, and an empty URL shows the
                // default image.
                if( url.startsWith("http://") || url.startsWith("https://")){
                    ImageLoader.load(url,binding.chatImage,newWidth,newHeight)
                } else{
                    ImageLoader.showFile(url,binding.chatImage)
                }

            } else {
                ImageLoader.showResource(R.drawable.lorbetor_svg_icon_chat_default_image,binding.chatImage )
            }
            setMsgStyle(snapModel.ownerId ==  LorbetorApplication.instance.currentUser.uid)
            binding.chatImage.setOnClickListener {
                // Taps are ignored until the snap is COMPLETED; the preview then looks for
                // img_original_url with this snap id, matching the entries mediaUrls() built.
                if (snapModel.snap_send_status != COMPLETED) {
                    return@setOnClickListener
                }
                val imgUrl = snapModel.img_original_url
                previewMedias(imgUrl,snapModel.id)
            }
            binding.chatImage.setOnLongClickListener {
                showPopup(snapModel, binding.chatImage)
            }

            // The status icon is set after setMsgStyle has placed it on the correct side of the
            // image.
            snapSendStatus(snapModel, binding.chatImgErrorImage)
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            // Both sides use the same 12 dp rounding and margins; they differ in which edge the
            // image aligns to and whether the send-status icon sits before or after it.
            if (showAsSend) {
                val hierarchy = binding.chatImage.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
                val params = (binding.chatImage.layoutParams as RelativeLayout.LayoutParams)
                params.marginStart = dp2px(8f)
                params.marginEnd = dp2px(8f)
                params.topMargin = dp2px(5f)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                val sendErrorParams =
                    (binding.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.END_OF)
                sendErrorParams.addRule(RelativeLayout.START_OF, R.id.chat_image)
            } else {
                val hierarchy = binding.chatImage.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
                val params = (binding.chatImage.layoutParams as RelativeLayout.LayoutParams)

                params.marginEnd = dp2px(8f)
                params.marginStart = dp2px(8f)
                params.topMargin = dp2px(5f)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                val sendErrorParams =
                    (binding.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.START_OF)
                sendErrorParams.addRule(RelativeLayout.END_OF, R.id.chat_image)

            }
        }


    }

    private fun previewMedias(url:String, id: Long) {
        // Picks the first entry whose v equals the URL and whose A equals the snap id, and starts
        // the preview there; if none matches the preview starts at index 0. Example: entries for
        // snaps 5, 8, 8 where the tapped URL is the second image of snap 8 start at index 2.
        var position = 0
        for (index in mediaUrls.indices) {
            val mediaBean = mediaUrls[index]
            if (TextUtils.equals(mediaBean.v, url) && mediaBean.A == id) {
                position = index
                break
            }
        }
        LorbetorPreviewActivity.start(mContext, position, mediaUrls)
    }

    /**
     * Grid row for two to nine images; the image views are looked up by id in the inflated grid
     * layout and then filled by setImages.
     */
    inner class ChatRoomMultiImageViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val imgViewList = ArrayList<FCImageView>()

        override fun bindData(position: Int) {
            // The view list is refilled before super.bindData because the base bind calls
            // setMsgStyle, and this holder's setMsgStyle reads the list to round the corners.
            imgViewList.clear()
            val targetView = baseBinding.itemFrame
            checkImageViewList(imgViewList, targetView)

            super.bindData(position)
            val multiImages = snapModel.multi_images
            setImages(snapModel.id, multiImages, imgViewList, true)
            imgViewList.forEach {
                // Long press anchors the popup on the whole frame; since this is not a text snap
                // no popup is shown and the press is not consumed.
                it.setOnLongClickListener {
                    showPopup(snapModel, baseBinding.itemFrame)
                }
            }
        }

        private fun checkImageViewList(imgViewList: ArrayList<FCImageView>, view: View?) {
            // Looks up chat_pic_1 through chat_pic_9 by resource name and stops at the first id
            // that is missing, so a layout must number its images from 1 without gaps; a null view
            // stops at once. Example: a three-image layout with chat_pic_1 to chat_pic_3 yields
            // three views.
            if (imgViewList.isNotEmpty()) return
            for (i in 1..9) {
                val resId = mContext.resources.getIdentifier("chat_pic_$i", "id", mContext.applicationContext.packageName)
                val imageView = view?.findViewById<FCImageView>(resId) ?: break
                imgViewList.add(imageView)
            }
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            // An empty list, or a count above nine, leaves the rounding untouched.
            if (imgViewList.isEmpty()) return
            val size12dp = getSize12dp()
            val size0dp = 0f
            // RoundingParams.fromCornersRadii takes top-left, top-right, bottom-right,
            // bottom-left. In each case the grid's outer corners are rounded by 12 dp except one
            // bottom corner: for sent messages the bottom-right stays square, for received ones
            // the bottom-left does. Example: two images sent round image 0 at top-left and
            // bottom-left and image 1 at top-right only.
            when (imgViewList.size) {
                1 -> if (showAsSend) {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size12dp, size0dp, size12dp)
                } else {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size12dp, size12dp, size0dp)
                }
                2 -> if (showAsSend) {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size12dp)
                        imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                } else {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                        imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size12dp, size0dp)

                }
                3 -> {
                    if (showAsSend) {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size12dp)
                        imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    } else {
                        imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                        imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size12dp, size0dp)

                    }
                }
                // From four images on, cells 0 and 1 (or 0 and 2 for six and nine) hold the top
                // corners, and the rounded bottom corner moves between a bottom-left cell for sent
                // messages and the last cell for received ones.
                4 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
                5 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
                6 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
                7 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[6].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[6].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
                8 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[6].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[7].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[7].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
                9 -> {
                    imgViewList[0].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size12dp, size0dp, size0dp, size0dp)
                    imgViewList[1].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[2].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size12dp, size0dp, size0dp)
                    imgViewList[3].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[4].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[5].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    imgViewList[7].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    if (showAsSend) {
                        imgViewList[6].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size12dp)
                        imgViewList[8].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                    } else {
                        imgViewList[6].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size0dp, size0dp)
                        imgViewList[8].hierarchy.roundingParams = RoundingParams.fromCornersRadii(size0dp, size0dp, size12dp, size0dp)

                    }
                }
            }

        }
    }


    /**
     * Plain text bubble: HTML-rendered content, one optional profile link, copy on long press, and
     * the send-status icon beside the bubble.
     */
    inner class ChatRoomTextViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentTextBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            // Both sides use white text and differ only in the bubble background, which edge the
            // bubble aligns to, and the side the send-status icon takes.
            if (showAsSend) {
                binding.chatText.setBackgroundResource(R.drawable.dgres_dra_corners12dp_5a5ada)
                binding.chatText.setTextColor(getColor(R.color.white))
                val params = (binding.chatText.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                val sendErrorParams =
                    (binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.END_OF)
                sendErrorParams.addRule(RelativeLayout.START_OF, R.id.chat_text)

            } else {
                binding.chatText.setBackgroundResource(R.drawable.lorbetor_dra_corners12dp_white10p)
                binding.chatText.setTextColor(getColor(R.color.white))
                val params = (binding.chatText.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                val sendErrorParams =
                    (binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.START_OF)
                sendErrorParams.addRule(RelativeLayout.END_OF, R.id.chat_text)

            }
        }

        override fun bindData(position: Int) {
            super.bindData(position)
            // The text is rendered from HTML, so the copy item copies the displayed text rather
            // than the raw markup.
            val spanned = AppExecutor.fromHtml(snapModel.text_content)
            binding.chatText.text = spanned
            val uRLSpanArr = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            // Only the first URLSpan is checked: if its host is user-profile and its uid query
            // parameter parses as a Long, a tap opens that profile. Example: a link with host
            // user-profile and uid=42 opens profile 42. Every other case installs an empty
            // listener so a recycled view drops the previous row's link.
            if (uRLSpanArr != null && uRLSpanArr.isNotEmpty()) {
                val uri = Uri.parse(uRLSpanArr[0].url)
                val extra = uri.getQueryParameter("uid")?.toLongOrNull()
                if (TextUtils.equals(uri.host, "user-profile") && extra != null){
                    binding.chatText.setOnClickListener {
                        ProfileNavigator.openProfile(mContext, extra)
                    }
                }else{
                    binding.chatText.setOnClickListener {
                    }
                }
            } else {
                binding.chatText.setOnClickListener {
                }
            }
            binding.chatText.setOnLongClickListener {
                showPopup(snapModel, binding.chatText)

            }
            snapSendStatus(snapModel, binding.chatTextErrorImage)
        }

    }

    /**
     * Call record row: the status in the JSON picks the label, and the side and colors follow
     * message.user_id rather than the snap owner.
     */
    inner class ChatRoomPhoneCallViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentPhoneCallBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun bindData(position: Int) {
            super.bindData(position)

            val message = JsonUtils.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            val isThisUser = LorbetorApplication.app.isSelf(message.user_id)
            // Status 1 shows the duration formatted from count; 2 to 4 use wording that depends on
            // whether the message's user is the current user; 5 and 6 use fixed strings; any other
            // value shows "Unknown".
            binding.chatPhoneCallText.text = when (message.status) {
                1 -> { // 通话完成
                    mContext.getString(R.string.lorbetor_string_duration_xxx, TextDisplayUtils.formatDuration(message.count))
                }
                2 -> { // 已取消
                    mContext.getString(if (isThisUser) R.string.lorbetor_string_canceled else R.string.lorbetor_string_call_canceled)
                }
                3 -> { // 已拒绝
                    mContext.getString(if (isThisUser) R.string.lorbetor_string_call_declined else R.string.lorbetor_string_declined)
                }
                4 -> { // 未接听
                    mContext.getString(if (isThisUser) R.string.lorbetor_string_call_no_response else R.string.lorbetor_string_call_missed_call)
                }
                5 -> { // 占线
                    mContext.getString(R.string.lorbetor_string_busy_line)
                }
                6 -> { // 连接失败
                    mContext.getString(R.string.lorbetor_string_call_connect_failed)
                }
                else -> {
                    "Unknown"
                }
            }
            if (isThisUser) {
                binding.chatPhoneCallLayout.setBackgroundResource(R.drawable.dgres_dra_corners12dp_5a5ada)
                binding.chatPhoneCallText.setTextColor(getColor(R.color.white))
                binding.chatPhoneCallIcon.setImageResource(R.drawable.lorbetor_drawable_ic_chat_detail_call_self)
                val params = (binding.chatPhoneCallLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                params.marginEnd = dp2px(10f)
            } else {
                binding.chatPhoneCallLayout.setBackgroundResource(R.drawable.lorbetor_dra_corners12dp_white)
                binding.chatPhoneCallText.setTextColor(getColor(R.color.b1))
                binding.chatPhoneCallIcon.setImageResource(R.drawable.lorbetor_drawable_ic_chat_detail_call_oppize)
                val params = (binding.chatPhoneCallLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
            }

            binding.chatPhoneCallLayout.setOnClickListener {
                onCallPhone()
            }
            // Called after the base bind already mirrored the row by ownerId, so this second call
            // with the message's user flag decides the final side of the frame.
            setMsgStyle(isThisUser)
        }

    }

    /**
     * Gift row: the icon and price come from the JSON message, and a tap plays animation_url when
     * it is non-empty.
     */
    inner class ChatRoomGift(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentImGiftBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun bindData(position: Int) {
            super.bindData(position)
            val message = JsonUtils.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            // The row is treated as sent whenever the gift's to_uid is not the current user, which
            // overrides the base bind's owner-based layout via the setMsgStyle call below.
            val isThisUser = !LorbetorApplication.app.isSelf(message.to_uid)
            ImageLoader.load(message.icon,binding.chatImGiftIcon,dp2px(48f),dp2px(48f))
            binding.chatImGiftCost.text = message.price.toString()
            setMsgStyle(isThisUser)
            snapSendStatus(snapModel, binding.chatImErrorImage)
            binding.chatImGiftLayout.setOnClickListener {
                if (!TextUtils.isEmpty(message.animation_url)) {
                    LorbetorGiftPlayerActivity.launch(mContext, message.animation_url)
                }
            }
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            if (showAsSend) {
                // Only the send-status icon moves: before the gift bubble when sent, after it when
                // received.
                val sendErrorParams = (binding.chatImErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.END_OF)
                sendErrorParams.addRule(RelativeLayout.START_OF, R.id.chat_im_gift_layout)
            }else{
                val sendErrorParams = (binding.chatImErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.START_OF)
                sendErrorParams.addRule(RelativeLayout.END_OF, R.id.chat_im_gift_layout)
            }

        }

    }

    /**
     * Link card row; the parsed message is also kept in the message field after each bind.
     */
    inner class ChatRoomLinkViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        var message: ChatJsonMessage? = null
        private val binding =  LorbetorLayoutListItemChatContentLinkBinding.inflate(mInflater, baseBinding.itemFrame,true)

        private fun showLinkSnapView(message: ChatJsonMessage){
            // A missing cover falls back to the launcher icon; a tap anywhere in clickerArea opens
            // link_url as a web page.
            binding.chatShareLinkCenterImg.visibility = View.GONE
            if (TextUtils.isEmpty(message.cover)) {
                ImageLoader.showResource(R.mipmap.ic_launcher,binding.chatShareLinkHead )
            } else {
                ImageLoader.load(message.cover,binding.chatShareLinkHead ,dp2px(70f),  dp2px(70f))
            }
            binding.chatShareLinkTitle.text = message.title
            binding.chatShareLinkDesc.text = AppExecutor.fromHtml(mContext.getString(R.string.lorbetor_string_link_from, message.source))
            //点击打开链接
            binding.clickerArea.setOnClickListener {
                ProfileNavigator.openWebPage(mContext, message.link_url)
            }
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            if (showAsSend) {
                binding.chatShareLinkRootLayout.setBackgroundResource(R.drawable.lorbetor_dra_corners20dp_white_except_right_bottom_stroke_6d)
                val params = (binding.chatShareLinkRootLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)

            }else{
                binding.chatShareLinkRootLayout.setBackgroundResource(R.drawable.lorbetor_dra_corners20dp_white_except_left_bottom_stroke_6d)
                val params = (binding.chatShareLinkRootLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        }

        override fun bindData(position: Int) {
            super.bindData(position)
            val message = JsonUtils.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            this.message = message
            // When the JSON parses to null, none of the card views or the long-press listener are
            // updated for this bind.
            if (message != null) {
                showLinkSnapView(message)
                // lineCount is known only after layout, so the check runs in a post; a one-line
                // title is set again from lorbetor_string_multi_line.
                binding.chatShareLinkTitle.post {
                    if (!TextUtils.isEmpty(message.title) && binding.chatShareLinkTitle.lineCount == 1) {
                        binding.chatShareLinkTitle.text = AppExecutor.fromHtml(mContext.getString(R.string.lorbetor_string_multi_line, message.title))
                    }
                }

                binding.clickerArea.setOnLongClickListener {
                    showPopup(snapModel, binding.chatShareLinkRootLayout)
                }
            }
        }
    }

    /**
     * Voice row: a bubble whose width grows with duration, a pulse while the clip is not ready, a
     * one-time download of the file, and tap-to-toggle playback through the shared player.
     */
    inner class  ChatRoomVoiceViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        internal val binding = LorbetorLayoutListItemChatContentVoiceBinding.inflate(mInflater, baseBinding.itemFrame,true)

        private fun startAlphaAnimation(view: View) {
            // Alpha 1 to 0.4 over one second, reversing forever, gives a pulse that lasts until
            // bindData calls clearAnimation once the clip is sent and downloaded.
            val animation: Animation = AlphaAnimation(1f, 0.4f)
            animation.duration = 1000
            animation.fillAfter = true
            animation.fillBefore = true
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            view.startAnimation(animation)
        }

        override fun bindData(position: Int) {
            super.bindData(position)
            if (snapModel.voice_duration > 0) {
                val layoutParams = binding.chatVoiceLayout.layoutParams
                // Width is 80 dp plus 2.5 dp per second of voice_duration. Example: 10 s gives 105
                // dp and 60 s gives 230 dp; a duration of 0 or less keeps the previous width.
                layoutParams.width = DensityUtil.dp2px(mContext, (80 + snapModel.voice_duration * 2.5).toFloat())
                binding.chatVoiceLayout.layoutParams = layoutParams
            }
            val isThisUser = snapModel.ownerId == LorbetorApplication.instance.currentUser.uid
            if (isThisUser) {
                binding.chatVoiceTimeLength.setTextColor(mContext.resources.getColor(R.color.white))
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_normal)
            } else {
                binding.chatVoiceTimeLength.setTextColor(mContext.resources.getColor(R.color.lorbetor_color_1A1A1A))
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_other_normal)
            }
            binding.chatVoiceTips.visibility = View.GONE
            // The tip shows only on other people's voice messages in a private chat (positive
            // chatbox_id); channel messages and the user's own messages hide it, and a tap on the
            // bubble hides it again.
            if (snapModel.ownerId != LorbetorApplication.instance.currentUser.uid) {
                checkTypeDo(
                    snapModel, { binding.chatVoiceTips.visibility = View.VISIBLE },
                    { }
                )
            } else {
                binding.chatVoiceTips.visibility = View.GONE
            }
            val voiceUrl = snapModel.voice_url
            val timeLengthValue = snapModel.voice_duration
            binding.chatVoiceTimeLength.text =
                mContext.getString(R.string.lorbetor_string_voice_second, timeLengthValue)
            // The clip counts as ready only when it is COMPLETED and its file is downloaded; until
            // then the bubble pulses and the duration and icon are hidden.
            if (snapModel.snap_send_status == COMPLETED && MediaFiles.isDownloaded(voiceUrl)) {
                binding.chatVoiceLayout.clearAnimation()
                binding.chatVoiceTimeLength.visibility = View.VISIBLE
                binding.chatVoiceIcon.visibility = View.VISIBLE
            } else {
                startAlphaAnimation(binding.chatVoiceLayout)
                binding.chatVoiceTimeLength.visibility = View.GONE
                binding.chatVoiceIcon.visibility = View.GONE
            }
            // check download voice
            if (!MediaFiles.isDownloaded(voiceUrl)) {
                val tempSavePath = MediaFiles.cachePath(voiceUrl)
                val saveFile = File(tempSavePath)
                if (downloadList.add(voiceUrl)) {
                    val download = LorbetorApplication.instance.serviceFactory.download(voiceUrl,saveFile)
                    val scheduler = AndroidSchedulers.mainThread()
                    download.observeOn(scheduler)
                        .subscribe(VoiceDownloadCallback(this@ChatContentAdapter, voiceUrl, saveFile))
                }
            }
            binding.chatVoiceLayout.setOnClickListener {
                binding.chatVoiceTips.visibility = View.GONE

                // Marks the voice snap read on every tap, even when the file is not yet downloaded
                // and nothing plays.
                ChatBoxRepository.instance.markVoiceRead(snapModel.id)
                if (MediaFiles.isDownloaded(snapModel.voice_url)) {
                    // If a clip is playing, the last animated icon is stopped, the player is
                    // stopped and this row's icon is reset; tapping the clip that is playing ends
                    // there with playAudioUrl set to "". Example: A playing, tap B stops A and
                    // goes on to start B; tapping B again stops it and returns.
                    if (audioPlayer.isPlaying()) {
                        if (animationView?.background is AnimationDrawable) {
                            val anim:AnimationDrawable = animationView?.background as AnimationDrawable
                            if (anim.isRunning) {
                                anim.stop()
                            }
                            animationView?.clearAnimation()

                        }
                        audioPlayer.stop()
                        if (isThisUser){
                            binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_normal)
                        } else{
                            binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_other_normal)
                        }
                        if (playAudioUrl == voiceUrl) {
                            playAudioUrl = ""
                            return@setOnClickListener
                        }
                    }
                    // Starts playback when nothing is recorded as playing or a different clip was;
                    // the animated icon is remembered in animationView so the next tap anywhere
                    // can stop it.
                    if (TextUtils.isEmpty(playAudioUrl) || playAudioUrl != voiceUrl) {
                        if (isThisUser){
                            binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_dra_chat_play_voice_animation)
                        } else{
                            binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_dra_chat_play_voice_animation_other)
                        }
                        var anim:AnimationDrawable? = null
                        if (binding.chatVoiceIcon.background is AnimationDrawable){
                            anim = binding.chatVoiceIcon.background as AnimationDrawable
                            anim.start()
                        }
                        animationView = binding.chatVoiceIcon
                        // On completion the player is stopped, the animation ended, the static
                        // icon restored and playAudioUrl cleared, so the next tap on this row
                        // starts again.
                        audioPlayer.play(voiceUrl).onCompletion {
                            audioPlayer.stop()
                            anim?.let { animationDrawable ->
                                if (animationDrawable.isRunning) {
                                    animationDrawable.stop()
                                }
                            }
                            binding.chatVoiceIcon.clearAnimation()

                            if (isThisUser){
                                binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_normal)
                            } else{
                                binding.chatVoiceIcon.setBackgroundResource(R.drawable.lorbetor_svg_chat_voice_play_3_other_normal)
                            }
                            playAudioUrl = null
                        }
                        playAudioUrl = voiceUrl
                    }
                }

            }
            binding.chatVoiceLayout.setOnLongClickListener {
                showPopup(snapModel, binding.chatVoiceLayout)
            }
            snapSendStatus(snapModel, binding.chatVoiceErrorImage)

        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            // Sent bubbles align to the end with the icon flipped 180 degrees and the duration
            // label before the bubble; received ones mirror that, and the tip is placed after the
            // bubble. The send-status icon is placed relative to the tip view on both sides.
            if (showAsSend) {
                binding.chatVoiceLayout.setBackgroundResource(R.drawable.dgres_dra_corners12dp_5a5ada)
                val params = (binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                binding.chatVoiceIcon.rotation = 180f
                val iconParams =
                    (binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams)
                iconParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_END)

                val timeParams =
                    (binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams)
                timeParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val timeParams1 =
                    (binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams)
                timeParams1.removeRule(RelativeLayout.END_OF)
                timeParams1.addRule(RelativeLayout.START_OF, R.id.chat_voice_layout)
                val sendErrorParams =
                    (binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.END_OF)
                sendErrorParams.addRule(RelativeLayout.START_OF, R.id.chat_voice_tips)
            } else {
                binding.chatVoiceLayout.setBackgroundResource(R.drawable.lorbetor_dra_corners12dp_white)
                val params = (binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)

                binding.chatVoiceIcon.rotation = 0f
                val iconParams =
                    (binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams)
                iconParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val timeParams =
                    (binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams)
                timeParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val timeParams1 =
                    (binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams)
                timeParams1.removeRule(RelativeLayout.START_OF)
                timeParams1.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)
                val tipsParams =
                    (binding.chatVoiceTips.layoutParams as RelativeLayout.LayoutParams)
                tipsParams.removeRule(RelativeLayout.START_OF)
                tipsParams.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)
                val sendErrorParams =
                    (binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.START_OF)
                sendErrorParams.addRule(RelativeLayout.END_OF, R.id.chat_voice_tips)
            }

        }


    }

    /**
     * Video row: the cover is sized like an image row and loaded by URL or file, and a tap plays
     * play_url once the snap is COMPLETED.
     */
    inner class ChatRoomVideoViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentVideoBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(position: Int) {
            super.bindData(position)
            val coverUrl = snapModel.cover_url
            binding.chatVideoCover.tag = coverUrl
            var (newWidth, newHeight) = adjustWH(snapModel.img_width, snapModel.img_height)
            val coverImageAspectRatio = getImageAspectRatio(newWidth.toFloat(), newHeight.toFloat()
            )
            binding.chatVideoCover.setAspectRatio(coverImageAspectRatio)
            // The cover's params are cast to ConstraintLayout.LayoutParams, so the cover must sit
            // inside a ConstraintLayout in the video layout.
            val params = (binding.chatVideoCover.layoutParams as ConstraintLayout.LayoutParams)
            params.width = newWidth
            params.height = newHeight
            binding.chatVideoCover.layoutParams = params
            if (!TextUtils.isEmpty(coverUrl) && binding.chatVideoCover.tag == coverUrl){
                if (coverUrl.startsWith("http://") || coverUrl.startsWith("https://")){
                    ImageLoader.load(coverUrl,binding.chatVideoCover)
                } else{
                    ImageLoader.showFile(coverUrl,binding.chatVideoCover)
                }

            } else{
                ImageLoader.showFile(coverUrl,binding.chatVideoCover)
            }
            binding.chatVideoCover.setOnClickListener {
                if (snapModel.snap_send_status != COMPLETED) {
                    return@setOnClickListener
                }
                AppExecutor.playVideo(mContext, snapModel.play_url)
            }
            binding.chatVideoCover.setOnLongClickListener {
                showPopup(snapModel, binding.chatVideoCover)
            }
            snapSendStatus(snapModel, binding.chatVideoErrorImage)
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            if (showAsSend) {
                // Both sides round all four cover corners by 12 dp; margins and alignment are
                // applied to chatVideoLayout, the cover's container, and the send-status icon
                // moves before or after it.
                val hierarchy = binding.chatVideoCover.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
                val params =
                    (binding.chatVideoLayout.layoutParams as RelativeLayout.LayoutParams)
                params.marginStart = this@ChatContentAdapter.dp2px(8f)
                params.marginEnd = this@ChatContentAdapter.dp2px(8f)
                params.topMargin = this@ChatContentAdapter.dp2px(5f)
                params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                val sendErrorParams =
                    (binding.chatVideoErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.END_OF)
                sendErrorParams.addRule(RelativeLayout.START_OF, R.id.chat_video_layout)
            } else {
                val hierarchy = binding.chatVideoCover.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
                val params =
                    (binding.chatVideoLayout.layoutParams as RelativeLayout.LayoutParams)
                params.marginEnd = this@ChatContentAdapter.dp2px(8f)
                params.marginStart = this@ChatContentAdapter.dp2px(8f)
                params.topMargin = this@ChatContentAdapter.dp2px(5f)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                val sendErrorParams =
                    (binding.chatVideoErrorImage.layoutParams as RelativeLayout.LayoutParams)
                sendErrorParams.removeRule(RelativeLayout.START_OF)
                sendErrorParams.addRule(RelativeLayout.END_OF, R.id.chat_video_layout)
            }

        }
    }

    /**
     * Sticker row: the image is loaded by URL and only reloaded when the URL differs from the one
     * stored in the view's tag, so rebinding the same sticker does not restart loading.
     */
    inner class ChatRoomStickerViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

        private val binding = LorbetorLayoutListItemChatContentStickerBinding.inflate(mInflater, baseBinding.itemFrame,true)

        override fun bindData(position: Int) {
            super.bindData(position)
            var stickerUrl = snapModel.img_original_url
            // For the user's own stickers a URL cached under "cache_url_sticker_image" plus the
            // hash of the original URL replaces the displayed URL when present; the tap still
            // previews img_original_url, which is the value mediaUrls() stored.
            if (snapModel.ownerId == LorbetorApplication.instance.uid){
                val sendSticker = CacheManager.getInstance(mContext).getString("cache_url_sticker_image" + stickerUrl.hashCode())
                if (!TextUtils.isEmpty(sendSticker)) stickerUrl = sendSticker
            }
            // The ratio is img_width divided by img_height as a float, not clamped like photos.
            binding.chatSticker.setAspectRatio(snapModel.img_width.toFloat() / snapModel.img_height)
            val stickerTag = binding.chatSticker.tag
            // The tag holds the URL last loaded into this view; a null or empty tag, or a
            // different URL, triggers a new load and updates the tag.
            if (stickerTag == null || TextUtils.isEmpty(stickerTag.toString()) || stickerUrl != stickerTag){
                ImageLoader.load(stickerUrl,binding.chatSticker,snapModel.img_width,snapModel.img_height)

                binding.chatSticker.tag = stickerUrl
            }
            binding.chatSticker.setOnClickListener {
                if (snapModel.snap_send_status != COMPLETED) {
                    return@setOnClickListener
                }
                val imgUrl = snapModel.img_original_url
                previewMedias(imgUrl,  snapModel.id)
            }
            binding.chatSticker.setOnLongClickListener {
                showPopup(snapModel, binding.chatSticker)

            }
        }

        override fun setMsgStyle(showAsSend: Boolean) {
            super.setMsgStyle(showAsSend)
            if (showAsSend) {
                val hierarchy = binding.chatSticker.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
            } else {
                val hierarchy = binding.chatSticker.hierarchy
                hierarchy.roundingParams = RoundingParams.fromCornersRadii(
                    getSize12dp(), getSize12dp(),
                    getSize12dp(), getSize12dp()
                )
            }

        }

    }

 /**
  * System notification row: a cover image, optional text and an optional link that opens on tap.
  */
 inner class ChatRoomSysNotifyViewHolder(baseBinding: LorbetorLayoutListItemChatFrameBinding) : ChatItemBaseHolder(baseBinding) {

     private val binding = LorbetorLayoutListItemSystemNotifyBinding.inflate(mInflater, baseBinding.itemFrame,true)

     override fun bindData(position: Int) {
         super.bindData(position)

         val message = JsonUtils.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
         // A missing cover falls back to the launcher icon; otherwise it loads at 288 by 168 dp.
         if (TextUtils.isEmpty(message.cover)) {
             ImageLoader.showResource(R.mipmap.ic_launcher, binding.systemCover)
         } else {
             ImageLoader.load(message.cover,binding.systemCover,dp2px(288f),dp2px(168f))
         }

         if (TextUtils.isEmpty(message.content)) {
             binding.systemContent.visibility = View.GONE
         } else {
             binding.systemContent.visibility = View.VISIBLE
             binding.systemContent.text = message.content
         }
         // An empty link_url installs an empty listener so a recycled row drops an old link; a
         // link starting with http (which includes https) opens as a web page, anything else goes
         // to ProfileNavigator.openPage.
         if (TextUtils.isEmpty(message.link_url)) {
             binding.root.setOnClickListener { }
         } else {
             binding.root.setOnClickListener {
                 if (message.link_url.startsWith("http")) {
                     ProfileNavigator.openWebPage(mContext, message.link_url)
                 } else {
                  ProfileNavigator.openPage(mContext,message.link_url)
                 }
             }
         }
     }

    }

    companion object {
        /**
         * Returns the 12 dp radius in pixels computed once when the companion is initialised from
         * BaseApplication's instance, so that instance must exist before the first call.
         */
        fun getSize12dp() =  SIZE_12DP
        /**
         * Minutes allowed between two messages from the same sender for hideTheSame to merge their
         * avatar; compared against diffMin's truncated whole minutes.
         */
        const val ITEM_TIME_INTERVAL = 2
        /**
         * Send states stored in snap_send_status; snapSendStatus handles 0, 1 and 2, and only
         * COMPLETED snaps count for paging ids, taps and previews.
         */
        const val COMPLETED = 0
        const val SENDING = 1
        const val SEND_ERROR = 2
        /**
         * View type ids only need to be distinct from each other; getItemViewType returns them and
         * onCreateViewHolder maps each back to a holder, with 404 as the unknown fallback.
         */
        private const val ITEM_VIEW_TYPE_TXT = 101
        private const val ITEM_VIEW_TYPE_WEAK = 100
        private const val ITEM_VIEW_TYPE_JSON_LINK = 110
        private const val ITEM_VIEW_TYPE_JSON_FEED = 111
        private const val ITEM_VIEW_TYPE_JSON_SPACE = 112
        private const val ITEM_VIEW_TYPE_JSON_SYSTEM = 113
        private const val ITEM_VIEW_TYPE_JSON_FOLLOWED = 114
        private const val ITEM_VIEW_TYPE_VOICE = 104
        private const val ITEM_VIEW_TYPE_VIDEO = 103
        private const val ITEM_VIEW_TYPE_IMG = 102
        private const val ITEM_VIEW_TYPE_IM_GIFT = 142
        private const val ITEM_VIEW_TYPE_PHONE_CALL = 143
        private const val ITEM_VIEW_TYPE_PHONE_CALL_RATING = 144
        private const val ITEM_VIEW_TYPE_RED_PACKET = 106
        private const val ITEM_VIEW_TYPE_LOCATION = 107
        private const val ITEM_VIEW_TYPE_STICKER = 105
        private const val ITEM_VIEW_TYPE_OPPIZE_CARD = 141
        private const val ITEM_VIEW_TYPE_UNKNOWN = 404
        private const val ITEM_VIEW_TYPE_IMG_1 = 131
        private const val ITEM_VIEW_TYPE_IMG_2 = 132
        private const val ITEM_VIEW_TYPE_IMG_3 = 133
        private const val ITEM_VIEW_TYPE_IMG_4 = 134
        private const val ITEM_VIEW_TYPE_IMG_5 = 135
        private const val ITEM_VIEW_TYPE_IMG_6 = 136
        private const val ITEM_VIEW_TYPE_IMG_7 = 137
        private const val ITEM_VIEW_TYPE_IMG_8 = 138
        private const val ITEM_VIEW_TYPE_IMG_9 = 139
        /**
         * Evaluated once at class load, so a later change of display density is not reflected in
         * the rounding radius.
         */
        private val SIZE_12DP = DensityUtil.dp2px(BaseApplication.getInstance(),12f).toFloat()
    }
}
