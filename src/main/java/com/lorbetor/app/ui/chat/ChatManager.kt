/*
 * Sends chat snaps to the server and reports each step through listener callbacks set by the
 * owner. buildSnap turns a type code and its arguments into a Snap marked as sending. sendNewSnap
 * then shows that snap locally and posts it, while sendSnap first uploads any local image, video
 * or multi-image files through QiniuUploader and posts once the upload ids are known. Server
 * replies and failures are observed on the main thread and go to createSnapFinished or
 * createSnapFail, keyed by the snap's local_id. Upload failures instead mark the snap as a send
 * error and store it in the snap database, and every subscription is held in one shared
 * CompositeDisposable until it ends.
 */
package com.lorbetor.app.ui.chat

import upload.UploadObserver
import upload.UploadResult
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.QiniuUploader
import com.lorbetor.app.data.ChatVideoMessage
import com.lorbetor.app.data.ChatVoiceMessage
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.Location
import com.lorbetor.app.data.Snap
import com.lorbetor.app.data.UserSysnotify
import com.lorbetor.app.ui.chat.adapter.ChatContentAdapter
import com.lorbetor.http.rsp.CommonRsp
import db.ChatBoxRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.ToastUtils
import observer.HttpObserver

class ChatManager {

    /**
     * Types 1, 2, 0, 5, 10 and 9 each map to their own endpoint. Any other type, such as the
     * multi-image 8, has none: nothing is sent, and the snap ends as a transport failure does.
     */
    private fun sendSnapToServer(u: Snap) {
        // The if-else chain picks the API call by type, and each call carries local_id so the
        // reply can be matched back to the local snap.
        val observable = if (u.type == 1) {
            LorbetorApplication.getInstance().getMainApi().sendText(u.type, u.text_content, u.local_id)
        } else if (u.type == 2) {
            LorbetorApplication.getInstance().getMainApi().sendImage(u.type, u.img_id, u.local_id)
        } else if (u.type == 0) {
            LorbetorApplication.getInstance().getMainApi().sendVideo(u.type, u.video_id, u.local_id)
        } else if (u.type == 5) {
            LorbetorApplication.getInstance().getMainApi().sendVoice(u.type, u.voice_id, u.local_id)
        } else if (u.type == 10) {
            LorbetorApplication.getInstance().getMainApi().sendLocation(u.type, u.location.name, u.location.address, u.location.latitude, u.location.longitude, u.local_id)
        } else if (u.type == 9) {
            LorbetorApplication.getInstance().getMainApi().sendImageAd(u.type, u.img_id, u.local_id)
        } else {
            null
        }
        if (observable == null) {
            AppExecutor.runOnUiThread { createSnapFinished(-1, u.local_id, 0) }
            return
        }
        // Subscribes on io and observes on the main thread, so the listener calls below run on the
        // UI thread.
        val disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<UserSysnotify>>() {
                    override fun onSuccess(userCommonRsp: CommonRsp<UserSysnotify>) {
                        // When handleError flags the reply, the failure listener gets the server
                        // code and this snap's own local_id; otherwise the finished listener gets
                        // the local_id and notify_id returned in sys_notify.
                        if (handleError(userCommonRsp)) {
                            createSnapFail(userCommonRsp.code, u.local_id)
                        } else {
                            val sysnotify = userCommonRsp.data.sys_notify
                            createSnapFinished(userCommonRsp.code, sysnotify.local_id, sysnotify.notify_id)
                        }
                    }

                    override fun onFailure(s: String) {
                        super.onFailure(s)
                        // A transport failure reports code -1 and notify id 0, the same values
                        // used when the type has no endpoint.
                        createSnapFinished(-1, u.local_id, 0)
                    }

                    override fun onEnd() {
                        // delete removes the ended subscription from the shared set without
                        // disposing it, so the set does not keep finished requests.
                        disposables.delete(this)
                    }
                })
        addDisposable(disposable)
    }

    /**
     * Listener slots default to no-ops, so events raised before the matching setter is called are
     * dropped.
     */
    private var createLocalSnap: (Snap) -> Unit = {}
    private var createSnapFinished: (Int, Long, Long) -> Unit = { _, _, _ -> }
    private var createSnapFail: (Int, Long) -> Unit = { _, _ -> }
    private var deleteLocalSnap: (Snap) -> Unit = {}
    private var onListSent: (List<Snap>, Long) -> Unit = { _, _ -> }
    private var onEmptyComplete: () -> Unit = {}

    /**
     * There is no upload step here: the snap is shown through the local listener on the UI thread
     * and its fields go to the server exactly as buildSnap set them.
     */
    fun sendNewSnap(type: Int, vararg objs: Any) {
        val snap = ChatManager.buildSnap(type, *objs)
        AppExecutor.runOnUiThread {
            createLocalSnap(snap)
        }
        sendSnapToServer(snap)
    }

    /**
     * Sends an existing snap, uploading its media first when it has no server id yet; upload
     * results go to SnapUploadObserver, which fills in the ids and then posts.
     */
    fun sendSnap(snap: Snap) {
        when (snap.type) {
            2 -> {
                // A positive img_id means the image is already on the server, so only the message
                // is posted.
                if (snap.img_id > 0) {
                    sendSnapToServer(snap)
                } else {
                    // Upload callbacks are observed on io, not the main thread, so
                    // SnapUploadObserver moves to the UI thread itself where it needs to.
                    val disposable = QiniuUploader.uploadImage(snap.img_original_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    addDisposable(disposable)
                }
            }
            0 -> {
                if (snap.video_id > 0) {
                    sendSnapToServer(snap)
                } else {
                    val disposable = QiniuUploader.uploadVideo(snap.play_url)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeWith(SnapUploadObserver(snap))
                    addDisposable(disposable)
                }
            }
            8 -> {
                val images = snap.multi_images
                //所有图片都上传了，直接发送
                val any = images.firstOrNull { !(it.id > 0 && it.img_url.startsWith("http")) }
                if (any == null) {
                    sendSnapToServer(snap)
                    return
                }
                // Only the pending images' local paths are uploaded, and each result is later
                // matched back to its ImageInfo by that path.
                val imgPaths = images
                        .filter { !(it.id > 0 && it.img_url.startsWith("http")) }
                        .map { it.img_url }
                val disposable = QiniuUploader.uploadImages(imgPaths)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(SnapUploadObserver(snap))
                addDisposable(disposable)
            }
            else -> {
                sendSnapToServer(snap)
            }
        }
    }

    /**
     * Asks the server to sync the snap with this id; the reply is only checked for errors and no
     * listener is called.
     */
    fun syncSystemChat(snap: Snap) {
        val disposable = LorbetorApplication.getApp().getMainApi()
                .syncSnap(snap.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<CommonRsp<*>>() {
                    override fun onSuccess(userCommonRsp: CommonRsp<*>) {
                        handleError(userCommonRsp)
                    }

                    override fun onEnd() {
                        disposables.delete(this)
                    }
                })
        addDisposable(disposable)
    }

    fun setOnCreateLocalSnap(createLocalSnap: (Snap) -> Unit) {
        this.createLocalSnap = createLocalSnap
    }

    fun setOnCreateSnapFail(createSnapFail: (Int, Long) -> Unit) {
        this.createSnapFail = createSnapFail
    }

    fun setOnCreateSnapFinished(createSnapFinished: (Int, Long, Long) -> Unit) {
        this.createSnapFinished = createSnapFinished
    }

    fun setOnDeleteLocalSnap(deleteLocalSnap: (Snap) -> Unit) {
        this.deleteLocalSnap = deleteLocalSnap
    }

    /**
     * Removes the stored copy of a snap (saveSnapToDb keys it by id) and tells the listener.
     */
    fun deleteSnap(snap: Snap) {
        ChatBoxRepository.getInstance().getDaoSession().getSnapDao().deleteByKey(snap.id)
        deleteLocalSnap(snap)
    }

    /**
     * Receives the snap on the UI thread after a partial multi-image upload or any upload failure.
     */
    private var snapResultHandler: (Snap) -> Unit = {}

    /**
     * Runs on an io thread for one snap, writing each uploaded file's server id into it and
     * posting the snap once nothing is left to upload.
     */
    inner class SnapUploadObserver(private val s: Snap) : UploadObserver() {

        override fun onUploadSuccess(result: UploadResult?) {
            when (s.type) {
                0 -> {
                    // For a video the server id is read from the result's image entry and stored
                    // as video_id.
                    val img = result?.getImage()
                    if (img == null) {
                        onFailure("no img info")
                        return
                    }
                    s.video_id = img.id
                    sendSnapToServer(s)
                }
                2 -> {
                    val img = result?.getImage()
                    if (img == null) {
                        onFailure("no img info")
                        return
                    }
                    // The local path is replaced by the uploaded url, so a later sendSnap sees a
                    // positive img_id and skips the upload.
                    s.img_id = img.id
                    s.img_original_url = img.url
                    sendSnapToServer(s)
                }
                8 -> {
                    if (result == null) {
                        onFailure("no img info")
                        return
                    }
                    val img = result.getImage()
                    if (img == null) {
                        onFailure("no img info")
                        return
                    }
                    val images = s.multi_images
                    // Finds the image whose img_url still holds the uploaded local path and swaps
                    // in the server id and url; a result with no matching entry changes nothing.
                    val info = images.firstOrNull { TextUtils.equals(it.img_url, result.getLocalPath()) }
                    if (info != null) {
                        info.id = img.id
                        info.img_url = img.url
                    }
                    //如果还有图片没有上传，上传完毕后，将进度刷给UI
                    val any = images.firstOrNull { it.id <= 0 }
                    if (any != null) {
                        AppExecutor.runOnUiThread { snapResultHandler(s) }
                        return
                    }
                    sendSnapToServer(s)
                }
            }
        }

        override fun onFailure(message: String) {
            super.onFailure(message)
            // The failed snap is saved with insertOrReplace, so a row already stored under the
            // same id is overwritten with the error status.
            s.snap_send_status = ChatContentAdapter.SEND_ERROR
            saveSnapToDb(s)
            // The toast and the handler are posted to the UI thread because this observer runs on
            // io.
            AppExecutor.runOnUiThread {
                ToastUtils.show(message)
                snapResultHandler(s)
            }
        }

        override fun onEnd() {
            disposables.delete(this)
        }
    }

    companion object {
        /**
         * Shared by every ChatManager instance, since it lives in the companion object. Each
         * subscription leaves it when it ends, so finished ones hold no snap or listener.
         */
        private val disposables = CompositeDisposable()

        private fun addDisposable(d: Disposable) {
            disposables.add(d)
        }

        // Reads only the image bounds, without decoding the pixels
        private fun getImageSize(s: String): IntArray {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(s, options)
            // When the file can't be decoded, BitmapFactory leaves both bounds at -1, and those
            // values are returned.
            return intArrayOf(options.outWidth, options.outHeight)
        }

        private fun saveSnapToDb(snap: Snap) {
            val snapDao = ChatBoxRepository.getInstance().getDaoSession().getSnapDao()
            // A snap with id 0 is keyed by its local_id, so repeated saves of the same unsent snap
            // replace one row.
            if (snap.id == 0L) {
                snap.id = snap.local_id
            }
            snapDao.insertOrReplace(snap)
        }

        /**
         * objs must match the type, for example a Long id then a String path for type 2, or a Long
         * id, a String url and two Int sizes for type 9; otherwise a cast throws or indexing
         * fails.
         */
        fun buildSnap(type: Int, vararg objs: Any): Snap {
            val user = LorbetorApplication.getApp().getCurrentUser()
            val snap = Snap()
            snap.snap_send_status = ChatContentAdapter.SENDING
            // One generated value serves as both id and local_id, so the database key and the
            // reply-matching key agree.
            val time = ToastUtils.generateLocalId()
            snap.id = time
            snap.local_id = time
            val head = user.avatar_url
            val name = user.displayNameOrNickName
            snap.ownerId = user.uid
            snap.owner_name = user.displayNameOrNickName
            snap.is_draft = 0
            // A type with no branch keeps only the common fields, and snap.type is not set from
            // it.
            when (type) {
                1 -> {
                    snap.type = 1
                    snap.text_content = objs[0].toString()
                }
                2 -> {
                    snap.type = 2
                    snap.img_id = objs[0] as Long
                    val path = objs[1] as String
                    snap.img_original_url = path
                    // For images text_content also holds the local path.
                    snap.text_content = path
                    val size = ChatManager.getImageSize(path)
                    snap.img_width = size[0]
                    snap.img_height = size[1]
                }
                0 -> {
                    snap.type = 0
                    val video = objs[0] as ChatVideoMessage
                    val thumb = video.videoPath
                    // The cover url is set to the video path itself.
                    snap.cover_url = thumb
                    snap.play_url = video.videoPath
                }
                5 -> {
                    snap.type = 5
                    val voice = objs[0] as ChatVoiceMessage
                    snap.voice_url = voice.voicePath
                    snap.voice_id = voice.voiceId
                    snap.voice_duration = voice.duration
                }
                6 -> {
                    snap.type = 6
                    snap.json_content = objs[0] as String
                }
                8 -> {
                    snap.type = 8
                    // Every argument becomes one ImageInfo through toString, with its width and
                    // height read from that file.
                    val images = objs.toList().map { path ->
                        val info = ImageInfo(path.toString())
                        val size = ChatManager.getImageSize(info.img_url)
                        info.width = size[0]
                        info.height = size[1]
                        info
                    }

                    snap.multi_images = images
                }
                10 -> {
                    snap.type = 10
                    val location = objs[0] as Location
                    snap.location = location
                }
                9 -> {
                    snap.type = 9
                    snap.img_id = objs[0] as Long
                    snap.img_original_url = objs[1] as String
                    snap.img_width = objs[2] as Int
                    snap.img_height = objs[3] as Int
                }
            }
            snap.owner_head = head
            snap.owner_name = name
            val now = System.currentTimeMillis()
            snap.create_time = now
            return snap
        }
    }
}
