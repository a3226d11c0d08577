/*
 * Lists regions in a RecyclerView backed by the adapter's own list, with the same append and
 * refresh pattern as the other list adapters. getPositionForSection finds the first row whose
 * letter matches an index letter. Each row shows the name through ToastUtils.safeString, the icon
 * at 36 dp and the region code. Tapping records the selection, redraws, and passes position and
 * region to onItemClickListener when one is set.
 */
package com.lorbetor.app.ui.profile.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.data.ProfileRegion
import com.lorbetor.app.databinding.LorbetorLayoutListItemRegionBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import util.ToastUtils
import java.util.Locale

class RegionAdapter(private val context: Context) : AvcRecylerAdapter() {
    private var regions: ArrayList<ProfileRegion> = ArrayList<ProfileRegion>()
    fun appendData(userList: List<ProfileRegion>?) {
        // Null or empty input changes nothing and skips the redraw.
        if (userList == null || userList.isEmpty()) return
        regions.addAll(userList)
        notifyDataSetChanged()
    }

    /**
     * Returns the first index whose letter, uppercased, equals section exactly, or -1 when none
     * does. Example: letters a, a, b with section "B" gives 2; a lowercase section never matches.
     */
    fun getPositionForSection(section: String): Int {
        val count = itemCount
        for (i in 0 until count) {
            // letter!! throws NullPointerException if a region scanned before a match has no
            // letter; uppercase uses the device's default locale.
            if (regions[i].letter!!.uppercase(Locale.getDefault()) == section) {
                return i
            }
        }
        return -1
    }

    fun setRefreshData(userList: List<ProfileRegion>?) {
        regions.clear()
        // Null or empty input still clears the list before the redraw.
        if (userList != null && !userList.isEmpty()) regions.addAll(userList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val regionBinding = LorbetorLayoutListItemRegionBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return RegionViewHolder(regionBinding)
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    inner class RegionViewHolder(val binding: LorbetorLayoutListItemRegionBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        /**
         * Filled by bindData and read by onClick, so clicks depend on a prior bind.
         */
        var mPos = 0
        lateinit var region: ProfileRegion

        init {
            setOnClickListener(this)
        }

        
        override fun bindData(position: Int) {
            mPos = position
            region = regions[position]

            binding.regionName.text = ToastUtils.safeString(region.name)
            // Popular regions get white text; other rows take back the layout's colour (which
            // region_number keeps), so a recycled row does not stay white.
            if (region.popular) {
                binding.regionName.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.regionName.setTextColor(binding.regionNumber.textColors)
            }
            ImageLoader.load(region.icon, binding.regionHead, dp2px(36.0f), dp2px(36.0f))
            // The code goes into regionNumber, whose layout text colour non-popular names copy
            // above.
            binding.regionNumber.text = region.code
        }

        override fun onClick(v: View) {
            // Selection uses the current adapter position, while the listener gets mPos from the
            // last bind.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(mPos, region)
            }
        }
    }
}
