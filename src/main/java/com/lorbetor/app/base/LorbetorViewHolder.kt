/*
 * A base RecyclerView holder that keeps the item view as contentView. Subclasses bind rows by
 * position in bindData, and the click setters attach listeners directly to that view.
 */
package com.lorbetor.app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LorbetorViewHolder(var contentView: View) :
    RecyclerView.ViewHolder(contentView) {
    /**
     * The default does nothing, and nothing in this class calls it.
     */
    var onItemClickListener: (position: Int, item: Any) -> Unit = { position, item -> }

    init {
        onCreate()
    }

    abstract fun bindData(position: Int)
    fun onCreate() {}

    fun setOnClickListener(l: View.OnClickListener?) {
        contentView.setOnClickListener(l)
    }

    fun setOnLongClickListener(l: View.OnLongClickListener?) {
        contentView.setOnLongClickListener(l)
    }
}
