/*
 * Lists blocked users in a RecyclerView, one row per User with avatar, name, gender badge, age and
 * country. appendData and setRefreshData fill the users list, which rows read when they bind, and
 * removeItem drops one entry and redraws every row. Each row's unblock button calls the
 * OnRemoveListener set through setRemoveListener with the bound position and user. A tap elsewhere
 * on the row marks it selected and forwards it to onItemClickListener.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.R
import com.lorbetor.app.data.User
import com.lorbetor.app.databinding.LorbetorLayoutListItemBlockedUserBinding
import com.lorbetor.base.BaseApplication
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import image.ImageLoader
import gradient.GradientFactory
import util.DensityUtil
import utils.TextFormatter

class BlockListUserAdapter(private var context: Context) : AvcRecylerAdapter() {
    private var users: ArrayList<User> = ArrayList()
    private var onRemoveListener: OnRemoveListener? = null

    /**
     * Null or empty input leaves the list unchanged and skips the redraw.
     */
    fun appendData(users: List<User>?) {
        if (!users.isNullOrEmpty()) {
            this.users.addAll(users)
            notifyDataSetChanged()
        }
    }


    /**
     * A position outside the list throws IndexOutOfBoundsException. The full redraw rebinds every
     * row, so positions captured by unblock listeners shift to match the shortened list.
     */
    fun removeItem(position: Int) {
        users.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Always clears first, so null or empty input leaves an empty list.
     */
    fun setRefreshData(users: List<User>?) {
        this.users.clear()
        if (!users.isNullOrEmpty()) {
            this.users.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val itemView =
            LorbetorLayoutListItemBlockedUserBinding.inflate(LayoutInflater.from(context), parent, false)
        return BlockUserViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return users.size
    }


    /**
     * Same bounds rule as removeItem.
     */
    fun getMember(position: Int): User {
        return users[position]
    }

    inner class BlockUserViewHolder(val binding: LorbetorLayoutListItemBlockedUserBinding) : AvcViewHolder(binding.root),
        View.OnClickListener {
        var mPos = 0
        lateinit var user: User

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            // Rows keep the user object as well as the position, so callbacks hand over the user
            // bound at that moment.
            user = users[position]

            ImageLoader.load(user.avatar_url, binding.userHead,
                this@BlockListUserAdapter.dp2px(48f), this@BlockListUserAdapter.dp2px(48f))

            binding.name.text = TextFormatter.format(user.nick_name)
            // The listener is replaced on every bind and captures this bind's position. That
            // position stays in step because every list change here redraws all rows.
            binding.unblock.setOnClickListener {
                if (onRemoveListener != null) {
                    onRemoveListener?.onRemove(position, this.user)
                }
            }
            // Gender 1 gets the male icon and the first gradient pair. Any other value gets the
            // female icon and the second pair.
            if (user.gender == 1) {
                binding.imgGender.setImageResource(R.drawable.lorbetor_drawable_ic_gender_male_white)
                binding.layoutGender.setBackground(
                    GradientFactory.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR, intArrayOf(R.color.lorbetor_color_3AEBFF,
                            R.color.lorbetor_color_00CCFF), DensityUtil.dp2px(BaseApplication.getContext(), 10f)))
            } else {
                binding.imgGender.setImageResource(R.drawable.lorbetor_drawable_ic_gender_female_white)
                binding.layoutGender.setBackground(
                    GradientFactory.createGradientDrawable(
                        GradientDrawable.Orientation.BL_TR, intArrayOf(R.color.lorbetor_color_FF53B4,
                            R.color.lorbetor_color_FF4D4D), DensityUtil.dp2px(BaseApplication.getContext(), 10f)))
            }

            // Age is converted to text so setText takes it as a string and not as a resource id.
            binding.textAge.setText(user.extend.profile.age.toString())


            // When the profile has no country_region, this block is skipped and the country views
            // are cleared.
            user.extend.profile.country_region?.let {
                ImageLoader.load(it.icon,binding.imgCountry,this@BlockListUserAdapter.dp2px(48f), this@BlockListUserAdapter.dp2px(48f))
                binding.textCountry.setText(it.name)
            } ?: run {
                binding.imgCountry.setImageDrawable(null)
                binding.textCountry.setText("")
            }
        }

        /**
         * Selection uses the live adapterPosition, while the callback gets mPos from the last
         * bind. The full redraw then rebinds every row so the selection can show.
         */
        override fun onClick(v: View?) {
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(mPos, user)
        }
    }

    fun setRemoveListener(onRemoveListener: OnRemoveListener) {
        this.onRemoveListener = onRemoveListener
    }

    /**
     * Implemented by the screen that owns the list. The adapter only reports the tap; removing the
     * row is left to a separate removeItem call.
     */
    interface OnRemoveListener {
        fun onRemove(position: Int, user: User?)
    }

}
