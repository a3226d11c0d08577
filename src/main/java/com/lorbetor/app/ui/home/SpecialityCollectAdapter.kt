/*
 * Shows a list of users with avatar, name, chat price, country, age, gender and online status.
 * setRefreshData replaces the list and appendData adds to its end. Both rebind every row. Each
 * holder reads the shared mUsers list. On the last row a cover is shown for non-VIP users, and
 * tapping it does the same as tapping the row.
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
import com.lorbetor.app.data.User
import com.lorbetor.app.databinding.LorbetorLayoutListItemSpecialityCollectBinding

class SpecialityCollectAdapter(context: Activity) :
    LorbetorRecyclerAdapter(context) {
    private val mUsers = ArrayList<User>()
    /**
     * A null list adds nothing, but the rows are still rebound.
     */
    fun appendData(list: List<User>?) {
        list?.let {
            mUsers.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setRefreshData(list: List<User>?) {
        mUsers.clear()
        list?.let {
            mUsers.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LorbetorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LorbetorViewHolder {
        return SpecialityCollectViewHolder(
            LorbetorLayoutListItemSpecialityCollectBinding.inflate(mInflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mUsers.size
    }

    inner class SpecialityCollectViewHolder(val binding: LorbetorLayoutListItemSpecialityCollectBinding) :
        LorbetorViewHolder(binding.root),
        View.OnClickListener {

        lateinit var mData: User
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        override fun bindData(mPos: Int) {
            this.mPos = mPos
            mData = mUsers[mPos]
            // The avatar is requested at 100dp square, and the country icon below at 16dp square.
            ImageLoader.load(
                mData.avatar_url,
                binding.headView,
                dp2px(100.0f),
                dp2px(100.0f)
            )
            binding.name.text = mData.nick_name
            binding.price.text = mData.chatPrice.toString()

            // The country block is hidden first, so a recycled holder whose previous user had a
            // country does not keep it visible for a user without one.
            binding.countryLayout.visibility = View.GONE
            mData.country?.let {
                binding.countryLayout.visibility = View.VISIBLE
                ImageLoader.load(
                    it.icon,
                    binding.countryView,
                    dp2px(16.0f),
                    dp2px(16.0f)
                )
                binding.countryText.text = it.name
            }

            binding.genderLayout.setAge(mData.age.toString())
            if (mData.isMale) {
                binding.genderLayout.setBackgroundResource(R.drawable.lorbetor_dra_gradient_gender_male)
                binding.genderLayout.setGenderIcon(R.drawable.lorbetor_drawable_ic_gender_male_white)
            } else {
                binding.genderLayout.setBackgroundResource(R.drawable.lorbetor_dra_gradient_gender_female)
                binding.genderLayout.setGenderIcon(R.drawable.lorbetor_drawable_ic_gender_female_white)
            }
            // The last item is covered for non-VIP users
            binding.coverBg.visibility = View.GONE
            // Only the final position is covered: with 10 users, row 9 gets the cover. After
            // appendData every row is rebound, so the old last row loses its cover and the new
            // last row gets it.
            if (mPos == itemCount - 1) {
                if (!LorbetorApplication.getApp().getCurrentUser().isVip) {

                    binding.coverBg.visibility = View.VISIBLE
                }
            }
            // Clicks on the cover go to the holder's onClick, the same path as a tap on the row
            // itself.
            binding.coverBg.setOnClickListener(this)

            // Opening a profile from oncallView skips the item click listener and goes straight to
            // ProfileNavigator with the bound user.
            binding.oncallView.setOnClickListener {
                ProfileNavigator.openProfile(mContext as Activity, mData, 0)
            }
            mData.onlineStatus?.let {
                // Being on a call takes priority over being online, so a user with both flags gets
                // the busy icon.
                if (it.isOn_call) {
                    binding.statusView.setImageResource(R.drawable.lorbetor_drawable_adapter_busy_icon)
                } else if (it.isOnline) {
                    binding.statusView.setImageResource(R.drawable.lorbetor_drawable_adapter_online_icon)
                } else {
                    binding.statusView.setImageResource(R.drawable.lorbetor_drawable_adapter_offline_icon)
                }
            }

        }


        override fun onClick(view: View?) {
            // Every row is rebound before the listener gets the clicked position and user.
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, mData)
        }
    }
}
