/*
 * Shows a list of UserProfileMedia as equal-width tiles: the first tile is the head and add slot,
 * and later tiles show image or video thumbnails with a remove icon. setRefreshDataList replaces
 * the backing list and redraws it. Each DraggableViewHolder records its position and item in
 * bindData. Clicks on the tile or its foot icon then go to the OnDragListener callbacks or to
 * AppExecutor preview and playback. bindData must run before any click, because onClick reads the
 * lateinit mData.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.UserProfileMedia
import com.lorbetor.app.databinding.LorbetorLayoutListItemUserMediaBinding
import display.ScreenUtils

class DraggableItemAdapter(context: Context) : LorbetorRecyclerAdapter(context)  {
    /**
     * Holders read entries by adapter position, so any change made straight to this public list
     * needs a matching notify call before the next bind.
     */
    var mMedias = ArrayList<UserProfileMedia>()
    private var onDragListener: OnDragListener? = null

    val allData:List<UserProfileMedia>
        get() = mMedias
    /**
     * Builds a new list on each read and drops header entries, so its indexes stop matching
     * adapter positions once a header is present.
     */
    val medias:List<UserProfileMedia>
        get() = mMedias.filter { !it.isHeader }

    fun setOnDragListener(listener: OnDragListener) {
        onDragListener = listener
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to dataList do not
     * reach the adapter.
     */
    fun setRefreshDataList(dataList: ArrayList<UserProfileMedia>) {
        mMedias.clear()
        mMedias.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mMedias.size
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val binding = LorbetorLayoutListItemUserMediaBinding.inflate(
            mInflater, parent, false)
        return DraggableViewHolder(binding)
    }

    inner class DraggableViewHolder(val binding: LorbetorLayoutListItemUserMediaBinding) : LorbetorViewHolder(binding.root), View.OnClickListener{
        lateinit var mData: UserProfileMedia
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        /**
         * Visibility is reset before the type branches because a recycled holder keeps the title
         * and foot state of its previous item.
         */
        override  fun bindData(position: Int) {
            mPos = position
            mData = mMedias[position]

            val layoutParams = binding.rootView.layoutParams
            // Three tiles share the screen width minus 48dp; on a 1080px screen where dp2px(48f)
            // gives 144, each tile is (1080 - 144) / 3 = 312px wide.
            val width = (ScreenUtils.getScreenWidth() - dp2px(48f)) / 3
            layoutParams.width = width
            binding.rootView.layoutParams = layoutParams

            binding.footView.visibility = View.VISIBLE
            binding.title.visibility = View.GONE

            // The branches below switch the foot icon to the close icon only above position 0, so
            // position 0 keeps the camera icon unless it is an empty slot, which hides the foot.
            if (position == 0) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = mContext.getString(R.string.lorbetor_string_head)
                binding.title.setBackgroundResource(R.drawable.dgres_dra_corners4dp_5a5ada)
                binding.footView.setImageResource(R.drawable.lorbetor_drawable_profile_camera_icon)
            }

            contentView.setOnClickListener(this)
            binding.footView.setOnClickListener(this)

            // 1: image, 2: video, -1: empty slot
            when (mData.type) {
                1 -> {
                    val imageInfo = mData.image
                    if (imageInfo != null) {
                        ImageLoader.load(imageInfo.img_url, binding.imageView, width, dp2px(145f))
                        if (position > 0) {
                            binding.footView.setImageResource(R.drawable.lorbetor_drawable_profile_closed_icon)
                        }
                    }
                }
                2 -> {
                    val videoInfo = mData.video
                    if (videoInfo != null) {
                        ImageLoader.load(videoInfo.cover_url, binding.imageView, width, dp2px(145f))
                        // A video tile reuses the title as a duration badge, which replaces the
                        // head label when the video sits at position 0.
                        binding.title.visibility = View.VISIBLE
                        binding.title.text = AppExecutor.formatDuration(videoInfo.duration)
                        binding.title.setBackgroundResource(R.drawable.lorbetor_dra_corners4dp_black40p)
                        if (position > 0) {
                            binding.footView.setImageResource(R.drawable.lorbetor_drawable_profile_closed_icon)
                        }
                    }
                }
                -1 -> {
                    // An empty slot hides the foot icon, so neither add nor delete can be fired
                    // from it.
                    binding.footView.visibility = View.GONE
                    ImageLoader.showResource(R.drawable.lorbetor_drawable_profile_defalut_bg, binding.imageView)
                }
            }

        }


        /**
         * isHeader is tested before isImage and isVideo, so a header entry only reports
         * onHeaderClick. mPos is the position saved at the last bind, and position 0 means add on
         * both the tile and the foot icon.
         */
        override fun onClick(v: View?) {
            v?:return
            when (v.id) {
                R.id.root_view -> {
                    when {
                        mData.isHeader -> {
                            onDragListener?.onHeaderClick(mPos)
                        }
                        mData.isImage -> {
                            if (mPos == 0) {
                                onDragListener?.onAddClick()
                            } else AppExecutor.previewImage(this@DraggableItemAdapter.mContext,
                                mData.image?.img_url
                            )
                        }

                        mData.isVideo -> AppExecutor.playVideo(mContext, mData.video?.video_url)
                    }
                }

                R.id.foot_view -> {
                    if (mPos == 0)
                        onDragListener?.onAddClick()
                    else
                        onDragListener?.onDeleteClick(mPos)
                }
            }

        }

    }


    /**
     * Positions passed to these callbacks count over allData, header entries included.
     */
    interface OnDragListener{
        fun onAddClick()
        fun onHeaderClick(pos: Int)
        fun onDeleteClick(pos: Int)
    }
}
