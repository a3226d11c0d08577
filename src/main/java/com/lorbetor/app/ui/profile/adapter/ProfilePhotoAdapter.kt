/*
 * Shows a user's profile media, images and videos, in a RecyclerView and builds MIMediaBean lists
 * from the same data. isFree decides access: media not marked onlyVip is always free, otherwise
 * access follows the current user's VIP status. getMediaCover returns the image or cover URL, or a
 * blurred variant from ImageLoader.getQiNiuUrlWidthBlur for locked media. selectedIndex starts at
 * 0, so the first row is highlighted before any tap; a tap moves it, redraws every row and hands
 * the position and media to onItemClickListener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import image.ImageLoader
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.UserProfileMedia
import com.lorbetor.app.data.VideoInfo
import com.lorbetor.app.databinding.LorbetorLayoutListItemPhotowallBinding
import display.ScreenUtils
import me.nereo.multi_image_selector.bean.MIMediaBean

class ProfilePhotoAdapter @JvmOverloads constructor(
    context: Activity,
    private var userId: Long = 0
) : LorbetorRecyclerAdapter(context) {

    /**
     * Source list for rows; replaced only through setRefreshData.
     */
    private var mUsers = ArrayList<UserProfileMedia>()
    /**
     * Reused by getMediaData, so every call clears and refills this same instance.
     */
    private val mediaUrls = ArrayList<MIMediaBean>()
    private var selectedIndex = 0

    /**
     * Example: an onlyVip image seen by a non-VIP user returns a blurred URL sized to screen width
     * by 350 dp, while a VIP user gets the plain img_url. Media that is neither image nor video,
     * or has a null URL, yields "" and is never blurred.
     */
    private fun getMediaCover(media: UserProfileMedia): String {
        var url = ""
        if (media.isImage()) {
            val image: ImageInfo? = media.image
            if (image?.img_url != null) {
                url = image.img_url
            }
        } else if (media.isVideo()) {
            val video: VideoInfo? = media.video
            if (video?.cover_url != null) {
                url = video.cover_url
            }
        }
        if (!TextUtils.isEmpty(url) && !isFree(media)) {
            val result = ImageLoader.getQiNiuUrlWidthBlur(url, ScreenUtils.getScreenWidth(), dp2px(350f))
            return result
        } else {
            return url
        }
    }

    /**
     * Returns the shared mediaUrls list, so a list from an earlier call changes when this is
     * called again.
     */
    fun getMediaData(): ArrayList<MIMediaBean> {
        mediaUrls.clear()
        if (mUsers.isEmpty()) return mediaUrls
        // VIP status is read once per call and applied to every bean.
        val vip = LorbetorApplication.getApp().currentUser.isVip()
        mUsers.indices.forEach {
            val media: UserProfileMedia = mUsers[it]
            if (media.isImage()) {
                val image: ImageInfo? = media.image
                // Media with a null image or video adds no bean, so bean indices can drift from
                // adapter positions: if the middle of three items has no image, bean 1 is position
                // 2.
                if (image != null) {
                    val bean = MIMediaBean()
                    bean.v = image.img_url
                    bean.A = media.id
                    // B is true only for onlyVip media when the viewer is not VIP.
                    bean.B = if (media.onlyVip()) !vip else false
                    bean.C = image.width
                    bean.D = image.height
                    mediaUrls.add(bean)
                }
            } else if (media.isVideo()) {
                val video: VideoInfo? = media.video
                if (video != null) {
                    val bean = MIMediaBean()
                    bean.v = video.video_url
                    bean.y = video.cover_url
                    // Only video beans get x = true and y set to the cover URL; image beans leave
                    // both unset.
                    bean.x = true
                    bean.B = if (media.onlyVip()) !vip else false
                    bean.C = video.width
                    bean.D = video.height
                    bean.A = media.id
                    mediaUrls.add(bean)
                }
            }
        }

        return mediaUrls
    }

    /**
     * Null input clears the rows; selectedIndex is kept as it was.
     */
    fun setRefreshData(userList: List<UserProfileMedia>?) {
        mUsers.clear()
        if (userList != null) mUsers.addAll(userList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val binding = LorbetorLayoutListItemPhotowallBinding.inflate(mInflater, parent, false)
        return PhotoViewHolder(binding)
    }

    private fun isFree(media: UserProfileMedia): Boolean {
        // Example: an onlyVip item is free only for a VIP viewer; any other item is free for
        // everyone.
        return if (!media.onlyVip()) true else LorbetorApplication.getApp().currentUser.isVip()
    }

    override fun getItemCount(): Int {
        return mUsers.size
    }

    inner class PhotoViewHolder(val binding: LorbetorLayoutListItemPhotowallBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0


        lateinit var mData: UserProfileMedia

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position

            mData = mUsers[position]
            val userId = LorbetorApplication.getApp().currentUser.getUid()
            val outerUserId = this@ProfilePhotoAdapter.userId
            val vip = LorbetorApplication.getApp().currentUser.isVip()
            val url = if (mData.isImage()) {
                mData.image?.img_url
            } else {
                mData.video?.cover_url
            }

            // coverBg is hidden on every bind, so a recycled row never keeps it visible.
            binding.coverBg.visibility = View.GONE
            val cover = getMediaCover(mData)
            // Locked videos load through loadBlurImage. Images always use plain load, but a locked
            // image still gets the blurred URL from getMediaCover.
            if (mData.isVideo()) {
                if (isFree(mData)) {
                    ImageLoader.load(cover, binding.headView, ScreenUtils.getScreenWidth(), dp2px(350f))
                } else {
                    ImageLoader.loadBlurImage(cover, binding.headView, ScreenUtils.getScreenWidth(), dp2px(350f))
                }
            } else {
                ImageLoader.load(cover, binding.headView, ScreenUtils.getScreenWidth(), dp2px(350f))
            }


            // Set in both branches so a recycled row does not keep the previous item's video
            // marker.
            if (mData.isVideo()) {
                binding.videoView.visibility = View.VISIBLE
            } else {
                binding.videoView.visibility = View.GONE
            }

            // Both branches set a background, which clears the highlight from recycled rows.
            if (selectedIndex == mPos) {
                binding.rootView
                    .setBackgroundResource(R.drawable.lorbetor_dra_corners8dp_white80p)
            } else {
                binding.rootView.setBackgroundColor(Color.TRANSPARENT)
            }

        }

        override fun onClick(v: View) {
            // The full redraw moves the highlight from the old row to this one.
            selectedIndex = mPos
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, mData)
        }

        /**
         * Exposes the row's image view to code that holds this holder.
         */
        val headView: ImageView
            get() = binding.headView
    }
}
