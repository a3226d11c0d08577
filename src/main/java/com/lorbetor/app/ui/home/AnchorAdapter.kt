/*
 * Feeds a RecyclerView with DiscoverData entries, each shown through an AnchorViewHolder.
 * setRefreshData replaces the list and appendData extends it, and both trigger a full rebind. The
 * iCanSee flag, set in the constructor or through refreshICanSee, decides whether a card shows the
 * call section or the VIP background. It also decides whether tapping call starts a call or opens
 * the membership dialog. A tap on a card's root reaches onItemClickListener with the position and
 * user.
 */
package com.lorbetor.app.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorRecyclerAdapter
import com.lorbetor.app.base.LorbetorViewHolder
import com.lorbetor.app.data.DiscoverData
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserCountry
import com.lorbetor.app.databinding.LorbetorLayoutListItemAnchorBinding
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity
import display.ScreenUtils

class AnchorAdapter(context: Activity, var iCanSee: Boolean) :
    LorbetorRecyclerAdapter(context) {
    /**
     * anchorDatas returns this same list object, so later appends and clears show up through it.
     */
    private var dataList = ArrayList<DiscoverData>()

    val anchorDatas: List<DiscoverData>
        get() = dataList

    fun appendData(commentList: List<DiscoverData>?) {
        // A null list adds nothing, but the adapter still notifies a full data change.
        if (commentList != null) dataList.addAll(commentList)
        notifyDataSetChanged()
    }

    fun refreshICanSee(iCanSee: Boolean) {
        this.iCanSee = iCanSee
        notifyDataSetChanged()
    }

    /**
     * Clears before adding, so a null argument leaves the adapter empty.
     */
    fun setRefreshData(commentList: List<DiscoverData>?) {
        dataList.clear()
        if (commentList != null) dataList.addAll(commentList)
        "AnchorAdaptger setRefreshData ${dataList.size}"

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        // The superclass bind runs first, then the holder fills its views for this position.
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        val binding = LorbetorLayoutListItemAnchorBinding.inflate(mInflater, parent, false)
        return AnchorViewHolder(binding)
    }

    inner class AnchorViewHolder(private val binding: LorbetorLayoutListItemAnchorBinding) :
        LorbetorViewHolder(binding.root), View.OnClickListener {
        var mUser: User? = null
        var mPos = 0
        /**
         * Computed once per holder in init as half of the screen width less 24dp. For example, on
         * a 1080px screen at density 3 it is (1080 - 72) / 2 = 504px, the width requested for the
         * avatar image.
         */
        private val relWidth: Int

        override fun bindData(position: Int) {
            mPos = position
            val data = dataList[position]
            val user: User? = data.discoverUser
            // An entry with no discoverUser keeps the inflated views and clears mUser.
            mUser = user
            if (user!=null) {
                if (iCanSee) {
                    binding.functionVipBg.visibility = View.GONE
                    binding.oncallMain.visibility = View.VISIBLE
                } else {
                    binding.functionVipBg.visibility = View.VISIBLE
                    binding.oncallMain.visibility = View.GONE
                }
                binding.price.text = user.chatPrice.toString()
                binding.minUnint.visibility = View.VISIBLE
                binding.unitView.setImageResource(R.drawable.lorbetor_drawable_app_unit_icon)
                ImageLoader.load(user.avatar_url, binding.headView, relWidth, dp2px(267F))
                binding.nickname.text = user.nick_name
                // The application-wide status is preferred, and the user's own extend status is
                // the fallback. When both are null, the online badge keeps its previous
                // visibility.
                var status = LorbetorApplication.getInstance().getOnlineStatus(user.uid)
                if (status==null)status = user.extend.online_status
                if (status!=null) {
                    user.onlineStatus = status
                    if (status.isOn_call() || status.isOnline()) {
                        binding.onlineView.visibility = View.VISIBLE
                        binding.onlineView.setStatus(status)
                    } else {
                        binding.onlineView.visibility = View.GONE
                    }
                }
                // The flag is hidden first so a rebound holder never keeps a flag from earlier
                // data when this user has no country.
                binding.countryView.visibility = View.GONE
                val uc: UserCountry? = user.country
                if (uc != null) {
                    binding.countryView.visibility = View.VISIBLE
                    ImageLoader.load(uc.icon, binding.countryView, dp2px(16F), dp2px(16F))
                }
                // iCanSee is read when the tap happens, not when the card was bound.
                binding.oncallLay.setOnClickListener {
                    if (iCanSee) {
                        ProfileNavigator.startCall(mContext as Activity, user, 1)
                    } else {
                        GetMemberShipDialogActivity.start(mContext as Activity, 11, 3)
                    }
                }
            }
        }

        /**
         * The listener fires only when the bound entry has a user. mPos is the position recorded
         * in the last bindData.
         */
        override fun onClick(v: View?) {
            notifyDataSetChanged()
            mUser?.let {
                onItemClickListener.invoke(mPos, it)
            }

        }

        /**
         * Runs after relWidth's declaration, so the value is set before any bindData call uses it.
         */
        init {
            relWidth = (ScreenUtils.getScreenWidth() - dp2px(24F)) / 2
            setOnClickListener(this)
        }
    }
}
