/*
 * Shows a list of regions and highlights one of them, with a VIP icon on some rows. setRefreshData
 * fills the list, and setCurrentIndex picks the highlighted row by matching a RegionVO. Each
 * holder reads the shared regions list and the onSeleted index when it binds. A click rebinds
 * every row and passes the clicked position and region to the base adapter's item click listener.
 */
package com.lorbetor.app.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.data.RegionVO
import com.lorbetor.app.databinding.LorbetorLayoutViewRegionItemBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import util.ToastUtils

class HostDiscoverRegionAdapter constructor(private val context: Context) :
    AvcRecylerAdapter() {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setCurrentIndex is called.
     */
    private var onSeleted = 0
    private val regions = ArrayList<RegionVO>()
    fun setCurrentIndex(region: RegionVO) {
        // indexOf matches with RegionVO.equals; a region not in the list gives -1, which falls
        // back to highlighting row 0.
        val indexOf = regions.indexOf(region)
        onSeleted = if (indexOf > -1) indexOf else 0
        notifyDataSetChanged()
    }

    fun setRefreshData(list: List<RegionVO>?) {
        // A null or empty list leaves the adapter empty; onSeleted is not reset, so the old index
        // is highlighted again if the new list is long enough.
        regions.clear()
        if (list != null && !list.isEmpty()) regions.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        return RegionViewHolder(
            LorbetorLayoutViewRegionItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    inner class RegionViewHolder(val binding: LorbetorLayoutViewRegionItemBinding) :
        AvcViewHolder(binding.root),
        View.OnClickListener {
        lateinit var region: RegionVO
        var mPos: Int = 0
        override fun bindData(mPos: Int) {
            this.mPos = mPos
            this.region = regions[this.mPos]
            binding.textTitle.text = ToastUtils.safeString(region.name)
            if (onSeleted == mPos) {
                binding.rootLayout.setBackgroundResource(R.drawable.dgres_dra_corners24dp_fa2a4b)
                binding.textTitle.isSelected = true
            } else {
                binding.rootLayout.setBackgroundResource(R.color.transparent)
                binding.textTitle.isSelected = false
            }

            // VIP-only regions show the VIP icon unless the current user is VIP
            binding.vipIcon.visibility = View.VISIBLE
            if (!region.isVipOnly || LorbetorApplication.getApp().getCurrentUser().isVip) {
                binding.vipIcon.visibility = View.GONE
            }

        }

        override fun onClick(view: View?) {
            // This rebinds all rows but leaves onSeleted unchanged, so the highlight moves only if
            // the listener calls setCurrentIndex.
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(mPos, region)
            }
        }

        init {
            // Registered once at creation; mPos and region are updated on every bind, so a click
            // reports the row the holder shows now.
            setOnClickListener(this)
        }
    }
}
