package com.lorbetor.app.ui.chat

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.auvchat.proto.im.AuvSnap
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.AppPrefs
import com.lorbetor.app.base.QiniuUploader
import com.lorbetor.app.data.ChatImageMessage
import com.lorbetor.app.data.ChatVideoMessage
import com.lorbetor.app.data.ChatVoiceMessage
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.Location
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventIMFreeUpdate
import com.lorbetor.app.data.event.LorbetorEventNeedVip
import com.lorbetor.app.greendao.ChatBoxDao
import com.lorbetor.app.greendao.SnapDao
import com.lorbetor.app.socket.ImDbHelper
import com.lorbetor.app.socket.SnapSocketApi
import com.lorbetor.app.socket.rsp.SocketCommonObserver
import com.lorbetor.app.socket.rsp.SocketRsp
import com.lorbetor.app.ui.chat.adapter.ChatContentAdapter
import db.ChatBoxRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import upload.UploadObserver
import upload.UploadResult
import util.ToastUtils

class ChatMessages {

    private var onSnapsChanged: (List<Snap>, Long) -> Unit = { _, _ -> }
    private var onRefresh: () -> Unit = { }


    // 创建本地Snap， snap.local_id 相当于对消息进行标识
    private var createLocalSnap: (Snap) -> Unit = { }
    /**
     * Arguments are (code, local_id, server snapId). Failures pass code -1 and snapId 0.
     */
    private var createSnapFinished: (Int, Long, Long) -> Unit = { _, _, _ -> }
    /**
     * Arguments are (response code, local_id). The code is -1 when there is no response.
     */
    private var createSnapFail: (Int, Long) -> Unit = { _, _ -> }
    private var deleteLocalSnap: (Snap) -> Unit = { }
    private var onSnapDataUpdate: (Snap) -> Unit = { }

    private var onSnapsLoaded: (Int, List<Snap>) -> Unit = { _, _ -> }

    companion object {

        /**
         * Shared by every ChatMessages instance because it lives in the companion object.
         */
        private val disposables = CompositeDisposable()

        private fun addDisposable(disposable: Disposable) {
            disposables.add(disposable)
        }

        private fun persistSnap(snap: Snap) {
            val snapDao = ChatBoxRepository.getInstance().daoSession.snapDao
            // A snap without a server id is stored under its local_id. removeLocalSnap deletes by
            // local_id, so both use the same key.
            if (snap.id == 0L) {
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }

        private fun findDraftSnap(chatboxId: Long): Snap? {
            val snapDao = ChatBoxRepository.getInstance().daoSession.snapDao
            val q = snapDao.queryBuilder()
            q.where(
                SnapDao.Properties.Chatbox_id.eq(chatboxId),
                SnapDao.Properties.Is_draft.eq(1)
            ).limit(1).build()
            return q.unique()
        }

        // Builds a draft snap that is not yet being sent
        fun createSnap(chatboxId: Long, type: Int, vararg params: Any?): Snap {
            val user: User = LorbetorApplication.instance.currentUser
            val result = Snap()
            result.snap_send_status = ChatContentAdapter.COMPLETED
            val localId = ToastUtils.generateLocalId()
            result.id = localId
            result.local_id = localId

            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName

            result.chatbox_id = chatboxId
            result.ownerId = user.uid
            result.owner_name = user.displayNameOrNickName
            result.is_draft = 1L

            when (type) {
                0 -> {
                    result.type = 0
                    val video = params[0] as ChatVideoMessage
                    result.cover_url = video.videoPath
                    result.play_url = video.videoPath
                }
                1 -> {
                    result.type = 1
                    result.text_content = params[0].toString()
                }
                2 -> {
                    result.type = 2
                    result.img_id = params[0] as Long
                    val imagePath = params[1] as String
                    result.img_original_url = imagePath
                    result.text_content = imagePath
                    val size = decodeImageSize(imagePath)
                    result.img_width = size[0]
                    result.img_height = size[1]
                }
                8 -> {
                    result.type = 8
                    val images = params.asList().map {
                        val info = ImageInfo(it.toString())
                        val size = decodeImageSize(info.img_url)
                        info.width = size[0]
                        info.height = size[1]
                        info
                    }
                    result.multi_images = images
                }
                5 -> {
                    result.type = 5
                    val voice = params[0] as ChatVoiceMessage
                    result.voice_url = voice.voicePath
                    result.voice_id = voice.voiceId
                    result.voice_duration = voice.duration
                }
                6 -> {
                    result.type = 6
                    result.json_content = params[0] as String
                }
                9 -> {
                    result.type = 9
                    result.img_id = params[0] as Long
                    result.img_original_url = params[1] as String
                    result.img_width = params[2] as Int
                    result.img_height = params[3] as Int
                }
                10 -> {
                    result.type = 10
                    result.location = params[0] as Location
                }
            }

            result.owner_head = ownerHead
            result.owner_name = ownerName
            result.create_time = System.currentTimeMillis()
            return result
        }

        fun createDefaultSnap(chatboxId: Long, type: Int, vararg params: Any?): Snap {
            return createReplySnap(chatboxId, null, type, *params)
        }

        /**
         * Same parameter rules as createSnap, but with status 1 and is_draft 0. When snap is
         * given, the new snap records it as the reply target.
         */
        fun createReplySnap(
            chatboxId: Long,
            snap: Snap?,
            type: Int,
            vararg params: Any?
        ): Snap {
            val user: User = LorbetorApplication.instance.currentUser
            val created = Snap()
            created.snap_send_status = ChatContentAdapter.SENDING
            val localId = ToastUtils.generateLocalId()
            created.id = localId
            created.local_id = localId

            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName

            created.chatbox_id = chatboxId
            created.ownerId = user.uid
            created.owner_name = user.displayNameOrNickName
            created.is_draft = 0L

            when (type) {
                0 -> {
                    created.type = 0
                    val video = params[0] as ChatVideoMessage
                    created.cover_url = video.videoPath
                    created.play_url = video.videoPath
                }
                1 -> {
                    created.type = 1
                    created.text_content = params[0].toString()
                }
                2 -> {
                    created.type = 2
                    created.img_id = params[0] as Long
                    val imagePath = params[1] as String
                    created.img_original_url = imagePath
                    created.text_content = imagePath
                    val size = decodeImageSize(imagePath)
                    created.img_width = size[0]
                    created.img_height = size[1]
                }
                8 -> {
                    created.type = 8
                    val images = params.asList().map {
                        val info = ImageInfo(it.toString())
                        val size = decodeImageSize(info.img_url)
                        info.width = size[0]
                        info.height = size[1]
                        info
                    }
                    created.multi_images = images
                }
                5 -> {
                    created.type = 5
                    val voice = params[0] as ChatVoiceMessage
                    created.voice_url = voice.voicePath
                    created.voice_id = voice.voiceId
                    created.voice_duration = voice.duration
                }
                6 -> {
                    created.type = 6
                    created.json_content = params[0] as String
                }
                9 -> {
                    created.type = 9
                    created.img_id = params[0] as Long
                    created.img_original_url = params[1] as String
                    created.img_width = params[2] as Int
                    created.img_height = params[3] as Int
                }
                10 -> {
                    created.type = 10
                    created.location = params[0] as Location
                }
            }

            created.owner_head = ownerHead
            created.owner_name = ownerName
            created.create_time = System.currentTimeMillis()
            if (snap != null) {
                // This is the server id once the replied snap was acknowledged, and its local id
                // before that.
                created.replied_snap_id = snap.id
                created.replied_snap = snap
            }
            return created
        }

        // Builds a snap that is about to be sent
        fun createPendingSnap(chatboxId: Long, type: Int, vararg params: Any?): Snap {
            val user: User = LorbetorApplication.instance.currentUser
            val result = Snap()
            result.snap_send_status = ChatContentAdapter.SENDING
            val localId = ToastUtils.generateLocalId()
            result.id = localId
            result.local_id = localId

            val ownerHead = user.avatar_url
            val ownerName = user.displayNameOrNickName

            result.chatbox_id = chatboxId
            result.ownerId = user.uid
            result.owner_name = user.displayNameOrNickName
            result.is_draft = 0L

            when (type) {
                0 -> {
                    result.type = 0
                    val video = params[0] as ChatVideoMessage
                    result.cover_url = video.videoPath
                    result.play_url = video.videoPath
                }
                1 -> {
                    result.type = 1
                    result.text_content = params[0].toString()
                }
                2 -> {
                    result.type = 2
                    result.img_id = params[0] as Long
                    val imagePath = params[1] as String
                    result.img_original_url = imagePath
                    result.text_content = imagePath
                    val size = decodeImageSize(imagePath)
                    result.img_width = size[0]
                    result.img_height = size[1]
                }
                8 -> {
                    result.type = 8
                    val images = params.asList().map {
                        val info = ImageInfo(it.toString())
                        val size = decodeImageSize(info.img_url)
                        info.width = size[0]
                        info.height = size[1]
                        info
                    }
                    result.multi_images = images
                }
                5 -> {
                    result.type = 5
                    val voice = params[0] as ChatVoiceMessage
                    result.voice_url = voice.voicePath
                    result.voice_id = voice.voiceId
                    result.voice_duration = voice.duration
                }
                6 -> {
                    result.type = 6
                    result.json_content = params[0] as String
                }
                9 -> {
                    result.type = 9
                    result.img_id = params[0] as Long
                    result.img_original_url = params[1] as String
                    result.img_width = params[2] as Int
                    result.img_height = params[3] as Int
                }
                10 -> {
                    result.type = 10
                    result.location = params[0] as Location
                }
            }

            result.owner_head = ownerHead
            result.owner_name = ownerName
            result.create_time = System.currentTimeMillis()
            return result
        }

        fun unreadCount(): Observable<Int> {
            return Observable.create<Int> { emitUnreadCount(it) }
        }

        private fun emitUnreadCount(emitter: ObservableEmitter<Int>) {
            val dao = ChatBoxRepository.getInstance().daoSession.chatBoxDao
            val q = dao.queryBuilder()

            val countHead =
                q.or(
                    ChatBoxDao.Properties.Type.eq(0),
                    ChatBoxDao.Properties.Type.eq(4)
                )
            q.where(
                ChatBoxDao.Properties.Weight.gt(-1),
                countHead,
                ChatBoxDao.Properties.Muted.eq(false)
            ).orderDesc(ChatBoxDao.Properties.Weight)
                .orderDesc(ChatBoxDao.Properties.Update_time).build()

            // Type 4 boxes with isPublicIdentity contribute 0. Example: unread counts of 3 on a
            // type 0 box and 5 on a public type 4 box, plus 2 system notifications, give 5. The
            // `?: 0` keeps a null result from breaking the sum.
            var count = (q.list()?.sumBy { box ->
                when {
                    box.type == 4 -> if (box.isPublicIdentity) 0 else box.unread_count
                    else -> box.unread_count
                }
            } ?: 0) + AppPrefs.getSysNotifyUnreadCount()

            // The muted check runs only when the total, including system notifications, is exactly
            // 0. Any unmuted unread count or system notice is reported as-is.
            if (count == 0) {
                val qMuted = dao.queryBuilder()
                qMuted.where(
                    ChatBoxDao.Properties.Weight.gt(-1),
                    ChatBoxDao.Properties.Type.eq(0),
                    ChatBoxDao.Properties.Muted.eq(true)
                ).build()
                val mutedList = qMuted.list()
                // Unread messages only in muted chats are reported as -9527
                if (!mutedList.isNullOrEmpty() && mutedList.any { it.unread_count > 0 }) {
                    count = -9527
                }
            }

            emitter.onNext(count)
            emitter.onComplete()
        }

        /**
         * With inJustDecodeBounds only the header is read and no pixels are allocated. If the file
         * can't be decoded, BitmapFactory reports -1 for both width and height.
         */
        private fun decodeImageSize(imagePath: String): IntArray {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val size = IntArray(2)
            size[0] = options.outWidth
            size[1] = options.outHeight
            return size
        }
    }

    /**
     * Results from uploads or socket replies still in flight after a reset reach these no-ops
     * instead of the old handlers.
     */
    private fun resetCallbacks() {
        onSnapsChanged = { _, _ -> }
        onRefresh = { }
        createLocalSnap = { } // 创建本地Snap， snap.local_id 相当于对消息进行标识
        createSnapFinished = { _, _, _ -> }
        deleteLocalSnap = { }
        onSnapDataUpdate = { }
        onSnapsLoaded = { _, _ -> }
    }

    // Non-draft snaps of the chatbox, handed on sorted by create time
    private fun queryChatSnaps(
        chatbox_id: Long,
        start_snap_id: Long,
        limit: Int,
        emitter: ObservableEmitter<List<Snap>>,
    ) {
        val q = ChatBoxRepository.getInstance().daoSession.snapDao.queryBuilder()
        val isDraft = SnapDao.Properties.Is_draft
        val notDraft = q.or(isDraft.isNull(), isDraft.eq(0))
        val createTime = SnapDao.Properties.Create_time
        val list = q.where(
            SnapDao.Properties.Chatbox_id.eq(chatbox_id),
            createTime.lt(start_snap_id),
            notDraft
        ).limit(limit).orderDesc(createTime).orderDesc(SnapDao.Properties.Id).build().list()
        // sortedBy is stable, so snaps with equal create_time keep the order the query returned
        // them in.
        emitter.onNext(list.sortedBy { it.create_time })
        emitter.onComplete()
    }

    private fun emitDraftSnap(
        chatbox_id: Long,
        emitter: ObservableEmitter<Snap>,
    ) {
        findDraftSnap(chatbox_id)?.let { emitter.onNext(it) }
        emitter.onComplete()
    }

    /**
     * Saves a draft only. No create request is sent.
     */
    fun sendSnapToSocket(chatbox_id: Long, type: Int, vararg params: Any) {
        val model = createSnap(chatbox_id, type, *params)
        ImDbHelper.saveSnap(model)
    }

    fun loadChatSnaps(
        chatbox_id: Long,
        start_snap_id: Long,
        limit: Int,
        callback: (List<Snap>?) -> Unit
    ) {

        addDisposable(
            Observable.create<List<Snap>> {
                queryChatSnaps(chatbox_id, start_snap_id, limit, it)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                callback(it)
                }
        )

    }

    fun setCreateLocalSnap(createLocalSnap: (Snap) -> Unit) {
        this.createLocalSnap = createLocalSnap
    }

    fun getCreateLocalSnap(): (Snap) -> Unit {
        return createLocalSnap
    }

    fun setCreateSnapFinished(createSnapFinished: (Int, Long, Long) -> Unit) {
        this.createSnapFinished = createSnapFinished
    }

    fun setCreateSnapFail(createSnapFail: (Int, Long) -> Unit) {
        this.createSnapFail = createSnapFail
    }

    fun setDeleteLocalSnap(deleteLocalSnap: (Snap) -> Unit) {
        this.deleteLocalSnap = deleteLocalSnap
    }

    fun setOnSnapDataUpdate(onSnapDataUpdate: (Snap) -> Unit) {
        this.onSnapDataUpdate = onSnapDataUpdate
    }


    fun observeDraftSnap(chatboxId: Long): Observable<Snap> {
        return Observable.create<Snap> {
            emitDraftSnap(chatboxId, it)
        }
    }

    fun reset() {
        resetCallbacks()
    }

    fun requestCreateSnap(model: Snap) {
        val snap = model
        addDisposable(
            SnapSocketApi.sendCreateSnapReq(snap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    // A transport failure reports through createSnapFinished with code -1 and
                    // snapId 0, not through createSnapFail. The snap is saved here as status 2.
                    override fun onFailure(msg: String) {
                        super.onFailure(msg)
                        snap.snap_send_status = ChatContentAdapter.SEND_ERROR
                        ImDbHelper.saveSnap(snap)
                        createSnapFinished(-1, snap.local_id, 0)
                        ToastUtils.show(R.string.lorbetor_string_network_error)

                    }

                    override fun onSuccess(body: SocketRsp) {
                        val rsp = body.getRsp(AuvSnap.CreateSnapRsp::class.java)
                        // A missing or non-zero response marks the snap as failed (status 2) and
                        // reports through createSnapFail. The save after the branch stores that
                        // status.
                        if (rsp == null || rsp.code != 0) {
                            snap.snap_send_status = ChatContentAdapter.SEND_ERROR
                            createSnapFail(rsp?.code ?: -1, snap.local_id)

                            if (rsp?.code == 150003) {
                                AppPrefs.addFreeSendMessageCount(10)
                                LorbetorApplication.eventBus.post(LorbetorEventIMFreeUpdate())
                                LorbetorApplication.eventBus.post(LorbetorEventNeedVip())

                            }

                        } else {
                            // The callback runs before id and local_id are overwritten, so it
                            // receives the local_id the UI was given in createLocalSnap, together
                            // with the server snapId.
                            createSnapFinished(rsp.code, snap.local_id, rsp.snapId)
                            snap.id = rsp.snapId
                            // After this, local_id holds whatever the server echoed back, not
                            // necessarily the value generated in the snap factory.
                            snap.local_id = rsp.localId
                            snap.snap_send_status = ChatContentAdapter.COMPLETED

                            // Only types 0, 1 and 2 (built from video, text and single image) add
                            // one free send, and only while the stored free count is 5 or less.
                            if (AppPrefs.getImFreeSendMessageCount() <= 5 && (snap.type ==
                                        2 || snap.type == 0
                                        || snap.type == 1)
                            ) {
                                AppPrefs.addFreeSendMessageCount(1)
                                LorbetorApplication.eventBus.post(LorbetorEventIMFreeUpdate())
                            }

                        }
                        ImDbHelper.saveSnap(snap)
                    }
                })
        )
    }

    fun uploadSnapMedia(snap: Snap) {
        when (snap.type) {
            0 -> {
                // A video that already has a positive id skips the upload and goes straight to the
                // create request, so a retry does not upload it a second time.
                if (snap.video_id <= 0) {
                    addDisposable(
                        QiniuUploader.uploadVideo(snap.play_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    )
                } else {
                    requestCreateSnap(snap)
                }
            }
            2 -> {
                if (snap.img_id <= 0) {
                    addDisposable(
                        QiniuUploader.uploadImage(snap.img_original_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    )
                } else {
                    requestCreateSnap(snap)
                }
            }
            8 -> {
                val multiImages = snap.multi_images
                // needMultiUploadImage is non-null exactly when needUploadImages is non-empty,
                // since both use the same test. Only images without an id or without an http url
                // are uploaded again.
                val needMultiUploadImage = multiImages.firstOrNull {
                    it.id <= 0 || !it.img_url.startsWith("http")
                }
                val needUploadImages = multiImages.filter {
                    it.id <= 0 || !it.img_url.startsWith("http")
                }
                if (needMultiUploadImage != null) {
                    addDisposable(
                        QiniuUploader.uploadImages(needUploadImages.map { it.img_url })
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    )
                } else {
                    requestCreateSnap(snap)
                }
            }
            // Type 9 snaps carry their image id and size from the caller and are neither uploaded
            // nor requested here.
            9 -> {
                // Type 9 snaps are not sent from here
            }
            else -> {
                requestCreateSnap(snap)
            }
        }
    }


    fun sendVideoMessage(message: ChatVideoMessage) {
        val snap = createPendingSnap(
            message.chatboxId,
            0,
            message
        )

        val source = QiniuUploader.uploadVideo(message.videoPath)
        addDisposable(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadObserver() {
                    override fun onUploadSuccess(body: UploadResult) {

                        snap.video_id = body.image.id

                        requestCreateSnap(snap)
                    }

                    // The snap is saved and shown when the upload starts, before any result comes
                    // back.
                    override fun onStart() {
                        super.onStart()
                        ImDbHelper.saveSnap(snap)
                        getCreateLocalSnap()(snap)
                    }
                })
        )
    }

    fun sendVoiceMessage(snap: Snap) {
        val source = QiniuUploader.uploadVoice(snap.voice_url)

        addDisposable(
            source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadObserver() {
                    // If the result has no image, the snap is left as it was saved, and no request
                    // is made.
                    override fun onUploadSuccess(body: UploadResult) {
                        body.image?.let {
                            snap.voice_id = it.id
                            requestCreateSnap(snap)
                        }
                    }
                })
        )
    }

    fun createVoiceSnap(imVoiceMessage: ChatVoiceMessage): Snap {

        val snap = createPendingSnap(
            imVoiceMessage.chatboxId,
            5,
            imVoiceMessage
        )

        // Saved with status 3 rather than 1 until sendVoiceMessage uploads the recording.
        // createLocalSnap runs on the calling thread.
        snap.snap_send_status = 3

        ImDbHelper.saveSnap(snap)

        createLocalSnap(snap)

        return snap
    }


    fun sendImageMessage(message: ChatImageMessage) {

        // With no paths, nothing is created or saved.
        if (message.imgPaths.size == 0) return
        val params = message.imgPaths.toTypedArray()

        val snap: Snap
        // 如果图片张数是一张：
        if (message.imgPaths.size == 1) {

            snap = createPendingSnap(
                message.chatboxId,
                2,
                0L,
                message.imgPaths[0]
            )
        } else {
            snap = createPendingSnap(
                message.chatboxId,
                8,
                *params
            )
        }


        AppExecutor.runAsync {
            uploadSnapImages(snap, message)
        }

    }


    private fun uploadSnapImages(snap: Snap, message: ChatImageMessage) {

        // Saved before the UI entry is created, so later saves by the upload observer update the
        // same row.
        ImDbHelper.saveSnap(snap)

        AppExecutor.runOnUiThread {
            createLocalSnap(snap)
        }

        addDisposable(
            QiniuUploader.uploadImages(message.imgPaths)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(SnapUploadObserver(snap))
        )

    }

    /**
     * The request uses the server id. The local row is left untouched.
     */
    fun removeSnap(snap: Snap) {
        addDisposable(
            SnapSocketApi.sendRemoveSnapReq(snap.id)
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onSuccess(body: SocketRsp) {
                    }
                })
        )
    }

    fun sendSnapMessage(chatboxId: Long, type: Int, snap: Any?, vararg params: Any) {
        // Any value that isn't a Snap, including null, produces a snap with no reply link.
        val model = if (snap is Snap) createReplySnap(chatboxId, snap, type, *params) else createReplySnap(chatboxId, null, type, *params)
        // Stored and shown before the request, so the result handlers update a row and a list
        // entry that already exist.
        ImDbHelper.saveSnap(model)
        AppExecutor.runOnUiThread {
            createLocalSnap(model)
        }
        requestCreateSnap(model)
    }

    fun removeTempSnap(snapVoiceTemp: Snap) {
        removeLocalSnap(snapVoiceTemp)
    }

    /**
     * Deletes by local_id, the key persistSnap falls back to.
     */
    private fun removeLocalSnap(snap: Snap) {
        ChatBoxRepository.getInstance().daoSession.snapDao.deleteByKey(snap.local_id)
        deleteLocalSnap(snap)
    }


    inner class SnapUploadObserver(private val snap: Snap) : UploadObserver() {
        override fun onUploadSuccess(body: UploadResult?) {
            when (snap.type) {
                0 -> {
                    if (body != null && body.image != null) {
                        snap.video_id = body.image.id
                        ImDbHelper.saveSnap(snap)
                        requestCreateSnap(snap)
                    } else {
                        // A success without image info is handled as a failure, which marks the
                        // snap status 2.
                        onFailure("no img info")
                    }

                }
                2 -> {
                    if (body != null && body.image != null) {
                        snap.img_id = body.image.id
                        snap.img_original_url = body.image.url
                        ImDbHelper.saveSnap(snap)
                        requestCreateSnap(snap)
                    } else {
                        onFailure("no img info")
                    }

                }
                8 -> {
                    if (body != null && body.image != null) {
                        // Each upload result is matched to its image by local path. Once matched,
                        // img_url becomes the remote url, so a second upload of the same local
                        // path matches the next entry that is still local. If no entry matches,
                        // nothing is replaced, but the snap is still saved.
                        val uploadImg =
                            snap.multi_images.firstOrNull { TextUtils.equals(it.img_url, body.localPath) }
                        uploadImg?.let {
                            it.id = body.image.id
                            it.img_url = body.image.url
                        }

                        ImDbHelper.saveSnap(snap)
                        // The snap is only sent once every image has a positive id. Until then the
                        // UI is refreshed, one result at a time.
                        val anyUnUploadedImage =
                            snap.multi_images.firstOrNull { it.id <= 0 }
                        if (anyUnUploadedImage != null) {
                            AppExecutor.runOnUiThread {
                                onSnapDataUpdate(snap)
                            }
                        } else {
                            requestCreateSnap(snap)
                        }
                    } else {
                        onFailure("no img info")
                    }
                }
            }
        }

        /**
         * Any failure marks the snap status 2 and persists it. The toast and the refresh are
         * posted to the UI thread because upload results arrive on a background scheduler.
         */
        override fun onFailure(errorMsg: String?) {
            super.onFailure(errorMsg)
            snap.snap_send_status = ChatContentAdapter.SEND_ERROR

            persistSnap(snap)

            AppExecutor.runOnUiThread {
                ToastUtils.show(errorMsg)
                onSnapDataUpdate(snap)
            }

        }
    }


}
