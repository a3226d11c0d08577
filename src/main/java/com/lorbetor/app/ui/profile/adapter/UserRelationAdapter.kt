/*
 * Shows a list of users, each with an avatar, a name, a gender badge coloured by gender and an
 * age, plus either a follow button or a call button chosen by sourceType. Following starts right
 * away, while unfollowing first asks through a confirm dialog that is reused. Both requests run on
 * the io scheduler and deliver on the main thread, with a loading dialog shown until onEnd. On
 * success they copy the returned follow value into the User, redraw the list and post events on
 * the app event bus. Each request's disposable is handed to addDisposableObserve together with the
 * activity.
 */
package com.lorbetor.app.ui.profile.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.FollowResp
import com.lorbetor.app.data.User
import com.lorbetor.app.data.event.LorbetorEventChatDisplayNameChanged
import com.lorbetor.app.data.event.LorbetorEventProfileFollowedChanged
import com.lorbetor.app.databinding.LorbetorLayoutListItemRelationUserBinding
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import com.lorbetor.http.rsp.CommonRsp

import image.ImageLoader
import gradient.GradientFactory
import dialog.AuthErrorDialog
import util.DensityUtil
import util.ToastUtils
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserRelationAdapter(
        val context: LorbetorActivity,
        private val sourceType: Int
) : AvcRecylerAdapter() {

    private val users = ArrayList<User>()
    /**
     * Created on the first unfollow and reused after that. unfollowUser dismisses it in onEnd, so
     * it stays open while the request runs.
     */
    var mCancelDlg: AuthErrorDialog? = null

    /**
     * A null or empty list returns early without a redraw, unlike setRefreshData.
     */
    fun appendData(list: List<User>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        users.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Branches on isBuddyOfMe. True goes through the confirm dialog first; false sends the follow
     * request at once.
     */
    fun handleFollow(user: User) {
        if (user.isBuddyOfMe()) { // the user is my buddy, now unfollow
            showUnfollowConfirmDlg(user)
        } else { // the user is not my buddy, now follow
            showLoadingDlg(context)
            val d = LorbetorApplication.getInstance()
                    .mainApi
                    .followUser(user.uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                        override fun onSuccess(resp: CommonRsp<FollowResp>) {
                            // A non-zero code or missing data leaves the user and the list
                            // unchanged. The loading dialog is still closed in onEnd.
                            if (resp.code != 0 || resp.data == null) return
                            // When this is called from a row, user is the entry held in users, so
                            // the redraw shows the new follow state on its button.
                            user.follow = resp.data!!.follow
                            notifyDataSetChanged()
                            LorbetorApplication.getEventBus().post(LorbetorEventChatDisplayNameChanged(user.follow, user.uid))
                            context.showNoticeDialog("cne_follow")
                        }

                        override fun onEnd() {
                            super.onEnd()
                            dismissLoadingDlg(context)
                        }

                        override fun onFailure(msg: String) {
                        }

                    })
            addDisposableObserve(context, d)
        }
    }

    private fun showUnfollowConfirmDlg(user: User) {
        if (mCancelDlg == null) {
            mCancelDlg = AuthErrorDialog(context)
        }
        mCancelDlg?.setMessage(context.getString(R.string.lorbetor_string_confirm_unfollow))
        mCancelDlg?.setConfirmText(context.getString(R.string.lorbetor_string_ok))
        // The listener is replaced on every show, so confirming acts on the user most recently
        // passed in, not the one the dialog was first built for.
        mCancelDlg?.setOnConfirmClickListener { unfollowUser(user) }
        mCancelDlg?.show()
    }

    private fun unfollowUser(user: User) {
        showLoadingDlg(context)
        val d = LorbetorApplication.getInstance()
                .mainApi
                .unfollowUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<FollowResp>>() {
                    override fun onFailure(msg: String) {
                    }

                    override fun onSuccess(resp: CommonRsp<FollowResp>) {
                        // Same rule as for following: a non-zero code or null data changes
                        // nothing, and onEnd still runs its cleanup.
                        if (resp.code != 0 || resp.data == null) return
                        user.follow = resp.data!!.follow
                        notifyDataSetChanged()
                        // Only unfollow also posts LorbetorEventProfileFollowedChanged. Follow posts
                        // just the display-name event.
                        LorbetorApplication.getEventBus().post(LorbetorEventProfileFollowedChanged())
                        LorbetorApplication.getEventBus().post(LorbetorEventChatDisplayNameChanged(user.follow, user.uid))
                    }

                    // Closes both the loading dialog and the confirm dialog once the request ends.
                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg(context)
                        mCancelDlg?.dismiss()
                    }
                })
        addDisposableObserve(context, d)
    }

    /**
     * There is no bounds check here. pos must be in 0 until getItemCount, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    fun getMember(pos: Int): User {
        return users[pos]
    }

    /**
     * Removes a single entry and then redraws every row. A pos outside the list throws
     * IndexOutOfBoundsException.
     */
    fun removeItem(pos: Int) {
        users.removeAt(pos)
        notifyDataSetChanged()
    }

    /**
     * The list is cleared first, so a null or empty list empties the adapter and still triggers a
     * redraw.
     */
    fun setRefreshData(list: List<User>?) {
        users.clear()
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val binding =
                LorbetorLayoutListItemRelationUserBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserRelationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    inner class UserRelationViewHolder(
            val binding: LorbetorLayoutListItemRelationUserBinding
    ) : AvcViewHolder(binding.root), View.OnClickListener {
        var mPos = 0
        lateinit var user: User

        init {
            setOnClickListener(this)
        }

        override fun bindData(pos: Int) {
            mPos = pos
            user = users[pos]
            ImageLoader.load(user.avatar_url, binding.userHead, dp2px(48.0f), dp2px(48.0f))
            binding.name.text = ToastUtils.safeString(user.nick_name)
            // Only gender 1 gets the male icon and the blue gradient. Every other value gets the
            // female icon and the pink-red gradient.
            if (user.gender == 1) {
                binding.imgGender.setImageResource(R.drawable.lorbetor_drawable_ic_gender_male_white)
                binding.layoutGender.background = GradientFactory.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(R.color.lorbetor_color_3AEBFF, R.color.lorbetor_color_00CCFF),
                        DensityUtil.dp2px(BaseApplication.getContext(), 10f)
                )
            } else {
                binding.imgGender.setImageResource(R.drawable.lorbetor_drawable_ic_gender_female_white)
                binding.layoutGender.background = GradientFactory.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(R.color.lorbetor_color_FF53B4, R.color.lorbetor_color_FF4D4D),
                        DensityUtil.dp2px(BaseApplication.getContext(), 10f)
                )
            }
            binding.textAge.text = user.extend?.profile?.age.toString()
            // These views are hidden first because rows are reused. textDate stays hidden in every
            // case, and the branch below shows at most one of the two buttons.
            binding.textDate.visibility = View.GONE
            binding.followBtn.visibility = View.GONE
            binding.callBtn.visibility = View.GONE
            // sourceType 1 shows the follow button and 0 shows the call button. Any other value
            // leaves both hidden.
            if (sourceType == 1) {
                binding.followBtn.visibility = View.VISIBLE
                // The listener is set again on each bind so it captures the user now bound to this
                // row.
                binding.followBtn.setOnClickListener { handleFollow(user) }

                // The button's look follows isBuddyOfMe at bind time. After a follow or unfollow
                // succeeds, notifyDataSetChanged rebinds the row and flips the button.
                if (!user.isBuddyOfMe()) {
                    binding.followBtn.setButtonText(context.getString(R.string.lorbetor_string_follow))
                    binding.followBtn.setButtonTextColor(Color.parseColor("#FFFFFF"))
                    binding.followBtn.setBackgroundResource(R.drawable.dgres_dra_corners24dp_graditen_7a5ada_5a5da)
                } else {
                    binding.followBtn.setButtonText(context.getString(R.string.lorbetor_string_followed))
                    binding.followBtn.setButtonTextColor(Color.parseColor("#999999"))
                    binding.followBtn.setBackgroundResource(R.drawable.dgres_dra_corners24dp_f6f6fa)
                }
            } else if (sourceType == 0) {
                binding.callBtn.visibility = View.VISIBLE
                binding.callBtn.setOnClickListener { handleCall(user) }
            }
        }

        /**
         * selectedIndex takes the live adapterPosition, but the listener receives mPos and user
         * from the last bindData.
         */
        override fun onClick(v: View) {
            selectedIndex = adapterPosition
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(mPos, user)
        }
    }

    /**
     * The call button only opens the user's profile, passing 1 just as the call area in
     * UserVisitorAdapter does.
     */
    private fun handleCall(user: User) {
        ProfileNavigator.openProfile(context, user, 1)
    }
}
