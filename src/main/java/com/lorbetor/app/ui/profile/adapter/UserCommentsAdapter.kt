/*
 * Keeps a list of user comments and binds each one into a row showing an avatar, a nick name and
 * up to three tags. Callers fill the list through appendData or setRefreshData, and each call
 * redraws the whole list. Rows read their entry by position at bind time. A row click passes the
 * position and entry from the last bind to the inherited item-click listener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import image.ImageLoader

import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.UserComment
import com.lorbetor.app.databinding.LorbetorLayoutListItemUserCommentsBinding
import com.lorbetor.app.databinding.LorbetorLayoutViewProfileCommentTagBinding

class UserCommentsAdapter(context: Context) : LorbetorRecyclerAdapter(context) {

    /**
     * Only appendData and setRefreshData change this list. Its size is the item count, and
     * bindData reads it by position.
     */
    private val mUserComments = ArrayList<UserComment>()

    /**
     * A null list adds nothing but still triggers a redraw. New entries go after the existing
     * ones, and duplicates are kept.
     */
    fun appendData(list: List<UserComment>?) {
        if (list != null) {
            mUserComments.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole contents, so a null list leaves the adapter empty.
     */
    fun setRefreshData(list: List<UserComment>?) {
        mUserComments.clear()
        if (list != null) {
            mUserComments.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val binding = LorbetorLayoutListItemUserCommentsBinding.inflate(mInflater, parent, false)
        return UserCommentsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mUserComments.size
    }

    inner class UserCommentsViewHolder(
            val binding: LorbetorLayoutListItemUserCommentsBinding
    ) : LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        lateinit var mData: UserComment

        init {
            setOnClickListener(this)
        }

        // Shows at most three tags
        private fun initStarGroup(layout: LinearLayout, list: List<String>) {
            layout.removeAllViews()
            // For example, five tags give showSize 3, and two tags give 2.
            val showSize = if (list.size <= 3) list.size else 3
            // Every tag view shares this one params object: 32dp tall, with an 8dp gap on the
            // right side only.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(32.0f))
            lp.leftMargin = 0
            lp.rightMargin = dp2px(8.0f)
            for (i in 0 until showSize) {
                val b = LorbetorLayoutViewProfileCommentTagBinding.inflate(
                        LayoutInflater.from(mContext), layout, false
                )
                val tag = list[i]
                b.textview.text = tag
                b.root.layoutParams = lp
                layout.addView(b.root)
            }
        }

        override fun bindData(pos: Int) {
            mPos = pos
            mData = mUserComments[pos]
            ImageLoader.load(mData.avatar_url, binding.headView, dp2px(56.0f), dp2px(56.0f))
            binding.nameText.text = mData.nick_name
            // The tag group is hidden first because rows are reused. It is shown again only for a
            // non-empty tag list, so a recycled row never keeps the previous entry's tags.
            binding.tagsGroup.visibility = View.GONE
            val tags = mData.tags
            if (!(tags == null || tags.isEmpty())) {
                binding.tagsGroup.visibility = View.VISIBLE
                initStarGroup(binding.tagsGroup, tags)
            }

        }

        /**
         * Reports mPos and mData as stored by the last bindData, not a freshly read adapter
         * position.
         */
        override fun onClick(v: View) {
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, mData)
        }
    }
}
