/*
 * Builds the grid and the text rows from the stored current user. This happens on create, on each
 * LorbetorEventProfileUserInfoChanged and after any refused save. The adapter's list is the
 * working copy that the drag callback reorders. Every change (a reorder, a delete, new photos or a
 * video, the avatar, the gender) goes to the server through saveProfile. Wall changes send the
 * whole grid order through saveMedias. New files are first sent through upload, which gathers the
 * stored ids before the save is made. itemMoved links onItemMoved to onDragEnded, so only a drag
 * that moved something is saved.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.ImageSelector
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.QiniuUploader
import com.lorbetor.app.base.view.dragable.DragableCallBack
import com.lorbetor.app.data.CommonUserResp
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.UserDiscover
import com.lorbetor.app.data.UserProfileMedia
import com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged
import com.lorbetor.app.data.event.LorbetorEventUserPicsUpdate
import com.lorbetor.app.databinding.LorbetorLayoutActivityEditProfileBinding
import com.lorbetor.app.ui.profile.adapter.DraggableItemAdapter
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import upload.UploadEvent
import upload.UploadObserver
import util.ToastUtils

/**
 * The own-profile editor: avatar and photo wall in a drag-to-reorder grid, nickname, intro, voice
 * intro and gender. Slot 0 of the grid is the avatar; empty slots add photos or a video.
 */
class LorbetorEditProfileActivity : LorbetorActivity(), DraggableItemAdapter.OnDragListener,
    DragableCallBack.DragListener {
    private lateinit var binding: LorbetorLayoutActivityEditProfileBinding
    /**
     * Holds the grid's working list. Its order after a drag is what mediaIds reads and sends.
     */
    private lateinit var mAdapter: DraggableItemAdapter

    /**
     * Set by a move during the current drag, so a drag that ends where it began saves nothing.
     */
    private var itemMoved = false

    companion object {
        /**
         * These are request codes for the two pickers. The gender screen's answer is handled under
         * 100 in onActivityResult.
         */
        private const val REQ_AVATAR = 2001
        private const val REQ_MEDIA = 2002

        /**
         * Grid cells: the avatar plus the photo wall, padded with empty slots.
         */
        private const val GRID_SLOTS = 9

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, LorbetorEditProfileActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarBack.setOnClickListener { finish() }
        binding.nicknameLayout.setOnClickListener {
            LorbetorEditUserIntroActivity.start(this, LorbetorEditUserIntroActivity.USER_NICKNAME_EDIT)
        }
        binding.introLayout.setOnClickListener {
            LorbetorEditUserIntroActivity.start(this, LorbetorEditUserIntroActivity.USER_SIGTURE_EDIT)
        }
        binding.voiceLayout.setOnClickListener { LorbetorEditVoiceActivity.start(this) }
        // Only the gender row waits for a result. The other editors are started without a request
        // code.
        binding.genderLayout.setOnClickListener { GenderSectionActivity.startForResult(this) }

        mAdapter = DraggableItemAdapter(this)
        mAdapter.setOnDragListener(this)
        // With three columns, the nine padded slots lay out as a three-by-three grid.
        binding.mediaList.layoutManager = GridLayoutManager(this, 3)
        binding.mediaList.adapter = mAdapter
        // The callback is given the adapter and the delete area. The DragListener methods below
        // receive its reports of moves, of the drag's end and of the delete area's visibility.
        val callBack = DragableCallBack(mAdapter, binding.deleteArea)
        callBack.setDragListener(this)
        ItemTouchHelper(callBack).attachToRecyclerView(binding.mediaList)

        updateViews()
    }

    private fun updateViews() {
        // With no current user, the views keep whatever they already show.
        val user = LorbetorApplication.getApp().currentUser ?: return
        binding.nicknameText.text = user.nick_name
        binding.introText.text = user.signature
        binding.genderText.text = user.genderStr
        // A user with no voice intro gets a blank row. Otherwise the intro's duration fills the
        // lorbetor_string_voice_second text.
        binding.voiceText.text = user.voice?.let { getString(R.string.lorbetor_string_voice_second, it.duration) } ?: ""

        val medias = ArrayList<UserProfileMedia>()
        // The avatar always goes in first, so it is slot 0, and mediaIds drops it by position.
        medias.add(UserProfileMedia(user.avatar_id, 1, ImageInfo(user.avatar_url), null, 0))
        medias.addAll(UserDiscover.getUserProfileMediaList(user.userMedias))
        // This pads with type -1 entries up to GRID_SLOTS. For example, 3 wall items give 1 avatar
        // + 3 items + 5 empty cells. A wall of 8 or more items gets no padding.
        while (medias.size < GRID_SLOTS) {
            medias.add(UserProfileMedia(0, -1, null, null, 0))
        }
        mAdapter.setRefreshDataList(medias)
    }

    /**
     * Ids of the photo wall in grid order, without the avatar and the empty slots.
     */
    private fun mediaIds(): List<Long> = mAdapter.medias.drop(1).map { it.id }

    override fun onAddClick() {
        // The add action replaces the avatar with one picked image, which comes back under
        // REQ_AVATAR.
        ImageSelector.pickSingleImage(this, REQ_AVATAR)
    }

    override fun onHeaderClick(pos: Int) {
        // The number of adapter entries marked isHeader is passed to the selector as the count it
        // may return.
        val free = mAdapter.allData.count { it.isHeader }
        ImageSelector.openActivitySelectorWithVideo(this, REQ_MEDIA, free, true)
    }

    override fun onDeleteClick(pos: Int) {
        val media = mAdapter.allData[pos]
        // The adapter is not changed here. The list is sent without this id, and the grid changes
        // once the saved profile comes back.
        saveMedias(mediaIds().filter { it != media.id })
    }

    override fun onItemMoved() {
        // This only marks the drag. Saving waits for onDragEnded, so a drag across many cells
        // sends one request.
        itemMoved = true
    }

    override fun setDeleteAreaVisible(visible: Boolean) {
        binding.deleteArea.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDragEnded() {
        if (itemMoved) {
            // The flag is reset before saving so the next drag does not inherit this one's move.
            itemMoved = false
            saveMedias(mediaIds())
        }
    }

    /**
     * Left empty because the screen does nothing while a drag is in progress.
     */
    override fun setDragging(dragging: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // GenderSectionActivity answers 0 for cancel
            100 -> {
                val gender = data.getIntExtra("gender", 0)
                // A value of 0, or the gender the user already has, sends nothing.
                if (gender > 0 && gender != LorbetorApplication.getApp().currentUser.gender) {
                    saveProfile(LorbetorApplication.getApp().mainApi.updateGender(gender), false)
                }
            }

            REQ_AVATAR -> {
                // Only the first selected path is used. A missing list ends the handling.
                val path = data.getStringArrayListExtra("select_result")?.firstOrNull() ?: return
                // upload calls this block only with at least one id, so ids[0] exists.
                upload(QiniuUploader.uploadImage(path)) { ids ->
                    saveProfile(LorbetorApplication.getApp().mainApi.updateAvatar(ids[0]), false)
                }
            }

            REQ_MEDIA -> {
                val paths = data.getStringArrayListExtra("select_result")
                if (paths.isNullOrEmpty()) return
                // A chosen video is uploaded alone, from the first path. Otherwise every image
                // goes up. The new ids are appended after the grid's current order.
                val uploads = if (data.getBooleanExtra("select_result_video_selected", false))
                    QiniuUploader.uploadVideo(paths[0]) else QiniuUploader.uploadImages(paths)
                upload(uploads) { ids -> saveMedias(mediaIds() + ids) }
            }
        }
    }

    /**
     * Uploads with the loading dialog up and hands the stored files' ids, in upload order, to
     * onUploaded; nothing is handed on when no file was stored.
     */
    private fun upload(uploads: Observable<model.ChatMessage>, onUploaded: (List<Long>) -> Unit) {
        // Each successful file adds its id in the order its event arrives. A failed file only
        // shows a toast, so a partial upload still saves the files that were stored.
        val ids = ArrayList<Long>()
        showLoadingDlg()
        addDisposableObserve(
            uploads
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadObserver() {
                    override fun onSuccess(e: UploadEvent) {
                        ids.add(e.media.id)
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    // The dialog is closed and the ids handed on here, after the upload stream has
                    // ended, not as each file finishes.
                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                        if (ids.isNotEmpty()) onUploaded(ids)
                    }
                })
        )
    }

    private fun saveMedias(ids: List<Long>) {
        // The server receives the full ordered list as comma-joined ids; for example, [5, 8, 12]
        // becomes "5,8,12". Passing true makes a successful save also post
        // LorbetorEventUserPicsUpdate.
        saveProfile(LorbetorApplication.getApp().mainApi.updateUserMedias(ids.joinToString(",")), true)
    }

    /**
     * Sends one profile change and keeps the user the server answers with; the grid and the rows
     * follow through LorbetorEventProfileUserInfoChanged. A refused change shows the server's message
     * and redraws the grid as it was.
     */
    private fun saveProfile(request: Observable<CommonRsp<CommonUserResp>>, picsChanged: Boolean) {
        showLoadingDlg()
        addDisposableObserve(
            request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonUserResp>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonUserResp>) {
                        val user = rsp.data?.user
                        // A reply counts as accepted only with code 0 and a user in it. A code-0
                        // reply without a user is handled like a refusal.
                        if (rsp.code == 0 && user != null) {
                            LorbetorApplication.getApp().updateCurrentUser(user)
                            if (picsChanged) {
                                // Posted only for wall changes, not for avatar or gender saves.
                                LorbetorApplication.getEventBus().post(LorbetorEventUserPicsUpdate())
                            }
                        } else {
                            ToastUtils.show(rsp.msg)
                            // Redrawing from the stored user puts a dragged or trimmed grid back
                            // to its saved state.
                            updateViews()
                        }
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                        // The same reset applies when the request itself fails.
                        updateViews()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }
                })
        )
    }

    /**
     * Runs on the main thread because updateViews writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LorbetorEventProfileUserInfoChanged) {
        updateViews()
    }
}
