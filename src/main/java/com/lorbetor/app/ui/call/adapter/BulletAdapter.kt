/*
 * Shows chat bullet messages in a RecyclerView, one row per BulletMessage, each rendered as HTML
 * text. Rows come in through addOne or setRefreshData, and both redraw the whole list with
 * notifyDataSetChanged. BulletViewHolder picks a style by message kind. Warnings are colored and
 * span the full width. Notices (isGongGao) are shown as given at full width. Ordinary messages
 * show an escaped nickname in color followed by the escaped text, sized to their content. A tap
 * marks the row selected in the base adapter and reports the bound position and message to
 * onItemClickListener.
 */
package com.lorbetor.app.ui.call.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbetor.app.R
import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.data.BulletMessage
import com.lorbetor.app.databinding.LorbetorLayoutListItemBulletBinding
import com.lorbetor.base.rcv.AvcRecylerAdapter
import com.lorbetor.base.rcv.AvcViewHolder
import d2.DisposableHelper

class BulletAdapter(private val context: Context) : AvcRecylerAdapter() {

    /**
     * Read in bindData for ordinary messages only: 1 takes the first branch, and any other value
     * takes the second.
     */
    var type = 0

    /**
     * Backing store for the rows, changed only through addOne and setRefreshData.
     */
    private val bulletList: ArrayList<BulletMessage>  = arrayListOf()

    /**
     * A null message is ignored and causes no redraw; otherwise the message is appended at the
     * end.
     */
    fun addOne(message: BulletMessage?) {
        message?.let {
            bulletList.add(message)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces every row. A null list leaves the adapter empty, and the view is still notified so
     * the old rows disappear.
     */
    fun setRefreshData(list: List<BulletMessage>?) {
        bulletList.clear()
        if (list != null) {
            this.bulletList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        val binding = LorbetorLayoutListItemBulletBinding.inflate(LayoutInflater.from(context), parent, false)
        return BulletViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bulletList.size
    }

    /**
     * Escapes user-supplied text before it is spliced into HTML, so "a<b" shows literally as
     * "a&lt;b" instead of being parsed as a tag. Null becomes an empty string.
     */
    private fun htmlText(text: String?): String = TextUtils.htmlEncode(text.orEmpty())

    inner class BulletViewHolder(private val binding: LorbetorLayoutListItemBulletBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        lateinit var bullet: BulletMessage
        var mPos = 0

        init {
            setOnClickListener(this)
            // Each holder builds its rounded background once, from the black_20p color and an 8dp
            // value.
            binding.root.background = DisposableHelper.roundedBackground(R.color.black_20p, dp2px(8f))
        }

        override fun bindData(position: Int) {
            // Keeps the position this holder was last bound to; onClick passes it to the listener.
            mPos = position
            bullet = bulletList[position]
            // Reset on every bind, because holders are recycled across rows.
            binding.userRole.visibility = View.GONE
            // Checked in order: warning, then notice, then ordinary. A message flagged as both
            // warning and notice is therefore styled as a warning.
            if (bullet.isWarning) {
                //警告
                binding.bulletUserText.text = AppExecutor.fromHtml(
                    DisposableHelper.colorize(
                        bullet.text_content,
                        R.color.lorbetor_color_FFFF4D
                    )
                )
                // Warnings and notices fill the width, and ordinary rows reset it to WRAP_CONTENT.
                // The reset matters because a recycled holder keeps the width set by its previous
                // row.
                binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else if (bullet.isGongGao) {
                //公告
                binding.bulletUserText.text = AppExecutor.fromHtml(bullet.text_content)
                binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                //普通
                binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                if (type == 1) {
                    if (bullet.member.level_num > 0) {
                        // Nickname and text are escaped separately, then joined with a space after
                        // the nickname is colorized. User-typed markup therefore shows as text
                        // while the color markup is still parsed by fromHtml.
                        binding.bulletUserText.text = AppExecutor.fromHtml(
                            DisposableHelper.colorize(
                                htmlText(bullet.member.nick_name),
                                R.color.lorbetor_color_A7D3E9
                            ) + " " + htmlText(bullet.text_content)
                        )
                    } else {
                        binding.bulletUserText.text = AppExecutor.fromHtml(
                            DisposableHelper.colorize(
                                htmlText(bullet.member.nick_name),
                                R.color.lorbetor_color_A7D3E9
                            ) + " " + htmlText(bullet.text_content)
                        )
                    }
                } else {
                    if (bullet.member.level_num > 0) {
                        binding.bulletUserText.text = AppExecutor.fromHtml(
                            DisposableHelper.colorize(
                                htmlText(bullet.member.nick_name),
                                R.color.lorbetor_color_A7D3E9
                            ) + " " + htmlText(bullet.text_content)
                        )
                    } else {
                        binding.bulletUserText.text = AppExecutor.fromHtml(
                            DisposableHelper.colorize(
                                htmlText(bullet.member.nick_name),
                                R.color.lorbetor_color_A7D3E9
                            ) + " " + htmlText(bullet.text_content)
                        )
                    }
                }
            }
        }

        override fun onClick(view: View?) {
            // adapterPosition is the holder's current position, while mPos comes from the last
            // bind. The full redraw shows the new selection before the listener runs.
            setSelectedIndex(adapterPosition)
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(mPos, bullet)
        }
    }

}
