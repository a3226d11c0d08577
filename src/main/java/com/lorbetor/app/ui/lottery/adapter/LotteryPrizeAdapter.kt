/*
 * Feeds a three-column grid of square prize cells, with one layout for the start button and one
 * for every other item. Data is replaced with setRefreshData or appended with addOne, and each
 * change redraws the whole list. Cell size and column padding come from the grid width, and the
 * highlighted cell follows selectedIndex from the base adapter. Taps on prize cells go to
 * onItemClickListener, while the start cell's image calls the onStartBtnClick lambda.
 */
package com.lorbetor.app.ui.lottery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import image.ImageLoader
import com.lorbetor.app.R
import com.lorbetor.app.data.LotteryPrizeItem
import com.lorbetor.app.databinding.LorbetorLayoutListItemLotteryPrizeBinding
import com.lorbetor.app.databinding.LorbetorLayoutListItemLotteryPrizeStartBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder

class LotteryPrizeAdapter(private val context: Context, var gridWidth: Int) : AvcRecylerAdapter() {
    private var allDatas: ArrayList<LotteryPrizeItem> = ArrayList()
    private var ITEM_VIEW_TYPE_NORMLE: Int = 1
    private var ITEM_VIEW_TYPE_START: Int = 2
    private var itemSize: Int = dp2px(96f)
    private var itemPadding: Int = dp2px(1f)
    private var startBtnText: String = context.getString(R.string.lorbetor_string_lottery_start)


    init {
        // Splits the grid width, less 28dp, into three equal cells; for example, gridWidth 1080px
        // at density 3 gives (1080 - 84) / 3 = 332px. This runs once, so later changes to
        // gridWidth do not resize cells.
        this.itemSize = ((gridWidth - dp2px(28f)) / 3.0f).toInt()
    }


    /**
     * A null item is ignored; otherwise it is appended and every cell is redrawn.
     */
    fun addOne(item: LotteryPrizeItem?) {
        if (null != item) {
            allDatas.add(item)
            notifyDataSetChanged()

        }
    }


    /**
     * Only TYPE_LOCAL_START gets the start layout; every other type, empty slots included, uses
     * the prize layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = allDatas[position]

        if (item.type == LotteryPrizeItem.TYPE_LOCAL_START) {
            return ITEM_VIEW_TYPE_START
        }
        return ITEM_VIEW_TYPE_NORMLE
    }

    fun setRefreshData(datas: List<LotteryPrizeItem>?) {
        allDatas.clear()
        if (null != datas) {
            allDatas.addAll(datas)
        }
        notifyDataSetChanged()
    }

    fun setStartBtnText(text: String) {
        startBtnText = text
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        if (viewType == ITEM_VIEW_TYPE_START) {
            val item = LorbetorLayoutListItemLotteryPrizeStartBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            val holder = LotteryPrizeStartViewHolder(item)
            return holder
        }
        val item = LorbetorLayoutListItemLotteryPrizeBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        val holder = LotteryPrizeViewHolder(item)
        return holder
    }

    override fun getItemCount(): Int {
        return allDatas.size
    }


    inner class LotteryPrizeViewHolder(private val binding: LorbetorLayoutListItemLotteryPrizeBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        var mPos: Int = 0
        lateinit var itemBean: LotteryPrizeItem

        /**
         * The size is fixed once per holder, so recycled cells keep the size computed in init.
         */
        init {
            setOnClickListener(this)
            d2.ViewHelper.setSize(
                binding.lotteryPrizeItemRoot,
                itemSize,
                itemSize
            )
        }

        override fun bindData(position: Int) {
            mPos = position
            itemBean = allDatas[position]

            binding.lotteryPrizeItemName.text = itemBean.title
            // Cells in the second and third columns get a 1dp left gap; position 4 is column 1 and
            // padded, position 3 is column 0 and not.
            if (mPos % 3 > 0) {
                binding.root.setPadding(itemPadding, 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
            when (itemBean.type) {
                // Empty slots hide the name, the free-call block and the image, leaving only the
                // cell background.
                LotteryPrizeItem.TYPE_LOCAL_EMPTY -> {
                    binding.lotteryPrizeItemName.visibility = View.GONE
                    binding.lotteryPrizeItemFreeCall.visibility = View.GONE
                    binding.lotteryPrizeItemImg.visibility = View.GONE
                }
                LotteryPrizeItem.TYPE_PRIZE_FREE_CALL -> {
                    binding.lotteryPrizeItemName.visibility = View.VISIBLE
                    binding.lotteryPrizeItemFreeCall.visibility = View.VISIBLE
                    binding.lotteryPrizeItemImg.visibility = View.GONE
                    ImageLoader.load(itemBean.img_url, binding.lotteryPrizeItemFreeCallImg, dp2px(48f), dp2px(48f))
                    binding.lotteryPrizeItemFreeCallContentText.text = itemBean.desc
                    // A quantity of exactly 5 uses the selected phone background; any other
                    // quantity uses the normal one.
                    if (itemBean.quantity == 5) {
                        binding.lotteryPrizeItemFreeCallContentLay.setBackgroundResource(R.drawable.lorbetor_drawable_lottery_prize_phone_bg_selected)
                    } else {
                        binding.lotteryPrizeItemFreeCallContentLay.setBackgroundResource(R.drawable.lorbetor_drawable_lottery_prize_phone_bg_normle)
                    }
                }
                else -> {
                    binding.lotteryPrizeItemName.visibility = View.VISIBLE
                    binding.lotteryPrizeItemFreeCall.visibility = View.GONE
                    binding.lotteryPrizeItemImg.visibility = View.VISIBLE
                    ImageLoader.load(itemBean.img_url, binding.lotteryPrizeItemImg, dp2px(56f), dp2px(56f))
                }
            }
            if (selectedIndex == mPos) {
                binding.lotteryPrizeItemRoot.setBackgroundResource(R.drawable.lorbetor_drawable_lottery_prize_item_bg_selected)
            } else {
                binding.lotteryPrizeItemRoot.setBackgroundResource(R.drawable.lorbetor_drawable_lottery_prize_item_bg)
            }
        }

        override fun onClick(v: View?) {
            // Redraws all cells, then forwards the bound position and item to onItemClickListener
            // if one is set.
            notifyDataSetChanged()
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(mPos, itemBean)
            }
        }
    }

    inner class LotteryPrizeStartViewHolder(private val binding: LorbetorLayoutListItemLotteryPrizeStartBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        var mPos: Int = 0
        lateinit var itemBean: LotteryPrizeItem

        init {
            d2.ViewHelper.setSize(
                binding.lotteryPrizeStartRoot,
                itemSize,
                itemSize
            )
        }

        override fun bindData(position: Int) {
            mPos = position
            if (mPos % 3 > 0) {
                binding.root.setPadding(itemPadding, 0, 0, 0)
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
            itemBean = allDatas[position]
            binding.lotteryPrizeStartText.text = startBtnText
            // The listener is reattached on each bind and reads onStartBtnClick when tapped, so
            // reassigning that property takes effect without a rebind.
            binding.lotteryPrizeStartImg.setOnClickListener {
                onStartBtnClick()
            }
        }

        /**
         * Never registered as a listener; the start cell reacts only through its image.
         */
        override fun onClick(v: View?) {
        }

    }

    /**
     * Null when selectedIndex is below 0; otherwise it indexes allDatas directly, so the index
     * must lie within the current list.
     */
    val selectedItem: LotteryPrizeItem?
        get() {
            if (selectedIndex > -1) {
                return allDatas[selectedIndex]
            }
            return null
        }

    var type: Int = 0

    /**
     * Does nothing by default; the owner assigns the action for a tap on the start image.
     */
    var onStartBtnClick = {}
}
