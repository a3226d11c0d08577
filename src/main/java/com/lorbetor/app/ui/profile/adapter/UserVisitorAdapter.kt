/*
 * Shows profile visitors, each row with a photo, chat price, nick name, online state and country.
 * When the current user is VIP, or the row is the first one, the row shows the clear photo with
 * its info and call areas. Otherwise it loads a blurred photo and hides both areas. Data comes in
 * through appendData and setRefreshData, which redraw the whole list. A row click passes the bound
 * position and user to the inherited item-click listener, and entries with no user are skipped.
 */
package com.lorbetor.app.ui.profile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import image.ImageLoader

import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.OnlineStatus
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserVisitor
import com.lorbetor.app.databinding.LorbetorLayoutListItemRelationVisitorBinding

import display.ScreenUtils

class UserVisitorAdapter(context: Context) : LorbetorRecyclerAdapter(context) {

    private val users = ArrayList<UserVisitor>()

    /**
     * A null or empty list returns without a redraw.
     */
    fun appendData(list: List<UserVisitor>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        users.addAll(list)
        notifyDataSetChanged()

    }

    /**
     * The list is cleared first, so a null or empty list empties the adapter and still triggers a
     * redraw.
     */
    fun setRefreshData(list: List<UserVisitor>?) {
        users.clear()
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val binding =
                LorbetorLayoutListItemRelationVisitorBinding.inflate(mInflater, parent, false)
        return UserRelationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    inner class UserRelationViewHolder(
            val binding: LorbetorLayoutListItemRelationVisitorBinding,
    ) : LorbetorViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        /**
         * Photo width is half the screen less 24dp, computed once per holder. For example, a
         * 1080px screen with dp2px(24) = 72px gives (1080 - 72) / 2 = 504, and integer division
         * drops any odd pixel.
         */
        private val relWidth = (ScreenUtils.getScreenWidth() - dp2px(24.0f))/2
        /**
         * Stays null for entries without a user, which makes onClick do nothing for them.
         */
        private var mUser: User? = null

        init {
            setOnClickListener(this)
        }

        /**
         * Busy is checked before online, so a status that reports both shows the busy icon.
         */
        private fun setOnlineStatusView(view: ImageView, status: OnlineStatus) {
            if (status.isBusy()) {
                view.setImageResource(R.drawable.lorbetor_drawable_adapter_busy_icon)
            } else if (status.isOnline()) {
                view.setImageResource(R.drawable.lorbetor_drawable_adapter_online_icon)
            } else {
                view.setImageResource(R.drawable.lorbetor_drawable_adapter_offline_icon)
            }
        }

        override fun bindData(pos: Int) {
            mPos = pos
            val user = users[pos].user
            // Entries without a user skip all other binding and clear mUser.
            mUser = user
            if (user != null) {
                // Only VIP users, or the first item, get the full details
                if (LorbetorApplication.getApplication().currentUser.isVip() || pos == 0) {
                    binding.infoLay.visibility = View.VISIBLE
                    ImageLoader.load(user.avatar_url, binding.headView, relWidth, dp2px(233.0f))
                    binding.oncallLay.visibility = View.VISIBLE
                }else{
                    binding.infoLay.visibility = View.GONE
                    ImageLoader.load(ImageLoader.getQiNiuUrlWidthBlur(user.avatar_url,relWidth,dp2px(233.0f)), binding.headView, relWidth, dp2px(233.0f))
                    binding.oncallLay.visibility = View.GONE
                }
                binding.price.text = user.chatPrice.toString()
                binding.minUnint.visibility = View.VISIBLE
                binding.unitView.setImageResource(R.drawable.lorbetor_drawable_app_unit_icon)
                binding.nickname.text = user.nick_name
                // An app-level cached status takes priority over the one in user.extend. The
                // extend value is copied into user.onlineStatus only when the cache has no entry.
                val cachedStatus = LorbetorApplication.getInstance().getOnlineStatus(user.uid)
                if (cachedStatus == null) {
                    val online_status = user.extend.online_status
                    if (online_status != null) {
                        user.onlineStatus = online_status
                        setOnlineStatusView(binding.onlineView, online_status)
                    }
                } else {
                    setOnlineStatusView(binding.onlineView, cachedStatus)
                }
                // Hidden first because rows are reused, then shown only when the user has a
                // country.
                binding.countryLayout.visibility = View.GONE
                val country = user.country
                if (country != null) {
                    binding.countryLayout.visibility = View.VISIBLE
                    ImageLoader.load(country.icon, binding.countryView, dp2px(16.0f), dp2px(16.0f))
                    binding.countryText.text = country.name
                }

                // Set on every bind so it opens the profile of the user now in this row. mContext
                // must be an Activity, or the cast throws ClassCastException.
                binding.oncallLay.setOnClickListener {
                    ProfileNavigator.openProfile(mContext as Activity, user, 1)
                }
            }
        }

        /**
         * Uses mPos and mUser from the last bindData, not a freshly read adapter position.
         */
        override fun onClick(v: View) {
            if (mUser != null) {
                onItemClickListener(mPos, mUser!!)
            }
        }
    }
}
